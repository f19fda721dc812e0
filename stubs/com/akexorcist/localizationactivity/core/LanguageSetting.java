// Stand-in for the localization library's LanguageSetting (not served here), written from its
// callers: keeps the language the user chose in the app's preferences.
package com.akexorcist.localizationactivity.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class LanguageSetting {

    private static final String PREFERENCES = "localization_language";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";

    // The app's own fallback language is Persian wherever the language is unknown.
    private static final Locale DEFAULT_LANGUAGE = new Locale("fa");

    /**
     * The chosen language, or Persian when none has been chosen yet.
     */
    public static Locale getLanguage(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String language = preferences.getString(KEY_LANGUAGE, null);
        if (language == null) return DEFAULT_LANGUAGE;
        return new Locale(language, preferences.getString(KEY_COUNTRY, ""));
    }

    public static void setLanguage(Context context, Locale locale) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY_LANGUAGE, locale.getLanguage())
                .putString(KEY_COUNTRY, locale.getCountry())
                .apply();
    }
}
