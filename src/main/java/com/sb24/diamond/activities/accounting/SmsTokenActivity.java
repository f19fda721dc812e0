/*
 * Lets the user enter a four-digit code sent by SMS, checks it with the server, and moves on to
 * the role screen when the server accepts it. onCreate wires the views, starts a 130-second
 * countdown, and routes both the submit button and every text change to send(). The isMethodCalled
 * flag keeps send() from firing twice while a request is in flight. When the countdown ends, the
 * button is rewired to request a new code. A successful resend restarts the countdown and rewires
 * the button back to submitting. Back navigation is blocked through the static isBackKeyActive
 * flag until the countdown has run out.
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
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.exception.SamanException;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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

public class SmsTokenActivity extends SamaniumActivity {
    /**
     * Countdown length in milliseconds: 130000 ms is 130 seconds, so the first tick shows about
     * 02:10.
     */
    public static final int SMS_COUNT_DOWN_TIME = 130000;
    /**
     * Static, so every instance of this screen shares it. It is false while the countdown runs and
     * set true in onFinish, which is what lets onBackPressed close the screen.
     */
    public static boolean isBackKeyActive = false;
    CountDownTimer countDownTimer;
    TextView samanTextView_timer;
    Button buttonSubmit;
    ScrollView sv;
    EditText samaniumEditText_sms;
    TextInputLayout til;
    /**
     * Guards send() against duplicate requests. It is set true when a validation request starts
     * and cleared when the request fails or the code is rejected. onFinish also sets it true, so
     * text typed after expiry cannot submit until a resend response arrives.
     */
    boolean isMethodCalled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_sms_token);
        // Reset here because the static flag may still be true from an earlier instance of this
        // screen.
        isBackKeyActive = false;
        sv = (ScrollView) findViewById(R.id.scroll);
        samanTextView_timer = (TextView) findViewById(R.id.samanTextView_timer);
        progressBar = findViewById(R.id.circleProgress);
        // The first child of the content frame is the inflated layout's root; it is used for the
        // keyboard listener and as the anchor for messages.
        rootView = (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        til = findViewById(R.id.textInputLayout_mobileNumber);
        samaniumEditText_sms = findViewById(R.id.samaniumEditText_sms);
        buttonSubmit = findViewById(R.id.buttonSubmit);


        sv.setEnabled(true);

        timer(samanTextView_timer, buttonSubmit);

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly four characters are required; any other length shows the error under the
                // field instead of sending.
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
                // Submits automatically as soon as the fourth character arrives. If the button
                // already started a request, send() ignores this call because isMethodCalled is
                // set.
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
                // When the soft keyboard opens, the visible frame's bottom rises, so the gap
                // between the root height and that bottom approximates the keyboard height.
                int keypadHeight = screenHeight - r.bottom;
                // More than 15% of the screen counts as the keyboard being open. For example, with
                // a 2000 px screen and a frame bottom of 1200, 800 > 300, so the form scrolls to
                // the bottom to keep the field and button visible.
                if (keypadHeight > screenHeight * 0.15) {
                    sv.fullScroll(View.FOCUS_DOWN);
                }
            }
        });
    }


    /**
     * Sends the typed code for validation at most once per attempt. The code is stored on the
     * shared customer object just before the request is prepared. The response then decides
     * through otpValueValidateResponseComplete whether to leave the screen.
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
                    // The body arrives as a generic Object, so it is turned into a JSON tree and
                    // then mapped onto PreRegisterResponse.
                    JsonElement jsResponse = gson.toJsonTree(response.body());
                    PreRegisterResponse preRegisterResponse = gson.fromJson(jsResponse, PreRegisterResponse.class);
                    // With exception code 1001 and an invalid value, the flag is cleared so
                    // another code can be tried.
                    if (preRegisterResponse.getException().getCode() == 1001)
                        if (!preRegisterResponse.getResponse().getValueValid())
                            isMethodCalled = false;
                    otpValueValidateResponseComplete(preRegisterResponse);
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    // Shows the retry dialog and clears the flag, so the dialog's retry button can
                    // call send() again.
                    otpValueValidateResponseNotComplete(t);
                    isMethodCalled = false;
                }
            }));
        }
    }

    /**
     * Resets the timer text and button label, then starts a one-second countdown. It is called
     * from onCreate and again after each successful resend, and each call replaces countDownTimer
     * with a new timer.
     */
    private void timer(final TextView samanTextView_timer, final Button buttonSubmit) {
        samanTextView_timer.setText("00:00");
        buttonSubmit.setText(getContext().getString(R.string.send));
        isBackKeyActive = false;
        countDownTimer = new CountDownTimer(SMS_COUNT_DOWN_TIME, 1000) {

            public void onTick(long millisUntilFinished) {
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                // Seconds left over after whole minutes: for 125000 ms, minutes is 2 and seconds
                // is 125 - 120 = 5.
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
                // Pads each part to two digits, so the example above reads 02:05.
                samanTextView_timer.setText(String.valueOf((minutes > 9 ? "" : "0") + minutes + ":" + ((seconds > 9 ? "" : "0") + (seconds) + "")));
            }

            public void onFinish() {
                samanTextView_timer.setText("00:00");
                buttonSubmit.setText(getContext().getString(R.string.resend));
                buttonSubmit.setVisibility(View.VISIBLE);
                // Clearing the field fires the text watcher, but a length of 0 does not send.
                samaniumEditText_sms.setText("");
                til.setErrorEnabled(false);
                isBackKeyActive = true;
                // Set true so the text watcher cannot submit a code while the button only offers a
                // resend.
                isMethodCalled = true;
                // From here the button requests a new code instead of validating one.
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
                                // Cleared after any parsed resend response, so typing or the
                                // button can submit again.
                                isMethodCalled = false;
                                // Restores the four-character check and send() on the button.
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
                                // After a failed resend, the button keeps its resend listener and
                                // the flag stays true.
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

    /**
     * Opens the role screen and finishes this one when the server marks the value valid. Otherwise
     * it shows a client message and clears the flag so another code can be submitted.
     */
    private void otpValueValidateResponseComplete(PreRegisterResponse preRegisterResponse) {
        if (preRegisterResponse.getResponse().getValueValid()) {
            Intent intent = new Intent(getContext(), RoleActivity.class);
            getContext().startActivity(intent);
            ((Activity) getContext()).finish();
        } else {
            SamanException.handleClientMessage(getContext(), rootView, R.string.error_text_entered_valuse_not_valid);
            isMethodCalled = false;
        }
    }

    /**
     * A successful send restarts the countdown, which also sets the back flag to false again.
     * Otherwise the response's exception goes to the shared error handler.
     */
    private void sendOtpResponseComplete(PreRegisterResponse preRegisterResponse) {
        if (preRegisterResponse.getResponse().getSendSuccess()) {
            timer(samanTextView_timer, buttonSubmit);
        } else {
            SamanError.handle(getContext(), preRegisterResponse.getException());
        }
    }

    /**
     * Shows a dialog that cannot be cancelled on a network failure; the retry button closes it
     * and sends the code again.
     */
    private void otpValueValidateResponseNotComplete(Throwable t) {
        View dialogView = getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_connection_lost, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        Button buttonTryAgain = dialogView.findViewById(R.id.buttonTryAgain);
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                send();
            }
        });

        dialog.show();

    }

    @Override
    public void onBackPressed() {
        if (isBackKeyActive){
            finish();
        }else{
            // While the countdown runs, the screen stays open and a short Snackbar asks the user
            // to wait.
            Snackbar snackbar = Snackbar.make(rootView, getContext().getString(R.string.wait_for_counter), Snackbar.LENGTH_SHORT);
            View snackBarView = snackbar.getView();
            snackBarView.setBackgroundColor(getContext().getResources().getColor(R.color.samanGreenText));
            // The text view and its parent content layout are recoloured as well as the bar
            // itself, giving white text on the green background across the whole bar.
            TextView textView = snackBarView.findViewById(com.oblario.samanium.R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            SnackbarContentLayout snackbarLayout = (SnackbarContentLayout) textView.getParent();
            snackbarLayout.setBackgroundColor(getContext().getResources().getColor(R.color.samanGreenText));
            snackbar.show();
        }
    }
}
