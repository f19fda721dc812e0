/*
 * Base activity that gives its subclasses a shared screen setup. onCreate records the activity as
 * its context, creates a ProgressBar unless one is already set, styles the status bar by API
 * level, hides the support action bar and fixes portrait orientation. Each setContentView call
 * stores the layout's root view in rootView and gives it the layout direction of the language held
 * by LanguageSetting. getContext and getActivity return the recorded context, which is null until
 * onCreate has run.
 */
package com.oblario.samanium.classes.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.akexorcist.localizationactivity.core.LanguageSetting;
import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.oblario.samanium.classes.interfaces.ISamaniumActivity;
import com.google.gson.Gson;

import java.util.Locale;

public class SamaniumActivity extends LocalizationActivity implements ISamaniumActivity {

    //<editor-fold desc="variables">

    public ViewGroup rootView;

    private Context mContext = null;

    public ProgressBar progressBar = null;

    //use for convert json to object & vice versa :
    public Gson gson = new Gson();

    //</editor-fold>

    //<editor-fold desc="event">

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // The content frame holds the inflated layout, so its first child is the layout root; it
        // is null if the layout added no view.
        ViewGroup root = (ViewGroup) findViewById(android.R.id.content);

        rootView = (ViewGroup) root.getChildAt(0);

        if(rootView != null){
            final Locale language = LanguageSetting.getLanguage(this);
            rootView.setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(language));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        if (progressBar == null) progressBar = new ProgressBar(mContext);

        // The light status-bar flag needs API 23, so older devices get a fixed tinted bar instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            changeStatusBarColor("#d6848484");
        }else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        getSupportActionBar().hide();
        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );

    }

    //</editor-fold>

    //<editor-fold desc="Methods ">

    /**
     * Return {@link Context} of activity
     * @return {@link Context}
     */
    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * return {@link Activity} in context
     * @return {@link Activity}
     */
    @Override
    public Activity getActivity() {
        // The cast holds because mContext is only ever assigned this activity.
        return (Activity) mContext;
    }

    /**
     * change the color of status bar to {@param color}
     * @param color string value of color. ex : #d6848484
     */
    private void changeStatusBarColor(String color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The translucent flag must be cleared and the bar-background flag set, or the colour
            // set next is not drawn.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(color));
        }
    }

    //</editor-fold>

}
