package com.sb24.diamond.classes;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.datatheorem.android.trustkit.TrustKit;
import com.oblario.samanium.BuildConfig;
import com.oblario.samanium.classes.businessLayout.application.session.ISessionBusiness;
import com.oblario.samanium.classes.model.main.CustomerNew;
import com.oblario.samanium.classes.networkLayout.retrofit.RetrofitHelper;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.utility.SamanString;
import com.sb24.diamond.classes.utility.DateTime.SamanDateTime;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Process-wide state shared by every screen (the server connection, the application state, the
 * customer, the session timer and feature switches), and the date texts shown for server dates.
 */
public class Global {

    public static RetrofitHelper retrofit;
    public static SamaniumApplication application;
    public static CustomerNew customerNew;
    public static Context mContext;
    public static ISessionBusiness sessionBusiness;

    /**
     * Store name sent with the config request: the build's flavor.
     */
    public static String Store = BuildConfig.FLAVOR;

    /**
     * Feature switches: the Samanium wallet and the discount (Yaghot) card.
     */
    public static boolean WalletSamanium;
    public static boolean yaghotSep;

    public static String xWord;

    /**
     * How many times any activity was resumed, paused, started and stopped; the session timer
     * compares them to tell whether the app is in the foreground.
     */
    public static int resumed, paused, started, stoped;

    /**
     * Counts the lifecycle events above once it is registered with
     * Application.registerActivityLifecycleCallbacks.
     */
    public static final Application.ActivityLifecycleCallbacks lifecycleCounter = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            started++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            resumed++;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            paused++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            stoped++;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * The server connection, once per process. The launcher and the push service (which the
     * system starts with no screen) both start here. TrustKit must hold its policy before
     * RetrofitHelper builds the connection, or the helper's service stays null.
     */
    public static void prepareRetrofit(Context context) {
        if (retrofit == null) {
            TrustKit.initializeWithNetworkSecurityConfiguration(context);
            retrofit = RetrofitHelper.getInstance(context);
        }
    }

    /**
     * Now, as a receipt shows it: "1403/01/01 08:30" in Persian, "2024/03/20 08:30" otherwise.
     */
    public static String getSystemDate() {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(SamanDateTime.getDateTime());
        if (SamanString.isPersian()) {
            return miladiToPersian_DateTime(now);
        }
        return miladiFormatDateTime(now);
    }

    /**
     * "2024-03-20T08:30:00" gives "2024/03/20".
     */
    public static String miladiFormatDate(String date) {
        return SamanDateTime.miladiFormat(date, false);
    }

    /**
     * "2024-03-20T08:30:00" gives "2024/03/20 08:30".
     */
    public static String miladiFormatDateTime(String date) {
        return SamanDateTime.miladiFormat(date, true);
    }

    /**
     * "2024-03-20T08:30:00" gives "1403/01/01".
     */
    public static String miladiToPersian_Date(String date) {
        return SamanDateTime.miladiToPersian(date, false);
    }

    /**
     * "2024-03-20T08:30:00" gives "1403/01/01 08:30".
     */
    public static String miladiToPersian_DateTime(String date) {
        return SamanDateTime.miladiToPersian(date, true);
    }
}
