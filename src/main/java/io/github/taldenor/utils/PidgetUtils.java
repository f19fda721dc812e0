package io.github.taldenor.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Small view and text helpers.
 */
public final class PidgetUtils {

    private PidgetUtils() {
    }

    public static void closeKeyboard(Activity activity, View view) {
        if (activity == null || view == null)
            return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Groups the digits of an amount by thousands and adds the Rial tag, e.g. "150000" gives
     * "150,000 ریال". A value that is not a whole number is returned as it is.
     */
    public static String formatAmountWithCurrencyTagIR(String amount) {
        if (amount == null || !amount.matches("-?\\d+"))
            return amount;
        StringBuilder grouped = new StringBuilder();
        String digits = amount.startsWith("-") ? amount.substring(1) : amount;
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && (digits.length() - i) % 3 == 0)
                grouped.append(',');
            grouped.append(digits.charAt(i));
        }
        return (amount.startsWith("-") ? "-" : "") + grouped + " ریال";
    }
}
