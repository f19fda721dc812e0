/*
 * Collects a new password and its confirmation. When the Validator accepts the pair, it shows the
 * progress bar, stores the password on the shared Global.customerNew, opens InvitedByActivity and
 * finishes this screen. Otherwise the validator's reason is shown as the error on the password
 * input layout, and no network request is made here.
 */
package com.sb24.diamond.activities.accounting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.utility.Validator;
import com.sb24.diamond.view.widget.textView.SamanTextView;

public class PasswordActivity extends SamaniumActivity {
    EditText samaniumEditText_password;
    EditText samaniumEditText_passwordConfirm;
    TextInputLayout til;
    SamanTextView samanTextViewForgetPassword;
    Button buttonSubmit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_password);

        progressBar = findViewById(R.id.circleProgress);

        samaniumEditText_password = findViewById(R.id.samaniumEditText_password);
        samaniumEditText_passwordConfirm = findViewById(R.id.samaniumEditText_passwordConfirm);
        samanTextViewForgetPassword = findViewById(R.id.samanTextViewForgetPassword);
        til = findViewById(R.id.textInputLayout_password);
        buttonSubmit = findViewById(R.id.buttonSubmit);
        // The first child of the window's content frame is the root of the inflated layout.
        rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        ScrollView scrollView = findViewById(R.id.scroll);
        scrollView.setEnabled(true);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Validator validator = new Validator();
                // Both fields go to the validator together, so any rule it applies to the
                // confirmation is checked as part of the same test.
                if (validator.passwordConfirmFieldCheck(samaniumEditText_password, samaniumEditText_passwordConfirm)) {
                    progressBar.setVisibility(View.VISIBLE);
                    til.setErrorEnabled(false);
                    // The password is only held in memory on the shared customer object here,
                    // where later steps can read it.
                    Global.customerNew.setPassword(samaniumEditText_password.getText().toString());

                    Intent intent = new Intent(getContext(), InvitedByActivity.class);
                    getContext().startActivity(intent);
                    ((Activity) getContext()).finish();
                }
                else {
                    til.setErrorEnabled(true);
                    til.setError(validator.passwordConfirmFailedRason(getContext(), samaniumEditText_password, samaniumEditText_passwordConfirm));
                }
            }
        });
    }
}
