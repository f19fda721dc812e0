/*
 * Lets the user request a discount card for one of their bank cards: it shows the fee built from
 * the configured rial and samani amounts, takes the card number from the intent or a picker,
 * charges the rial fee through Sdk724 and then registers the card with the server. onCreate fills
 * the views and either uses the cached Global.customerNew card list or loads it with callServer.
 * The loading flag holds back the picker until that list is known. The submit button leads to
 * showConfirmModal, whose payment result goes to addDiscountCard and paymentSuccess, or to
 * paymentPayError. The static NewFilterCard carries the chosen card number between these steps and
 * is cleared in onDestroy.
 */
package com.sb24.diamond.activities.samanium;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.adapters.List.SelectableCardListAdapterOne;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.oblario.samanium.classes.businessLayout.SamaniumNotification;
import com.oblario.samanium.classes.navigate.Navigate;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sb24.diamond.activities.other.SamaniScoreFilterCardActivity;
import com.sb24.diamond.activities.payment.NewRecpectActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.LogHelper;
import com.sb24.diamond.classes.model.httpRequest.AddDiscountCardRequest;
import com.sb24.diamond.classes.model.httpRequest.CardListRequest;
import com.sb24.diamond.classes.model.httpRequest.consumeScore.PointPurchaseRequest;
import com.sb24.diamond.classes.model.httpResponse.report.BankCardListResponse;
import com.sb24.diamond.classes.model.main.BankCard;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.SamanString;
import com.sb24.diamond.fragments.list.CardsListFragment;
import com.sb24.diamond.view.widget.recyclerview.ItemOffsetDecoration;

import ir.dorrora.sdk724.facade.Sdk724;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for one discount card request; it relies on the rootView and progressBar fields that it
 * assigns but does not declare, so they come from the superclass.
 */
public class DiscountCardRequestActivity extends SamaniumActivityWithTimer {

    TextView textViewCardNumber, text_view_samani_rial, textViewDescription;
    LinearLayout linearLayoutCardNumber;
    Context mContext;
    public Button buttonSubmit;
    /**
     * Chosen card number as a digit string, with empty meaning none chosen. It is read by
     * buttonCheck, addDiscountCard and the picker's dismiss listener. Because it is static it
     * outlives a single instance until onDestroy resets it.
     */
    public static String NewFilterCard = "";
    /**
     * True when the card number arrived through the intent; in that case the card row gets no
     * click listener, so the user cannot change the card.
     */
    private boolean dropDownModalSelectCardNumberlock = true;
    /**
     * Stays true until the card list is known, either from the cache or from callServer's reply or
     * failure; while it is true, tapping the card row shows a wait message instead of the picker.
     */
    boolean loading = true;

