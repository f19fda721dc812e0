/*
 * Copies text to the system clipboard as a plain-text clip labelled "724receipt". It skips the
 * copy if the clipboard service is missing and swallows any exception, so callers get no sign that
 * it failed.
 */
package ir.dorrora.sdk724.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardHelper {

    public static void copyToClipboard(Activity activity, String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("724receipt", text);
            if (clipboard != null)
                clipboard.setPrimaryClip(clip);
        } catch (Exception ex) {
        }
    }
}
