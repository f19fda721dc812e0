/*
 * Shows msg in a Snackbar2 with bold title and regular text typefaces from ParsiTypeface. Swiping
 * and vibration are on, gravity is START, and the caller's duration is used. The chain calls
 * dismiss() while configuring and calls show() last.
 */
package ir.dorrora.sdk724.utils;

import android.app.Activity;
import android.view.Gravity;

import io.github.taldenor.typeface.ParsiTypeface;
import ir.dorrora.sdk724.ui.snackbar.Snackbar2;

public class DialogUtils {

    public static void showMessage(Activity activity, String msg, long duration) {
        Snackbar2.make(activity)
                .setText2(msg)
                .setTitleTypeface2(ParsiTypeface.getInstance().getBold())
                .setTextTypeface2(ParsiTypeface.getInstance().getRegular())
                .dismiss()
                .setSwipeable(true)
                .setVibrationEnabled2(true)
                .setGravity(Gravity.START)
                .setDuration2(duration)
                .show();

    }
}
