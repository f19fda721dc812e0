package com.oblario.samanium.classes.Async;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.oblario.samanium.classes.businessLayout.consumeScore;
import com.oblario.samanium.classes.exception.SamanException;
import com.oblario.samanium.classes.navigate.Navigate;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpRequest.consumeScore.PointPurchaseRequest;
import com.sb24.diamond.classes.model.httpResponse.consumeScore.ConsumeScoreResponse;
import com.sb24.diamond.classes.model.main.consumeScore.SamanLottery;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.fragments.list.store.CompanyGrid;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Spends points on a cash-back or lottery item: builds the purchase (payCount items of id) off
 * the main thread, sends it, and opens the receipt when the server accepts it (code 1001) or
 * shows the server's message otherwise.
 */
public class AsyncConsumeScore extends AsyncTask<Void, Void, PointPurchaseRequest> {

    private final Context context;
    private final View rootView;
    private final ProgressBar progressBar;
    private final int payCount;
    private final int id;
    private final int type;

    /**
     * type is CompanyGrid.CONSUME_SCORE_CASH or CompanyGrid.CONSUME_SCORE_LOTTERY.
     */
    public AsyncConsumeScore(Context context, View rootView, ProgressBar progressBar, int payCount, int id, int type) {
        this.context = context;
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.payCount = payCount;
        this.id = id;
        this.type = type;
    }

    @Override
    protected void onPreExecute() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected PointPurchaseRequest doInBackground(Void... voids) {
        return new Gson().fromJson(new consumeScore().prepareRequestConsumeScoreJson(payCount, id), PointPurchaseRequest.class);
    }

    @Override
    protected void onPostExecute(PointPurchaseRequest request) {
        Global.retrofit.requestVoucherPurchase(request, new SamaniumRetrofitCallback<>(context, rootView, true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                Gson gson = new Gson();
                ConsumeScoreResponse consumeScoreResponse = gson.fromJson(gson.toJsonTree(response.body()), ConsumeScoreResponse.class);
                if (consumeScoreResponse == null || consumeScoreResponse.getException() == null) {
                    return;
                }
                if (consumeScoreResponse.getException().getCode() == 1001) {
                    SamanLottery product = new SamanLottery();
                    if (type == CompanyGrid.CONSUME_SCORE_CASH) {
                        product.setCashID(id);
                    } else {
                        product.setLotteryID(id);
                    }
                    Navigate.paymentSuccessfuly(context, consumeScoreResponse, product, type);
                } else {
                    SamanException.handleServerMessage(context, rootView, consumeScoreResponse.getException().getCode());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }));
    }
}
