/*
 * Lets the user choose English or Persian, then routes into the app based on server config. Each
 * language button first applies the locale through setLanguage, then callConfig posts a config
 * request carrying the same code. The parsed ConfigResponse is stored in
 * Global.application.config, which runApplication reads, so routing can only run after that
 * assignment. runApplication opens the forced-update screen, the app tour on first run, login when
 * a device account exists, or phone-number entry otherwise.
 */
package com.sb24.diamond.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.account.SamaniumAccounts;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.businessLayout.SamaniumNotification;
import com.oblario.samanium.classes.navigate.Navigate;
import com.google.gson.JsonElement;
import com.sb24.diamond.activities.accounting.PhoneNumberActivity;
import com.sb24.diamond.activities.apptour.AppTourActivity;
import com.sb24.diamond.activities.setting.UpdateActivityDirect;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.databaseLayout.SharedPreferencesDbHelper;
import com.sb24.diamond.classes.model.httpRequest.config.ConfigRequest;
import com.sb24.diamond.classes.model.httpResponse.config.ConfigResponse;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectLanguageActivity extends SamaniumActivity {


    Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.a_activity_select_language);

        // progressBar and rootView are inherited from SamaniumActivity; rootView is never assigned
        // here, so the callback gets whatever the base class holds.
        progressBar=(ProgressBar)findViewById(R.id.circleProgress);

        this.findViewById(R.id.enghlish_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bare language code builds the UI locale, and the same literal goes to
                // callConfig so the app and server use one language.
                Locale locale = new Locale("en");
                setLanguage(locale);
                callConfig("en");
            }
        });
        this.findViewById(R.id.iran_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Locale locale = new Locale("fa");
                setLanguage(locale);
                callConfig("fa");
            }
        });

    }

    private void callConfig(final String currentLanguage) {
        // The request comes from the shared notification helper; only its receive-info flag and
        // language are overridden here.
        ConfigRequest configRequest = SamaniumNotification.prepareRequestJsonForConfig(getContext());
        configRequest.setReceiveInfo(false);
        configRequest.setLanguage(currentLanguage);
        progressBar.setVisibility(View.VISIBLE);
        Global.retrofit.config(configRequest, new SamaniumRetrofitCallback<Object>(getContext(), rootView, true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The call is typed as Object, so the body is turned back into a JSON tree before
                // Gson binds it to ConfigResponse.
                JsonElement jsonElement = gson.toJsonTree(response.body());
                ConfigResponse configResponse = gson.fromJson(jsonElement, ConfigResponse.class);
                Global.application.config = configResponse;

                runApplication();

                try {
                    // Runs after runApplication has already started the next activity. The
                    // try/catch swallows any failure along the getResponse().getSamaniumSetting()
                    // chain, leaving the language unset.
                    Global.application.config.getResponse().getSamaniumSetting().setLanguage(currentLanguage);
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        } ));
    }

    private void runApplication() {
        // Forces an update only when the flag is set and the version strings differ by equals. A
        // server "2.1" against a local "2.0" opens UpdateActivityDirect; matching strings fall
        // through. The return stops a second activity from starting.
        if (Global.application.config.getResponse().getLastVersion().getForceDownload() && !Global.application.config.getResponse().getLastVersion().getVersion().equals(Global.application.getVersion(getContext()))) {
            Intent intent = new Intent(getContext(), UpdateActivityDirect.class);
            getContext().startActivity(intent);
            finish();
            return;
        }
        // The first-run check comes before the account check, so the tour shows even when an
        // account already exists.
        if (SharedPreferencesDbHelper.isFirstRun(getContext())) {
            Intent intent = new Intent(getContext(), AppTourActivity.class);
            getContext().startActivity(intent);
            ((Activity) getContext()).finish();
        } else {
            // This branch leaves navigation to Navigate and does not finish this activity, unlike
            // the other branches.
            if (new SamaniumAccounts(getContext()).hasUserAccount()) {
                new Navigate().redirectToLogin(getContext());

            } else {
                Intent intent = new Intent(getContext(), PhoneNumberActivity.class);
                getContext().startActivity(intent);
                ((Activity)getContext()).finish();
            }
        }
    }
}
