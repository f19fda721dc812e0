/*
 * Collects a card number, formats it as the user types in dash-separated groups of four, shows a
 * bank logo looked up from the first six digits, and registers the card through a payment made
 * with the Sdk724 library followed by a server verification. Submit rejects input of ten
 * characters or fewer and cards already in Global.customerNew's list. Cards the validator flags
 * with isSamanBankCard must pass a server card check before the payment starts; other cards go
 * straight to callService724. A successful payment leads to SamaniumVerify, which either finishes
 * with the server JSON as the result or first shows a bottom sheet that registers every card the
 * response lists. The onlyRegOneCard extra skips that sheet, and the dialog field keeps at most
 * one unsupported-card alert open.
 */
package com.sb24.diamond.activities.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.adapters.List.SelectableCardListAdapterMulti;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.oblario.samanium.classes.businessLayout.SamaniumNotification;
import com.oblario.samanium.classes.businessLayout.consumeScore;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sb24.diamond.activities.other.SamaniScoreFilterCardActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.LogHelper;
import com.sb24.diamond.classes.businessLayout.PaymentBusiness;
import com.sb24.diamond.classes.libraries.bottomDialog;
import com.sb24.diamond.classes.model.httpRequest.CardListRequest;
import com.sb24.diamond.classes.model.httpRequest.config.BankInfoRequest;
import com.sb24.diamond.classes.model.httpRequest.payment.AddCardSepVerifyRequest;
import com.sb24.diamond.classes.model.httpRequest.payment.RegisterCardsRequest;
import com.sb24.diamond.classes.model.httpRequest.payment.VRequest;
import com.sb24.diamond.classes.model.httpResponse.ServerResponse;
import com.sb24.diamond.classes.model.httpResponse.config.BankInfoResponse;
import com.sb24.diamond.classes.model.httpResponse.payment.AddCardResponse;
import com.sb24.diamond.classes.model.main.BankCard;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.Validator;
import com.sb24.diamond.fragments.list.CardsListFragment;
import com.sb24.diamond.view.widget.editText.SamaniumEditText;
import com.sb24.diamond.view.widget.recyclerview.ItemOffsetDecoration;
import com.squareup.picasso.Picasso;

import ir.dorrora.sdk724.facade.Sdk724;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * progressBar and rootView are used here without being declared, so they are inherited from
 * SamaniumActivityWithTimer; each network callback and SDK callback toggles the shared
 * progressBar.
 */
public class EnterCardNumber extends SamaniumActivityWithTimer {

    private Context mContext;
    private TextInputLayout textInputLayout_IBAN;
    private TextInputLayout textInputLayout_Card;
    /**
     * Holds the dash-formatted text, for example "1234-5678-9012-3456"; every consumer strips "-"
     * before comparing or sending the number.
     */
    SamaniumEditText EditTextCardNumber = null;
    ImageView ImageViewBackground = null;
    ImageView ImageViewBackground2 = null;
    TextView TextViewAddCardComment;
    TextView TextViewAddCardPaymentText;
    /**
     * One instance serves both the submit handler and the text watcher.
     */
    final Validator validator = new Validator();
    Button buttonSubmit;
    /**
     * When true, a successful verification returns straight to the caller and the multi-card sheet
     * in showModal is never shown.
     */
    boolean onlyRegOneCard = false;

