/*
 * Last step of a password reset: the user enters a new password twice, and Validator must accept
 * the pair before anything is sent. sendRequest builds the request from the password and the user
 * id that SmsTokenForgetPasswordActivity keeps in a static field, so that screen has to run first.
 * On success this screen finishes and opens LoginActivity with the account name prefilled.
 */
package com.sb24.diamond.activities.accounting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.account.SamaniumAccounts;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.AccountBusiness;
import com.sb24.diamond.classes.model.httpRequest.accounting.PasswordRequest;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.Validator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordActivity extends SamaniumActivity {

    ScrollView sv;
    TextInputLayout til;
    Button buttonSubmit;
    EditText samaniumEditText_newPassword, samaniumEditText_newPasswordConfirm;
    SamaniumAccounts samaniumAccounts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_password_forget_pass);
        samaniumAccounts = new SamaniumAccounts(getContext());
        buttonSubmit = (Button) findViewById(R.id.buttonSubmit);
        sv = (ScrollView) findViewById(R.id.scroll);
        // Errors for a password mismatch appear on this layout, which wraps the first password
        // field.
        til = (TextInputLayout) findViewById(R.id.textInputLayout_password);

        progressBar = (ProgressBar) findViewById(R.id.circleProgress);

        samaniumEditText_newPassword = (EditText) findViewById(R.id.samaniumEditText_newPassword);
        samaniumEditText_newPasswordConfirm = (EditText) findViewById(R.id.samaniumEditText_newPasswordConfirm);

        // rootView is set here so the retrofit wrapper callback has the screen's root layout.
        rootView = (RelativeLayout) findViewById(R.id.addresses_confirm_root_view);
        sv.setEnabled(true);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Validator validator = new Validator();
                // On a valid pair the spinner shows, the request goes out and any old error
                // clears. Otherwise no request is made and the text from
                // passwordConfirmFailedRason appears in til.
                if (validator.passwordConfirmFieldCheck(samaniumEditText_newPassword, samaniumEditText_newPasswordConfirm)) {
                    progressBar.setVisibility(View.VISIBLE);
                    sendRequest();
                    til.setErrorEnabled(false);
                } else {
                    til.setErrorEnabled(true);
                    til.setError(validator.passwordConfirmFailedRason(getContext(), samaniumEditText_newPassword, samaniumEditText_newPasswordConfirm));
                }
            }
        });
    }

    private void sendRequest() {
        // Only the new password text goes into the builder; the user id is added separately next.
        final PasswordRequest requestForgetPassword = AccountBusiness.prepareRequestForForgetPassword(samaniumEditText_newPassword.getText().toString());
        // The static field is read as it stands, so it must have been set by the SMS token step.
        requestForgetPassword.setUserID(SmsTokenForgetPasswordActivity.UserId);
        Global.retrofit.requestForgetPassword(
                requestForgetPassword,
                new SamaniumRetrofitCallback<>(getContext(), rootView, true, buttonSubmit, new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        Bundle extras = new Bundle();
                        // The device account's name is preferred; with no account, the mobile
                        // number from the request fills both extras keys.
                        if (samaniumAccounts.hasUserAccount()) {
                            extras.putString("SamaniumAccount", samaniumAccounts.getUserAccount().name);
                            extras.putString("ACCOUNT_NAME", samaniumAccounts.getUserAccount().name);
                        } else {
                            extras.putString("SamaniumAccount", requestForgetPassword.getMobileNo());
                            extras.putString("ACCOUNT_NAME", requestForgetPassword.getMobileNo());
                        }
                        intent.putExtras(extras);
                        ((Activity) getContext()).finish();
                        getContext().startActivity(intent);
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        forgetPasswordNotComplete(t);
                    }
                })
        );
    }

    private void forgetPasswordNotComplete(Throwable t) {
    }
}
