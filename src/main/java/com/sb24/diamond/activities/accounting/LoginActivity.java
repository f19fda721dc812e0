/*
 * Runs the login screen, which signs an existing user in with a password or, when the device and
 * the server configuration allow it, with a fingerprint, and can start the forgotten-password flow
 * by requesting an OTP. onCreate binds the views and listeners, copies the server's fingerprint
 * setting into the shared readyFinger flag and builds a fingerprint helper whose callbacks adjust
 * that flag and the layout. onStart fills the mobile number from the launching intent and opens
 * the fingerprint sheet when ready, while onResume and onPause start and stop authentication. Both
 * login paths build a LoginRequest through AccountBusiness, send it with Global.retrofit, replace
 * Global.customerNew with the server's customer and open RequrmentActivityKt, finishing this
 * screen.
 */
package com.sb24.diamond.activities.accounting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.account.SamaniumAccounts;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.navigate.Navigate;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.multidots.fingerprintauth.FingerPrintAuthCallback;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;
import com.sb24.diamond.activities.other.RequrmentActivityKt;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.AccountBusiness;
import com.sb24.diamond.classes.model.httpRequest.accounting.LoginRequest;
import com.sb24.diamond.classes.model.httpRequest.accounting.RegisterRequest;
import com.sb24.diamond.classes.model.httpResponse.accounting.LoginResponse;
import com.sb24.diamond.classes.model.httpResponse.consumeWallet.WalletObject;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.Validator;
import com.sb24.diamond.view.widget.textView.IcomoonTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends SamaniumActivity {
    SamaniumAccounts samaniumAccounts;
    EditText samaniumEditText_mobileNumber;
    EditText samaniumEditText_password;
    TextInputLayout til;
    TextInputLayout tilM;
    ScrollView sv;
    TextView textViewForgetPasswordTextLink;
    Button buttonSubmit;
    IcomoonTextView icomoonTextViewfinger;
    IcomoonTextView icomoonTextViewfingerHide;
    IcomoonTextView fingerDialog_IcomoonTextViewfinger;
    TextView fingerDialog_textviewText;
    RelativeLayout rootView;
    /**
     * The array reference is final but its element is writable, so anonymous callbacks can change
     * it, and being static its value outlives this instance and is shared by every LoginActivity
     * in the process. True means fingerprint login can be offered; it is cleared from the server
     * setting and by the no-hardware, no-enrolled-finger and below-Marshmallow callbacks.
     */
    static final boolean[] readyFinger = {true};
    /**
     * Cleared only when the device has no enrolled fingerprint. While it stays true, a false
     * readyFinger in onCreate removes the fingerprint icons and widens the fields; once it is
     * false the icon stays visible so a tap can explain why fingerprint login is unavailable.
     */
    static final boolean[] fingerActiveInPhone = {true};
    private FingerPrintAuthHelper mFingerPrintAuthHelper;
    BottomSheetDialog dialog;
    ScrollView scrollView;
    /**
     * Set each time the fingerprint sheet is shown; onAuthFailed swallows one failure after that
     * and clears it, so only later failures turn the sheet red.
     */
    boolean firstShow = false;
    public LoginActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            // Any exception while reading the setting, such as a configuration without a response,
            // triggers an application restart; the method then carries on to inflate the layout.
            readyFinger[0]=Global.application.config.getResponse().getDeviceSetting().isActiveFingerPrint();
        }catch (Exception e){
            Navigate.restartApplication(getContext());
        }

        setContentView(R.layout.a_activity_login);

        samaniumAccounts = new SamaniumAccounts(getContext());

        samaniumEditText_mobileNumber = findViewById(R.id.samaniumEditText_mobileNumber);
        samaniumEditText_password = findViewById(R.id.samaniumEditText_password);

        til = findViewById(R.id.textInputLayout_password);
        tilM = findViewById(R.id.textInputLayout_mobileNumber);

        sv = findViewById(R.id.scroll);

        progressBar = findViewById(R.id.circleProgress);
        rootView = findViewById(R.id.addresses_confirm_root_view);
        icomoonTextViewfinger =  findViewById(R.id.icomoonTextViewfinger);
        icomoonTextViewfingerHide =  findViewById(R.id.icomoonTextViewfingerHide);

        scrollView = findViewById(R.id.scroll);
        textViewForgetPasswordTextLink = findViewById(R.id.textViewForgetPasswordTextLink);
        buttonSubmit = findViewById(R.id.buttonSubmit);
        scrollView.setEnabled(true);

        // Forgotten password: sends an OTP request marked as for an existing user, and on success
        // opens SmsTokenForgetPasswordActivity with ACCOUNT_NAME and finishes this screen.
        // Failures go to sendOtpResponseNotComplete.
        textViewForgetPasswordTextLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setVisibility(View.VISIBLE);

                RegisterRequest registerRequest = AccountBusiness.PrepareRequestSendOTP();
                registerRequest.setIsExistUser(true);
                Global.retrofit.requestSendOtp(registerRequest, new SamaniumRetrofitCallback<>(getContext(), rootView, true, textViewForgetPasswordTextLink, new retrofit2.Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        Intent smsTokenIntent = new Intent(getContext(), SmsTokenForgetPasswordActivity.class);
                        Bundle bundle = new Bundle();
                        // A stored account's name takes precedence over whatever is typed in the
                        // mobile number field.
                        if (samaniumAccounts.hasUserAccount()) {
                            bundle.putString("ACCOUNT_NAME", samaniumAccounts.getUserAccount().name);
                        }
                        else {
                            bundle.putString("ACCOUNT_NAME", samaniumEditText_mobileNumber.getText().toString());
                        }
                        smsTokenIntent.putExtras(bundle);

                        getContext().startActivity(smsTokenIntent);
                        ((Activity) getContext()).finish();
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        sendOtpResponseNotComplete(t);
                    }
                }));
            }
        });
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Validator validator = new Validator();
                // Only the password field is validated here; the mobile number field is not
                // checked before sending.
                if (validator.passwordFieldCheckForLogin(samaniumEditText_password)) {
                    til.setErrorEnabled(false);
                    sendRequest(getActivity());
                }
                else {
                    til.setErrorEnabled(true);
                    til.setError(validator.passwordFailedRason(getContext(), samaniumEditText_password));
                }
            }
        });

        rootView = (RelativeLayout) findViewById(R.id.addresses_confirm_root_view);
        // Runs on every layout pass of the window, not only when the keyboard opens or closes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                int screenHeight = rootView.getRootView().getHeight();
                // The gap between the window height and the visible frame's bottom approximates
                // the keyboard height. Example: a 2000 px window with r.bottom 1200 gives 800,
                // above 2000 × 0.15 = 300, so the branch runs; with the keyboard hidden r.bottom
                // is near 2000 and the gap is near 0.
                int keypadHeight = screenHeight - r.bottom;

                // soft keyboard is shown: keep the password field in view
                if (keypadHeight > screenHeight * 0.15) {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                    samaniumEditText_password.requestFocus();
                }
            }
        });


        // Creates mFingerPrintAuthHelper, which onResume, onPause and the sheet's listeners call,
        // so it has to exist before onResume runs.
        registerFinger();
        if (readyFinger[0]) {
            icomoonTextViewfinger.setVisibility(View.VISIBLE);
            icomoonTextViewfingerHide.setVisibility(View.INVISIBLE);
            // The icon is made clickable only while the server setting still enables fingerprint
            // login; otherwise it stays visible but readyFinger is cleared.
            if (!Global.application.config.getResponse().getDeviceSetting().isActiveFingerPrint()) {
                readyFinger[0] = false;
            }
            else {
                icomoonTextViewfinger.setClickable(true);
            }
        }
        else {
            // With fingerprint unavailable and the device not flagged as lacking an enrolled
            // finger, the icons are removed and both input layouts take the full width.
            if (fingerActiveInPhone[0]) {
                til.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                tilM.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                icomoonTextViewfinger.setVisibility(View.GONE);
                icomoonTextViewfingerHide.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the fingerprint helper with callbacks that update readyFinger, fingerActiveInPhone,
     * the device setting and the layout, and that finish a fingerprint login by calling
     * sendRequestByFinger. The helper only scans between startAuth and stopAuth, which the
     * lifecycle methods and the sheet's show and dismiss listeners call.
     */
    private void registerFinger() {
        mFingerPrintAuthHelper = FingerPrintAuthHelper.getHelper(getContext(), new FingerPrintAuthCallback() {
            @Override
            public void onNoFingerPrintHardwareFound() {
                // No sensor: the icon is greyed and hidden, both input layouts widen to full
                // width, and the device setting records that there is no fingerprint.
                icomoonTextViewfinger.setTextColor(ContextCompat.getColor(getContext(),R.color.samaniumGryTab));
                readyFinger[0] = false;
                Global.application.config.getResponse().getDeviceSetting().setHaveFingerPrint(false);
                til.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                tilM.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                icomoonTextViewfinger.setVisibility(View.GONE);
                icomoonTextViewfingerHide.setVisibility(View.GONE);
            }

            @Override
            public void onNoFingerPrintRegistered() {
                // The icon stays visible here, unlike the no-hardware case, and a tap opens a
                // bottom sheet explaining that no fingerprint is enrolled on the device.
                icomoonTextViewfinger.setTextColor(ContextCompat.getColor(getContext(),R.color.samaniumGryTab));
                readyFinger[0] = false;
                fingerActiveInPhone[0] = false;
                Global.application.config.getResponse().getDeviceSetting().setHaveFingerPrint(false);
                icomoonTextViewfinger.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
                        View sheetView = getActivity().getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_modal, null);
                        dialog.setContentView(sheetView);
                        TextView textViewTitle = sheetView.findViewById(R.id.textViewTitle);
                        TextView textViewText = sheetView.findViewById(R.id.textViewText);
                        textViewTitle.setText(getContext().getString(R.string.samaniumi_aziz));
                        textViewText.setText(getContext().getString(R.string.error_no_fingerPrint_registered));
                        dialog.show();
                    }
                });
            }

            @Override
            public void onBelowMarshmallow() {
                // Handled like missing hardware: icons hidden, fields widened, and fingerprint
                // marked unavailable both locally and in the device setting.
                icomoonTextViewfinger.setTextColor(ContextCompat.getColor(getContext(),R.color.samaniumGryTab));
                icomoonTextViewfinger.setVisibility(View.GONE);
                icomoonTextViewfingerHide.setVisibility(View.GONE);
                til.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                tilM.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                readyFinger[0] = false;
                Global.application.config.getResponse().getDeviceSetting().setHaveFingerPrint(false);
            }

            @Override
            public void onAuthSuccess(FingerprintManager.CryptoObject mCryptoObject) {
                icomoonTextViewfinger.setTextColor(ContextCompat.getColor(getContext(),R.color.samaniumGryTab));
                // A match is acted on only while readyFinger is true; the sheet's icon turns green
                // and its text reports success when the sheet has been shown.
                if (readyFinger[0]) {
                    if (fingerDialog_IcomoonTextViewfinger != null) {
                        fingerDialog_IcomoonTextViewfinger.setTextColor(ContextCompat.getColor(getContext(), R.color.samanGreenText));
                    }
                    if (fingerDialog_textviewText != null) {
                        fingerDialog_textviewText.setText(getString(R.string.finger_success));
                    }
                    // The login is posted to the current thread's Looper and starts 300 ms later,
                    // leaving the success state on screen until the request begins.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            sendRequestByFinger();
                        }
                    }, 300);
                }
            }

            @Override
            public void onAuthFailed(int errorCode, String errorMessage) {
                // The first failure reported after the sheet appears is ignored and only clears
                // the flag; each later one greys the icon and shows the red cannot-recognize
                // message in the sheet.
                if(firstShow) {
                    firstShow=false;
                }else {
                    icomoonTextViewfinger.setTextColor(ContextCompat.getColor(getContext(), R.color.samaniumGryTab));
                    if (fingerDialog_IcomoonTextViewfinger != null) {
                        fingerDialog_IcomoonTextViewfinger.setTextColor(ContextCompat.getColor(getContext(), R.color.samanRedText));
                    }
                    if (fingerDialog_textviewText != null) {
                        fingerDialog_textviewText.setText(getString(R.string.finger_CANNOT_RECOGNIZE_ERROR));
                    }
                }
            }
        });
    }

    /**
     * Sends a login flagged as fingerprint-based. The password field's current text, empty
     * included, is still copied to Global.customerNew first. The request needs a stored session
     * ID: the first entry of the configured users-login list is used, and with an empty list a
     * try-again toast is shown and nothing is sent.
     */
    private void sendRequestByFinger() {
        Global.customerNew.setCustomerPassword(samaniumEditText_password.getText().toString());
        progressBar.setVisibility(View.VISIBLE);
        LoginRequest loginRequest = AccountBusiness.prepareRequestForLogin(this);
        loginRequest.setLoginWithFingerPrint(true);
        if (Global.application.config.getResponse().getSamaniumSetting().getUsersLogin().size() == 0) {
            Toast.makeText(getContext(), getContext().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
        else {
            loginRequest.setSessionID(Global.application.config.getResponse().getSamaniumSetting().getUsersLogin().get(0));
            Global.retrofit.requestLogin(loginRequest, new SamaniumRetrofitCallback<>(getContext(), rootView, true, buttonSubmit, new retrofit2.Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    // The body arrives as a generic Object, so it is turned into a JSON tree and
                    // read back as a LoginResponse.
                    JsonElement responseElement = gson.toJsonTree(response.body());
                    LoginResponse loginResponse = gson.fromJson(responseElement, LoginResponse.class);
                    Global.customerNew = loginResponse.getResponse();
                    Global.application.applicationStartType.mustLogin = false;
                    Global.application.config.getResponse().getSamaniumSetting().setIsSendMessage(Global.customerNew.getSendMessage());
                    // A device account is created only when none is stored and
                    // PhoneNumberActivity.mustCreateDiamondAccount is set.
                    if (!samaniumAccounts.hasUserAccount()) {
                        if (PhoneNumberActivity.mustCreateDiamondAccount) {
                            samaniumAccounts.createAccount(getContext());
                        }
                    }

                    loginResponseComplete(loginResponse);
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    loginResponseNotComplete(t);
                }
            }));
        }
    }

    /**
     * Password login: copies the typed password onto Global.customerNew, builds the request from
     * the shared customer state and, on success, replaces that customer with the server's one
     * before moving on. Failures go to loginResponseNotComplete.
     */
    private void sendRequest(final Activity activity) {
        Global.customerNew.setCustomerPassword(samaniumEditText_password.getText().toString());
        progressBar.setVisibility(View.VISIBLE);
        LoginRequest loginRequest = AccountBusiness.prepareRequestForLogin(this);
        Global.retrofit.requestLogin(loginRequest, new SamaniumRetrofitCallback<>(getContext(), rootView, true, buttonSubmit, new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                JsonElement responseElement = gson.toJsonTree(response.body());
                LoginResponse loginResponse = gson.fromJson(responseElement, LoginResponse.class);
                // The wallet info held before login is saved and set back onto the new customer,
                // overwriting whatever the response carried. Example: a previous wallet W is kept
                // after login; if there was none, the new customer's wallet becomes null.
                WalletObject responseWalletInfo = Global.customerNew.getWalletInfo() != null ? Global.customerNew.getWalletInfo() : null;
                Global.customerNew = loginResponse.getResponse();
                Global.customerNew.setWalletInfo(responseWalletInfo);
                Global.application.config.getResponse().getSamaniumSetting().setIsSendMessage(Global.customerNew.getSendMessage());

                // The start type is null-checked before clearing mustLogin, so a missing start
                // type does not stop the login from completing.
                if (Global.application.applicationStartType != null) {
                    Global.application.applicationStartType.mustLogin = false;
                }
                if (!samaniumAccounts.hasUserAccount()) {
                    if (PhoneNumberActivity.mustCreateDiamondAccount) {
                        samaniumAccounts.createAccount(getContext());
                    }
                }

                loginResponseComplete(loginResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                loginResponseNotComplete(t);
            }
        }));
    }

    /**
     * finish only schedules this activity's teardown, so starting the next activity afterwards
     * still works; the login response is not read here.
     */
    private void loginResponseComplete(LoginResponse loginResponse) {
        Intent m = new Intent(getContext(), RequrmentActivityKt.class);
        getActivity().finish();
        getActivity().startActivity(m);
    }
    private void loginResponseNotComplete(Throwable t) {

    }

    private void sendOtpResponseNotComplete(Throwable t) {

    }

    /**
     * Runs on every return to the foreground, so the intent's account name is reapplied and the
     * fingerprint sheet, when ready, is built and shown again each time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (getIntent().hasExtra("ACCOUNT_NAME")) {
            samaniumEditText_mobileNumber.setText(getIntent().getStringExtra("ACCOUNT_NAME"));
            // The account name from the intent becomes both the mobile number and the username on
            // the shared customer object.
            Global.customerNew.setMobileNo(samaniumEditText_mobileNumber.getText().toString());
            Global.customerNew.setCustomerUsername(samaniumEditText_mobileNumber.getText().toString());
        }
        // Replaces any click listener set earlier on the icon: with fingerprint ready it opens the
        // login sheet, otherwise a sheet saying fingerprint login is not enabled in the app.
        icomoonTextViewfinger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (readyFinger[0]) {
                    showLoginByFingerDialog(getContext(), progressBar);
                }
                else {
                    final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
                    View sheetView = getActivity().getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_modal, null);
                    dialog.setContentView(sheetView);
                    TextView textViewTitle = sheetView.findViewById(R.id.textViewTitle);
                    TextView textViewText = sheetView.findViewById(R.id.textViewText);
                    textViewTitle.setText(getContext().getString(R.string.samaniumi_aziz));
                    textViewText.setText(getContext().getString(R.string.error_no_fingerPrint_registered_in_samanium));
                    dialog.show();
                }

            }
        });
        if (readyFinger[0]) {
            showLoginByFingerDialog(getContext(), progressBar);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Scanning is tied to the foreground: started here, stopped in onPause, and also started
        // and stopped by the sheet's show and dismiss listeners.
        mFingerPrintAuthHelper.startAuth();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mFingerPrintAuthHelper.stopAuth();
    }



    /**
     * Shows the fingerprint bottom sheet and keeps it in the dialog field. Its icon and text view
     * are stored in fields so the auth callbacks can colour them and change the message. Showing
     * starts authentication and arms firstShow; any dismissal, including the try-again button,
     * stops it.
     */
    public void showLoginByFingerDialog(Context context, ProgressBar progressBar) {
        dialog = new BottomSheetDialog(context);
        View sheetView = ((Activity) context).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_login_by_finger, null);
        dialog.setContentView(sheetView);
        final Button buttonTryAgain = sheetView.findViewById(R.id.buttonTryAgain);
        fingerDialog_IcomoonTextViewfinger = sheetView.findViewById(R.id.icomoonTextViewfinger);
        fingerDialog_textviewText = sheetView.findViewById(R.id.textviewText);
        fingerDialog_textviewText.setText(context.getResources().getString(R.string.fingerprint_default_text));

        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                    }
                }, 5);
                // Dismissing the dialog stops authentication through the dismiss listener. No
                // request follows, so the progress bar is not shown.
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mFingerPrintAuthHelper.stopAuth();
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                mFingerPrintAuthHelper.startAuth();
                firstShow = true;
            }
        });

        dialog.show();
    }
}