    /**
     * Created lazily in showModal and appended to on each call; the same list backs the sheet's
     * adapter and is sent whole in the register-cards request.
     */
    List<BankCard> bankCards = null;
    /**
     * Non-null while the unsupported-card alert is open; the text watcher checks it so that
     * repeated edits do not stack alerts, and the alert's confirm button resets it to null.
     */
    bottomDialog dialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.b_enter_card_pan);
        progressBar = findViewById(R.id.circleProgress);
        if (getIntent() != null) {
            // The extra is copied only when it is true, so the field keeps its false default
            // otherwise, which gives the same value as a direct read.
            if (getIntent().getBooleanExtra("onlyRegOneCard", false)) {
                onlyRegOneCard = getIntent().getBooleanExtra("onlyRegOneCard", false);
            }
        }

        EditTextCardNumber = findViewById(R.id.EditTextCardNumber);
        ImageViewBackground = findViewById(R.id.imageViewBackground);
        ImageViewBackground2 = findViewById(R.id.imageViewBackground2);
        TextViewAddCardComment = findViewById(R.id.TextViewAddCardComment);
        TextViewAddCardPaymentText =findViewById(R.id.TextViewAddCardPaymentText) ;
        textInputLayout_IBAN = findViewById(R.id.textInputLayout_IBAN);
        textInputLayout_Card = findViewById(R.id.textInputLayout_cardNumber);


        // The payment text is shown only when the config's getPaymentRegisterCard flag is false.
        if (!Global.application.config.Response.SamaniumSetting.getPaymentRegisterCard()) {
            TextViewAddCardPaymentText.setVisibility(View.VISIBLE);
        }
        else {
            TextViewAddCardPaymentText.setVisibility(View.GONE);
        }
        // Only card entry is offered on this screen; the IBAN input stays hidden.
        textInputLayout_Card.setVisibility(View.VISIBLE);
        textInputLayout_IBAN.setVisibility(View.GONE);

        buttonSubmit = findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress bar is shown before any check, so each early exit below must hide
                // it again.
                progressBar.setVisibility(View.VISIBLE);
                // The length includes the dashes: "1234-5" (6 characters) is rejected, while
                // "1234-5678-9" (9 digits plus 2 dashes, 11 characters) passes.
                if (EditTextCardNumber.getText().length() > 10) {
                    // A card already saved for the customer stops the flow with a white-text
                    // snackbar before any request is made.
                    if (checkExist(EditTextCardNumber.getText().toString())) {
                        Snackbar snackbar = Snackbar.make(rootView, getContext().getString(R.string.error_message_1027), Snackbar.LENGTH_SHORT);
                        TextView tv1 = snackbar.getView().findViewById(R.id.snackbar_text);
                        tv1.setTextColor(Color.WHITE);
                        snackbar.show();
                        progressBar.setVisibility(View.GONE);
                        return;
                    }
                    if (validator.isSamanBankCard(getContext(), EditTextCardNumber.getText().toString())) {
                        final Gson gson = new Gson();
                        // The number is sent to the card check with its dashes removed.
                        CardListRequest cardListRequest = new SamaniumNotification().prepareRequestForCheckSamanCards();
                        cardListRequest.setCardNo(EditTextCardNumber.getText().toString().replace("-", ""));
                        Global.retrofit.requestCheckCard(cardListRequest, new SamaniumRetrofitCallback<Object>(mContext, rootView, true, null, new Callback<Object>() {
                            @Override
                            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                                JsonElement jsonElement = gson.toJsonTree(response.body());
                                ServerResponse serverResponse = gson.fromJson(jsonElement, ServerResponse.class);
                                // Payment starts only when the response's exception code is 1001;
                                // any other code ends the submit here.
                                if (serverResponse.Exception.getCode() == 1001) {
                                    callService724();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {

                            }
                        }));
                    } else {
                        // Cards the validator does not flag skip the server check and go directly
                        // to payment.
                        callService724();
                    }
                } else {
                    // Short input is reported on the card input layout rather than in a snackbar.
                    textInputLayout_Card.setErrorEnabled(true);
                    textInputLayout_Card.setError(getContext().getString(R.string.yourInputNotCorrect));
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        // Calls to s.delete and s.insert inside afterTextChanged make Android call this watcher
        // again recursively; the rerun sees a length that is not a multiple of 5, so formatting
        // stops after one change.
        EditTextCardNumber.addTextChangedListener(new TextWatcher() {
            private static final char space = '-';

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Handles backspace over a group boundary: deleting "5" from "1234-5" leaves
                // "1234-", whose length is 5 and whose last character is a dash, so the dash is
                // removed and "1234" remains.
                if (s.length() > 0 && (s.length() % 5) == 0) {
                    final char c = s.charAt(s.length() - 1);
                    if (space == c) {
                        s.delete(s.length() - 1, s.length());
                    }
                }
                // Handles typing: "12345" has length 5 and ends in a digit, so a dash goes before
                // the last character, giving "1234-5". The split count of at most 3 allows no more
                // than three dashes. For example, "1234-5678-90123" splits into 3 parts and
                // becomes "1234-5678-9012-3", and a fifth group is never split off.
                if (s.length() > 0 && (s.length() % 5) == 0) {
                    char c = s.charAt(s.length() - 1);
                    // Only if its a digit where there should be a space we insert a space
                    if (Character.isDigit(c) && TextUtils.split(s.toString(), String.valueOf(space)).length <= 3) {
                        s.insert(s.length() - 1, String.valueOf(space));
                    }
                }

                // The validator is given the formatted text including dashes.
                if (validator.isSamanBankCard(getContext(), s.toString()))
                    TextViewAddCardComment.setVisibility(View.VISIBLE);
                else TextViewAddCardComment.setVisibility(View.GONE);

                // Runs on every edit, but ChangeBankLogo only acts at one specific length.
                ChangeBankLogo(ImageViewBackground, ImageViewBackground2, s);

                // Any text CardNumberValid2 rejects opens the alert, unless one is already open.
                if (!validator.CardNumberValid2(getContext(), EditTextCardNumber.getText().toString())) {
                    if (dialog == null)
                        showModal2(getContext());
                }
            }
        });
    }

    /**
     * Compares the dashless input with each saved card's getCardNo; any exception thrown while
     * reading the saved list returns false, so submit continues as if the card were new.
     */
    private boolean checkExist(String edittext) {
        try {
            for (int i = 0; i < Global.customerNew.getBankCards().size(); i++) {
                if (edittext.replace("-", "").equals(Global.customerNew.getBankCards().get(i).getCardNo()))
                    return true;
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    /**
     * Builds the payment parameters as "5|<digits>|<registerCardPayment>". For example, card
     * "1234-5678-9012-3456" with a setting of 1000 gives "5|1234567890123456|1000". The SDK is
     * started with this activity cast to SamaniumActivity, so mContext must be of that type.
     * Success hands the SDK response on to SamaniumVerify, and failure only hides the progress
     * bar.
     */
    private void callService724() {
        progressBar.setVisibility(View.VISIBLE);
        final String RRN = String.format("5|%s|%s", EditTextCardNumber.getText().toString().replace("-", ""), Global.application.config.getResponse().getSamaniumSetting().getRegisterCardPayment());
        Sdk724.instance().activity((SamaniumActivity) mContext)
                .request(new Sdk724.Request()
                        .mPin("3170")
                        .msisdn(String.valueOf(Global.customerNew.getMobileNo()))

                        .paymentParams(RRN)
                        .additionalData(Global.customerNew.getMobileNo())
                        .nightMode(false)
                ).listener(new Sdk724.OnResultListener() {
            @Override
            public void onPaymentSucceed(Sdk724.Response response) {

                String refNum = response.getMerchantRefNum();
                progressBar.setVisibility(View.VISIBLE);
                // The card number is read again from the field when the callback runs, and the SDK
                // response is passed along so that its merchant reference number can be sent as
                // the RRN.
                SamaniumVerify(mContext, EditTextCardNumber.getText().toString().replace("-", ""), Global.application.config.getResponse().getSamaniumSetting().getRegisterCardPayment(), response);
            }

            @Override
            public void onPaymentFailed(Sdk724.Response response) {
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAuditFailed(@NonNull String msg) {
                progressBar.setVisibility(View.INVISIBLE);
                // An audit failure is logged under the "724" and "AddCard" tags and then shown to
                // the user as a snackbar.
                LogHelper.logError(getContext(), "724", "AddCard", msg);
                Snackbar snackbar = Snackbar.make(rootView, mContext.getString(R.string.sdk7224AuditFailed), Snackbar.LENGTH_SHORT);
                TextView tv1 = snackbar.getView().findViewById(R.id.snackbar_text);
                tv1.setTextColor(Color.WHITE);
                snackbar.show();
            }
        }).start();
    }

    /**
     * Sends the card number and service id in a verify request, with the RRN taken from the
     * payment's merchant reference number. Further steps run only when the response's exception
     * code is 1001. The outcome is one of three: return the launching Intent, show the sheet of
     * extra cards, or return the response JSON.
     */
    private void SamaniumVerify(Context context, String cardNumber, int serviceId, Sdk724.Response response) {

        consumeScore consumeScore = new consumeScore();
        final Gson gson = new Gson();
        AddCardSepVerifyRequest addCardSepVerifyRequest = consumeScore.prepareRequestVerifyAddCardSep(cardNumber, serviceId);
        addCardSepVerifyRequest.setRRN(response.getMerchantRefNum());

        Global.retrofit.requestVerifyAddcard(addCardSepVerifyRequest, new SamaniumRetrofitCallback<Object>(context, rootView, true, null, new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> responseServer) {
                JsonElement jsonElement = gson.toJsonTree(responseServer.body());
                AddCardResponse addCardResponse = gson.fromJson(jsonElement, AddCardResponse.class);
                if (addCardResponse.Exception.getCode() == 1001) {
                    VRequest vRequest = new VRequest();
                    vRequest.setMobile_no(Global.customerNew.getMobileNo());
                    vRequest.setRef_no(response.getMerchantRefNum());

                    // With onlyRegOneCard set, the caller gets RESULT_OK with the launching Intent
                    // and the activity finishes.
                    if (onlyRegOneCard) {
                        Intent intent = getIntent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    // The customer's CIF number is replaced only by a value longer than five
                    // characters: "12345" is ignored and "123456" is stored.
                    if (addCardResponse.getResponse().getCifNo() != null)
                    {
                        if (addCardResponse.getResponse().getCifNo().length() > 5)
                            Global.customerNew.setCifNo(addCardResponse.getResponse().getCifNo());
                    }

                    // The result is delivered only when the response's exception code differs from
                    // 1026.
                    if (addCardResponse.getException().getCode() != 1026) {
                        if (!onlyRegOneCard) {
                            // If the response lists at least one card, the user is asked to
                            // register them all; otherwise the whole response JSON becomes the
                            // result Intent's data Uri.
                            if (addCardResponse.Response.getSamanCards().size() >= 1) {
                                showModal(getContext(), addCardResponse);
                            } else {
                                Intent intent = new Intent();
                                intent.setData(Uri.parse(jsonElement.toString()));
                                setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(jsonElement.toString()));
                            setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }
                    }
                }


            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
            }
        }));
    }

    /**
     * Acts only when the text is exactly 7 characters and contains a dash, meaning the form
     * "dddd-dd"; for example, "6037-70" gives CardInput "603770". Deleting back to this length
     * runs the lookup again.
     */
    private void ChangeBankLogo(ImageView backgroundImage, ImageView backgroundImage2, Editable s) {
        String ImageUrl = "";
        String CardInput = s.toString().replace("-", "");
        if (s.length() == 7 && s.toString().contains("-")) {

            // Maps the first six card digits to a bank logo code
            switch (CardInput) {
                case "170019":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "17", "150");
                    break;
                case "207177":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "20", "150");
                    break;
                case "502229":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "57", "150");
                    break;
                case "502806":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "61", "150");
                    break;
                case "502908":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "22", "150");
                    break;
                case "502938":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "66", "150");
                    break;
                case "504706":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "61", "150");
                    break;
                case "589210":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "15", "150");
                    break;
                case "589463":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "13", "150");
                    break;
                case "603769":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "19", "150");
                    break;
                case "603770":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "16", "150");
                    break;
                case "603799":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "17", "150");
                    break;
                case "610433":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "12", "150");
                    break;
                case "621986":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "56", "150");
                    break;
                case "622106":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "54", "150");
                    break;
                case "627353":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "18", "150");
                    break;
                case "627381":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "63", "150");
                    break;
                case "627412":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "55", "150");
                    break;
                case "627488":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "53", "150");
                    break;
                case "627648":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "20", "150");
                    break;
                case "627760":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "21", "150");
                    break;
                case "627884":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "54", "150");
                    break;
                case "627961":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "11", "150");
                    break;
                case "628023":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "14", "150");
                    break;
                case "636214":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "62", "150");
                    break;
                case "639217":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "16", "150");
                    break;
                case "639346":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "59", "150");
                    break;
                case "639347":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "57", "150");
                    break;
                case "639607":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "58", "150");
                    break;
                case "991975":
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "12", "150");
                    break;
                // Any six-digit prefix not listed above falls through to the default code.
                default:
                    ImageUrl = String.format("https://cdn.example:446/Files/LogoBanks/%s_%s.png", "99", "150");
            }
            // The six digits are sent to the bank-info service, which runs without blocking
            // progress (the false flag passed to the callback wrapper).
            BankInfoRequest request = SamaniumNotification.prepareRequestForBankInfo(CardInput);
            Global.retrofit.requestGetBankInfo(request, new SamaniumRetrofitCallback<Object>(getContext(), rootView, false, null, new Callback<Object>() {
                @Override
                public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> responseServer) {
                    JsonElement jsonElement = gson.toJsonTree(responseServer.body());
                    BankInfoResponse bankInfoResponse = gson.fromJson(jsonElement, BankInfoResponse.class);

                    // When the response carries a logo URL, the old image is cleared, Picasso
                    // loads the new one into the first view, and the second view is hidden.
                    if (bankInfoResponse.getResponse().getURL() != null) {
                        backgroundImage.setImageResource(0);
                        Picasso.get().load(bankInfoResponse.getResponse().getURL()).into(backgroundImage);
                        ImageViewBackground2.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {

                }
            }));
        }
    }

    /**
     * Shows a bottom sheet that cannot be cancelled and lists every card number from the verify
     * response. Each number becomes a BankCard of type 1 with both the card number and the
     * card-number field set. The cards are appended to bankCards, which the adapter already holds,
     * so the notify calls are enough to display them. Confirming registers the whole list and then
     * finishes with the server JSON as the result.
     */
    private void showModal(Context mContext, AddCardResponse response) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        int spacing = getResources().getDimensionPixelOffset(R.dimen.default_spacing_small);

        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mContext);
        View sheetView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_saman_card_list, null);
        mBottomSheetDialog.setContentView(sheetView);

        TextView textViewText = sheetView.findViewById(R.id.textViewText);
        TextView textViewText2 = sheetView.findViewById(R.id.textViewText2);
        final Button buttonSubmit = sheetView.findViewById(R.id.buttonSubmit);

        mBottomSheetDialog.setCancelable(false);

        textViewText.setText(mContext.getString(R.string.amaliat_ba_movafaghiat_anjam_shod));

        RecyclerView ListViewNotification = sheetView.findViewById(R.id.saman_card_list);
        ListViewNotification.setLayoutManager(layoutManager);

        if (bankCards == null)
            bankCards = new ArrayList<>();

        SelectableCardListAdapterMulti AddCardListAdapter = new SelectableCardListAdapterMulti(mContext, true, null, rootView, bankCards);
        ListViewNotification.setAdapter(AddCardListAdapter);
        ListViewNotification.addItemDecoration(new ItemOffsetDecoration(spacing));

        // Takes the third animation resource from CardsListFragment and sets its static animation
        // flag before the layout animation runs.
        final int resId = CardsListFragment.getAnimationItems()[2];
        CardsListFragment.animation = true;

        for (String s : response.Response.getSamanCards()) {
            BankCard bankCard = new BankCard();
            bankCard.setType(1);
            bankCard.setCardNo(s);
            bankCard.setCardNumber(s);
            bankCards.add(bankCard);
        }
        AddCardListAdapter.notifyDataSetChanged();
        SamaniScoreFilterCardActivity.runLayoutAnimation(ListViewNotification, resId);
        AddCardListAdapter.notifyDataSetChanged();

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is built from the whole bankCards list, including any cards added by
                // earlier calls to showModal.
                RegisterCardsRequest registerCardsRequest = new PaymentBusiness().prepareRequestForRegCards(bankCards);

                progressBar.setVisibility(View.VISIBLE);
                Global.retrofit.requestRegCards(registerCardsRequest, new SamaniumRetrofitCallback<Object>(getContext(), rootView, true, null, new Callback<Object>() {
                    @Override
                    public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> responseServer) {
                        JsonElement jsonElement = gson.toJsonTree(responseServer.body());
                        AddCardResponse addCardResponse = gson.fromJson(jsonElement, AddCardResponse.class);

                        // Any response body, whatever its exception code, is returned to the
                        // caller as the result Intent's data Uri before finishing.
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(jsonElement.toString()));
                        setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }

                    @Override
                    public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {

                    }
                }));
            }
        });


        mBottomSheetDialog.show();
    }

    /**
     * Opens an alert that cannot be cancelled, titled with the alert string and showing the
     * card_number_not_supported message. The link and image views are set up but left hidden. The
     * confirm button is the only way to close it, and doing so clears the card field.
     */
    private void showModal2(Context mContext) {
        dialog = new bottomDialog(mContext);
        View sheetView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_read_notification, null);
        dialog.setContentView(sheetView);
        dialog.setCancelable(false);
        final TextView textViewTitle = sheetView.findViewById(R.id.textViewTitle);
        final TextView textViewMessage = sheetView.findViewById(R.id.textViewMessage);
        final ImageView imageView = sheetView.findViewById(R.id.imageView);
        final TextView textViewLink = sheetView.findViewById(R.id.textViewLink);
        Button buttonSubmit = sheetView.findViewById(R.id.buttonSubmit);

        textViewTitle.setText(getContext().getString(R.string.alert));

        textViewLink.setVisibility(View.VISIBLE);
        String url = "url";
        textViewLink.setText(url);
        textViewLink.setVisibility(View.GONE);
        textViewLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                ((Activity) mContext).startActivity(browserIntent);
            }
        });

        String image = "samanNotificationNew.getImageURL()";

        Picasso.get().load(image)
                .placeholder(R.drawable.png_big_no_image)
                .into(imageView, new com.squareup.picasso.Callback() {

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception ex) {
                        Picasso.get().load(R.drawable.png_not_found).into(imageView);
                    }
                });

        imageView.setVisibility(View.GONE);

        buttonSubmit.setVisibility(View.VISIBLE);
        buttonSubmit.setText(getContext().getString(R.string.confirm));
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is nulled before the text is cleared, so the watcher run triggered by
                // setText("") sees no open alert and may open a new one if the validator rejects
                // empty text.
                dialog.hide();
                dialog = null;

                EditTextCardNumber.setText("");
            }
        });

        textViewMessage.setText(getContext().getString(R.string.card_number_not_supported));
        dialog.show();
    }
}
