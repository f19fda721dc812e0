/*
 * Verifies the SMS code sent for a mobile-number change and then completes the change. onCreate
 * starts a countdown and wires a submit button and a text watcher, and both call send() once
 * exactly four characters are entered. send() posts the code with the new number, read from
 * ChangePhoneNumberActivity's static fields, and the isMethodCalled flag keeps a second validation
 * from starting while one is pending. A valid code leads to the final change request, after a
 * Sdk724 payment first when the configured change wage is above zero. When the countdown ends, the
 * button turns into a resend button that asks for a new code and restarts the countdown, and the
 * back key, blocked until then, closes the screen.
 */
package com.sb24.diamond.activities.accounting2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.exception.SamanException;
import com.oblario.samanium.classes.navigate.Navigate;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.sb24.diamond.activities.payment.NewRecpectActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.LogHelper;
import com.sb24.diamond.classes.businessLayout.AccountBusiness;
import com.sb24.diamond.classes.model.httpRequest.accounting.ChageMobileNumberRequest;
import com.sb24.diamond.classes.model.httpRequest.accounting.RegisterRequest;
import com.sb24.diamond.classes.model.httpResponse.accounting.PreRegisterResponse;
import com.sb24.diamond.classes.model.httpResponse.consumeWallet.ConsumeWalletResponse;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.Validator;

import ir.dorrora.sdk724.facade.Sdk724;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * progressBar and rootView are not declared here, so they come from SamaniumActivity; this class
 * assigns both in onCreate before any callback uses them.
 */
public class SmsTokenActivityChangeMobileNumber extends SamaniumActivity {

