/*
 * Collects a new mobile number and a national code, validates both, and asks the server to send a
 * one-time code before opening SmsTokenActivityChangeMobileNumber. onCreate shows the current
 * number from Global.customerNew, decides whether the national-code field can be edited, and shows
 * a fee line when the configured wage is positive. The submit listener checks both fields and
 * calls check only when both pass; check builds the request and sends it through Global.retrofit.
 * On a response the token screen starts and this activity finishes.
 */
package com.sb24.diamond.activities.accounting2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.sb24.diamond.activities.accounting.RoleActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.AccountBusiness;
import com.sb24.diamond.classes.model.httpRequest.accounting.ChageMobileNumberRequest;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.SamanString;
import com.sb24.diamond.classes.utility.Validator;
import com.sb24.diamond.classes.utility.device.Keyboard;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePhoneNumberActivity extends SamaniumActivity {
    public static boolean mustCreateDiamondAccount = true;
    public static boolean fromRequrments;
    public static int topOfImageInAppTour;
    RelativeLayout rootView;
    /**
     * These two fields are static, so they point to the views of the most recently created
     * instance and other classes can reach them.
     */
    public static EditText samaniumEditText_newMobileNumber;
    public static EditText samaniumEditText_codemelli;
    EditText samaniumEditText_mobileNumber;
    TextInputLayout til;
    TextInputLayout tilNew;
    TextInputLayout tilCodeMelli;
    Button buttonSubmit;
    TextView textViewRules;
    TextView text_view_karmozd;
    View layout_karmozd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_activity_change_phone_number);

        ScrollView sv = findViewById(R.id.scroll);
        // progressBar is inherited from SamaniumActivity; check makes it visible when the request
        // starts.
        progressBar = findViewById(R.id.circleProgress);
        sv.setEnabled(true);

        buttonSubmit = findViewById(R.id.buttonSubmit);
        samaniumEditText_mobileNumber = findViewById(R.id.samaniumEditText_mobileNumber);
        samaniumEditText_newMobileNumber = findViewById(R.id.samaniumEditText_newMobileNumber);
        samaniumEditText_codemelli = findViewById(R.id.samaniumEditText_codemelli);
        textViewRules = findViewById(R.id.textViewRules);
        text_view_karmozd = findViewById(R.id.text_view_karmozd);
        layout_karmozd = findViewById(R.id.layout_karmozd);
        til = (TextInputLayout) findViewById(R.id.textInputLayout_mobileNumber);
        tilNew = (TextInputLayout) findViewById(R.id.textInputLayout_newMobileNumber);
        tilCodeMelli = (TextInputLayout) findViewById(R.id.textInputLayout_codemelli);


        // Global.customerNew must be set before this activity starts, or these reads throw a
        // NullPointerException; the current number is shown but cannot be edited.
        samaniumEditText_mobileNumber.setText(Global.customerNew.getMobileNo());
        samaniumEditText_mobileNumber.setEnabled(false);

        // The national-code field stays editable, in black, when the stored code is null, empty,
        // or not marked valid. Only a non-empty code with getValidNationalCode true locks the
        // field and greys its text. Example: a stored, valid code gives a disabled field in
        // samanGryGlass.
        if (Global.customerNew.getNationalCode() == null) {
            samaniumEditText_codemelli.setEnabled(true);
            samaniumEditText_codemelli.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        } else if (Global.customerNew.getNationalCode().isEmpty()) {
            samaniumEditText_codemelli.setEnabled(true);
            samaniumEditText_codemelli.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        } else {
            if (Global.customerNew.getValidNationalCode()) {
                samaniumEditText_codemelli.setEnabled(false);
                samaniumEditText_codemelli.setTextColor(ContextCompat.getColor(getContext(), R.color.samanGryGlass));
            } else {
                samaniumEditText_codemelli.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                samaniumEditText_codemelli.setEnabled(true);
            }
        }
        // Any exception raised while setting the stored code is caught and ignored, so the screen
        // still opens with an empty field.
        try {
            samaniumEditText_codemelli.setText(Global.customerNew.getNationalCode());
        } catch (Exception e) {

        }

        // The fee line appears only when the wage is above zero. For a wage of 50000 the text is
        // the karmozd string, a space, 50000 as formatted by SamanString.addSeparatorX, a space,
        // and the rial string. Otherwise the whole fee layout is hidden.
        if (SamaniumApplication.config.getResponse().getSamaniumSetting().getChangeMobileNoWage() > 0) {
            String karmozd = new StringBuilder().append(getString(R.string.karmozd)).append(" ").append(SamanString.addSeparatorX(SamaniumApplication.config.getResponse().getSamaniumSetting().getChangeMobileNoWage())).append(" ").append(getString(R.string.rial)).toString();
            layout_karmozd.setVisibility(View.VISIBLE);
            text_view_karmozd.setVisibility(View.VISIBLE);
            text_view_karmozd.setText(karmozd);
        } else {
            layout_karmozd.setVisibility(View.GONE);
        }

        textViewRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is passed through a static field rather than an Intent extra, so it is
                // set before the activity starts.
                RoleActivity.onlyReadRole = true;
                Intent intent = new Intent(getContext(), RoleActivity.class);
                getContext().startActivity(intent);
            }
        });
        rootView = (RelativeLayout) findViewById(R.id.addresses_confirm_root_view);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Reads the visible frame and root height; the values are not used
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                rootView.getRootView().getHeight();
            }
        });
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each field's error state is updated on its own, so one tap can show both errors
                // at once.
                Validator validator = new Validator();
                if (validator.nationalCodeFieldCheck(samaniumEditText_codemelli)) {
                    tilCodeMelli.setErrorEnabled(false);
                } else {
                    tilCodeMelli.setErrorEnabled(true);
                    tilCodeMelli.setError(validator.nationalCodeFailedRason(getContext(), samaniumEditText_codemelli));
                }
                if (validator.phoneFieldValid(samaniumEditText_newMobileNumber)) {
                    tilNew.setErrorEnabled(false);
                } else {
                    tilNew.setErrorEnabled(true);
                    tilNew.setError(getContext().getString(R.string.phone_number_is_not_correct));
                }
                // Both checks run again here. The request is sent only when both fields pass,
                // using the raw text of each field.
                if (validator.phoneFieldValid(samaniumEditText_newMobileNumber) && validator.nationalCodeFieldCheck(samaniumEditText_codemelli)) {
                    check(samaniumEditText_newMobileNumber.getText().toString(), samaniumEditText_codemelli.getText().toString());
                }
            }


        });


    }

    /**
     * Takes the request built by AccountBusiness, fills in the national code and the new number,
     * shows the progress bar, and sends it. The SamaniumRetrofitCallback wrapper gets the context,
     * the root view, a true flag, the submit button and the inner callback.
     */
    private void check(String newPhone, String nationalCode) {
        progressBar.setVisibility(View.VISIBLE);
        ChageMobileNumberRequest request = AccountBusiness.PrepareRequestSendOTPForChangeMobileNumber();
        request.setNationalCode(nationalCode);
        request.setNewMobileNo(newPhone);

        Global.retrofit.requestSendOtpForChangePhoneNumber(request, new SamaniumRetrofitCallback<>(getContext(), rootView, true, buttonSubmit, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // This activity finishes after starting the token screen, so pressing back there
                // does not return here.
                Intent intent = new Intent(getBaseContext(), SmsTokenActivityChangeMobileNumber.class);
                // The mobile number on Global.customerNew is set from the current-number field,
                // whose text was filled from that same object in onCreate.
                Global.customerNew.setMobileNo(samaniumEditText_mobileNumber.getText().toString());
                startActivity(intent);
                ((Activity) getContext()).finish();


            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        }));


    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. A new global-layout listener is then registered on
        // the root view; like the one in onCreate, it reads the visible frame and the root height.
        super.onBackPressed();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                rootView.getRootView().getHeight();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The Handler is created in onStart on the main thread, so after 300 ms the Runnable runs
        // on that thread and hides the soft keyboard for this activity.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Keyboard.hideSoftKeyboard(getActivity());

            }
        }, 300);

    }

}
