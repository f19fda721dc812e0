package com.sb24.diamond.classes.networkLayout.retrofit;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.oblario.samanium.R;
import com.oblario.samanium.classes.exception.SamanException;
import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps the callback of one server call. The busy view (a submit button, or null) stays disabled
 * until the call ends; then the busy indicator (circleProgress) in rootView is hidden, before the
 * inner callback runs. A reply with code 1001, or with a code the callers handle themselves, goes
 * on to inner.onResponse. Any other code, or a reply without a status, shows the app's message
 * for it and goes no further. A failed call shows the no-answer message and goes on to
 * inner.onFailure. Messages are shown only when showFeedback is set.
 */
public class SamaniumRetrofitCallback<T> implements Callback<T> {

    /**
     * 1001 is success; the lists (0), the card payment (1026), the survey (1078) and the SMS code
     * check (2001) read the other codes themselves.
     */
    private static final List<Integer> FORWARDED_CODES = Arrays.asList(1001, 0, 1026, 1078, 2001);

    private final Context context;
    private final View rootView;
    private final boolean showFeedback;
    private final View busyView;
    private final Callback<T> inner;

    public SamaniumRetrofitCallback(Context context, View rootView, boolean showFeedback, View busyView, Callback<T> inner) {
        this.context = context;
        this.rootView = rootView;
        this.showFeedback = showFeedback;
        this.busyView = busyView;
        this.inner = inner;
        if (busyView != null)
            busyView.setEnabled(false);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        freeBusyView();
        if (response.body() == null) {
            onFailure(call, new SamanException(response.code()));
            return;
        }
        Gson gson = new Gson();
        ServerResponse serverResponse = gson.fromJson(gson.toJsonTree(response.body()), ServerResponse.class);
        if (serverResponse.getException() != null && FORWARDED_CODES.contains(serverResponse.getException().getCode())) {
            inner.onResponse(call, response);
        } else if (showFeedback) {
            new SamanException().handleServerMessage(context, rootView, serverResponse);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        freeBusyView();
        if (showFeedback)
            new SamanException().handleServerMessage(context, rootView, null);
        inner.onFailure(call, t);
    }

    private void freeBusyView() {
        if (busyView != null)
            busyView.setEnabled(true);
        View indicator = rootView == null ? null : rootView.findViewById(R.id.circleProgress);
        if (indicator != null)
            indicator.setVisibility(View.GONE);
    }
}
