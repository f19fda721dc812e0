/*
 * Builds the plain-text receipt shared after a transaction. It reads the transaction outcome,
 * masked PAN, date, amount and trace from ResultStore. It combines these with localized labels
 * from the host activity into seven lines separated by newlines. Each private builder produces one
 * line, and buildReceiptText concatenates them in a fixed order.
 */
package ir.dorrora.sdk724.utils;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import io.github.taldenor.utils.PidgetUtils;

import ir.dorrora.sdk724.R;
import ir.dorrora.sdk724.model.ResultStore;

public class ReceiptTextBuilder {

    /**
     * Every result shows the masked PAN.
     */
    private static String getSourceInfo() {
        return ResultStore.getInstance().getMaskedPan();
    }

    /**
     * ResultStore must already hold the finished transaction, because every line after the title
     * reads from it. The activity supplies both the string resources and the package manager.
     */
    public static String buildReceiptText(Activity _activity) {
        StringBuilder template = new StringBuilder();
        // 1. Title, title header of receipt
        template.append(buildTitle(_activity));
        // 2. New line
        template.append("\n");
        // 3. Result, status of transaction
        template.append(buildResultLine(_activity));
        // 4. New line
        template.append("\n");
        // 5. Source info
        template.append(getSourceInfo());
        // 6. New line
        template.append("\n");
        // 7. Date, date of transaction
        template.append(buildDateLine(_activity));
        // 8. New line
        template.append("\n");
        // 9. Amount, amount of transaction
        template.append(buildAmountLine(_activity));
        // 10. New line
        template.append("\n");
        // 11. Trace, user side trx trace
        template.append(buildTraceLine(_activity));
        // 12. New line
        template.append("\n");
        // 13. Site line
        template.append(buildSiteLine(_activity));
        // Build!
        return template.toString();
    }

    private static String buildTitle(Activity _activity) {
        String title;
        try {
            // get host app's name and
            // fill host app title to app's title
            ApplicationInfo applicationInfo = _activity.getPackageManager().getApplicationInfo(_activity.getPackageName(), 0);
            title = _activity.getString(R.string.zz_sdk_receipt_share_title_hostapp)   + " " +
                    applicationInfo.loadLabel(_activity.getPackageManager()).toString() + " " +
                    _activity.getString(R.string.zz_sdk_receipt_share_title_hostapp_tail);
        } catch (PackageManager.NameNotFoundException e) {
            title = _activity.getString(R.string.zz_sdk_receipt_share_title_default);
        }
        return title;
    }

    private static String buildResultLine(Activity _activity) {
        String result;
        // The outcome is only success or failure; there is no separate pending text.
        if (ResultStore.getInstance().isSuccessful())
            result = _activity.getString(R.string.zz_sdk_receipt_trx_result_ok);
        else
            result = _activity.getString(R.string.zz_sdk_receipt_trx_result_nok);
        return result;
    }

    private static String buildDateLine(Activity _activity) {
        // The stored date-time goes through PersianDateUtils, so a malformed value shows the
        // current moment.
        return _activity.getString(R.string.zz_sdk_receipt_trx_datetime) + " : " + PersianDateUtils.formatDate(ResultStore.getInstance().getDateTime());
    }

    private static String buildAmountLine(Activity _activity) {
        // The long amount is turned into a string before PidgetUtils adds the Iranian currency
        // formatting.
        return _activity.getString(R.string.zz_sdk_receipt_trx_amount) + " : " + PidgetUtils.formatAmountWithCurrencyTagIR(String.valueOf(ResultStore.getInstance().getAmount()));
    }

    private static String buildTraceLine(Activity _activity) {
        String traceNo;
        // Prefers the trace number and falls back to the reference number when the trace is null
        // or empty.
        if (!TextUtils.isEmpty(ResultStore.getInstance().getTraceNumber()))
            traceNo = ResultStore.getInstance().getTraceNumber();
        else
            traceNo = ResultStore.getInstance().getReferenceNumber();
        return _activity.getString(R.string.zz_sdk_receipt_trx_user_trace) + " : " + traceNo;
    }

    private static String buildSiteLine(Activity _activity) {
        // The last line is a fixed resource string with no transaction data.
        return _activity.getString(R.string.zz_sdk_receipt_share_title_site);
    }

}
