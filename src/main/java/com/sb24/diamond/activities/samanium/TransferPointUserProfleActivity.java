/*
 * Screen for sending either points (type 100) or wallet money (type 101) to the user whose name,
 * family, picture and id arrive as intent extras. onCreate fills the views, shows the input that
 * fits the type, and sets one text watcher that turns the submit button on or off against the
 * customer's current score or wallet balance. Submit validates the amount and builds a
 * confirmation text for showConfirmModal, whose confirm button calls check. check sends the
 * request through Global.retrofit; on a response it updates the score or balance held in
 * Global.customerNew, opens a receipt through testSuccess and finishes the activity. The type
 * field chooses the branch at every one of these steps.
 */
package com.sb24.diamond.activities.samanium;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.oblario.samanium.classes.navigate.Navigate;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.sb24.diamond.activities.accounting.EditProfileActivity;
import com.sb24.diamond.activities.payment.NewRecpectActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.AccountBusiness;
import com.sb24.diamond.classes.model.httpRequest.accounting.TransferPointRequest;
import com.sb24.diamond.classes.model.httpResponse.accounting.TransferPointResponse;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.SamanString;
import com.sb24.diamond.classes.utility.Validator;
import com.sb24.diamond.view.widget.editText.SamaniumEditText;

import java.security.NoSuchAlgorithmException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferPointUserProfleActivity extends SamaniumActivityWithTimer {

    private Button buttonSubmit;
    private ImageView imageViewAvatar;
    SamaniumEditText samaniumEditText_point;
    SamaniumEditText samaniumEditText_wallet;
    private TextView textView_title;
    private TextView priceType;
    private EditText samaniumEditText_Name, samaniumEditText_family;
    private TextInputLayout tilPoint, tilWallet;
    /**
     * Filled from intent extras in onCreate; id is later sent as the transfer recipient in check.
     */
    String name, family, pic, id;

    Context mContext;
    // 100 = point transfer, 101 = wallet transfer
    int type;


    /**
     * Plain holder for a user's id, name, family name and picture strings, each reached through a
     * getter and setter pair.
     */
    static class TransferPointprofile {


        String userID, userName, userFamily, userPic;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserFamily() {
            return userFamily;
        }

        public void setUserFamily(String userFamily) {
            this.userFamily = userFamily;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.a_activity_transfer_point_profile);
        buttonSubmit = findViewById(R.id.buttonSubmit);
        tilPoint = findViewById(R.id.textInputLayout_point);
        tilWallet = findViewById(R.id.textInputLayout_wallet);
        samaniumEditText_wallet = findViewById(R.id.samaniumEditText_wallet);
        samaniumEditText_point = findViewById(R.id.samaniumEditText_point);
        samaniumEditText_Name = findViewById(R.id.samaniumEditText_Name);
        samaniumEditText_family = findViewById(R.id.samaniumEditText_family);
        textView_title = findViewById(R.id.textView_title);
        priceType = findViewById(R.id.priceType);
        imageViewAvatar = findViewById(R.id.imageViewAvatar);

        name = getIntent().getStringExtra("name");
        family = getIntent().getStringExtra("family");
        pic = getIntent().getStringExtra("pic");
        id = getIntent().getStringExtra("id");
        // Defaults to 0 when the extra is absent; 100 and 101 are the only values the code tests.
        type = getIntent().getIntExtra("type", 0);
        samaniumEditText_Name.setText(name);
        samaniumEditText_family.setText(family);
        // loadAvatarPicture declares the checked NoSuchAlgorithmException, so it is caught here
        // and only its stack trace is printed, letting onCreate go on.
        try {
            EditProfileActivity.loadAvatarPicture(getContext(), pic, imageViewAvatar);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Wallet mode shows the price label, the wallet field and its layout; any other type hides
        // the wallet field and price label and shows the point layout, while the wallet branch
        // leaves tilPoint as the layout file sets it.
        if (type == 101) {
            priceType.setVisibility(View.VISIBLE);
            samaniumEditText_wallet.setVisibility(View.VISIBLE);
            tilWallet.setVisibility(View.VISIBLE);
        } else {
            priceType.setVisibility(View.GONE);
            samaniumEditText_wallet.setVisibility(View.GONE);
            tilPoint.setVisibility(View.VISIBLE);
        }

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Validator validator = new Validator();
                // Type 100 checks the point field with samaniPointIsEnugh; every other type checks
                // the wallet field with walletIsEnugh.
                boolean isCorrect = (type == 100) ? validator.samaniPointIsEnugh(samaniumEditText_point) : validator.walletIsEnugh(samaniumEditText_wallet);
                if (isCorrect) {
                    // Both layouts are cleared because a failed earlier attempt set errors on
                    // both.
                    tilPoint.setErrorEnabled(false);
                    tilWallet.setErrorEnabled(false);
                    // The message is confirmText, a space, the field text as typed, then a
                    // type-specific suffix string.
                    StringBuilder textTransfer = new StringBuilder();
                    if (type == 100) {
                        textTransfer.append(getString(R.string.confirmText));
                        textTransfer.append(" ");
                        textTransfer.append(samaniumEditText_point.getText().toString());
                        textTransfer.append(getString(R.string.confirmTextTransferPoint2));
                    } else {
                        textTransfer.append(getString(R.string.confirmText));
                        textTransfer.append(" ");
                        textTransfer.append(samaniumEditText_wallet.getText().toString());
                        textTransfer.append(getString(R.string.confirmTextTransferWallet2));
                        // The wage line is added only for a positive wage: a wage of 5000 adds a
                        // new line with the wage label, the value passed through addSeparatorX and
                        // the rial label, while a wage of 0 adds nothing.
                        if (SamaniumApplication.config.getResponse().getSamaniumSetting().getTransferWalletWage() > 0) {
                            textTransfer.append("\n");
                            textTransfer.append(getString(R.string.karmozd));
                            textTransfer.append(" ");
                            textTransfer.append(SamanString.addSeparatorX(SamaniumApplication.config.getResponse().getSamaniumSetting().getTransferWalletWage()));
                            textTransfer.append(" ");
                            textTransfer.append(getString(R.string.rial));
                        }
                    }
                    // The title is empty, so the sheet shows only the composed text.
                    showConfirmModal(getContext(), "", textTransfer.toString());
                } else {
                    // Both layouts get the same error whichever field failed validation.
                    tilPoint.setErrorEnabled(true);
                    tilWallet.setErrorEnabled(true);
                    tilPoint.setError(getContext().getString(R.string.yourInputNotCorrect));
                    tilWallet.setError(getContext().getString(R.string.yourInputNotCorrect));
                }
            }
        });
        // One watcher serves both fields and always reads the field that matches type, not the one
        // that changed, so it recomputes the button state on every keystroke.
        TextWatcher textWatcher = new TextWatcher() {
            private static final char space = '-';

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (type == 101) {
                        // Example with balance "100000", wage 5000 and minimum 10000: 95000 gives
                        // 100000 <= 100000 and passes the minimum, so the button is enabled; 96000
                        // gives 101000, over the balance, and 5000 is under the minimum, so both
                        // disable it.
                        if (Integer.parseInt(samaniumEditText_wallet.getTextOnlyNumberInAmount()) + SamaniumApplication.config.getResponse().getSamaniumSetting().getTransferWalletWage() <= Float.parseFloat(Global.customerNew.getWalletInfo().getBalance())) {
                            if (Integer.parseInt(samaniumEditText_wallet.getTextOnlyNumberInAmount()) >= SamaniumApplication.config.getResponse().getSamaniumSetting().getMinTransferWallet()) {
                                buttonSubmit.setEnabled(true);
                            } else {
                                buttonSubmit.setEnabled(false);
                            }
                        } else {
                            buttonSubmit.setEnabled(false);
                        }


                    } else {
                        // Point mode only checks the upper bound: a score of 500 enables the
                        // button for 500 and disables it for 501, with no minimum here.
                        if (Integer.parseInt(samaniumEditText_point.getTextOnlyNumberInSamani()) <= Global.customerNew.getScores().getSamanScoreAsInt()) {
                            buttonSubmit.setEnabled(true);
                        } else {
                            buttonSubmit.setEnabled(false);
                        }
                    }
                } catch (Exception e) {
                    buttonSubmit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        };
        samaniumEditText_point.addTextChangedListener(textWatcher);
        samaniumEditText_wallet.addTextChangedListener(textWatcher);

        // Other type values keep the title and button text from the layout.
        if (type == 100) {
            textView_title.setText(getString(R.string.requestTransfetPoints));
            buttonSubmit.setText(getString(R.string.requestTransfetPoints));
        } else if (type == 101) {
            textView_title.setText(getString(R.string.requestTransfetWalletPoints));
            buttonSubmit.setText(getString(R.string.requestTransfetWalletPoints));
        }
    }

    /**
     * Builds the request from the AccountBusiness template, with the session ID as sender and the
     * id extra as recipient, then sends it with buttonSubmit and rootView handed to
     * SamaniumRetrofitCallback.
     */
    private void check(String encodedString) {
        progressBar.setVisibility(View.VISIBLE);

        TransferPointRequest transferPointRequest = AccountBusiness.PrepareRequestForTransferPoints();
        transferPointRequest.setUserIdFrom(Global.customerNew.getSessionID());
        transferPointRequest.setUserIdTo(id);
        // Only one of score or amount is set, taken from the field's digit-only text, so the
        // request carries the value for the current mode alone.
        if (type == 100) {
            transferPointRequest.setScore(samaniumEditText_point.getTextOnlyNumberInSamani().toString());
        } else {
            transferPointRequest.setAmount(samaniumEditText_wallet.getTextOnlyNumberInAmount().toString());
        }


        Global.retrofit.transferPointOrWallet(transferPointRequest, new SamaniumRetrofitCallback<Object>(getContext(), rootView, true, buttonSubmit, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                // The body arrives as an untyped Object, so it is turned into a Gson tree and then
                // mapped onto TransferPointResponse.
                JsonElement jsonObject = gson.toJsonTree(response.body());
                TransferPointResponse transferPointResponse = gson.fromJson(jsonObject, TransferPointResponse.class);
                if (type == 100) {
                    // The local score is lowered by the typed amount rather than read back from
                    // the response: a score of 500 and a transfer of 120 leave 380.
                    Global.customerNew.getScores().setSamanScore(Global.customerNew.getScores().getSamanScoreAsInt() - Integer.parseInt(samaniumEditText_point.getTextOnlyNumberInSamani()));
                    testSuccess(transferPointResponse);
                } else if (type == 101) {
                    // The wallet balance is replaced by the balance the server returns, which
                    // already reflects the amount and any wage.
                    Global.customerNew.getWalletInfo().setBalance(transferPointResponse.getResponse().getBalance());
                    testSuccess(transferPointResponse);
                }
                ((Activity) getContext()).finish();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        }));
    }

    /**
     * Inflates the confirmation layout into a bottom sheet; the context is cast to Activity for
     * its inflater, so it must be an Activity.
     */
    public void showConfirmModal(Context context, String title, String text) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_confirm_modal, null);
        dialog.setContentView(view);
        TextView textViewTitle = view.findViewById(R.id.textViewTitle);
        TextView textViewText = view.findViewById(R.id.textViewText);
        Button buttonNo = view.findViewById(R.id.buttonNo);
        Button buttonConfirm = view.findViewById(R.id.buttonSubmit);
        textViewTitle.setText(title);
        textViewText.setText(text);
        dialog.show();
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts the transfer request before closing the sheet; the sheet's buttonSubmit
                // id belongs to the inflated view, not the activity's button.
                check(samaniumEditText_point.getText().toString());
                dialog.dismiss();
            }
        });
        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Builds a success receipt carrying the server's reference number, the system date as both
     * voucher and transaction date and a description chosen by type, then hands it to
     * Navigate.paymentSuccessfuly2 to show.
     */
    private void testSuccess(TransferPointResponse transferPointResponse) {


        NewRecpectActivity.RespectObject respectObject = new NewRecpectActivity.RespectObjectBuilder()
                .setActiveCodes(false)
                .setActiveBottomView(false)
                .setActiveButtonCopy(true)
                .setTextViewVocherDate(Global.getSystemDate())
                .setTextViewTransactionDate(Global.getSystemDate())
                .setTextViewTransactionRnn(transferPointResponse.getResponse().getRefrenceNumber())
                .setRespectTitle(getContext().getString(R.string.customer_recpect))
                .setRespectIsSuccess(true)
                .setActiveDownload(true)
                .setActiveRespectTitle(true)
                .setActiveButtonSubmit(true)
                .setActiveDescription1(true)
                .setActiveDescription2(false)
                .setTextDescription1((type == 100) ? getContext().getString(R.string.transferPointRespectText1) : getContext().getString(R.string.transferWalletRespectText1))
                .build();


        Navigate.paymentSuccessfuly2(getContext(), respectObject);
    }
}
