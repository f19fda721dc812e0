/*
 * Collects a mobile number for sign-up or sign-in, with a spinner that switches the app language
 * between Persian and English and a link that opens RoleActivity in read-only mode. Submit checks
 * the number with Validator. Then check() stores it on Global.customerNew and asks the server
 * through Global.retrofit whether the user exists. A known user is sent to LoginActivity and an
 * unknown one to SmsTokenActivity, and the static mustCreateDiamondAccount records which path was
 * taken. This screen finishes in both cases.
 */
package com.sb24.diamond.activities.accounting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.oblario.samanium.R;
import com.oblario.samanium.adapters.spinner.SpinnerAdapter;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.AccountBusiness;
import com.sb24.diamond.classes.model.httpRequest.accounting.RegisterRequest;
import com.sb24.diamond.classes.model.httpResponse.accounting.PreRegisterResponse;
import com.sb24.diamond.classes.model.spinner.ItemData;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.Validator;
import com.sb24.diamond.classes.utility.device.Keyboard;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneNumberActivity extends SamaniumActivity {
    Button buttonSubmit;
    EditText samaniumEditText_mobileNumber;
    RelativeLayout rootView;
    TextView textViewRules;
    TextInputLayout mobileNumberLayout;
    public static final String PARAM_USER_PASS = "USER_PASS";
    public static int topOfImageInAppTour;
    /**
     * Public and static so its value outlives this activity. It is set to true when the server
     * reports an existing user and false otherwise, and it starts as true before any check.
     */
    public static boolean mustCreateDiamondAccount = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_phone_number);
        ScrollView scrollView = (ScrollView) findViewById(R.id.scroll);
        progressBar = (ProgressBar) findViewById(R.id.circleProgress);
        scrollView.setEnabled(true);
        buttonSubmit = (Button) findViewById(R.id.buttonSubmit);
        samaniumEditText_mobileNumber = (EditText) findViewById(R.id.samaniumEditText_mobileNumber);
        textViewRules = (TextView) findViewById(R.id.textViewRules);

        mobileNumberLayout = (TextInputLayout) findViewById(R.id.textInputLayout_mobileNumber);
        textViewRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before starting RoleActivity so its submit button just closes it instead of
                // moving on to PasswordActivity; RoleActivity resets the flag when that happens.
                RoleActivity.onlyReadRole = true;
                Intent intent = new Intent(getContext(), RoleActivity.class);
                getContext().startActivity(intent);
            }
        });

        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        // The list order fixes the mapping used below: position 0 is Persian and position 1 is
        // English.
        ArrayList<ItemData> listData = new ArrayList<>();
        ItemData persian = new ItemData(getContext().getString(R.string.persianMenu), null);
        ItemData english = new ItemData(getContext().getString(R.string.englishMenu), null);
        listData.add(persian);
        listData.add(english);
        spinner.setAdapter(new SpinnerAdapter(getActivity(), R.layout.row_spinner_deposit, R.id.txt, listData));
        // Preselects the item matching the current locale. Only an exact fa locale gives 0, so for
        // example en, or fa with a region, selects English at 1.
        if (getCurrentLanguage().equals(new Locale("fa"))) {
            spinner.setSelection(0);
        } else {
            spinner.setSelection(1);
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    setLanguage(new Locale("fa"));
                } else
                    setLanguage(new Locale("en"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                setLanguage(new Locale("fa"));
            }
        });

        rootView = (RelativeLayout) findViewById(R.id.addresses_confirm_root_view);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                rootView.getRootView().getHeight();
                // r.bottom is the position above soft keypad or device button.
                int bottom = r.bottom;
            }
        });
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Validator validator = new Validator();
                // Only a valid number clears the layout error and starts the server check. An
                // invalid one leaves the progress bar hidden and shows the error text.
                if (validator.phoneFieldValid(samaniumEditText_mobileNumber)) {
                    mobileNumberLayout.setErrorEnabled(false);
                    check();
                } else {
                    mobileNumberLayout.setErrorEnabled(true);
                    mobileNumberLayout.setError(getContext().getString(R.string.phone_number_is_not_correct));
                }

            }
        });
        rootView = (RelativeLayout) findViewById(R.id.addresses_confirm_root_view);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                rootView.getRootView().getHeight();
                // r.bottom is the position above soft keypad or device button.
                int bottom = r.bottom;
            }
        });
    }

    /**
     * Runs only after phoneFieldValid succeeded. Shows the progress bar, then writes the trimmed
     * number as both the mobile number and the username on the shared Global.customerNew, so the
     * login path later reads the same value back through getCustomerUsername.
     */
    private void check() {
        progressBar.setVisibility(View.VISIBLE);
        Global.customerNew.setMobileNo(samaniumEditText_mobileNumber.getText().toString().trim());
        Global.customerNew.setCustomerUsername(samaniumEditText_mobileNumber.getText().toString().trim());
        // The request builder takes no arguments and is called only after the customer fields
        // above are filled in.
        RegisterRequest registerRequest = AccountBusiness.PrepareRequestSendOTP();
        Global.retrofit.isExistUser(registerRequest, new SamaniumRetrofitCallback<Object>(getContext(), rootView, true, buttonSubmit, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The body arrives as an untyped Object. Turning it into a Gson JSON tree and
                // parsing that tree back converts it into a PreRegisterResponse.
                Object object = response.body();
                JsonElement newObject = gson.toJsonTree(object);
                PreRegisterResponse preRegisterResponse = gson.fromJson(newObject, PreRegisterResponse.class);
                // An existing user goes to login and a new one to SMS token entry. Either way this
                // activity is finished afterwards, so Back does not return to the number form.
                if (preRegisterResponse.getResponse().getExist() == true) {
                    mustCreateDiamondAccount = true;
                    // Extras give LoginActivity the account type, auth type, adding-account flag
                    // and the username just stored, which is the trimmed mobile number.
                    Intent intentLogin = new Intent(getBaseContext(), LoginActivity.class);
                    intentLogin.putExtra("ACCOUNT_TYPE", "com.oblario.samanium");
                    intentLogin.putExtra("AUTH_TYPE", "Normal access");
                    intentLogin.putExtra("IS_ADDING_ACCOUNT", true);
                    intentLogin.putExtra("accountAuthenticatorResponse", "reeeeeeeeesponse");
                    intentLogin.putExtra("ACCOUNT_NAME", Global.customerNew.getCustomerUsername());
                    intentLogin.putExtras(intentLogin);
                    startActivity(intentLogin);
                } else {
                    mustCreateDiamondAccount = false;
                    // The new-user path passes no extras; the number is only set again on
                    // Global.customerNew before the screen starts.
                    Intent intentSendSms = new Intent(getBaseContext(), SmsTokenActivity.class);
                    Global.customerNew.setMobileNo(samaniumEditText_mobileNumber.getText().toString());
                    startActivity(intentSendSms);
                }
                ((Activity) getContext()).finish();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }

        }));

    }

    private void isExistUserComplete(PreRegisterResponse preRegisterResponse) {

    }

    private void isExistUserNotComplete(Throwable t) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                rootView.getRootView().getHeight();
                // r.bottom is the position above soft keypad or device button.
                int bottom = r.bottom;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The keyboard is hidden 300 ms after each onStart, including a return to this screen,
        // rather than at once, letting the window finish appearing first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Keyboard.hideSoftKeyboard(getActivity());
            }
        }, 300);
    }
}
