package com.sb24.diamond.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonElement;
import com.oblario.samanium.classes.account.SamaniumAccounts;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.businessLayout.SamaniumNotification;
import com.oblario.samanium.classes.exception.SamanException;
import com.oblario.samanium.classes.model.main.CustomerNew;
import com.oblario.samanium.classes.model.notification.SamanNotification;
import com.oblario.samanium.classes.model.setting.ApplicationStartType;
import com.oblario.samanium.classes.navigate.Navigate;
import com.sb24.diamond.activities.accounting.LoginActivity;
import com.sb24.diamond.activities.accounting.PhoneNumberActivity;
import com.sb24.diamond.activities.setting.UpdateActivityDirect;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.notification.NotificationsBusiness;
import com.sb24.diamond.classes.databaseLayout.SharedPreferencesDbHelper;
import com.sb24.diamond.classes.model.httpResponse.config.ConfigResponse;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher, and the screen that notification taps, restarts and sign-out open. It sets the
 * process globals, keeps a tapped notification for the main screen, fetches config into
 * SamaniumApplication.config and routes: on the first run to SelectLanguageActivity (and from
 * there to the app tour), a forced update to UpdateActivityDirect, an account on the device to
 * login, otherwise to the phone-number screen. Login is always required, so it never opens the
 * main screen itself.
 */
public class SplashScreenActivity extends SamaniumActivity {

    /**
     * The lifecycle counters are registered once per process.
     */
    private static boolean countersRegistered = false;

    private BottomSheetDialog connectionLostDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Global.prepareRetrofit(getApplicationContext());
        if (!countersRegistered) {
            getApplication().registerActivityLifecycleCallbacks(Global.lifecycleCounter);
            countersRegistered = true;
        }
        Global.mContext = getApplicationContext();
        SamaniumApplication.init();
        Global.customerNew = new CustomerNew();

        // A tapped notification is shown by the main screen after login.
        String notification = getIntent().getStringExtra("Notification");
        if (notification != null) {
            NotificationsBusiness.samanNotification = gson.fromJson(notification, SamanNotification.class);
            Global.application.applicationStartType.setApplicationStartType(ApplicationStartType.START_TYPE_NOTIFICATIONS);
            Global.application.applicationStartType.setSecoundPage(ApplicationStartType.READ_NOTIFICATION);
        }

        connectionLostDialog = new BottomSheetDialog(getContext());
        callConfig();
    }

    private void callConfig() {
        Global.retrofit.config(SamaniumNotification.prepareRequestJsonForConfig(getContext()), new SamaniumRetrofitCallback<Object>(getContext(), findViewById(android.R.id.content), true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                JsonElement jsonElement = gson.toJsonTree(response.body());
                SamaniumApplication.config = gson.fromJson(jsonElement, ConfigResponse.class);
                // The menus read the club's wallet and discount-card switches from these globals.
                Global.WalletSamanium = Boolean.TRUE.equals(SamaniumApplication.config.getResponse().getSamaniumSetting().getSamanimuWalletActive());
                Global.yaghotSep = Boolean.TRUE.equals(SamaniumApplication.config.getResponse().getSamaniumSetting().getDiscountActivity());
                runApplication();
            }

            // No answer: the app's connection-lost sheet, whose button asks again.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                SamanException.ShowSheetDialog(getContext(), connectionLostDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        connectionLostDialog.dismiss();
                        callConfig();
                    }
                });
            }
        }));
    }

    private void runApplication() {
        // Until the first run ends (the tour's last page) no language counts as chosen:
        // SelectLanguageActivity asks for config again in the chosen language, then checks the
        // forced update and goes on to the app tour.
        if (SharedPreferencesDbHelper.isFirstRun(getContext())) {
            startActivity(new Intent(getContext(), SelectLanguageActivity.class));
            finish();
            return;
        }
        // Before login, the update screen without the session timer (which would go on to login).
        if (SamaniumApplication.config.getResponse().getLastVersion().getForceDownload() && !SamaniumApplication.config.getResponse().getLastVersion().getVersion().equals(Global.application.getVersion(getContext()))) {
            startActivity(new Intent(getContext(), UpdateActivityDirect.class));
            finish();
            return;
        }
        if (getIntent().hasExtra(SamaniumAccounts.SAMANIUM_ACCOUNT_NAME)) {
            // Sign-out after a language change names the account to log in with.
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.putExtra(SamaniumAccounts.SAMANIUM_ACCOUNT_NAME, getIntent().getStringExtra(SamaniumAccounts.SAMANIUM_ACCOUNT_NAME));
            startActivity(intent);
            finish();
        } else if (new SamaniumAccounts(getContext()).hasUserAccount()) {
            Navigate.redirectToLogin(getContext());
        } else {
            startActivity(new Intent(getContext(), PhoneNumberActivity.class));
            finish();
        }
    }
}
