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
 * pays for it (ProductDetailsActivity builds the ConfirmObject with ConfirmObjectBuilder). Paying with points buys the item's voucher pack (VoucherPurchaseRequest) and opens
 * the receipt with its coupons; paying by card goes back to ProductDetailsActivity, which runs it.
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
        textViewDescription.setVisibility(Boolean.TRUE.equals(confirmObject.ActiveDescription) ? View.VISIBLE : View.GONE);
        textViewDescription.setText(confirmObject.Description);
        ((TextView) findViewById(R.id.textViewCount)).setText(confirmObject.Count);

        Button buttonPaySamani = findViewById(R.id.buttonPaySamani);
        buttonPaySamani.setVisibility(Boolean.TRUE.equals(confirmObject.HasSamani) ? View.VISIBLE : View.GONE);
        buttonPaySamani.setEnabled(Boolean.TRUE.equals(confirmObject.ActivePaySamani));
        buttonPaySamani.setText(getString(R.string.pay_by_samani, confirmObject.SamaniValue));
        buttonPaySamani.setOnClickListener(v -> payBySamani());

        // Paying by card is ProductDetailsActivity's flow (its confirm sheet, then the payment
        // module); this screen hands the choice back to it as RESULT_OK.
        Button buttonPayRiali = findViewById(R.id.buttonPayRiali);
        buttonPayRiali.setVisibility(Boolean.TRUE.equals(confirmObject.HasRiali) ? View.VISIBLE : View.GONE);
        buttonPayRiali.setEnabled(Boolean.TRUE.equals(confirmObject.ActivePayBy724));
        buttonPayRiali.setText(getString(R.string.pay_by_card, confirmObject.RialValue));
        buttonPayRiali.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    /** Spends the points for count items of the voucher pack; the receipt follows on success. */
    private void payBySamani() {
        SamanLottery samanLottery = confirmObject.SamanLottery;
        int count = Integer.parseInt(confirmObject.Count);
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
                    Navigate.paymentSuccessfuly(getContext(), consumeScoreResponse, samanLottery, confirmObject.Type);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        }));
    }

    /** What is bought, how many, and which ways of paying are open, with the amount of each. */
    public static class ConfirmObject {
        public Boolean ActiveDescription;
        public String Description;
        public String Count;
        public SamanLottery SamanLottery;
        public int Type;
        public String SamaniValue;
        public Boolean ActivePaySamani;
        public Boolean HasSamani;
        public String RialValue;
        public Boolean HasRiali;
        public Boolean ActivePayBy724;
        public String WalletRialValue;
        public Boolean ActivePayByWalet;
    }

    public static class ConfirmObjectBuilder {
        private final ConfirmObject confirmObject = new ConfirmObject();

        public ConfirmObjectBuilder setActiveDescription(Boolean activeDescription) {
            confirmObject.ActiveDescription = activeDescription;
            return this;
        }

        public ConfirmObjectBuilder setDescription(String description) {
            confirmObject.Description = description;
            return this;
        }

        public ConfirmObjectBuilder setCount(String count) {
            confirmObject.Count = count;
            return this;
        }

        public ConfirmObjectBuilder setSamanLottery(SamanLottery samanLottery) {
            confirmObject.SamanLottery = samanLottery;
            return this;
        }

        public ConfirmObjectBuilder setType(int type) {
            confirmObject.Type = type;
            return this;
        }

        public ConfirmObjectBuilder setSamaniValue(String samaniValue) {
            confirmObject.SamaniValue = samaniValue;
            return this;
        }

        public ConfirmObjectBuilder setActivePaySamani(Boolean activePaySamani) {
            confirmObject.ActivePaySamani = activePaySamani;
            return this;
        }

        public ConfirmObjectBuilder setHasSamani(Boolean hasSamani) {
            confirmObject.HasSamani = hasSamani;
            return this;
        }

        public ConfirmObjectBuilder setRialValue(String rialValue) {
            confirmObject.RialValue = rialValue;
            return this;
        }

        public ConfirmObjectBuilder setHasRiali(Boolean hasRiali) {
            confirmObject.HasRiali = hasRiali;
            return this;
        }

        public ConfirmObjectBuilder setActivePayBy724(Boolean activePayBy724) {
            confirmObject.ActivePayBy724 = activePayBy724;
            return this;
        }

        public ConfirmObjectBuilder setWalletRialValue(String walletRialValue) {
            confirmObject.WalletRialValue = walletRialValue;
            return this;
        }

        public ConfirmObjectBuilder setActivePayByWalet(Boolean activePayByWalet) {
            confirmObject.ActivePayByWalet = activePayByWalet;
            return this;
        }

        public ConfirmObject build() {
            return confirmObject;
        }
    }
}
