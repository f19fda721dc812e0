// Stand-in for the localization library's LocalizationActivity (not served here), written from
// its callers: the base of every screen. It applies the chosen language to the configuration,
// and a screen recreates itself when the language changes.
package com.akexorcist.localizationactivity.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.localizationactivity.core.LanguageSetting;

import java.util.Locale;

public class LocalizationActivity extends AppCompatActivity {

    // The language this screen was built with.
    private Locale createdLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        createdLanguage = LanguageSetting.getLanguage(this);
        applyLanguage(createdLanguage);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another screen may have changed the language while this one was in the background.
        if (!getCurrentLanguage().equals(createdLanguage)) recreate();
    }

    public Locale getCurrentLanguage() {
        return LanguageSetting.getLanguage(this);
    }

    /**
     * Stores the language and rebuilds the screen in it; the same language changes nothing.
     */
    public void setLanguage(Locale locale) {
        if (locale.equals(getCurrentLanguage())) return;
        LanguageSetting.setLanguage(this, locale);
        applyLanguage(locale);
        createdLanguage = locale;
        recreate();
    }

    /**
     * Only the resources take the language; the process's default locale stays, so number and
     * date formatting don't change with it.
     */
    private void applyLanguage(Locale locale) {
        updateResources(getResources(), locale);
        Context application = getApplicationContext();
        if (application != null) updateResources(application.getResources(), locale);
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        // setLocale also sets the layout direction, so Persian lays out right to left.
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
