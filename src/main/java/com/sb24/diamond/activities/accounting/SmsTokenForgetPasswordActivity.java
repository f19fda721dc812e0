/*
 * Runs the same SMS-code countdown and validation flow as the registration code screen, but for
 * password recovery: an accepted code opens the forget-password screen. The submit button and each
 * text change both call send(), which isMethodCalled guards. When the countdown ends, the button
 * switches to requesting a new code, and a successful resend restarts the timer. Each parsed
 * validation response also stores the returned user ID in the static UserId field. Back navigation
 * is blocked until the countdown expires; after that it opens the login screen with an account
 * name.
 */
package com.sb24.diamond.activities.accounting;

import android.app.Activity;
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.SamanError;
import com.oblario.samanium.classes.account.SamaniumAccounts;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.exception.SamanException;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.AccountBusiness;
import com.sb24.diamond.classes.model.httpRequest.accounting.RegisterRequest;
import com.sb24.diamond.classes.model.httpResponse.accounting.PreRegisterResponse;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.Validator;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmsTokenForgetPasswordActivity extends SamaniumActivity {
    /**
     * 130000 ms is 130 seconds, so the display starts near 02:10.
     */
    public static final int SMS_COUNT_DOWN_TIME = 130000;
    /**
     * Shared by every instance of this screen; only onFinish sets it true, and timer() sets it
     * false again.
     */
    public static boolean isBackKeyActive = false;
    /**
     * Static, so it outlives this activity; it is overwritten with the user ID from every parsed
     * validation response.
     */
    public static String UserId = "";
    CountDownTimer countDownTimer;
    TextView samanTextView_timer;
    Button buttonSubmit;
    ScrollView sv;
    EditText samaniumEditText_sms;
    TextInputLayout til;
    TextView title;
    /**
     * Consulted on back press to choose the account name passed to the login screen.
     */
    SamaniumAccounts samaniumAccounts;
    /**
     * True while a validation request is pending, and also after expiry until a resend response
     * arrives.
     */
    boolean isMethodCalled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_sms_token);
        samaniumAccounts = new SamaniumAccounts(getContext());
        // Reset because the static flag may still hold true from an earlier instance.
        isBackKeyActive = false;
        sv = (ScrollView) findViewById(R.id.scroll);
        // The title view's id is taken from a different R class than the other views in this
        // layout.
        title = findViewById(ir.dorrora.sdk724.R.id.title);
        samanTextView_timer = (TextView) findViewById(R.id.samanTextView_timer);
        progressBar = findViewById(R.id.circleProgress);
        rootView = (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        til = findViewById(R.id.textInputLayout_mobileNumber);
        samaniumEditText_sms = findViewById(R.id.samaniumEditText_sms);
        buttonSubmit = findViewById(R.id.buttonSubmit);


        sv.setEnabled(true);

        timer(samanTextView_timer, buttonSubmit);
        // The layout is shared with the registration code screen, so the title is switched to the
        // forget-password text here.
        title.setText(getContext().getResources().getString(R.string.forget_password));

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Validator validator = new Validator();
                // Only a four-character entry is sent; other lengths show an error on the input
                // layout.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sends as soon as the fourth character is typed. Repeated calls while a request
                // is pending are dropped inside send().
                if (samaniumEditText_sms.getText().toString().length() == 4) {
                    til.setErrorEnabled(false);
                    send();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                // Height hidden below the visible frame, taken as the soft keyboard's height.
                int keypadHeight = screenHeight - r.bottom;
                // A keyboard taller than 15% of the screen scrolls the form down. For example, 900
                // px hidden on a 2400 px screen exceeds 360.
                if (keypadHeight > screenHeight * 0.15) {
                    sv.fullScroll(View.FOCUS_DOWN);
                }
            }
        });
    }


    /**
     * Stores the typed code on the shared customer object, prepares the validation request and
     * sends it. isMethodCalled blocks a second call until the response or failure clears it.
     */
    private void send() {
        if (!isMethodCalled) {
            isMethodCalled = true;
            progressBar.setVisibility(View.VISIBLE);
            Global.customerNew.setToken(samaniumEditText_sms.getText().toString());
            final RegisterRequest registerRequest = AccountBusiness.prepareRequestForOtpValueValidate();
            Global.retrofit.valueValidate(registerRequest, new SamaniumRetrofitCallback<>(getContext(), rootView, true, buttonSubmit, new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    // Converts the untyped body into PreRegisterResponse through a JSON tree.
                    JsonElement jsResponse = gson.toJsonTree(response.body());
                    PreRegisterResponse preRegisterResponse = gson.fromJson(jsResponse, PreRegisterResponse.class);
                    // Exception code 1001 with an invalid value, or code 2001, clears the flag so
                    // another code can be entered.
                    if (preRegisterResponse.getException().getCode() == 1001)
                        if (!preRegisterResponse.getResponse().getValueValid())
                            isMethodCalled = false;
                    if (preRegisterResponse.getException().getCode() == 2001)
                    {
                        isMethodCalled = false;
                    }
                    // Read through the public Response field and stored before navigation, so the
                    // value is already set when the next screen opens.
                    UserId = preRegisterResponse.Response.getUserID();
                    otpValueValidateResponseComplete(preRegisterResponse);
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    otpValueValidateResponseNotComplete(t);
                    // Clearing the flag lets the user resubmit after a network failure.
                    isMethodCalled = false;
                }
            }));
        }
    }

    /**
     * Resets the label and display, marks back as blocked, and starts a new one-second countdown.
     * Both onCreate and a successful resend call it.
     */
    private void timer(final TextView samanTextView_timer, final Button buttonSubmit) {
        samanTextView_timer.setText("00:00");
        buttonSubmit.setText(getContext().getString(R.string.send));
        isBackKeyActive = false;
        countDownTimer = new CountDownTimer(SMS_COUNT_DOWN_TIME, 1000) {

            public void onTick(long millisUntilFinished) {
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                // For 70000 ms, minutes is 1 and seconds is 70 - 60 = 10.
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
                // Zero-pads both parts, so that example reads 01:10 and 9000 ms reads 00:09.
                samanTextView_timer.setText(String.valueOf((minutes > 9 ? "" : "0") + minutes + ":" + ((seconds > 9 ? "" : "0") + (seconds) + "")));
            }

            public void onFinish() {
                samanTextView_timer.setText("00:00");
                buttonSubmit.setText(getContext().getString(R.string.resend));
                buttonSubmit.setVisibility(View.VISIBLE);
                // Emptying the field triggers the text watcher with length 0, so nothing is sent.
                samaniumEditText_sms.setText("");
                til.setErrorEnabled(false);
                isBackKeyActive = true;
                // Blocks send() until a resend response arrives, so only the resend action is
                // live.
                isMethodCalled = true;
                // After expiry the button asks the server to send a new code.
                buttonSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        samaniumEditText_sms.setText("");
                        til.setErrorEnabled(false);
                        progressBar.setVisibility(View.VISIBLE);
                        Global.customerNew.setToken(samaniumEditText_sms.getText().toString());
                        RegisterRequest registerRequest = AccountBusiness.PrepareRequestSendOTP();
                        Global.retrofit.requestSendOtp(registerRequest, new SamaniumRetrofitCallback<>(getContext(), rootView, true, buttonSubmit, new Callback<Object>() {
                            @Override
                            public void onResponse(Call<Object> call, Response<Object> response) {
                                JsonElement jsResponse = gson.toJsonTree(response.body());
                                PreRegisterResponse preRegisterResponse = gson.fromJson(jsResponse, PreRegisterResponse.class);
                                sendOtpResponseComplete(preRegisterResponse);
                                // Cleared once the resend response is parsed, so entering a code
                                // works again.
                                isMethodCalled = false;
                                // Puts back the original check-and-send behaviour on the button.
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
                                // The resend listener stays on the button, so the user can tap it
                                // again.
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

    private void otpValueValidateResponseNotComplete(Throwable t) {

    }

    /**
     * An accepted value opens the forget-password screen and finishes this one. A rejected value
     * shows a message and clears the flag for another attempt.
     */
    private void otpValueValidateResponseComplete(PreRegisterResponse preRegisterResponse) {
        if (preRegisterResponse.getResponse().getValueValid()) {
            Intent intent = new Intent(getContext(), ForgetPasswordActivity.class);
            getContext().startActivity(intent);
            ((Activity) getContext()).finish();
        } else {
            SamanException.handleClientMessage(getContext(), rootView, R.string.error_text_entered_valuse_not_valid);
            isMethodCalled = false;
        }
    }

    /**
     * A successful send restarts the countdown. Otherwise the response's exception goes to the
     * shared error handler.
     */
    private void sendOtpResponseComplete(PreRegisterResponse preRegisterResponse) {
        if (preRegisterResponse.getResponse().getSendSuccess()) {
            timer(samanTextView_timer, buttonSubmit);
        } else {
            SamanError.handle(getContext(), preRegisterResponse.getException());
        }
    }

    @Override
    public void onBackPressed() {
        // After expiry, back opens the login screen instead of only closing this one.
        if (isBackKeyActive){

            Intent intent = new Intent(getContext(), LoginActivity.class);
            Bundle bundle = new Bundle();
            // Prefers the stored device account's name. Without one, the mobile number from the
            // shared customer object is put under both keys.
            if (samaniumAccounts.hasUserAccount()) {
                bundle.putString("SamaniumAccount", samaniumAccounts.getUserAccount().name);
                bundle.putString("ACCOUNT_NAME", samaniumAccounts.getUserAccount().name);
            }
            else {
                bundle.putString("SamaniumAccount", Global.customerNew.getMobileNo());
                bundle.putString("ACCOUNT_NAME", Global.customerNew.getMobileNo());
            }

            intent.putExtras(bundle);
            ((Activity) getContext()).finish();
            // This activity is finished before the login screen is started from the same context.
            getContext().startActivity(intent);
        }else{

            // While the countdown runs, back only shows a short wait message.
            Snackbar snackbar = Snackbar.make(rootView, getContext().getString(R.string.wait_for_counter), Snackbar.LENGTH_SHORT);
            View snackBarView = snackbar.getView();
            snackBarView.setBackgroundColor(getContext().getResources().getColor(R.color.samanGreenText));
            TextView textView = snackBarView.findViewById(com.oblario.samanium.R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            // The parent of the text view is cast to SnackbarContentLayout so its background can
            // match the green bar.
            SnackbarContentLayout snackbarLayout = (SnackbarContentLayout) textView.getParent();
            snackbarLayout.setBackgroundColor(getContext().getResources().getColor(R.color.samanGreenText));
            snackbar.show();

        }

    }

}
