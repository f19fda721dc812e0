package com.sb24.diamond.activities.payment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.oblario.samanium.R;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.oblario.samanium.classes.businessLayout.consumeScore;
import com.oblario.samanium.classes.exception.SamanException;
import com.oblario.samanium.classes.navigate.Navigate;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpRequest.consumeScore.PointPurchaseRequest;
import com.sb24.diamond.classes.model.httpResponse.consumeScore.ConsumeScoreResponse;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.model.main.consumeScore.SamanLottery;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;

import ir.dorrora.sdk724.facade.Sdk724;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Payment confirm screen. "RESULT" carries a ConfirmObject as JSON: what is bought, how many, and
 * the price under each payment method (points, a card through 724, the wallet). Each method's
 * button shows only when the object enables it. Without "RESULT" (branch services) the screen
 * shows no method and its confirm button closes it.
 */
public class ConfirmActivity extends SamaniumActivityWithTimer {

    ConfirmObject confirmObject;
    TextView textView_title, textViewDescription, textViewCount;
    Button buttonPaySamani, buttonPay724, buttonPayWallet, buttonSubmit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_confirm);
        rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        progressBar = (ProgressBar) findViewById(R.id.circleProgress);
        textView_title = findViewById(R.id.textView_title);
        textViewDescription = findViewById(R.id.textViewDescription);
        textViewCount = findViewById(R.id.textViewCount);
        buttonPaySamani = findViewById(R.id.buttonPaySamani);
        buttonPay724 = findViewById(R.id.buttonPay724);
        buttonPayWallet = findViewById(R.id.buttonPayWallet);
        buttonSubmit = findViewById(R.id.buttonSubmit);

        Bundle bundle = getIntent().getExtras();
        String resultJson = bundle == null ? null : bundle.getString("RESULT");
        confirmObject = resultJson == null ? new ConfirmObject() : new Gson().fromJson(resultJson, ConfirmObject.class);

        textView_title.setText(getString(R.string.confirm_buy));
        if (confirmObject.isActiveDescription()) {
            textViewDescription.setText(confirmObject.getDescription());
        } else {
            textViewDescription.setVisibility(View.GONE);
        }
        if (confirmObject.getCount() != null) {
            textViewCount.setText(confirmObject.getCount());
        } else {
            textViewCount.setVisibility(View.GONE);
        }
        show(buttonPaySamani, confirmObject.isActivePaySamani(), confirmObject.getSamaniValue(), R.string.samani);
        show(buttonPay724, confirmObject.isActivePayBy724(), confirmObject.getRialValue(), R.string.rial);
        show(buttonPayWallet, confirmObject.isActivePayByWalet(), confirmObject.getWalletRialValue(), R.string.rial);

        buttonPaySamani.setOnClickListener(v -> purchase(null, null));
        buttonPayWallet.setOnClickListener(v -> purchase(null, confirmObject.getWalletRialValue()));
        buttonPay724.setOnClickListener(v -> callService724());
        buttonSubmit.setOnClickListener(v -> finish());
        buttonSubmit.setVisibility(resultJson == null ? View.VISIBLE : View.GONE);
    }

    private void show(Button button, boolean active, String value, int unit) {
        button.setVisibility(active ? View.VISIBLE : View.GONE);
        if (active)
            button.setText(getString(R.string.pay) + " " + value + " " + getString(unit));
    }

    /**
     * Pays the item's card price through the payment module, then records the purchase with the
     * payment's reference.
     */
    private void callService724() {
        progressBar.setVisibility(View.VISIBLE);
        Sdk724.instance()
                .activity((SamaniumActivity) getContext())
                .request(new Sdk724.Request()
                        .mPin("3170")
                        .msisdn("" + Global.customerNew.getMobileNo())
                        .paymentParams("0|" + confirmObject.getRialValue())
                        .additionalData(Global.customerNew.getMobileNo())
                        .nightMode(false))
                .listener(new Sdk724.OnResultListener() {
                    @Override
                    public void onPaymentSucceed(Sdk724.Response response) {
                        purchase(response.getMerchantRefNum(), confirmObject.getRialValue());
                    }

                    @Override
                    public void onPaymentFailed(Sdk724.Response response) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAuditFailed(String report) {
                        progressBar.setVisibility(View.GONE);
                    }
                }).start();
    }

    /**
     * Buys count items of the voucher pack: with points when amount is null, with a paid card
     * reference (rrn) or from the wallet (no rrn) otherwise. Code 1001 opens the receipt.
     */
    private void purchase(String rrn, String amount) {
        SamanLottery samanLottery = confirmObject.getSamanLottery();
        int count = Integer.parseInt(confirmObject.getCount());
        PointPurchaseRequest request = new consumeScore().prepareRequestConsumeScore(null, count, samanLottery.getVoucherPackID());
        request.setRRN(rrn);
        request.setAmount(amount);
        request.setLanguage(SamaniumApplication.config.getResponse().getSamaniumSetting().getLanguage());
        request.setCreatedBy(Global.customerNew.getMobileNo());
        request.setTitle(samanLottery.getName());
        progressBar.setVisibility(View.VISIBLE);
        Global.retrofit.requestVoucherPurchase(request, new SamaniumRetrofitCallback<>(getContext(), rootView, true, null, new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                progressBar.setVisibility(View.GONE);
                ConsumeScoreResponse consumeScoreResponse = gson.fromJson(gson.toJsonTree(response.body()), ConsumeScoreResponse.class);
                if (consumeScoreResponse.getException().getCode() == 1001) {
                    Navigate.paymentSuccessfuly(getContext(), consumeScoreResponse, samanLottery, confirmObject.getType());
                } else {
                    SamanException.handleServerMessage(getContext(), rootView, consumeScoreResponse.getException().getCode());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        }));
    }

    public static class ConfirmObject {
        private boolean activeDescription, activePaySamani, hasSamani, activePayBy724, hasRiali, activePayByWalet;
        private String description, count, samaniValue, rialValue, walletRialValue;
        private SamanLottery samanLottery;
        private int type;

        public boolean isActiveDescription() {
            return activeDescription;
        }

        public boolean isActivePaySamani() {
            return activePaySamani;
        }

        public boolean isHasSamani() {
            return hasSamani;
        }

        public boolean isActivePayBy724() {
            return activePayBy724;
        }

        public boolean isHasRiali() {
            return hasRiali;
        }

        public boolean isActivePayByWalet() {
            return activePayByWalet;
        }

        public String getDescription() {
            return description;
        }

        public String getCount() {
            return count;
        }

        public String getSamaniValue() {
            return samaniValue;
        }

        public String getRialValue() {
            return rialValue;
        }

        public String getWalletRialValue() {
            return walletRialValue;
        }

        public SamanLottery getSamanLottery() {
            return samanLottery;
        }

        public int getType() {
            return type;
        }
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