    /**
     * Guard shared by the button, the text watcher and the retry sheet so that one typed code
     * triggers at most one validation request; it is cleared again on failure, on an invalid code,
     * or after a resend succeeds.
     */
    boolean isMethodCalled = false;
    EditText samaniumEditText_sms;
    Button buttonSubmit;
    TextInputLayout til;
    /**
     * Countdown length in milliseconds: 130000 ms is 2 minutes 10 seconds, shown as "02:10" at its
     * first tick.
     */
    public static final int SMS_COUNT_DOWN_TIME = 130000;
    TextView samanTextView_timer;
    CountDownTimer countDownTimer;
    ScrollView sv;
    /**
     * Static, so its value is shared by every instance of this screen; it is false while the
     * countdown runs and true only after onFinish.
     */
    public static boolean isBackKeyActive;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_activity_sms_token);
        isBackKeyActive = false;
        sv = (ScrollView) findViewById(R.id.scroll);
        samanTextView_timer = (TextView) findViewById(R.id.samanTextView_timer);
        progressBar = (ProgressBar) findViewById(R.id.circleProgress);
        // The first child of the window's content frame is used as the anchor for snackbars and
        // error messages and as the view whose layout changes reveal the soft keyboard.
        rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        til = (TextInputLayout) findViewById(R.id.textInputLayout_mobileNumber);
        samaniumEditText_sms = (EditText) findViewById(R.id.samaniumEditText_sms);
        buttonSubmit = (Button) findViewById(R.id.buttonSubmit);
        sv.setEnabled(true);
        // The countdown starts as soon as the screen is created, so the back key is blocked from
        // the first frame.
        timer(samanTextView_timer, buttonSubmit);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a four-character code is accepted; anything shorter or longer shows the
                // token error under the input instead of sending.
                if (samaniumEditText_sms.getText().toString().length() == 4) {
                    til.setErrorEnabled(false);
                    send();
                } else {
                    til.setErrorEnabled(true);
                    til.setError(getContext().getString(R.string.token_not_correct));
                }
            }
        });
        samaniumEditText_sms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Auto-submits as soon as the fourth character is typed; if the user also presses
                // the button, send() ignores the second call because isMethodCalled is already
                // true.
                if (samaniumEditText_sms.getText().toString().length() == 4) {
                    til.setErrorEnabled(false);
                    send();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Keyboard detection: the visible frame shrinks when the keyboard opens, so screen
                // height minus the visible bottom estimates the keyboard height.
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;
                // The 15% threshold filters out small gaps such as a navigation bar. Example:
                // screen 2000 px, visible bottom 1200 px gives 800 px, above 300 px, so the view
                // scrolls to the bottom to keep the input and button visible.
                if (keypadHeight > screenHeight * 0.15) {
                    sv.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        });
    }

    private void send() {
        // Setting the flag before the asynchronous call closes the window in which the watcher and
        // the button could both start a request.
        if (!isMethodCalled) {
            isMethodCalled = true;
            progressBar.setVisibility(View.VISIBLE);
            // The typed code is stored on the shared customer object before the request is
            // prepared, so the preparer sees the current code if it reads it from there.
            Global.customerNew.setToken(samaniumEditText_sms.getText().toString());
            RegisterRequest requestForOtpValueValidate = AccountBusiness.prepareRequestForOtpValueValidate();
            // Reads the new number from a static field of ChangePhoneNumberActivity, so that
            // screen's field must already be set when this runs.
            requestForOtpValueValidate.setMobileNo(ChangePhoneNumberActivity.samaniumEditText_newMobileNumber.getText().toString());
            Global.retrofit.valueValidate(requestForOtpValueValidate, new SamaniumRetrofitCallback<>(getContext(), rootView, true, buttonSubmit, new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    JsonElement obj_jsonObject = gson.toJsonTree(response.body());
                    PreRegisterResponse otpValueResponse = gson.fromJson(obj_jsonObject, PreRegisterResponse.class);
                    // Code 1001 with an invalid value re-enables sending so the user can type
                    // another code; the same reset also happens in the complete handler below.
                    if ((otpValueResponse.getException().getCode() == 1001) && otpValueResponse.getResponse().getValueValid() == false) {
                        isMethodCalled = false;
                    }
                    otpValueValidateResponseComplete(otpValueResponse);
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    otpValueValidateResponseNotComplete(t);
                    // After a network failure the flag is cleared so the retry button in the
                    // bottom sheet can call send() again.
                    isMethodCalled = false;
                }

            }));
        }
    }

    /**
     * Each call resets the timer text, the button label and the back-key block, then starts a new
     * countdown that ticks once per second.
     */
    private void timer(final TextView samanTextView_timer, final Button buttonSubmit) {
        samanTextView_timer.setText("00:00");
        buttonSubmit.setText(getContext().getString(R.string.send));
        isBackKeyActive = false;
        countDownTimer = new CountDownTimer(SMS_COUNT_DOWN_TIME, 1000) {
            @Override
            public void onTick(long millis) {
                long minutes = (TimeUnit.MILLISECONDS.toMinutes(millis));
                // Seconds are the remainder after whole minutes. Example: 125000 ms gives 2
                // minutes, and 125 − 120 = 5 seconds, displayed as "02:05" after zero padding.
                long seconds = (TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
                samanTextView_timer.setText((minutes <= 9 ? "0" : "") + minutes + ":" + (seconds <= 9 ? "0" : "") + seconds + "");
            }

            @Override
            public void onFinish() {
                samanTextView_timer.setText("00:00");
                buttonSubmit.setText(getContext().getString(R.string.resend));
                buttonSubmit.setVisibility(View.VISIBLE);
                samaniumEditText_sms.setText("");
                til.setErrorEnabled(false);
                isBackKeyActive = true;
                // Setting the flag here blocks the auto-submit and the old submit path until a new
                // code has been requested successfully.
                isMethodCalled = true;
                // Replaces the submit listener: from now on the button requests a new code instead
                // of validating the typed one.
                buttonSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        samaniumEditText_sms.setText("");
                        til.setErrorEnabled(false);
                        progressBar.setVisibility(View.VISIBLE);
                        // The input was cleared on the line before, so the token stored here is
                        // the empty text.
                        Global.customerNew.setToken(samaniumEditText_sms.getText().toString());
                        // An empty new-number field closes this screen and reopens the
                        // number-entry screen; execution still continues past this block.
                        if (ChangePhoneNumberActivity.samaniumEditText_newMobileNumber.getText().toString().equals("")) {
                            finish();
                            Intent registerActivity = new Intent(getContext(), ChangePhoneNumberActivity.class);
                            getContext().startActivity(registerActivity);
                        }
                        ChageMobileNumberRequest request = AccountBusiness.PrepareRequestSendOTPForChangeMobileNumber();
                        request.setNationalCode(ChangePhoneNumberActivity.samaniumEditText_codemelli.getText().toString());
                        request.setNewMobileNo(ChangePhoneNumberActivity.samaniumEditText_newMobileNumber.getText().toString());
                        Global.retrofit.requestSendOtpForChangePhoneNumber(request,
                                new SamaniumRetrofitCallback<>(getContext(), rootView, true, buttonSubmit, new Callback<Object>() {
                                    @Override
                                    public void onResponse(Call<Object> call, Response<Object> response) {
                                        JsonElement obj_jsonObject = gson.toJsonTree(response.body());
                                        PreRegisterResponse otpResponse = gson.fromJson(obj_jsonObject, PreRegisterResponse.class);
                                        // A successful resend restarts the countdown, which
                                        // relabels the button, and the flag is cleared so the next
                                        // four-digit code can be sent.
                                        timer(samanTextView_timer, buttonSubmit);
                                        isMethodCalled = false;
                                        // Restores the validation behaviour on the button, since
                                        // onFinish had swapped it for the resend action.
                                        buttonSubmit.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Validator validator = new Validator();
                                                if (samaniumEditText_sms.getText().toString().length() == 4) {
                                                    til.setErrorEnabled(false);
                                                    send();
                                                } else {
                                                    til.setErrorEnabled(true);
                                                    til.setError(getContext().getString(R.string.token_not_correct));
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(Call<Object> call, Throwable t) {
                                        sendOtpResponseNotComplete(t);
                                    }
                                }));
                    }
                });
            }
        }.start();
    }

    private void sendOtpResponseNotComplete(Throwable t) {

    }

    private void otpValueValidateResponseComplete(PreRegisterResponse preRegisterResponse) {
        // A valid code with a positive change wage goes through payment first; a zero or negative
        // wage goes straight to the final request with no payment result.
        if (preRegisterResponse.getResponse().getValueValid()) {
            if (Global.application.config.getResponse().getSamaniumSetting().getChangeMobileNoWage()>0) {
                callService724();
            } else {
                SamaniumVerifyChangeMobileNumber(false, null,getContext());
            }

        } else {
            // On an invalid code an error message is shown and sending is re-enabled so another
            // code can be entered.
            SamanException.handleClientMessage(getContext(), rootView, R.string.error_text_entered_valuse_not_valid);
            isMethodCalled = false;
        }
    }

    private void callService724() {
        progressBar.setVisibility(View.VISIBLE);
        Sdk724 sdk = Sdk724.instance().activity(((SamaniumActivity) getContext()));

        // The payment parameters join a fixed leading field and the wage with a pipe. Example: a
        // wage of 5000 gives "0|5000". The customer's mobile number is passed both as msisdn and
        // as additional data.
        Sdk724.Request request = new Sdk724.Request()
                .mPin("3170").msisdn(Global.customerNew.getMobileNo() + "")
                .paymentParams("0"
                        + "|" + Global.application.config.getResponse().getSamaniumSetting().getChangeMobileNoWage())
                .additionalData(Global.customerNew.getMobileNo())
                .nightMode(false);

        sdk.request(request)
                .listener(new Sdk724.OnResultListener() {
                    @Override
                    public void onPaymentSucceed(Sdk724.Response result) {
                        progressBar.setVisibility(View.VISIBLE);
                        // The successful payment result is forwarded so its merchant reference can
                        // go into the final change request.
                        SamaniumVerifyChangeMobileNumber(false, result,getContext());
                    }

                    @Override
                    public void onPaymentFailed(Sdk724.Response result) {
                        // A failed payment shows a failure receipt that carries the user reference
                        // number and the current system date; no change request is sent.
                        NewRecpectActivity.RespectObject respectObject = new NewRecpectActivity.RespectObjectBuilder().setRespectIsSuccess(false)
                                .setActiveDownload(true)
                                .setActiveRespectTitle(true)
                                .setActiveButtonSubmit(false)
                                .setTextViewTransactionDate(Global.getSystemDate())
                                .setTextViewTransactionRnn(result.getUserRefNum())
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
                        Navigate.paymentSuccessfuly2(getContext(),respectObject);
                    }

                    @Override
                    public void onAuditFailed(String message) {
                        // Audit failures are only logged, under the tag "724"; the progress bar
                        // shown earlier is not hidden here.
                        LogHelper.logError(getContext(),"724","ChangeMobileNumber",message);
                    }
                }).start();
    }

    /**
     * Sends the final change-number request. result is null when no payment was needed. In that
     * case the app moves to ChangeMobileRecpectActivity only for code 1001. With a
     * payment, a receipt is shown only for code 1001.
     */
    private void SamaniumVerifyChangeMobileNumber(boolean isSuccessed, Sdk724.Response result,final Context mContext) {
        // The request is built from the same preparer and the same static fields as the resend
        // path, so both depend on ChangePhoneNumberActivity's national-code and number fields.
        ChageMobileNumberRequest request = AccountBusiness.PrepareRequestSendOTPForChangeMobileNumber();
        request.setNationalCode(ChangePhoneNumberActivity.samaniumEditText_codemelli.getText().toString());
        request.setNewMobileNo(ChangePhoneNumberActivity.samaniumEditText_newMobileNumber.getText().toString());
        // The reference code is set only when a payment happened, which lets the server link the
        // change to that payment.
        if (result != null) {
            request.setRefrenceCode(result.getMerchantRefNum());
        }
        Global.retrofit.requestChangePhoneNumber(request, new SamaniumRetrofitCallback<>(mContext, rootView,true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                JsonElement obj_jsonObject = gson.toJsonTree(response.body());
                ConsumeWalletResponse registerResponse = gson.fromJson(obj_jsonObject, ConsumeWalletResponse.class);
                // A null result means no payment was made, so success opens the change receipt
                // screen and closes this one.
                if (result==null && registerResponse.getException().getCode() == 1001) {
                    Intent intent = new Intent(mContext.getApplicationContext(), ChangeMobileRecpectActivity.class);
                    ((Activity) mContext).startActivity(intent);
                    ((SamaniumActivity) mContext).finish();

                } else {
                    // This branch runs only when result is non-null or the code is not 1001, so
                    // for code 1001 here result is always non-null and its reference number can be
                    // read.
                    if (registerResponse.getException().getCode() == 1001) {
                        NewRecpectActivity.RespectObject respectObject = new NewRecpectActivity.RespectObjectBuilder().setActiveBottomView(true)
                                .setActiveButtonCopy(false)
                                .setActiveButtonSubmit(true)
                                .setActiveCodes(false)
                                .setActiveDescription1(true)
                                .setActiveDescription2(false)
                                .setActiveDownload(true)
                                .setActiveRespectTitle(true)
                                .setButtonSubmitTitle(getContext().getString(R.string.login_again))
                                .setRespectIsSuccess(true)
                                .setTextViewTransactionRnn(result.getUserRefNum())
                                .setRespectTitle(getContext().getString(R.string.customer_recpect))
                                .setTextDescription1(getContext().getString(R.string.changeMobileMessage))
                                .setTextDescription2("")
                                .setTextViewTransactionDate(Global.getSystemDate())
                                .setTextViewTransactionRnn(result.getUserRefNum()!=null?result.getUserRefNum():"")
                                .build();
                        Navigate.paymentSuccessfuly2(getContext(),respectObject);

                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        }));
    }
    /**
     * Shows a non-cancelable connection-lost bottom sheet after a failed validation request; its
     * retry button closes it and sends the code again.
     */
    private void otpValueValidateResponseNotComplete(Throwable t) {
        View view = getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_connection_lost, null);
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getContext());
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(false);
        Button buttonTryAgain = (Button) view.findViewById(R.id.buttonTryAgain);
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                send();
            }
        });
        mBottomSheetDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The back key works only after the countdown has finished; before that, a green snackbar
        // asks the user to wait for the counter.
        if (isBackKeyActive) {
            finish();
        } else {
            Snackbar snackbar = Snackbar.make(rootView, getContext().getString(R.string.wait_for_counter), Snackbar.LENGTH_SHORT);
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getContext().getResources().getColor(R.color.samanGreenText));
            // The snackbar's text view is found by id so its text can be turned white against the
            // green background.
            TextView textView = (TextView) sbView.findViewById(ir.dorrora.sdk724.R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            // The content layout that holds the text is coloured too, so the whole snackbar shows
            // the same green.
            SnackbarContentLayout contentLayout = (SnackbarContentLayout) textView.getParent();
            contentLayout.setBackgroundColor(getContext().getResources().getColor(R.color.samanGreenText));
            snackbar.show();
        }
    }


}
