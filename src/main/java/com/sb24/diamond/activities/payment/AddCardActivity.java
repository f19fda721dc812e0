/*
 * Collects a bank card's number, PIN, CVV2 and expiry, checks them, and posts them in an add-card
 * request, with an optional dynamic-PIN request beforehand. onCreate binds the views and ends the
 * screen when the config is null or the customer's fee and the configured fee differ. It also
 * wires text watchers that split the card number into dash-separated groups of four, move focus,
 * and start a bank-logo lookup. The submit handler validates each field, fills the shared bankCard
 * and calls checkResponse1, whose response either closes the screen with RESULT_OK or opens
 * showModal, where a second request registers the listed cards. The dynamic-PIN button, the
 * countdown in timer() and onBackPressed share waitForDinamicPin and the static isBackKeyActive
 * flag, so back navigation and repeat PIN requests are held off while the countdown runs.
 */
package com.sb24.diamond.activities.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblario.samanium.R;
import com.oblario.samanium.adapters.List.SelectableCardListAdapterMulti;
import com.oblario.samanium.classes.SamanError;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.oblario.samanium.classes.businessLayout.SamaniumNotification;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.sb24.diamond.activities.setting.SettingRoleActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.AccountBusiness;
import com.sb24.diamond.classes.businessLayout.PaymentBusiness;
import com.sb24.diamond.classes.model.httpRequest.config.BankInfoRequest;
import com.sb24.diamond.classes.model.httpRequest.payment.HarimRequest;
import com.sb24.diamond.classes.model.httpRequest.payment.PaymentRequest;
import com.sb24.diamond.classes.model.httpRequest.payment.RegisterCardsRequest;
import com.sb24.diamond.classes.model.httpResponse.accounting.PreRegisterResponse;
import com.sb24.diamond.classes.model.httpResponse.config.BankInfoResponse;
import com.sb24.diamond.classes.model.httpResponse.payment.AddCardResponse;
import com.sb24.diamond.classes.model.main.BankCard;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.SamanString;
import com.sb24.diamond.classes.utility.Validator;
import com.sb24.diamond.fragments.list.CardsListFragment;
import com.sb24.diamond.view.widget.recyclerview.ItemOffsetDecoration;
import com.splunk.mint.Mint;
import com.splunk.mint.MintLogLevel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCardActivity extends SamaniumActivityWithTimer {

    /**
     * Countdown length in milliseconds: 120000 ms is two minutes, so the dynamic-PIN button counts
     * down from about 02:00 to 00:00, one tick per second.
     */
    public static final int SMS_COUNT_DOWN_TIME = 120000;
    /**
     * Static, so it is shared by every instance of this activity. onCreate sets it to true,
     * timer() sets it to false, and it goes back to true when the countdown finishes or a card
     * registration fails. onBackPressed finishes the screen only while it is true.
     */
    public static boolean isBackKeyActive = true;
    public static final boolean onlySamanCards = false;
    Activity activityAddCardActivity;
    /**
     * Null until the first dynamic-PIN request starts timer(). A failed card registration in
     * showModal cancels it.
     */
    CountDownTimer countDownTimer;
    public Button buttonDynamicPin;
    View rooView;
    TextView samanTextViewCardNumberError;
    TextView samanTextViewCvv2Error;
    TextView samanTextViewPasswordError;
    TextView samanTextViewYearError;
    TextView textViewRuleText;
    /**
     * Used only by the second card-number watcher. The submit handler builds its own local
     * Validator.
     */
    final com.sb24.diamond.classes.utility.Validator validator = new com.sb24.diamond.classes.utility.Validator();
    TextInputLayout til_cardNumber;
    TextInputLayout til_cvv2;
    /**
     * Reset to true at the start of each submit click and cleared by any failing check. The card
     * is filled and sent only when all four checks pass.
     */
    boolean valid = true;
    TextInputLayout til_password;
    TextInputLayout til_MonthNew;
    TextInputLayout til_YearNew;
    /**
     * Starts null and is created on first use in showModal. It is never cleared, so cards from
     * every response shown in this activity pile up in it.
     */
    List<BankCard> bankCards = null;
    /**
     * One card object reused across submits. Each valid submit overwrites its number, CVV2, PIN
     * and expiry before checkResponse1 reads them.
     */
    BankCard bankCard = new BankCard();
    Button ButtonSubmit = null;
    EditText EditTextCardNumber = null;
    EditText EditTextCardNumber0 = null;
    EditText EditTextPassword = null;
    EditText EditTextCvv2 = null;
    EditText EditTextMonth = null;
    EditText EditTextYear = null;
    CheckBox checkBoxRule = null;
    ProgressBar progressBar = null;
    ImageView ImageViewBackground = null;
    /**
     * True from a dynamic-PIN click until the countdown finishes or the server answers with code
     * 1001. While it is true, a complete card number does not re-enable the PIN button and clicks
     * send no new request.
     */
    private boolean waitForDinamicPin = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_main_payment);

        // Reset here because the static flag may still be false from an earlier instance whose
        // countdown never finished.
        isBackKeyActive = true;
        activityAddCardActivity = this;

        // The first child of the content frame is the root of the inflated layout. The dynamic-PIN
        // button is looked up through it.
        rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);

        progressBar      = (ProgressBar)  findViewById(R.id.circleProgress);
        ImageViewBackground = (ImageView) findViewById(R.id.imageViewBackground);
        EditTextCardNumber     = (EditText) findViewById(R.id.EditTextCardNumber);
        EditTextCardNumber0    = (EditText) findViewById(R.id.EditTextCardNumber0);
        EditTextPassword       = (EditText) findViewById(R.id.EditTextPassword);
        EditTextCvv2           = (EditText) findViewById(R.id.EditTextCvv2);
        EditTextMonth          = (EditText) findViewById(R.id.EditTextMonthNew);
        EditTextYear           = (EditText) findViewById(R.id.EditTextYearNew);
        checkBoxRule           = (CheckBox) findViewById(R.id.checkBoxRule);
        textViewRuleText       = (TextView) findViewById(R.id.textViewRuleText);
        ButtonSubmit           = (Button) findViewById(R.id.buttonSubmit);
        buttonDynamicPin       = (Button) rootView.findViewById(R.id.buttonDinamicPin);

        samanTextViewCardNumberError = (TextView)   findViewById(R.id.samanTextViewCardNumberError);
        samanTextViewPasswordError = (TextView)   findViewById(R.id.samanTextViewPasswordError);
        samanTextViewCvv2Error = (TextView)   findViewById(R.id.samanTextViewCvv2Error);
        samanTextViewYearError = (TextView)   findViewById(R.id.samanTextViewYearError);

        til_cardNumber         = (TextInputLayout) findViewById(R.id.textInputLayout_cardNumber);
        til_cvv2               = (TextInputLayout) findViewById(R.id.textInputLayout_cvv2);
        til_password           = (TextInputLayout) findViewById(R.id.textInputLayout_password);
        til_MonthNew           = (TextInputLayout) findViewById(R.id.textInputLayout_MonthNew);
        til_YearNew            = (TextInputLayout) findViewById(R.id.textInputLayout_YearNew);

        // toggle() also fires the checkbox listener below, so the button state is set twice to the
        // same value.
        textViewRuleText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkBoxRule.toggle();
                ButtonSubmit.setEnabled(checkBoxRule.isChecked());
            }
        });

        // Submit stays enabled only while the rules checkbox is ticked.
        checkBoxRule.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ButtonSubmit.setEnabled(checkBoxRule.isChecked());
            }
        });

        // Leave the screen when the customer's fee differs from the configured one
        HashMap<String, Object> oldEventCountParam = new HashMap<>();
        // With a null config the fee check is skipped and the else branch finishes the activity at
        // once.
        if (SamaniumApplication.config != null){
            // Matching fees log an OK event and the screen stays open. Otherwise a NOTOK event is
            // logged, the progress bar is shown, and the activity finishes 400 ms later.
            if (Global.customerNew.getRegisterCardPayment() == SamaniumApplication.config.Response.getSamaniumSetting().getRegisterCardPayment()){
                oldEventCountParam.put("config in register Card", "OK");
                Mint.logEvent("Karmozd_OK", MintLogLevel.Info, oldEventCountParam);

            } else {
                oldEventCountParam.put("config in register Card", "NOTOK");
                Mint.logEvent("Karmozd_NOTOK", MintLogLevel.Info, oldEventCountParam);

                if(progressBar != null) progressBar.setVisibility(View.VISIBLE);
                // The Runnable casts getContext() to Activity to finish it once the 400 ms delay
                // has passed.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run() {
                        ((Activity) getContext()).finish();
                    }
                }, 400);


            }
        }

        else {
            // finish() does not return from onCreate, so the setup below still runs when the
            // config is null.
            finish();
        }



        StringBuilder sb = new StringBuilder();
        sb.append(getContext().getString(R.string.karmozd));
        TextView txt = findViewById(R.id.textViewKarmozd);
        // The null check is repeated because onCreate keeps running after finish(). With a config,
        // a fee of 5000 gives the label, then " 5000 ", then the rial text. Without one, the
        // customer's own fee is appended with no spaces around it.
        if (SamaniumApplication.config != null){
            sb.append(" " + SamaniumApplication.config.Response.getSamaniumSetting().getRegisterCardPayment() + " ");
        }

        else{
            sb.append(Global.customerNew.getRegisterCardPayment());
        }
        sb.append(getContext().getString(R.string.rial));
        txt.setText(sb.toString());

        // The link opens SettingRoleActivity through a plain Intent from this context.
        findViewById(R.id.textViewRuleTextLink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(AddCardActivity.this.getContext(), SettingRoleActivity.class);
                AddCardActivity.this.getContext().startActivity(i);
            }
        });

        EditTextMonth.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                try {
                    // Empty or non-numeric text throws NumberFormatException, which is ignored, so
                    // the field keeps what was typed.
                    int val = Integer.parseInt(s.toString());
                    // A value above 12 is replaced with 12; for example, typing 1 then 5 gives 15,
                    // which becomes 12. The replacement runs this watcher again with 12, which is
                    // left as it is.
                    if (val > 12) {
                        s.replace(0, s.length(), "12");
                    }
                } catch (NumberFormatException nfe) {
                }

                // Two characters complete the month, so focus jumps to the year field.
                if (s.toString().length() == 2) {
                    EditTextYear.requestFocus();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        EditTextCardNumber.addTextChangedListener(new TextWatcher() {
            // Separator inserted between groups of four digits.
            private static final char space = '-';

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted. The error is hidden only when
                // 19 characters arrive at once, as with a paste of a fully dashed number.
                if (count == 19) {
                    samanTextViewCardNumberError.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // At lengths 5, 10, 15 and 20 a trailing dash is removed. For example, deleting
                // the 5 from 1234-5 leaves 1234-, which becomes 1234, so backspacing over a digit
                // also takes the dash in front of it.
                if (s.length() > 0 && (s.length() % 5) == 0) {
                    final char c = s.charAt(s.length() - 1);
                    if (space == c) {
                        s.delete(s.length() - 1, s.length());
                    }
                }
                // A digit that lands at position 5, 10 or 15 gets a dash put before it; for
                // example, typing 5 after 1234 gives 12345, then 1234-5. The limit of three groups
                // stops a fourth dash, so a full number is 19 characters: 16 digits and 3 dashes.
                if (s.length() > 0 && (s.length() % 5) == 0) {
                    char c = s.charAt(s.length() - 1);

                    if (Character.isDigit(c) && TextUtils.split(s.toString(), String.valueOf(space)).length <= 3) {
                        s.insert(s.length() - 1, String.valueOf(space));
                    }
                }

                // Called on every change. It acts only when the text is exactly six digits plus
                // the first dash.
                ChangeBankLogo(ImageViewBackground, s);

                // Nineteen characters is the full dashed number. Focus moves to the PIN field, and
                // the PIN button is enabled unless a countdown is running. Any other length
                // disables the button.
                if (s.toString().length() == 19) {
                    EditTextPassword.requestFocus();
                    if (!waitForDinamicPin) buttonDynamicPin.setEnabled(true);

                } else {
                    buttonDynamicPin.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

        });

        buttonDynamicPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The button is disabled and the progress bar shown on every click, even when
                    // waitForDinamicPin is already set and no request goes out.
                    buttonDynamicPin.setEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);

                    if (!waitForDinamicPin){
                        // Sends the card number with its dashes removed, plus the customer's fee
                        // as a string.
                        HarimRequest request = AccountBusiness.PrepareRequestSendDynamicPin(EditTextCardNumber.getText().toString().replace("-", ""), Global.customerNew.getRegisterCardPayment()+"");
                        Global.retrofit.requestSendDynamicPin(request, new SamaniumRetrofitCallback<>(getContext(), rootView, true, null, new Callback<Object>() {
                            @Override
                            public void onResponse(Call<Object> call, Response<Object> response) {
                                // The untyped body is turned into a JSON tree and then mapped to
                                // PreRegisterResponse.
                                JsonElement res = gson.toJsonTree(response.body());
                                PreRegisterResponse result = gson.fromJson(res, PreRegisterResponse.class);
                                sendOtpResponseComplete(result);
                            }

                            @Override
                            public void onFailure(Call<Object> call, Throwable t) {
                                sendOtpResponseNotComplete(t);
                            }
                        }));

                        // The countdown starts as soon as the request is queued, not when the
                        // response arrives.
                        timer(buttonDynamicPin);

                    }
                    // Set after the branch, so a click during the countdown leaves the flag true.
                    waitForDinamicPin = true;
                }
        });


        ButtonSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                valid = true;

                // This local Validator hides the field of the same name for all the checks below.
                Validator validator = new Validator();

                // Each check returns null when the field is valid and an error message otherwise.
                // The message is fetched a second time for display, with any literal "null" text
                // removed.
                if (validator.passwordBankCardFieldIsValid(getContext(), EditTextPassword) == null)
                {
                    samanTextViewPasswordError.setVisibility(View.GONE);

                }

                else
                {
                    valid = false;
                    samanTextViewPasswordError.setVisibility(View.VISIBLE);
                    samanTextViewPasswordError.setText(validator.passwordBankCardFieldIsValid(getContext(), EditTextPassword).replace("null", ""));
                }

                // The card-number check receives the dashed text as typed.
                if (validator.CardNumberValid(getContext(), EditTextCardNumber.getText().toString()) == null) {
                    samanTextViewCardNumberError.setVisibility(View.GONE);
                } else {
                    valid = false;
                    samanTextViewCardNumberError.setVisibility(View.VISIBLE);
                    samanTextViewCardNumberError.setText(validator.CardNumberValid(getContext(), EditTextCardNumber.getText().toString()).replace("null", ""));
                }

                if (validator.cvv2BankCardFieldCheck(getContext(), EditTextCvv2) == null) {
                    samanTextViewCvv2Error.setVisibility(View.GONE);
                } else {
                    valid = false;
                    samanTextViewCvv2Error.setVisibility(View.VISIBLE);
                    samanTextViewCvv2Error.setText(validator.cvv2BankCardFieldCheck(getContext(), EditTextCvv2).replace("null", ""));
                }

                // Year and month are checked together and share one error view.
                if (validator.yearAndMonthFieldCheck(getContext(), EditTextYear, EditTextMonth) == null) {
                    samanTextViewYearError.setVisibility(View.GONE);
                } else {
                    valid = false;
                    samanTextViewYearError.setVisibility(View.VISIBLE);
                    samanTextViewYearError.setText(validator.yearAndMonthFieldCheck(getContext(), EditTextYear, EditTextMonth).replace("null", ""));
                }



                if (valid) {

                    // Dashes are stripped so the card holds digits only; for example,
                    // 1234-5678-9012-3456 becomes 1234567890123456.
                    bankCard.setCardNo(EditTextCardNumber.getText().toString().replace("-",""));
                    bankCard.setCVV2(EditTextCvv2.getText().toString());
                    bankCard.setPin(EditTextPassword.getText().toString());
                    bankCard.setMonthExpired(EditTextMonth.getText().toString());
                    bankCard.setYearExpired(EditTextYear.getText().toString());
                    new SamaniumNotification();


                    // checkResponse1 runs its own length checks on the PIN and CVV2 before sending
                    // anything.
                    checkResponse1();

                    // The fields are cleared after checkResponse1 has built its request from the
                    // values already copied into bankCard.
                    EditTextCvv2.setText("");
                    EditTextPassword.setText("");
                }
            }
        });



        EditTextCardNumber0.addTextChangedListener(new TextWatcher() {
            private static final char space = '-';
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && (s.length() % 5) == 0) {
                    final char c = s.charAt(s.length() - 1);
                    if (space == c) {
                        s.delete(s.length() - 1, s.length());
                    }
                }
                if (s.length() > 0 && (s.length() % 5) == 0) {
                    char c = s.charAt(s.length() - 1);

                    if (Character.isDigit(c) && TextUtils.split(s.toString(), String.valueOf(space)).length <= 3) {
                        s.insert(s.length() - 1, String.valueOf(space));
                    }
                }

                // Same logo lookup and the same background view as the main card-number field.
                ChangeBankLogo(ImageViewBackground, s);
                validator.CardNumberValid2(getContext(), EditTextCardNumber.getText().toString());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

        });
    }

    private void checkResponse1(){

    // The request goes out only when the PIN is longer than 9 characters and the CVV2 has at least
    // 3. Otherwise nothing happens and no error is shown; a 6-digit PIN, for example, sends
    // nothing.
    if (bankCard.getPin() != null && bankCard.getPin().length() > 9 && bankCard.getCVV2() != null && bankCard.getCVV2().length() >= 3) {
        PaymentBusiness business = new PaymentBusiness();
        // The fee comes from the application config, which must be non-null at this point.
        PaymentRequest request = business.prepareRequestForPayRegCard(getContext(), bankCard, SamaniumApplication.config.Response.SamaniumSetting.getRegisterCardPayment());

        progressBar.setVisibility(View.VISIBLE);
        Global.retrofit.requestAddCard(request, new SamaniumRetrofitCallback<>(getContext(), rootView, true, ButtonSubmit, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                JsonElement res = gson.toJsonTree(response.body());
                AddCardResponse result = gson.fromJson(res, AddCardResponse.class);

                // Exception code 1026 stops this handler. Any other code goes on to check the
                // returned cards.
                if (result.getException().getCode() != 1026) {
                    // One or more returned cards open the bottom sheet and the screen stays open.
                    // With none, the activity returns RESULT_OK and closes.
                    if (result.Response.getSamanCards().size() >= 1) {
                        showModal(getContext(), result);
                    } else {


                        Intent intent = new Intent();
                        intent.setData(Uri.parse("Result to be returned...."));
                        setResult(RESULT_OK, intent);

                        getActivity().finish();

                    }

                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        }));

        }
    }

    private void ChangeBankLogo(final ImageView imageViewBackground, Editable s) {
        // s1 is the text without dashes. It is used both for the prefix switch and for the
        // bank-info request.
        String s1 = s.toString().replace("-", "");

        // Runs only when the text is seven characters and contains a dash, that is, six digits and
        // the first separator, as in 1234-56. Shorter, longer or dashless text does nothing.
        if (s.length() == 7 && s.toString().contains("-")) {

            int bankNo;

                // Maps the six-digit prefix to a number through a fixed table. Any prefix not
                // listed gives 99.
                switch (s1) {
                    case "170019":
                    case "603799":
                        bankNo = 17;
                        break;
                    case "207177":
                    case "627648":
                        bankNo = 20;
                        break;
                    case "502229":
                    case "639347":
                        bankNo = 57;
                        break;
                    case "502806":
                    case "504706":
                        bankNo = 61;
                        break;
                    case "502908":
                        bankNo = 22;
                        break;
                    case "502938":
                        bankNo = 66;
                        break;
                    case "589210":
                        bankNo = 15;
                        break;
                    case "589463":
                        bankNo = 13;
                        break;
                    case "603769":
                        bankNo = 19;
                        break;
                    case "603770":
                    case "639217":
                        bankNo = 16;
                        break;
                    case "610433":
                    case "991975":
                        bankNo = 12;
                        break;
                    case "621986":
                        bankNo = 56;
                        break;
                    case "622106":
                    case "627884":
                        bankNo = 54;
                        break;
                    case "627353":
                        bankNo = 18;
                        break;
                    case "627381":
                        bankNo = 63;
                        break;
                    case "627412":
                        bankNo = 55;
                        break;
                    case "627488":
                        bankNo = 53;
                        break;
                    case "627760":
                        bankNo = 21;
                        break;
                    case "627961":
                        bankNo = 11;
                        break;
                    case "628023":
                        bankNo = 14;
                        break;
                    case "636214":
                        bankNo = 62;
                        break;
                    case "639346":
                        bankNo = 59;
                        break;
                    case "639607":
                        bankNo = 58;
                        break;
                    default:
                        bankNo = 99;
                        break;
                }

                String pattern = String.format("https://bank-logos.example:446/Files/LogoBanks/%s_%s.png", String.valueOf(bankNo), "150");

                // The logo itself comes from the bank info service
                BankInfoRequest request = SamaniumNotification.prepareRequestForBankInfo(s1);
                Global.retrofit.requestGetBankInfo(request, new SamaniumRetrofitCallback<>(getContext(), rootView, false, null, new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        JsonElement res = gson.toJsonTree(response.body());
                        BankInfoResponse result = gson.fromJson(res, BankInfoResponse.class);
                        // A non-null URL clears the current image, and Picasso loads the logo into
                        // the background view asynchronously. A null URL leaves the earlier image
                        // in place.
                        if (result.getResponse().getURL() != null) {
                            imageViewBackground.setImageResource(0);
                            Picasso.get().load(result.getResponse().getURL()).into(imageViewBackground);
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {

                    }
                }));

            }


    }/* End ChangeBankLogo*/



    private void showModal(final Context context, AddCardResponse result) {
        final LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
        final int gridSpacing = getResources().getDimensionPixelOffset(R.dimen.default_spacing_small);

        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context);
        View sheetView = ((Activity) context).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_saman_card_list, null);
        mBottomSheetDialog.setContentView(sheetView);
        TextView txt1 = sheetView.findViewById(R.id.textViewText);
        TextView txt2 = sheetView.findViewById(R.id.textViewText2);
        final Button btn = sheetView.findViewById(R.id.buttonSubmit);

        // Not cancelable, so a tap outside or the back key does not dismiss the sheet.
        mBottomSheetDialog.setCancelable(false);
        txt1.setText(context.getString(R.string.amaliat_ba_movafaghiat_anjam_shod));

        RecyclerView rv;
        rv = sheetView.findViewById(R.id.saman_card_list);
        rv.setLayoutManager(gridLayoutManager);
        if (bankCards == null)
            bankCards = new ArrayList<>();
        // The adapter gets the same list object, so the cards appended below appear once the
        // adapter is notified.
        final SelectableCardListAdapterMulti sca = new SelectableCardListAdapterMulti(context, true, null, rootView, bankCards);
        rv.setAdapter(sca);
        rv.addItemDecoration(new ItemOffsetDecoration(gridSpacing));
        // The third entry of CardsListFragment's animation resources is used as the list's layout
        // animation, and the fragment's static animation flag is set as well.
        int resId = CardsListFragment.getAnimationItems()[2];
        CardsListFragment.animation = true;

        // Each returned card number becomes a BankCard of type 1, with both number fields set to
        // that value.
        for (String item : result.Response.getSamanCards()) {
            BankCard bc = new BankCard();
            bc.setType(1);
            bc.setCardNo(item);
            bc.setCardNumber(item);
            bankCards.add(bc);
        }
        sca.notifyDataSetChanged();
        runLayoutAnimation(rv, resId);
        sca.notifyDataSetChanged();

        // The button registers every card in bankCards, including any left from earlier responses
        // in this activity.
        btn.setOnClickListener(view -> {

            for (BankCard bc : bankCards) {
            }

            PaymentBusiness business = new PaymentBusiness();
            RegisterCardsRequest request = business.prepareRequestForRegCards(bankCards);

            progressBar.setVisibility(View.VISIBLE);
            Global.retrofit.requestRegCards(request, new SamaniumRetrofitCallback<>(getContext(), rootView, true, null, new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    JsonElement res = gson.toJsonTree(response.body());
                    AddCardResponse result = gson.fromJson(res, AddCardResponse.class);


                    // Any response, whatever its content, finishes the activity with RESULT_OK.
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("Result to be returned...."));
                    setResult(RESULT_OK, intent);

                    getActivity().finish();

                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {


                    // On failure the back key is re-enabled and any running countdown stopped. The
                    // sheet stays open for another try.
                    isBackKeyActive = true;
                    if (countDownTimer != null) countDownTimer.cancel();
                }
            }));
        });

        mBottomSheetDialog.show();


    }

    /**
     * Loads the layout animation resource and schedules it for the list's next layout pass.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView, int resId) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, resId);

        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }

    private void timer(final Button buttonDinamicPin) {
        buttonDinamicPin.setText(getContext().getString(R.string.dinamicPin));

        // Back navigation is held off until onFinish runs.
        isBackKeyActive = false;

        // Ticks once a second for SMS_COUNT_DOWN_TIME milliseconds.
        countDownTimer = new CountDownTimer(SMS_COUNT_DOWN_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                // Seconds are what is left after whole minutes; for example, 95000 ms gives 1
                // minute and 95 - 60 = 35 seconds, shown as 01:35.
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
                // Values of 9 or less get a leading zero, so both parts are always two digits.
                String progress = ((minutes <= 9 ? "0" : "") + minutes + ":") + ((seconds <= 9 ? "0" : "") + seconds + "");
                progress = SamanString.EnglishNumbersToArabicNumber(progress);
                buttonDinamicPin.setText(progress);
            }

            @Override
            public void onFinish() {
                // Restores the label, re-enables the button and clears both flags, so another PIN
                // can be requested.
                buttonDinamicPin.setText(getContext().getString(R.string.dinamicPin));
                buttonDinamicPin.setEnabled(true);
                isBackKeyActive = true;
                waitForDinamicPin = false;
            }
        }.start();
    }

    @Override
    public void onBackPressed() {

        // While the countdown runs, back shows a snackbar instead of closing the screen.
        if (isBackKeyActive) {
            finish();
        } else {
            Snackbar snackbar;
            snackbar = Snackbar.make(rootView,
                    getContext().getString(R.string.wait_for_counter), Snackbar.LENGTH_SHORT);
            View view = snackbar.getView();
            view.setBackgroundColor(getContext().getResources().getColor(R.color.samanGreenText));
            // The snackbar's text view is found by id. The same background colour is set on the
            // snackbar view and, below, on its content layout.
            TextView textView = (TextView) view.findViewById(ir.dorrora.sdk724.R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            // The cast relies on the text view's parent being the Material SnackbarContentLayout.
            SnackbarContentLayout layout1 = (SnackbarContentLayout) textView.getParent();
            layout1.setBackgroundColor(getContext().getResources().getColor(R.color.samanGreenText));
            snackbar.show();
        }
    }

    /**
     * TimerTask that counts a button label down from 40, then restores the pay label and
     * re-enables the button.
     */
    private class Updater extends TimerTask {
        private final Button subject;
        /**
         * Decremented once per run, and the label shows the value after the decrement, so the
         * first run shows 39.
         */
        int counter = 40;
        private final Context mContext;
        private final Updater u;

        public Updater(Context context, Button subject) {
            this.subject = subject;
            this.mContext = context;
            // Keeps a reference to itself so the inner Runnable can cancel this task.
            u = this;

        }

        @Override
        public void run() {
            // TimerTask.run executes on the timer's thread, so the view changes are posted to the
            // button's thread.
            subject.post(new Runnable() {
                @Override
                public void run() {
                    // At 0 the label goes back to the pay text with no number, the button is
                    // enabled, and the task is cancelled so no later run changes it.
                    if(counter == 0) {
                        subject.setText(mContext.getString(R.string.pay));
                        subject.setEnabled(true);
                        u.cancel(); //this cancels the current TimerTask
                        return;
                    }
                    counter--;
                    subject.setText(mContext.getString(R.string.pay) + " " + counter);
                }
            });
        }
    }

    private void sendOtpResponseComplete(PreRegisterResponse result){
        // Code 1001 clears waitForDinamicPin and shows the same wait snackbar as the back key. Any
        // other code is passed to SamanError.handle.
        if (result.getException().getCode() == 1001){
            waitForDinamicPin = false;
            Snackbar snackbar;
            snackbar = Snackbar.make(rootView,
                    getContext().getString(R.string.wait_for_counter), Snackbar.LENGTH_SHORT);
            View view = snackbar.getView();
            view.setBackgroundColor(getContext().getResources().getColor(R.color.samanGreenText));
            TextView textView = (TextView) view.findViewById(ir.dorrora.sdk724.R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            SnackbarContentLayout layout1 = (SnackbarContentLayout) textView.getParent();
            layout1.setBackgroundColor(getContext().getResources().getColor(R.color.samanGreenText));
            snackbar.show();

        }
        else
            SamanError.handle(getContext(),result.getException());
        }
    private void sendOtpResponseNotComplete(Throwable t){

    }

}
