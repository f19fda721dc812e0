/*
 * Runs the screen where a user enters a recipient's registration code to start a transfer of
 * either points or wallet credit. onCreate reads the "type" extra to choose the mode and set the
 * title, then checkDayMonthVal fills the limit, fee and minimum labels from the global config and
 * the current customer's ladder info. On submit, the input is rejected if empty or equal to the
 * user's own register code; otherwise check() asks the server whether the recipient exists. A
 * successful response passes the recipient's profile and the mode to
 * TransferPointUserProfleActivity, and this screen finishes.
 */
package com.sb24.diamond.activities.samanium;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.AccountBusiness;
import com.sb24.diamond.classes.model.httpRequest.accounting.ExistUserForTransferPointRequest;
import com.sb24.diamond.classes.model.httpResponse.accounting.TransferPointUserProfileExistResponse;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.SamanString;
import com.sb24.diamond.view.fragments.consumeScore.ProductDetailsActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferPointActivity extends SamaniumActivityWithTimer {

    /**
     * Values expected in the intent extra keyed by TYPE; TYPE_POINT selects the points mode and
     * TYPE_WALLET selects the wallet mode.
     */
    public static final int TYPE_POINT=100;
    public static final int TYPE_WALLET=101;
    public static final String TYPE="type";
    /**
     * Stays 0 when the extra is missing or holds any other value, and in that case
     * checkDayMonthVal changes no label.
     */
    int type = 0;
    Context mContext;

    private EditText samaniumEditText_mobileNumber;
    private TextView text_view_day;
    private TextView text_view_month;
    private TextView text_view_monthPoint;
    private TextView text_view_MinPoint;
    private TextView text_view_MinPointText;
    private TextView text_view_karmozd;
    private TextView icomoonx;

    private TextInputLayout til;

    private Button buttonSubmit;
    private TextView textView_title;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        setContentView(R.layout.a_activity_transfer_point_request);
        progressBar = (ProgressBar) findViewById(R.id.circleProgress);
        buttonSubmit = (Button) findViewById(R.id.buttonSubmit);
        text_view_day=(TextView) findViewById(R.id.text_view_day);
        text_view_month=(TextView) findViewById(R.id.text_view_month);
        text_view_monthPoint=(TextView) findViewById(R.id.text_view_monthPoint);
        text_view_MinPoint=(TextView) findViewById(R.id.text_view_MinPoint);
        text_view_MinPointText=(TextView) findViewById(R.id.text_view_MinPointText);
        icomoonx=(TextView) findViewById(R.id.icomoonx);
        text_view_karmozd=(TextView) findViewById(R.id.text_view_karmozd);
        textView_title=(TextView)findViewById(R.id.textView_title);
        til = (TextInputLayout) findViewById(R.id.textInputLayout_mobileNumber);
        samaniumEditText_mobileNumber=(EditText) findViewById(R.id.samaniumEditText_mobileNumber);

        buttonSubmit.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view) {
                                // An empty field sets an error on the input layout and sends no
                                // request.
                                if(samaniumEditText_mobileNumber.getText().length()==0) {
                                    til.setErrorEnabled(true);
                                    til.setError(getContext().getString(R.string.yourInputNotCorrect));
                                }
                                else if(Global.customerNew.getRegisterCode().equals(samaniumEditText_mobileNumber.getText().toString())){
                                    ProductDetailsActivity.showModal(mContext,"",mContext.getResources().getString(R.string.not_currect));
                                }
                                else {
                                    // Clears any earlier error before the lookup is sent.
                                    til.setErrorEnabled(false);
                                    check(samaniumEditText_mobileNumber.getText().toString(),type);
                                }
                            }
                        }
        );


        samaniumEditText_mobileNumber.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the submit button is disabled whenever the field becomes
                // empty and enabled as soon as it has at least one character.
                if (samaniumEditText_mobileNumber.getText().toString().length() == 0) {
                    buttonSubmit.setEnabled(false);
                } else {
                    buttonSubmit.setEnabled(true);
                }
            }
        });


        // Without the TYPE extra, type stays 0 and the title keeps whatever text the layout gives
        // it.
        Intent intent=getIntent();
        if(intent.hasExtra(TYPE)){
            if(intent.getExtras().getInt(TYPE)==TYPE_POINT){
                type=TYPE_POINT;
                textView_title.setText(getString(R.string.requestTransfetPoints));
            }
            else if(intent.getExtras().getInt(TYPE)==TYPE_WALLET){
                type=TYPE_WALLET;
                textView_title.setText(getString(R.string.requestTransfetWalletPoints));
            }
            else {
                type=0;
            }
        }
        // Must run after type is settled, because the labels it fills depend on the chosen mode.
        checkDayMonthVal(type);
    }

    /**
     * Fills the limit labels for the given mode from Global.application.config; every number is
     * passed through SamanString.addSeparatorX before it goes into a format string.
     */
    private void checkDayMonthVal(int type){
        if (type==TYPE_POINT){
            // If either the daily or the monthly cap is 0, the transfer is shown as unlimited. For
            // example, a daily cap of 0 with a monthly cap of 500000 still shows the unlimited
            // text and hides both monthly views.
            if(Global.application.config.getResponse().getSamaniumSetting().getMaxDailyTran()==0
                    ||Global.application.config.getResponse().getSamaniumSetting().getMaxMonthlyTran()==0
            ){
                text_view_day.setText(mContext.getString(R.string.transferPointUnlimited));
                text_view_monthPoint.setVisibility(View.INVISIBLE);
                text_view_month.setVisibility(View.INVISIBLE);
            }
            else {
                // Both caps are non-zero here, so each one fills its own description string.
                text_view_day.setText(String.format(getContext().getString(R.string.transferPointDiscription1).toString(), "" + SamanString.addSeparatorX(Global.application.config.getResponse().getSamaniumSetting().getMaxDailyTran())));
                text_view_month.setText(String.format(getContext().getString(R.string.transferPointDiscription2).toString(), "" + SamanString.addSeparatorX(Global.application.config.getResponse().getSamaniumSetting().getMaxMonthlyTran())));
            }
        }
        else if (type==TYPE_WALLET){
            StringBuilder karmozd = new StringBuilder();
            // The fee line is built and shown only for a positive wage. At 0 or below, the fee
            // views keep their visibility from the layout.
            if(Global.application.config.getResponse().getSamaniumSetting().getTransferWalletWage()>0) {
                karmozd.append(getString(R.string.karmozd)).append(" ").append(SamanString.addSeparatorX(Global.application.config.getResponse().getSamaniumSetting().getTransferWalletWage())).append(" ").append(getString(R.string.rial));
                icomoonx.setVisibility(View.VISIBLE);
                text_view_karmozd.setVisibility(View.VISIBLE);
                text_view_karmozd.setText(karmozd.toString());
            }

            // The daily wallet limit defaults to the config value and is replaced by the
            // customer's ladder value when ladder info exists and that value is non-zero. For
            // example, a config value of 2000000 with a ladder value of 5000000 shows 5000000,
            // while a ladder value of 0 shows 2000000.
            int DailyTransferWalletPercent=Global.application.config.getResponse().getSamaniumSetting().getMaxDailyTransferWallet();
            if(Global.customerNew.getLadderInfo() != null && Global.customerNew.getLadderInfo().getMaxDailyTransferWallet() !=0) {
                DailyTransferWalletPercent = Global.customerNew.getLadderInfo().getMaxDailyTransferWallet();
            }
            text_view_day.setText(String.format(getContext().getString(R.string.transferWalletDiscription1).toString(), "" + SamanString.addSeparatorX(DailyTransferWalletPercent)));

            text_view_month.setText(String.format(getContext().getString(R.string.transferWalletDiscription2).toString(), "" + SamanString.addSeparatorX(Global.application.config.getResponse().getSamaniumSetting().getMaxMonthlyTransferWallet())));

            // The minimum-transfer views are shown only for a positive minimum; otherwise both are
            // set to GONE, so they take no layout space.
            if (Global.application.config.getResponse().getSamaniumSetting()!=null &&
                    Global.application.config.getResponse().getSamaniumSetting().getMinTransferWallet()>0) {
                text_view_MinPointText.setText(String.format(mContext.getString(R.string.transferMinWalletDiscription1), (SamanString.addSeparatorX(Global.application.config.getResponse().getSamaniumSetting().getMinTransferWallet()))));
                text_view_MinPoint.setVisibility(View.VISIBLE);
                text_view_MinPointText.setVisibility(View.VISIBLE);
            }
            else {
                text_view_MinPoint.setVisibility(View.GONE);
                text_view_MinPointText.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sends the existence lookup for the entered code. The type is final because the callback
     * below reads it later to pass it on.
     */
    private void check(String mobileNumber, final int type) {
        // Shows the progress indicator before the asynchronous call starts.
        progressBar.setVisibility(View.VISIBLE);
        // The request comes pre-filled from AccountBusiness, and only the registration code is set
        // here.
        ExistUserForTransferPointRequest requestModel = AccountBusiness.PrepareRequestExistUserForTransferPoints();
        requestModel.setRegistrationCode(mobileNumber);
        Global.retrofit.isExistUserForTransferPoint(
            requestModel
                , new SamaniumRetrofitCallback<>(getContext(), rootView, true, this.buttonSubmit, new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // The body arrives as a plain Object, so it is turned into a JSON tree
                        // with Gson and then parsed into the typed response class.
                        JsonElement element = gson.toJsonTree(response.body());
                        final TransferPointUserProfileExistResponse result = gson.fromJson(element, TransferPointUserProfileExistResponse.class);
                        Intent intent=new Intent(getContext(), TransferPointUserProfleActivity.class);
                        Bundle bundle = new Bundle();
                        // The next screen reads these four keys plus TYPE, so renaming a key here
                        // means changing it there as well.
                        bundle.putString("name", result.getResponse().getName());
                        bundle.putString("family", result.getResponse().getFamily());
                        bundle.putString("pic", result.getResponse().getAvatarUrl());
                        bundle.putString("id", result.getResponse().getUserID());
                        // Passes the mode forward so the profile screen knows whether points or
                        // wallet credit are being moved.
                        bundle.putInt(TYPE, type);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Finishing here removes the entry screen from the back stack, so going
                        // back from the profile screen does not return to it.
                        finish();
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                    }
                }));
    }
}
