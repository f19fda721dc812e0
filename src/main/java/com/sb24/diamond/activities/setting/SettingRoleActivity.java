/*
 * Fetches a rules text from the server and renders it as HTML in a scrolling screen. onCreate
 * binds the views, including the base class's progressBar and rootView fields, then starts the
 * request at once, so the text appears only when the callback fires. The response body is
 * converted through Gson into a PreRegisterResponse, and only its rules string is used.
 */
package com.sb24.diamond.activities.setting;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.google.gson.JsonElement;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.AccountBusiness;
import com.sb24.diamond.classes.model.httpRequest.RequestWithoutUserID;
import com.sb24.diamond.classes.model.httpResponse.accounting.PreRegisterResponse;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.view.widget.textView.SamanTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingRoleActivity extends SamaniumActivityWithTimer {

    ScrollView scrollView;
    SamanTextView samanTextViewRule;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_setting_role);
        progressBar = (ProgressBar) findViewById(R.id.circleProgress);
        // Takes the first child of the system content frame, which is the root of the layout set
        // above, so this must run after setContentView.
        rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        samanTextViewRule = (SamanTextView) findViewById(R.id.samanTextViewRule);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        scrollView.setEnabled(true);


        getRule(rootView);
    }

    private void getRule(View view) {
        // Shows the progress bar before sending; the call is wrapped in SamaniumRetrofitCallback
        // with this screen's context and rootView, and the inner Callback receives the result.
        progressBar.setVisibility(View.VISIBLE);
        RequestWithoutUserID request = AccountBusiness.PrepareSimpleRequest();

        Global.retrofit.getRule(request, new SamaniumRetrofitCallback(getContext(), rootView, true, view, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The untyped body is turned back into a JSON tree and parsed as
                // PreRegisterResponse, so the rules field can be read from it.
                JsonElement jsonElement = gson.toJsonTree(response.body());
                String result = gson.fromJson(jsonElement, PreRegisterResponse.class).getResponse().getRules();
                // The Html.fromHtml overload with a mode flag exists from API 24 (N); older
                // devices use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    samanTextViewRule.setText(Html.fromHtml(result, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    samanTextViewRule.setText(Html.fromHtml(result));
                }


            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        }));
    }


}
