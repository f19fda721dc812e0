package com.sb24.diamond.activities.payment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.oblario.samanium.R;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.oblario.samanium.classes.businessLayout.consumeScore;
import com.oblario.samanium.classes.navigate.Navigate;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpRequest.consumeScore.PointPurchaseRequest;
import com.sb24.diamond.classes.model.httpResponse.consumeScore.ConsumeScoreResponse;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.model.main.consumeScore.SamanLottery;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The payment confirm screen: shows what is bought (ConfirmObject, as JSON under "RESULT") and
 * pays for it. Paying with points buys the item's voucher pack (VoucherPurchaseRequest) and opens
 * the receipt with its coupons.
 */
public class ConfirmActivity extends SamaniumActivityWithTimer {

    private ConfirmObject confirmObject;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_confirm);
        rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        progressBar = findViewById(R.id.circleProgress);
        String result = getIntent().getExtras() == null ? null : getIntent().getExtras().getString("RESULT");
        confirmObject = result == null ? new ConfirmObject() : new Gson().fromJson(result, ConfirmObject.class);

        TextView textViewDescription = findViewById(R.id.textViewDescription);
        textViewDescription.setVisibility(confirmObject.activeDescription ? View.VISIBLE : View.GONE);
        textViewDescription.setText(confirmObject.description);
        ((TextView) findViewById(R.id.textViewCount)).setText(confirmObject.count);

        Button buttonPaySamani = findViewById(R.id.buttonPaySamani);
        buttonPaySamani.setVisibility(confirmObject.hasSamani ? View.VISIBLE : View.GONE);
        buttonPaySamani.setEnabled(confirmObject.activePaySamani);
        buttonPaySamani.setText(getString(R.string.pay_by_samani, confirmObject.samaniValue));
        buttonPaySamani.setOnClickListener(v -> payBySamani());
    }

    /** Spends the points for count items of the voucher pack; the receipt follows on success. */
    private void payBySamani() {
        SamanLottery samanLottery = confirmObject.samanLottery;
        int count = Integer.parseInt(confirmObject.count);
        PointPurchaseRequest request = new consumeScore().prepareRequestConsumeScore(getCurrentLanguage().toString(), count, samanLottery.getVoucherPackID());
        request.setLanguage(SamaniumApplication.config.getResponse().getSamaniumSetting().getLanguage());
        request.setCreatedBy(Global.customerNew.getMobileNo());
        request.setTitle(samanLottery.getName());
        progressBar.setVisibility(View.VISIBLE);
        Global.retrofit.requestVoucherPurchase(request, new SamaniumRetrofitCallback<>(getContext(), rootView, true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                ConsumeScoreResponse consumeScoreResponse = gson.fromJson(gson.toJsonTree(response.body()), ConsumeScoreResponse.class);
                if (consumeScoreResponse.getException().getCode() == 1001) {
                    if (Global.customerNew.getScores() != null && consumeScoreResponse.getResponse().getBalance() != null)
                        Global.customerNew.getScores().setSamanScore(Integer.parseInt(consumeScoreResponse.getResponse().getBalance()));
                    Navigate.paymentSuccessfuly(getContext(), consumeScoreResponse, samanLottery, confirmObject.type);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        }));
    }

    /** What is confirmed and the ways it may be paid. */
    public static class ConfirmObject {
        boolean activeDescription;
        String description;
        String count = "1";
        SamanLottery samanLottery;
        int type;
        String samaniValue;
        boolean activePaySamani;
        boolean hasSamani;
        String rialValue;
        boolean activePayBy724;
        boolean hasRiali;
        String walletRialValue;
        boolean activePayByWalet;
    }

    public static class ConfirmObjectBuilder {
        private final ConfirmObject confirmObject = new ConfirmObject();

        public ConfirmObjectBuilder setActiveDescription(boolean activeDescription) {
            confirmObject.activeDescription = activeDescription;
            return this;
        }

        public ConfirmObjectBuilder setDescription(String description) {
            confirmObject.description = description;
            return this;
        }

        public ConfirmObjectBuilder setCount(String count) {
            confirmObject.count = count;
            return this;
        }

        public ConfirmObjectBuilder setSamanLottery(SamanLottery samanLottery) {
            confirmObject.samanLottery = samanLottery;
            return this;
        }

        public ConfirmObjectBuilder setType(int type) {
            confirmObject.type = type;
            return this;
        }

        public ConfirmObjectBuilder setSamaniValue(String samaniValue) {
            confirmObject.samaniValue = samaniValue;
            return this;
        }

        public ConfirmObjectBuilder setActivePaySamani(boolean activePaySamani) {
            confirmObject.activePaySamani = activePaySamani;
            return this;
        }

        public ConfirmObjectBuilder setHasSamani(boolean hasSamani) {
            confirmObject.hasSamani = hasSamani;
            return this;
        }

        public ConfirmObjectBuilder setRialValue(String rialValue) {
            confirmObject.rialValue = rialValue;
            return this;
        }

        public ConfirmObjectBuilder setActivePayBy724(boolean activePayBy724) {
            confirmObject.activePayBy724 = activePayBy724;
            return this;
        }

        public ConfirmObjectBuilder setHasRiali(boolean hasRiali) {
            confirmObject.hasRiali = hasRiali;
            return this;
        }

        public ConfirmObjectBuilder setWalletRialValue(String walletRialValue) {
            confirmObject.walletRialValue = walletRialValue;
            return this;
        }

        public ConfirmObjectBuilder setActivePayByWalet(boolean activePayByWalet) {
            confirmObject.activePayByWalet = activePayByWalet;
            return this;
        }

        public ConfirmObject build() {
            return confirmObject;
        }
    }
}
