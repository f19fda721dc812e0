package ir.dorrora.sdk724.utils;

import android.text.TextUtils;

import ir.dorrora.sdk724.model.CardBankInfo;
import ir.dorrora.sdk724.model.ClientInfoStore;
import ir.dorrora.sdk724.model.SessionStore;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationUtils {

    /*
        Amount
     */
    public static boolean hasValidAmount() {
        String amount = SessionStore.getInstance().getRequest().getAmount();
        // Requires a non-empty, all-digit amount other than zero; Long.parseLong can still throw
        // on a value longer than a long holds.
        return !TextUtils.isEmpty(amount) && TextUtils.isDigitsOnly(amount) && Long.parseLong(amount) != 0;
    }
    /**
     * False when the reference is invalid; true when no matching type-five bank entry exists;
     * otherwise the stored amount must lie within the inclusive min and max.
     */
    public static boolean isWithinLimit(String _cardNo) {
        boolean result = false;
        // has valid reference?
        if (hasValidReference()) {
            // get card bank's info to limitations
            CardBankInfo bank = CardLookup.findFiveTypeCard(_cardNo);
            if (bank != null) {
                // get amount as number
                long amount = ClientInfoStore.getInstance().getAmount();
                // get result
                result = amount <= bank.getMaxAmount() && amount >= bank.getMinAmount();
            }
            else
                result = true;
        }
        return result;
    }

    /*
        Reference
     */
    public static boolean hasValidReference() {
        String reference = SessionStore.getInstance().getRequest().getReference();
        return !TextUtils.isEmpty(reference) && TextUtils.isDigitsOnly(reference);
    }
    /**
     * Same rule as isWithinLimit, but gated on the trace and checked against type fifty-nine bank
     * entries.
     */
    public static boolean isWithinReferenceLimit(String _cardNo) {
        boolean result = false;
        // has valid trace?
        if (hasValidTrace()) {
            // get card bank's info to limitations
            CardBankInfo bank = CardLookup.findFiftyNineTypeCard(_cardNo);
            if (bank != null) {
                // get amount as number
                long amount = ClientInfoStore.getInstance().getAmount();
                // get result
                result = amount <= bank.getMaxAmount() && amount >= bank.getMinAmount();
            }
            else
                result = true;
        }
        return result;
    }

    /*
        Trace
     */
    public static boolean hasValidTrace() {
        String trace = SessionStore.getInstance().getRequest().getTrace();
        return !TextUtils.isEmpty(trace) && TextUtils.isDigitsOnly(trace);
    }

    /**
     * Returns the first 5 to 8 digit run on the first line containing "رمز", or on the next line
     * if that line has none; "" when there is no such line.
     */
    public static String extractCode(String _text) {

        String[] lines = _text.split("[\n]");
        try {
            for (int i = 0; i < lines.length; i++) {

                if (lines[i].contains("رمز")) {
                    String res = extractFirstNumber(lines[i]);

                    if (res.isEmpty() && (i + 1) < lines.length) {
                        res = extractFirstNumber(lines[i + 1]);
                    }
                    return res;
                }

            }

        } catch (Exception e) {

        }

        return "";

    }

    private static String extractFirstNumber(String _line) {

        // Matches any 5 to 8 digit run, so a longer digit string yields its first 8 digits.
        Pattern p = Pattern.compile("(\\d{5,8})");
        Matcher m = p.matcher(_line);

        if (m.find()) {
            return m.group();
        }
        return "";

    }

}
