package com.sb24.diamond.classes.utility;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.akexorcist.localizationactivity.core.LanguageSetting;

import java.util.Locale;

/**
 * The language the user chose in the app (kept by the localization setting), for screens and
 * requests that are not built by a localization activity.
 */
public class LocaleLanguageHelper {

    /**
     * The chosen language's code, for example "fa" or "en", or defaultCode when none can be read.
     */
    public static String getSelectedLanguageCode(Context context, String defaultCode) {
        try {
            Locale locale = LanguageSetting.getLanguage(context);
            if (locale != null && locale.getLanguage().length() > 0) {
                return locale.getLanguage();
            }
        } catch (Exception e) {
        }
        return defaultCode;
    }

    /**
     * Makes the context's resources use the chosen language, so the layout set afterwards is read
     * in that language and direction. Call before setContentView.
     */
    public static void checkActivityLanguage(Context context) {
        Locale locale = new Locale(getSelectedLanguageCode(context, "fa"));
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        if (!locale.equals(configuration.locale)) {
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
