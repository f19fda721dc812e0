/*
 * Runs an IBAN entry screen. onCreate shows only the IBAN field and wires text watchers that
 * regroup digits as the user types. The IBAN watcher checks each edit with the shared validator,
 * toggles a hint, and opens one alert at a time through showModal2; the dialog field is the guard
 * that stops a second alert from opening. The submit button validates again, sends the stripped
 * IBAN through Global.retrofit, and on exception code 1001 stores it on the customer's wallet and
 * finishes. onResume pastes a numeric clipboard value into the IBAN field, which then passes
 * through the same watcher.
 */
package com.sb24.diamond.activities.payment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.adapters.List.SelectableCardListAdapterMulti;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.oblario.samanium.classes.businessLayout.SamaniumNotification;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sb24.diamond.activities.other.SamaniScoreFilterCardActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.PaymentBusiness;
import com.sb24.diamond.classes.libraries.bottomDialog;
import com.sb24.diamond.classes.model.httpRequest.CardListRequest;
import com.sb24.diamond.classes.model.httpRequest.config.BankInfoRequest;
import com.sb24.diamond.classes.model.httpRequest.payment.RegisterCardsRequest;
import com.sb24.diamond.classes.model.httpResponse.ServerResponse;
import com.sb24.diamond.classes.model.httpResponse.config.BankInfoResponse;
import com.sb24.diamond.classes.model.httpResponse.payment.AddCardResponse;
import com.sb24.diamond.classes.model.main.BankCard;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.Validator;
import com.sb24.diamond.fragments.list.CardsListFragment;
import com.sb24.diamond.view.widget.editText.SamaniumEditText;
import com.sb24.diamond.view.widget.recyclerview.ItemOffsetDecoration;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends SamaniumActivityWithTimer, which must supply progressBar, rootView, gson, getContext and
 * getActivity, since the code below uses them and this class does not declare them.
 */
public class EnterIBANNumber extends SamaniumActivityWithTimer {


