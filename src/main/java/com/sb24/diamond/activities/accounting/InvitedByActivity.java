/*
 * Takes the text of who invited the user and registers the pending customer held in
 * Global.customerNew. The entered value is stored on that shared object before AccountBusiness
 * builds the register request. A reply whose exception code is 1001 replaces Global.customerNew
 * with the server's customer and copies its send-message flag into the global config.
 * createAccount then adds the Android account, and only when it returns true does the screen
 * finish and open LoginActivity. Any other code is passed to SamanException.handleServerMessage.
 */
package com.sb24.diamond.activities.accounting;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.account.SamaniumAccounts;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.exception.SamanException;
import com.google.gson.JsonElement;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.AccountBusiness;
import com.sb24.diamond.classes.model.httpRequest.accounting.RegisterRequest;
import com.sb24.diamond.classes.model.httpResponse.accounting.LoginResponse;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvitedByActivity extends SamaniumActivity {
    Button buttonSubmit;
    SamaniumAccounts samaniumAccounts;
    EditText samaniumEditText_invitedBy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_invitedby);

        progressBar = (ProgressBar) findViewById(R.id.circleProgress);
        buttonSubmit = (Button) findViewById(R.id.buttonSubmit);
        samaniumEditText_invitedBy = (EditText) findViewById(R.id.samaniumEditText_invitedBy);
        // With no id lookup, the root is taken as the first child of the content frame, which is
        // the inflated layout.
        rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        ((ScrollView) findViewById(R.id.scroll)).setEnabled(true);

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                register();
            }
        });

        samaniumAccounts = new SamaniumAccounts(getContext());
    }


    private void register() {
        // The text is trimmed so stray spaces are not sent; it is stored before the request is
        // built.
        Global.customerNew.setInvitedBy(samaniumEditText_invitedBy.getText().toString().trim());
        progressBar.setVisibility(View.VISIBLE);
        RegisterRequest request = AccountBusiness.PrepareRequestForRegister();
        Global.retrofit.registerNewCustomer(
                request,
                new SamaniumRetrofitCallback<>(getContext(), rootView, true, buttonSubmit, new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        JsonElement jsonElement = gson.toJsonTree(response.body());
                        LoginResponse loginResponse = gson.fromJson(jsonElement, LoginResponse.class);
                        // Only code 1001 counts as success; every other code goes to the else
                        // branch.
                        if (loginResponse.getException().getCode() == 1001) {
                            // From here on the mobile number for the account and for the extras
                            // comes from the server's customer object.
                            Global.customerNew = loginResponse.getResponse();
                            try {
                                Global.application.config.getResponse().getSamaniumSetting().setIsSendMessage(Global.customerNew.getSendMessage());
                            } catch (Exception e) {

                            }
                            // If createAccount returns false nothing navigates, so the user stays
                            // on this screen.
                            if (createAccount()) {
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                Bundle extras = new Bundle();
                                // An existing device account's name is preferred; otherwise the
                                // new customer's mobile number is used.
                                if (samaniumAccounts.hasUserAccount()) {
                                    extras.putString("ACCOUNT_NAME", samaniumAccounts.getUserAccount().name);
                                } else {
                                    extras.putString("ACCOUNT_NAME", Global.customerNew.getMobileNo());
                                }
                                intent.putExtras(extras);
                                getActivity().finish();
                                getContext().startActivity(intent);
                            }
                        } else {
                            SamanException.handleServerMessage(getContext(), rootView, loginResponse.getException().getCode());
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {

                    }
                })
        );
    }

    /**
     * Adds an Android account named by mobile number under type "com.oblario.samanium", with a
     * generated password and auth token of type "Normal access".
     */
    private boolean createAccount() {

        try {
            String accountName = Global.customerNew.getMobileNo();
            // Concatenates the customer object's string form, the result of generateRandom(5) and
            // a trailing "1".
            String accountPassword = "" + Global.customerNew + Utility.generateRandom(5) + "1";

            final Account account = new Account(accountName, "com.oblario.samanium");

            String authToken = Global.customerNew.getMobileNo() + Utility.generateRandom(5) + "1";

            // true is returned whenever neither call throws; the boolean from addAccountExplicitly
            // is not consulted.
            samaniumAccounts.getAccountManager().addAccountExplicitly(account, accountPassword, null);
            // The token is cached on the new account under the "Normal access" token type.
            samaniumAccounts.getAccountManager().setAuthToken(account, "Normal access", authToken);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


}
