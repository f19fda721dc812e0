/*
 * Lets a signed-in user change their password from three fields: current, new and a confirmation.
 * Pressing submit runs Validator on the new and confirmation fields. If they pass, the progress
 * bar is shown, AccountBusiness builds a PasswordRequest from the current and new texts, and
 * Global.retrofit sends it, with the reply handled through a SamaniumRetrofitCallback. A reply
 * shows a green success snackbar on the root view. A failed check instead puts error text on the
 * input layouts and scrolls the form to its end.
 */
package com.sb24.diamond.activities.accounting;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.account.SamaniumAccounts;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.AccountBusiness;
import com.sb24.diamond.classes.model.httpRequest.accounting.PasswordRequest;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.Validator;
import com.sb24.diamond.view.widget.textView.SamanTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordChangeActivity extends SamaniumActivityWithTimer {
    LinearLayout linearLayout_Back;
    EditText samaniumEditText_current_password;
    EditText samaniumEditText_new_password;
    EditText samaniumEditText_new_passwordConfirm;
    TextInputLayout passwordLayout, currentPasswordLayout, mobileNumberLayout;
    SamanTextView samanTextViewForgetPassword;
    Button buttonSubmit;
    ScrollView scrollView;
    SamaniumAccounts samaniumAccounts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_password_change);
        samaniumAccounts = new SamaniumAccounts(getContext());
        progressBar = (ProgressBar) findViewById(R.id.circleProgress);
        linearLayout_Back = (LinearLayout) findViewById(R.id.linearLayout_Back);
        samaniumEditText_current_password = (EditText) findViewById(R.id.samaniumEditText_current_password);
        samaniumEditText_new_password = (EditText) findViewById(R.id.samaniumEditText_new_password);
        samaniumEditText_new_passwordConfirm = (EditText) findViewById(R.id.samaniumEditText_new_passwordConfirm);
        passwordLayout = (TextInputLayout) findViewById(R.id.textInputLayout_password);
        currentPasswordLayout = (TextInputLayout) findViewById(R.id.textInputLayout_current_password);
        mobileNumberLayout = (TextInputLayout) findViewById(R.id.textInputLayout_mobileNumber);
        samanTextViewForgetPassword = (SamanTextView) findViewById(R.id.samanTextViewForgetPassword);
        buttonSubmit = (Button) findViewById(R.id.buttonSubmit);

        // The first child of the android.R.id.content frame is the root of the inflated layout. It
        // anchors the success snackbar and is passed to the network callback wrapper.
        rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        scrollView = (ScrollView) findViewById(R.id.scroll);// get scroll-view reference
        scrollView.setEnabled(true);

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Validator validator=new Validator();
                // Only the new and confirmation fields are checked here. When they pass, the
                // request goes out even if the current-password field is empty, since that field
                // is only inspected in the else branch.
                if (validator.passwordConfirmFieldCheck(samaniumEditText_new_password, samaniumEditText_new_passwordConfirm)) {
                    progressBar.setVisibility(View.VISIBLE);
                    // Clears any mismatch error left by an earlier failed attempt before the
                    // request is sent.
                    passwordLayout.setErrorEnabled(false);
                    // Both passwords are taken as typed, without trimming, so surrounding spaces
                    // become part of the values sent.
                    PasswordRequest passwordRequest = AccountBusiness.prepareRequestForChangePassword(samaniumEditText_current_password.getText().toString(), samaniumEditText_new_password.getText().toString());
                    // The anonymous Callback is not given to Retrofit directly. It is wrapped in
                    // SamaniumRetrofitCallback together with the context, root view, a true flag
                    // and the submit button.
                    Global.retrofit.requestChangePassword(passwordRequest,new SamaniumRetrofitCallback<Object>(getContext(), rootView, true, buttonSubmit, new Callback<Object>() {
                                @Override
                                public void onResponse(Call<Object> call, Response<Object> response) {
                                    // Any call that reaches onResponse shows the success message;
                                    // the response body and status are not read here.
                                    Snackbar snackbar = Snackbar.make(rootView, getContext().getString(R.string.success2), Snackbar.LENGTH_SHORT);
                                    View snackbarView = snackbar.getView();
                                    // The green is applied twice: here on the snackbar's own view,
                                    // and again on the SnackbarContentLayout that holds the text,
                                    // so both layers show the same colour.
                                    snackbarView.setBackgroundColor(getContext().getResources().getColor(R.color.samanGreenText));
                                    // The text view is looked up by an id from the ir.dorrora.sdk724
                                    // resource package, so that id must exist in the snackbar
                                    // layout or the cast below fails with a null view.
                                    TextView textView = (TextView) snackbarView.findViewById(ir.dorrora.sdk724.R.id.snackbar_text);
                                    textView.setTextColor(Color.WHITE);
                                    ((SnackbarContentLayout) textView.getParent()).setBackgroundColor(getContext().getResources().getColor(R.color.samanGreenText));
                                    snackbar.show();
                                }

                                @Override
                                public void onFailure(Call<Object> call, Throwable t) {
                                    changePasswordResponseNotComplete(t);
                                }

                            }));
                } else {
                    // The error text comes from the validator's reason method, given the same two
                    // fields that failed the check, so it describes why the pair was rejected.
                    passwordLayout.setError(validator.passwordConfirmFailedRason( getContext(), samaniumEditText_new_password, samaniumEditText_new_passwordConfirm));
                    passwordLayout.setErrorEnabled(true);
                    // An empty current password is only flagged in this branch; a non-empty one
                    // clears any earlier error on its layout.
                    if (samaniumEditText_current_password.getText().toString().length() == 0) {
                        currentPasswordLayout.setError(getContext().getString(R.string.password_should_not_be_empty));
                        currentPasswordLayout.setErrorEnabled(true);
                    } else {
                        currentPasswordLayout.setErrorEnabled(false);
                    }


                    // A Handler created on the click's thread runs the scroll 200 ms later, after
                    // the error text set above has had time to change the layout, so the end of
                    // the form comes into view.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    }, 200);
                }

            }
        });

    }

    private void changePasswordResponseNotComplete(Throwable t) {
    }

}