    EditText EditTextCardNumber = null;
    ImageView ImageViewBackground = null;
    ImageView ImageViewBackground2 = null;
    Button buttonSubmit;
    TextView TextViewAddCardComment;
    TextView TextViewAddCardPaymentText;
    /**
     * One validator instance is shared by both text watchers and the submit handler.
     */
    final Validator validator = new Validator();
    /**
     * Set to this in onCreate so the anonymous listeners and network callbacks can reach the
     * activity without qualifying this.
     */
    private Context mContext;
    SamaniumEditText EditTextIBAN = null;
    /**
     * Null until showModal first runs; showModal then creates it and appends every card from each
     * response it is given.
     */
    List<BankCard> bankCards = null;
    /**
     * Holds the alert opened by showModal2 and is non-null only while that alert is up; both
     * watchers test it so a run of bad keystrokes opens one alert, not one per keystroke.
     */
    bottomDialog dialog = null;
    TextView textViewTitle;
    private TextInputLayout textInputLayout_Card;
    private TextInputLayout textInputLayout_IBAN;
    ScrollView scrollView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.b_enter_card_pan);
        progressBar = findViewById(R.id.circleProgress);
        EditTextCardNumber = findViewById(R.id.EditTextCardNumber);
        EditTextIBAN = findViewById(R.id.EditTextIBAN);
        scrollView = findViewById(ir.dorrora.sdk724.R.id.scrollView);
        textInputLayout_IBAN = (TextInputLayout) findViewById(R.id.textInputLayout_IBAN);
        textInputLayout_Card = (TextInputLayout) findViewById(R.id.textInputLayout_cardNumber);
        ImageViewBackground = findViewById(R.id.imageViewBackground);
        ImageViewBackground2 = findViewById(R.id.imageViewBackground2);
        TextViewAddCardComment = findViewById(R.id.TextViewAddCardComment);
        textViewTitle = findViewById(R.id.textViewTitle);
        TextViewAddCardPaymentText = findViewById(R.id.TextViewAddCardPaymentText);


        SamaniumApplication application = Global.application;
        // The payment text is shown when the config's getPaymentRegisterCard flag is false and
        // hidden when it is true.
        if (!application.config.Response.SamaniumSetting.getPaymentRegisterCard()) {
            TextViewAddCardPaymentText.setVisibility(View.VISIBLE);
        } else {
            TextViewAddCardPaymentText.setVisibility(View.GONE);
        }


        // Only the IBAN input is shown, so in practice the IBAN watcher and submit path are the
        // ones the user reaches; the card watcher stays attached to the hidden field.
        textInputLayout_Card.setVisibility(View.GONE);
        textInputLayout_IBAN.setVisibility(View.VISIBLE);
        buttonSubmit = findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress bar is shown before validation, so the invalid branch below has to
                // hide it again.
                progressBar.setVisibility(View.VISIBLE);
                // Validation reads the digits through getTextOnlyNumberInSheba, while the request
                // below builds its value from the raw text with spaces and commas removed.
                if (validator.isSamanBankIBAN(getContext(), EditTextIBAN.getTextOnlyNumberInSheba())) {
                    final Gson gson = new Gson();
                    CardListRequest request = new SamaniumNotification().prepareRequestForCheckSamanCards();
                    // Spaces and separator commas are stripped so the request carries the bare
                    // IBAN. The same stripped value is stored on success.
                    request.setIBAN(EditTextIBAN.getText().toString().replace(" ", "").replace(",", ""));
                    Global.retrofit.requestSetSheba(request, new SamaniumRetrofitCallback<>(mContext, rootView,
                            true, null, new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                            // The body arrives as an untyped Object, so it is turned into a Gson
                            // tree and read back as ServerResponse to reach its Exception code.
                            JsonElement rootElement = gson.toJsonTree(response.body());
                            ServerResponse serverResponse = gson.fromJson(rootElement, ServerResponse.class);
                            // Only code 1001 stores the IBAN and closes the screen; any other code
                            // leaves the user on this screen with the entered text intact.
                            if (serverResponse.Exception.getCode() == 1001) {
                                Global.customerNew.getWalletInfo().setIBAN(EditTextIBAN.getText().toString().replace(" ", "").replace(",", ""));
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {

                        }
                    }));
                } else {
                    // The error is set on the TextInputLayout rather than the EditText so the
                    // layout draws the message under the field.
                    textInputLayout_IBAN.setErrorEnabled(true);
                    textInputLayout_IBAN.setErrorEnabled(true);
                    textInputLayout_IBAN.setError(getContext().getString(R.string.yourInputNotCorrect));
                    textInputLayout_IBAN.setError(getContext().getString(R.string.yourInputNotCorrect));
                    progressBar.setVisibility(View.GONE);

                }


            }
        });

        textViewTitle.setText(getContext().getString(R.string.sheba));

        // Regroups the IBAN as the user types and decides whether to show the hint or the
        // unsupported-IBAN alert.
        EditTextIBAN.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The separator is a comma; the constant name is kept from the card watcher, which
            // uses a dash.
            private static final char space = ',';

            @Override
            public void afterTextChanged(Editable s) {


                // Remove separator char
                if (s.length() > 0 && (s.length() % 5) == 0) {
                    final char c = s.charAt(s.length() - 1);
                    if (space == c) {
                        s.delete(s.length() - 1, s.length());
                    }
                }
                // Insert separator where needed.
                if (s.length() > 0 && (s.length() % 5) == 0) {
                    char c = s.charAt(s.length() - 1);
                    // Only if it's a digit where a separator should be, insert one before it
                    if (Character.isDigit(c) && TextUtils.split(s.toString(), String.valueOf(space)).length <= 3) {
                        s.insert(s.length() - 1, String.valueOf(space));
                    }
                }

                // The check here is given the formatted text with commas, unlike the submit
                // handler and the alert check below, which use getTextOnlyNumberInSheba.
                if (validator.isSamanBankIBAN(getContext(), s.toString())) {
                    TextViewAddCardComment.setText(mContext.getString(R.string.IbanNoText));
                    TextViewAddCardComment.setVisibility(View.VISIBLE);
                } else {
                    TextViewAddCardComment.setVisibility(View.GONE);

                }

                // Nothing is flagged until at least five digits are present, so "1234" raises no
                // alert while a failing "12345" does; the dialog null check keeps later keystrokes
                // from stacking alerts.
                if (EditTextIBAN.getTextOnlyNumberInSheba().length() >= 5 && !validator.isSamanBankIBAN(getContext(), EditTextIBAN.getTextOnlyNumberInSheba())) {
                    if (dialog == null) {
                        showModal2(getContext(), true);
                    }
                }

            }
        });


        // Applies the same four-digit grouping to the card number with a dash separator, then
        // updates the hint and the bank logo.
        EditTextCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Dash separator for card numbers; the grouping rules match the IBAN watcher, for
            // example "12345" becomes "1234-5".
            private static final char space = '-';

            @Override
            public void afterTextChanged(Editable s) {


                // Remove separator char
                if (s.length() > 0 && (s.length() % 5) == 0) {
                    final char c = s.charAt(s.length() - 1);
                    if (space == c) {
                        s.delete(s.length() - 1, s.length());
                    }
                }
                // Insert separator where needed.
                if (s.length() > 0 && (s.length() % 5) == 0) {
                    char c = s.charAt(s.length() - 1);
                    // Only if it's a digit where a separator should be, insert one before it
                    if (Character.isDigit(c) && TextUtils.split(s.toString(), String.valueOf(space)).length <= 3) {
                        s.insert(s.length() - 1, String.valueOf(space));
                    }
                }


                // The hint is shown only while the text passes isSamanBankCard; unlike the IBAN
                // watcher, its text is not changed here.
                if (validator.isSamanBankCard(getContext(), s.toString())) {
                    TextViewAddCardComment.setVisibility(View.VISIBLE);
                } else {
                    TextViewAddCardComment.setVisibility(View.GONE);
                }
                // Called on every edit; ChangeBankLogo itself decides whether the text has reached
                // the length that triggers a lookup.
                ChangeBankLogo(ImageViewBackground, s);


                // Unlike the IBAN path there is no minimum length here, so the alert depends only
                // on what CardNumberValid2 returns for the current text.
                if (!validator.CardNumberValid2(getContext(), EditTextCardNumber.getText().toString())) {
                    if (dialog == null) {
                        showModal2(getContext(), false);
                    }
                }
            }
        });
    }

    /**
     * Strips dashes and, once at least five digits exist, requests bank info for the digits at
     * indices 2 to 4 and loads the returned logo URL into the given image view.
     */
    private void ChangeBankLogo2(final ImageView imageViewBackground, Editable editable) {
        if (editable.toString().replace("-", "").toString().length() >= 5) {

            // substring(2, 5) takes three characters, so "12345678" sends "345".
            BankInfoRequest request = SamaniumNotification.prepareRequestForBankInfo(editable.toString().replace("-", "").substring(2, 5));
            Global.retrofit.requestGetBankInfo(request, new SamaniumRetrofitCallback<>(getContext(), rootView,
                    false, null, new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    JsonElement rootElement = gson.toJsonTree(response.body());
                    BankInfoResponse bankInfoResponse = gson.fromJson(rootElement, BankInfoResponse.class);
                    if (bankInfoResponse.getResponse().getURL() != null) {
                        // The old image is cleared first so a previous bank's logo is not left
                        // showing while Picasso loads the new one.
                        imageViewBackground.setImageResource(0);
                        Picasso.get()
                                .load(bankInfoResponse.getResponse().getURL())
                                .into(imageViewBackground);
                    }
                }


                @Override
                public void onFailure(Call<Object> call, Throwable t) {

                }
            }));
        }
    }

    /**
     * Acts only when the field is exactly 7 characters and contains a dash, which after grouping
     * means "1234-56": six digits once the dash is removed. Each keystroke changes the length, so
     * one lookup fires each time the field passes through that length.
     */
    private void ChangeBankLogo(final ImageView imageViewBackground, Editable editable) {
        String card6digitString = editable.toString().replace("-", "");
        if (editable.length() == 7 && editable.toString().contains("-")) {
            String FinalURL = "";
            // Each listed six-digit prefix fills the two placeholders of one URL template, several
            // prefixes share a case, and any unlisted prefix falls to the default pair.
            switch (card6digitString) {
                case "589210":
                    FinalURL = "https://bank-logos.example:446/Files/LogoBanks/%s_%s.png";
                    FinalURL = String.format(FinalURL, "15", "150");
                    break;
                case "603799":
                    FinalURL = "https://bank-logos.example:446/Files/LogoBanks/%s_%s.png";
                    FinalURL = String.format(FinalURL, "17", "150");
                    break;
                case "603770":
                case "639217":
                    FinalURL = "https://bank-logos.example:446/Files/LogoBanks/%s_%s.png";
                    FinalURL = String.format(FinalURL, "16", "150");
                    break;
                case "504706":
                case "502806":
                    FinalURL = "https://bank-logos.example:446/Files/LogoBanks/%s_%s.png";
                    FinalURL = String.format(FinalURL, "61", "150");
                    break;
                case "603769":
                    FinalURL = "https://bank-logos.example:446/Files/LogoBanks/%s_%s.png";
                    FinalURL = String.format(FinalURL, "19", "150");
                    break;
                case "610433":
                case "991975":
                    FinalURL = "https://bank-logos.example:446/Files/LogoBanks/%s_%s.png";
                    FinalURL = String.format(FinalURL, "12", "150");
                    break;
                case "639607":
                    FinalURL = "https://bank-logos.example:446/Files/LogoBanks/%s_%s.png";
                    FinalURL = String.format(FinalURL, "58", "150");
                    break;
                case "589463":
                    FinalURL = "https://bank-logos.example:446/Files/LogoBanks/%s_%s.png";
                    FinalURL = String.format(FinalURL, "13", "150");
                    break;
                case "502908":
                    FinalURL = "https://bank-logos.example:446/Files/LogoBanks/%s_%s.png";
                    FinalURL = String.format(FinalURL, "22", "150");
                    break;
                case "639346":
                    FinalURL = "https://bank-logos.example:446/Files/LogoBanks/%s_%s.png";
                    FinalURL = String.format(FinalURL, "59", "150");
                    break;
                case "627648":
                case "207177":
                    FinalURL = "https://bank-logos.example:446/Files/LogoBanks/%s_%s.png";
                    FinalURL = String.format(FinalURL, "20", "150");
                    break;
                case "627961":
                    FinalURL = "https://bank-logos.example:446/Files/LogoBanks/%s_%s.png";
                    FinalURL = String.format(FinalURL, "11", "150");
                    break;
                case "628023":
                    FinalURL = "https://bank-logos.example:446/Files/LogoBanks/%s_%s.png";
                    FinalURL = String.format(FinalURL, "14", "150");
                    break;
                case "627353":
                    FinalURL = "https://bank-logos.example:446/Files/LogoBanks/%s_%s.png";
                    FinalURL = String.format(FinalURL, "18", "150");
                    break;
                case "621986":
                    FinalURL = "https://bank-logos.example:446/Files/LogoBanks/%s_%s.png";
                    FinalURL = String.format(FinalURL, "56", "150");
                    break;
                case "627488":
                    FinalURL = "https://bank-logos.example:446/Files/LogoBanks/%s_%s.png";
                    FinalURL = String.format(FinalURL, "53", "150");
                    break;
                case "627412":
                    FinalURL = "https://bank-logos.example:446/Files/LogoBanks/%s_%s.png";
                    FinalURL = String.format(FinalURL, "55", "150");
                    break;
                case "627760":
                    FinalURL = "https://bank-logos.example:446/Files/LogoBanks/%s_%s.png";
                    FinalURL = String.format(FinalURL, "21", "150");
                    break;
                case "636214":
                    FinalURL = "https://bank-logos.example:446/Files/LogoBanks/%s_%s.png";
                    FinalURL = String.format(FinalURL, "62", "150");
                    break;
                case "502229":
                case "639347":
                    FinalURL = "https://bank-logos.example:446/Files/LogoBanks/%s_%s.png";
                    FinalURL = String.format(FinalURL, "57", "150");
                    break;
                case "502938":
                    FinalURL = "https://bank-logos.example:446/Files/LogoBanks/%s_%s.png";
                    FinalURL = String.format(FinalURL, "66", "150");
                    break;
                case "627884":
                case "622106":
                    FinalURL = "https://bank-logos.example:446/Files/LogoBanks/%s_%s.png";
                    FinalURL = String.format(FinalURL, "54", "150");
                    break;
                case "627381":
                    FinalURL = "https://bank-logos.example:446/Files/LogoBanks/%s_%s.png";
                    FinalURL = String.format(FinalURL, "63", "150");
                    break;
                case "170019":
                    FinalURL = "https://bank-logos.example:446/Files/LogoBanks/%s_%s.png";
                    FinalURL = String.format(FinalURL, "17", "150");
                    break;
                default:
                    FinalURL = "https://bank-logos.example:446/Files/LogoBanks/%s_%s.png";
                    FinalURL = String.format(FinalURL, "99", "150");
                    break;
            }
            // The bank-info request is built from the same six dash-free digits used as the switch
            // key.
            BankInfoRequest request = SamaniumNotification.prepareRequestForBankInfo(card6digitString);
            Global.retrofit.requestGetBankInfo(request, new SamaniumRetrofitCallback<>(getContext(), rootView,
                    false, null, new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    JsonElement rootElement = gson.toJsonTree(response.body());
                    BankInfoResponse bankInfoResponse = gson.fromJson(rootElement, BankInfoResponse.class);
                    // The image view is replaced only when the server returns a non-null URL;
                    // otherwise the current background stays.
                    if (bankInfoResponse.getResponse().getURL() != null) {
                        imageViewBackground.setImageResource(0);
                        Picasso.get()
                                .load(bankInfoResponse.getResponse().getURL())
                                .into(imageViewBackground);
                    }
                }


                @Override
                public void onFailure(Call<Object> call, Throwable t) {

                }
            }));
        }
    }


    /**
     * Opens a non-cancelable bottom sheet that lists the card numbers in the given AddCardResponse
     * and, on submit, registers the whole list with the server and returns the reply to the
     * caller.
     */
    private void showModal(final Context context, final AddCardResponse
            response) {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        int spacingInPixels = getResources().getDimensionPixelOffset(R.dimen.default_spacing_small);
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_saman_card_list, null);
        dialog.setContentView(view);
        TextView textViewText = view.findViewById(R.id.textViewText);
        TextView textViewText2 = view.findViewById(R.id.textViewText2);
        final Button buttonSubmit = view.findViewById(R.id.buttonSubmit);
        dialog.setCancelable(false);
        textViewText.setText(context.getString(R.string.amaliat_ba_movafaghiat_anjam_shod));


        RecyclerView recyclerView;
        recyclerView = (RecyclerView) view.findViewById(R.id.saman_card_list);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives this same list object, so cards appended after setAdapter appear
        // once notifyDataSetChanged runs.
        if (bankCards == null)
            bankCards = new ArrayList<>();
        SelectableCardListAdapterMulti adapter = new SelectableCardListAdapterMulti(context, true, null, rootView, bankCards);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ItemOffsetDecoration(spacingInPixels));


        // Takes the third entry of CardsListFragment's animation array and sets that fragment's
        // static animation flag before the list is filled.
        int animationType = CardsListFragment.getAnimationItems()[2];
        CardsListFragment.animation = true;
        //Card Adding here
        for (String cardNumber : response.Response.getSamanCards()
        ) {
            // Each returned number becomes a type-1 BankCard with the same value in both its card
            // number fields.
            BankCard bankCard = new BankCard();
            bankCard.setType(1);
            bankCard.setCardNo(cardNumber);
            bankCard.setCardNumber(cardNumber);
            bankCards.add(bankCard);
        }
        adapter.notifyDataSetChanged();
        SamaniScoreFilterCardActivity.runLayoutAnimation(recyclerView, animationType);
        adapter.notifyDataSetChanged();


        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (BankCard card : bankCards
                ) {
                }
                // The request is built from every card in bankCards, including any appended by an
                // earlier call to showModal.
                RegisterCardsRequest request = new PaymentBusiness().prepareRequestForRegCards(bankCards);
                progressBar.setVisibility(View.VISIBLE);
                Global.retrofit.requestRegCards(request, new SamaniumRetrofitCallback<>(getContext(), rootView,
                        true, null, new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // The reply is parsed into AddCardResponse, but only the raw JSON tree is
                        // passed back.
                        JsonElement rootElement = gson.toJsonTree(response.body());
                        AddCardResponse addCardResponse = gson.fromJson(rootElement, AddCardResponse.class);
                        Intent data = new Intent();
                        // The full JSON text of the reply is stored as the intent's data URI and
                        // returned with RESULT_OK, so the calling screen has to parse it from
                        // there.
                        data.setData(Uri.parse(rootElement.toString()));
                        setResult(Activity.RESULT_OK, data);
                        getActivity().finish();
                    }


                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {

                    }
                }));

            }
        });


        dialog.show();
    }

    /**
     * Shows a non-cancelable alert saying the IBAN (isBan true) or the card number (false) is not
     * supported. Confirming clears the matching field.
     */
    private void showModal2(final Context context, final boolean isBan) {
        {
            // Assigns the dialog field, not a local, so the watchers see an open alert and do not
            // open another.
            dialog = new bottomDialog(context);
            View view = ((Activity) context).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_read_notification, null);
            dialog.setContentView(view);
            dialog.setCancelable(false);
            TextView textViewTitle = view.findViewById(R.id.textViewTitle);
            TextView textViewMessage = view.findViewById(R.id.textViewMessage);
            final ImageView imageView = view.findViewById(R.id.imageView);
            final TextView textViewLink = view.findViewById(R.id.textViewLink);
            final Button buttonSubmit = view.findViewById(R.id.buttonSubmit);


            textViewTitle.setText(getContext().getString(R.string.alert));
            textViewLink.setVisibility(View.VISIBLE);
            textViewLink.setText("url");
            textViewLink.setVisibility(View.GONE);
            textViewLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("url"));
                    ((Activity) context).startActivity(browserIntent);
                }
            });
            Picasso.get()
                    .load("samanNotificationNew.getImageURL()")
                    .placeholder(R.drawable.png_big_no_image)
                    .into(imageView, new com.squareup.picasso.Callback() {

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            // If the first image load fails, a bundled not-found drawable is
                            // loaded instead.
                            Picasso.get()
                                    .load(R.drawable.png_not_found)
                                    .into(imageView);
                        }
                    });

            // Both conditions are the constant false, so the image is always hidden and the button
            // is always shown.
            imageView.setVisibility(false ? View.VISIBLE : View.GONE);
            buttonSubmit.setVisibility(false ? View.VISIBLE : View.VISIBLE);
            buttonSubmit.setText(getContext().getString(R.string.confirm));
            buttonSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is nulled before the text is cleared, so the watcher that setText
                    // fires can open a new alert if its check fails on the cleared text.
                    dialog.hide();
                    dialog = null;
                    if (isBan)
                        EditTextIBAN.setText("");
                    else
                        EditTextCardNumber.setText("");
                }
            });
            // The message follows the same isBan flag that chose which field to clear.
            if (isBan)
                textViewMessage.setText(getContext().getString(R.string.IBAN_not_supported));
            else
                textViewMessage.setText(getContext().getString(R.string.card_number_not_supported));


            dialog.show();
        }
    }

    /**
     * On every resume, offers the clipboard contents as the IBAN.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The outer catch swallows any exception from the clipboard calls or setText, and the
        // scroll is then skipped.
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Throws when the clipboard is empty, which skips the paste below
            clipboard.getPrimaryClip().getItemAt(0).toString();
            String clipboardText;
            try {
                // getText may fail separately; null is then passed to isNumeric rather than
                // aborting the outer block.
                clipboardText = clipboard.getText().toString();
            } catch (Exception e) {
                clipboardText = null;
            }
            if (new Validator().isNumeric(clipboardText)) {
                // Spaces are removed before the text is set, and setText fires the IBAN watcher,
                // which regroups the digits, shows the hint, or raises the alert as if the text
                // had been typed.
                EditTextIBAN.setText(clipboardText.replace(" ", ""));
            }
            // Scrolls to the bottom, running only when no clipboard or setText call above has
            // thrown.
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        } catch (Exception e) {
        }
    }
}