    /**
     * Static flag that the dismiss listener in showModalSelectCard checks, together with the
     * length of NewFilterCard, before it shows the chosen number.
     */
    public static boolean cardIsSelected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.a_activity_discount_card_request);
        // Takes the first child of the content frame, which is the root of the inflated layout, so
        // Snackbars and retrofit callbacks have a view to anchor to.
        rootView = (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        progressBar = findViewById(R.id.circleProgress);
        linearLayoutCardNumber = findViewById(R.id.linearLayoutCardNumber);
        textViewCardNumber = findViewById(R.id.textViewCardNumber);
        text_view_samani_rial = findViewById(R.id.text_view_samani_rial);
        textViewDescription = findViewById(R.id.textViewDescription);
        buttonSubmit = findViewById(R.id.buttonSubmit);
        // A "CardNo" extra fixes the card: it is stored in the static field and shown formatted,
        // and the picker stays locked.
        if (getIntent().hasExtra("CardNo")) {
            NewFilterCard = getIntent().getStringExtra("CardNo");
            dropDownModalSelectCardNumberlock = true;
            textViewCardNumber.setText(BankCard.outPutBankCardString(NewFilterCard));
        } else {
            dropDownModalSelectCardNumberlock = false;
        }
        if (!dropDownModalSelectCardNumberlock) {
            linearLayoutCardNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loading) {
                        // Styles the Snackbar by looking up its text view through the Sdk724
                        // resource id and casting that view's parent to SnackbarContentLayout to
                        // color the background; both lookups depend on that view layout.
                        Snackbar mSnackBar = Snackbar.make(v, mContext.getString(R.string.wait_a_minute), Snackbar.LENGTH_SHORT);
                        TextView mainTextView = (TextView) (mSnackBar.getView()).findViewById(ir.dorrora.sdk724.R.id.snackbar_text);
                        mainTextView.setTextColor(Color.WHITE);
                        SnackbarContentLayout snackBarView = (SnackbarContentLayout) mainTextView.getParent();
                        snackBarView.setBackgroundColor(mContext.getResources().getColor(R.color.samanGreenText));
                        mSnackBar.show();
                    } else {
                        showModalSelectCard(getContext(), textViewCardNumber);
                    }
                }
            });
        }
        // Builds the fee line from the configured amounts. For example, rial 50000 and samani 0
        // gives the label, " : ", the separator-formatted 50000, the rial word and a space, with
        // no " + ". When both amounts are zero, the word for free is appended after the label
        // instead.
        StringBuilder description = new StringBuilder();
        description.append(getString(R.string.karmozd_kart_takhfif));
        description.append(" : ");
        if (SamaniumApplication.config.getResponse().getSamaniumSetting().getDiscountCardRial() > 0) {
            description.append(SamanString.addSeparatorX(SamaniumApplication.config.getResponse().getSamaniumSetting().getDiscountCardRial()));
            description.append(" ");
            description.append(getString(R.string.rial));
            description.append(" ");
        }

        if (SamaniumApplication.config.getResponse().getSamaniumSetting().getDiscountCardRial() > 0 && SamaniumApplication.config.getResponse().getSamaniumSetting().getDiscountCardSamani() > 0) {
            description.append(" + ");
        }

        if (SamaniumApplication.config.getResponse().getSamaniumSetting().getDiscountCardSamani() > 0) {
            description.append(SamanString.addSeparatorX(SamaniumApplication.config.getResponse().getSamaniumSetting().getDiscountCardSamani()));
            description.append(getString(R.string.samani));
            description.append(" ");
        }

        if (SamaniumApplication.config.getResponse().getSamaniumSetting().getDiscountCardSamani() == 0 && SamaniumApplication.config.getResponse().getSamaniumSetting().getDiscountCardRial() == 0) {
            text_view_samani_rial.setText(description.append(getString(R.string.free)).append(" ").toString());
        } else {
            text_view_samani_rial.setText(description.toString());
        }
        textViewDescription.setText(mContext.getString(R.string.request_discount_description));
        // With at least one cached card, no network call is made and loading is cleared at once;
        // otherwise callServer fetches the list and clears loading when it finishes.
        if (Global.customerNew.getBankCards().size() >= 1) {
            loading = false;
            buttonCheck(Global.customerNew.getBankCards().size(), NewFilterCard);
        } else {
            callServer(getContext(), rootView);
        }

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the confirmation text the same way as the fee line, but with the
                // confirmText prefix in place of the label and confirmText2 appended at the end.
                StringBuilder description = new StringBuilder();
                description.append(getString(R.string.confirmText)).append(" ");
                if (SamaniumApplication.config.getResponse().getSamaniumSetting().getDiscountCardRial() > 0) {
                    description.append(SamanString.addSeparatorX(SamaniumApplication.config.getResponse().getSamaniumSetting().getDiscountCardRial()));
                    description.append(" ");
                    description.append(getString(R.string.rial));
                    description.append(" ");
                }

                if (SamaniumApplication.config.getResponse().getSamaniumSetting().getDiscountCardRial() > 0 && SamaniumApplication.config.getResponse().getSamaniumSetting().getDiscountCardSamani() > 0) {
                    description.append(" + ");
                }

                if (SamaniumApplication.config.getResponse().getSamaniumSetting().getDiscountCardSamani() > 0) {
                    description.append(SamanString.addSeparatorX(SamaniumApplication.config.getResponse().getSamaniumSetting().getDiscountCardSamani()));
                    description.append(getString(R.string.samani));
                    description.append(" ");
                }

                description = description.append(getString(R.string.confirmText2));
                if (SamaniumApplication.config.getResponse().getSamaniumSetting().getDiscountCardRial() > 0 && SamaniumApplication.config.getResponse().getSamaniumSetting().getDiscountCardSamani() > 0) {
                    showConfirmModal(getContext(), "", description.toString());
                } else if (!(SamaniumApplication.config.getResponse().getSamaniumSetting().getDiscountCardRial() > 0 && SamaniumApplication.config.getResponse().getSamaniumSetting().getDiscountCardSamani() == 0)) {
                    if (SamaniumApplication.config.getResponse().getSamaniumSetting().getDiscountCardRial() == 0) {
                        SamaniumApplication.config.getResponse().getSamaniumSetting().getDiscountCardSamani();
                    }
                }
            }
        });
    }

    /**
     * The context must be an Activity and also a SamaniumActivity, because it is cast to both.
     * Confirming starts an Sdk724 payment whose msisdn and additional data are the customer's
     * mobile number and whose payment parameters are "0|" followed by the rial fee. The sheet is
     * dismissed right after start, without waiting for the payment result.
     */
    public void showConfirmModal(Context context, String title, String message) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        final View bottomSheetView = ((Activity) context).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_confirm_modal, null);
        dialog.setContentView(bottomSheetView);
        TextView textViewTitle = bottomSheetView.findViewById(R.id.textViewTitle);
        TextView textViewText = bottomSheetView.findViewById(R.id.textViewText);
        Button buttonNo = bottomSheetView.findViewById(R.id.buttonNo);
        Button buttonSubmit = bottomSheetView.findViewById(R.id.buttonSubmit);

        textViewTitle.setText(title);
        textViewText.setText(message);

        dialog.show();

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The + "" turns the mobile number into the String that msisdn takes.
                Sdk724.instance().activity((SamaniumActivity) context).request(new Sdk724.Request().
                        mPin("3170").
                        msisdn(Global.customerNew.getMobileNo() + "").
                        paymentParams("0|" + SamaniumApplication.config.getResponse().getSamaniumSetting().getDiscountCardRial())
                        .additionalData(Global.customerNew.getMobileNo()).
                        nightMode(false)).listener(new Sdk724.OnResultListener() {
                    @Override
                    public void onAuditFailed(String message) {
                        // An audit failure only logs and shows a styled Snackbar; no receipt
                        // screen opens and no request is sent to the server.
                        LogHelper.logError(getContext(), "724", "DiscountCardRequest", message);
                        Snackbar mSnackBar = Snackbar.make(rootView, getContext().getString(R.string.sdk7224AuditFailed), Snackbar.LENGTH_SHORT);
                        TextView mainTextView = (TextView) (mSnackBar.getView()).findViewById(ir.dorrora.sdk724.R.id.snackbar_text);
                        mainTextView.setTextColor(Color.WHITE);
                        SnackbarContentLayout snackBarView = (SnackbarContentLayout) mainTextView.getParent();
                        snackBarView.setBackgroundColor((getContext()).getResources().getColor(R.color.samanGreenText));
                        mSnackBar.show();
                    }

                    @Override
                    public void onPaymentFailed(Sdk724.Response response) {
                        paymentPayError(response);
                    }

                    @Override
                    public void onPaymentSucceed(Sdk724.Response response) {
                        // Shows progress while addDiscountCard registers the paid card with the
                        // server.
                        progressBar.setVisibility(View.VISIBLE);
                        addDiscountCard(rootView, response);
                    }
                }).start();
                dialog.dismiss();
            }
        });
        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * With exactly one card the submit button stays disabled. Otherwise it is enabled only when
     * cardNo is longer than 10 characters, so the empty NewFilterCard leaves it disabled. For
     * example, size 3 with a 16-digit number enables it.
     */
    public void buttonCheck(int size, String cardNo) {
        if (size == 1) {
            buttonSubmit.setEnabled(false);
        } else {
            if (cardNo.length() > 10) {
                buttonSubmit.setEnabled(true);
            } else {
                buttonSubmit.setEnabled(false);
            }
        }
    }

    /**
     * Opens the failed-payment receipt, using the Sdk724 user reference number as the RRN and the
     * system date for both dates. It uses the same navigation call as the success path, differing
     * in the success flag, the error texts and an inactive submit button.
     */
    private void paymentPayError(Sdk724.Response response) {
        NewRecpectActivity.RespectObject respectObject = (new NewRecpectActivity.RespectObjectBuilder())
                .setRespectIsSuccess(false)
                .setActiveDownload(true)
                .setActiveRespectTitle(true)
                .setActiveButtonSubmit(false)
                .setTextViewTransactionDate(Global.getSystemDate())
                .setTextViewTransactionRnn(response.getUserRefNum())
                .setActiveCodes(false)
                .setActiveBottomView(false)
                .setActiveButtonCopy(false)
                .setTextViewVocherDate(Global.getSystemDate())
                .setRespectTitle(getContext().getString(R.string.customer_recpect))
                .setActiveDescription1(true)
                .setTextDescription1(getContext().getString(R.string.transaction_respect_error_message))
                .setActiveDescription2(true)
                .setTextDescription2(getContext().getString(R.string.transaction_respect_error_message_2))
                .build();

        Navigate.paymentSuccessfuly2(getContext(), respectObject);
    }

    /**
     * Opens the success receipt once the server has accepted the discount card request; unlike the
     * failure receipt, its submit button is active and it shows the discount-card texts.
     */
    private void paymentSuccess(Sdk724.Response response) {

        NewRecpectActivity.RespectObject respectObject = (new NewRecpectActivity.RespectObjectBuilder())
                .setActiveCodes(false)
                .setActiveBottomView(false)
                .setTextViewTransactionDate(Global.getSystemDate())
                .setTextViewTransactionRnn(response.getUserRefNum()).
                setRespectTitle(getContext().getString(R.string.customer_recpect)).
                setRespectIsSuccess(true).
                setActiveDownload(true).
                setActiveRespectTitle(true).
                setActiveButtonSubmit(true).
                setActiveDescription1(true).
                setTextDescription1(getContext().getString(R.string.addCardToDescountText)).
                setActiveDescription2(true).
                setTextDescription2(getContext().getString(R.string.addCardToDescountText2)).
                build();
        Navigate.paymentSuccessfuly2(getContext(), respectObject);

    }

    /**
     * Fills a prepared request with the customer's name, family and mobile number, the chosen card
     * and the payment's merchant reference number, then sends it; a receipt opens only after the
     * server responds.
     */
    private void addDiscountCard(View rootView, Sdk724.Response sdkResponse) {
        SamaniumNotification samaniumNotification = new SamaniumNotification();
        Gson gson = new Gson();
        AddDiscountCardRequest addDiscountCardRequest = samaniumNotification.prepareRequestForAddDiscountCardRequest();
        addDiscountCardRequest.setName(Global.customerNew.getName());
        addDiscountCardRequest.setFamily(Global.customerNew.getFamily());
        addDiscountCardRequest.setCreatedBy(Global.customerNew.getMobileNo());
        addDiscountCardRequest.setMobileNo(Global.customerNew.getMobileNo());
        // The region code is the first six characters of the card number, so "1234561111111111"
        // gives "123456"; NewFilterCard must hold at least six characters here or substring
        // throws.
        addDiscountCardRequest.setRegionCode(NewFilterCard.substring(0, 6));
        addDiscountCardRequest.setPanNo(NewFilterCard);
        addDiscountCardRequest.setRefrencenumber(sdkResponse.getMerchantRefNum());
        // The wrapper callback takes the context, the anchor view and two further arguments, and
        // hands the result on to the inner Callback.
        Global.retrofit.requestAddDiscountCard(addDiscountCardRequest, new SamaniumRetrofitCallback<>(getContext(), rootView, true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Sets the matching cached card's discount status to 0. The picker lists only
                // cards with status -1 or 2, so this card no longer appears in it.
                for (BankCard bankCard : Global.customerNew.getBankCards()) {
                    if (NewFilterCard.equals(bankCard.getCardNo())) {
                        bankCard.setDiscountRequestStatusID(0);
                    }
                }
                loading = false;
                paymentSuccess(sdkResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A failed request only clears loading; no receipt is shown, even though the
                // payment already succeeded.
                loading = false;
            }
        }));
    }

    private void paymentVerifyError(Context context, PointPurchaseRequest request) {
    }

    /**
     * Requests the first page of up to 100 cards. The body is converted to a Gson tree and then to
     * BankCardListResponse, and each card is marked type 1 so the picker treats it as a real card.
     * The result replaces Global.customerNew's list and the submit button is checked again;
     * loading is cleared whether the call succeeds or fails.
     */
    public void callServer(Context context, View v) {
        SamaniumNotification notification = new SamaniumNotification();
        Gson gson;

        gson = new Gson();
        CardListRequest cardListRequest = notification.prepareRequestForBackCardList();
        cardListRequest.setPageSize("100");
        cardListRequest.setPageIndex("1");
        Global.retrofit.requestCardlist(cardListRequest, new SamaniumRetrofitCallback<>(context, v, true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                JsonElement json = gson.toJsonTree(response.body());
                BankCardListResponse bankCardListResponse = gson.fromJson(json, BankCardListResponse.class);
                // Without a response list, the cached cards and the button state stay as they
                // were.
                if (bankCardListResponse.getResponse() != null && bankCardListResponse.getResponse() != null) {
                    List<BankCard> bankCards = new ArrayList<>();
                    for (BankCard bankCard : bankCardListResponse.getResponse()) {
                        bankCard.setType(1);
                        bankCards.add(bankCard);
                    }
                    Global.customerNew.setBankCards(bankCards);
                    buttonCheck(bankCards.size(), NewFilterCard);
                }
                loading = false;
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                loading = false;
            }
        }));
    }

    /**
     * Shows a bottom sheet listing the cards that may still request a discount card. The chosen
     * number is shown when the sheet is dismissed, and only if a selection was flagged.
     */
    public void showModalSelectCard(Context context, TextView textViewCardNumber) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        int spacing = ((Activity) context).getResources().getDimensionPixelOffset(R.dimen.default_spacing_small);

        BottomSheetDialog dialog = new BottomSheetDialog(context);
        final View bottomSheetView = ((Activity) context).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_saman_card_list_2, null);
        dialog.setContentView(bottomSheetView);
        RecyclerView recyclerView = bottomSheetView.findViewById(R.id.saman_card_list);
        recyclerView.setLayoutManager(layoutManager);
        // A null card list is replaced, in Global.customerNew as well, with an empty list, so the
        // loops below run over nothing instead of failing.
        if (Global.customerNew.getBankCards() == null) {
            Global.customerNew.setBankCards(new ArrayList<BankCard>());
        }

        List<BankCard> bankCards = new ArrayList<>();

        for (BankCard bankCard : Global.customerNew.getBankCards()) {
            if (bankCard.getType() == 1) {
                // Only type-1 cards whose discount status is -1 or 2 are listed. Status 0, which
                // addDiscountCard sets after a request, hides the card.
                if (bankCard.getDiscountRequestStatusID() == -1 || bankCard.getDiscountRequestStatusID() == 2) {
                    bankCards.add(bankCard);
                }
            }
        }

        // A type-0 placeholder card is put at position 0 unless the list already has one; at this
        // point the list holds only type-1 cards.
        boolean addSabteSabadNewCard = true;
        for (BankCard b : bankCards) {
            if (b.getType() == 0) {
                addSabteSabadNewCard = false;
                break;
            }
        }

        if (addSabteSabadNewCard) {
            BankCard aNew = new BankCard();
            aNew.setType(0);
            bankCards.add(0, aNew);
        }

        SelectableCardListAdapterOne oneCardListAdapter = new SelectableCardListAdapterOne(context, true, null, dialog, bankCards);
        recyclerView.setAdapter(oneCardListAdapter);
        recyclerView.addItemDecoration(new ItemOffsetDecoration(spacing));
        // Uses the third animation from CardsListFragment and sets its static animation flag
        // before running the layout animation on the list.
        int animation = CardsListFragment.getAnimationItems()[2];
        CardsListFragment.animation = true;
        oneCardListAdapter.notifyDataSetChanged();
        SamaniScoreFilterCardActivity.runLayoutAnimation(recyclerView, animation);
        oneCardListAdapter.notifyDataSetChanged();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The number is shown only when NewFilterCard is longer than 10 characters and
                // cardIsSelected is set, so closing the sheet without a choice leaves the text
                // unchanged.
                if (NewFilterCard.length() > 10 && cardIsSelected) {
                    textViewCardNumber.setText(BankCard.outPutBankCardString(NewFilterCard));
                }
            }
        });

        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static card number so that the next opening of this screen starts with no
        // card, unless its intent supplies one.
        NewFilterCard = "";
    }
}
