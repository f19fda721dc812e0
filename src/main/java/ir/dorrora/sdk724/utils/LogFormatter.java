/*
 * Builds pipe-separated log lines with nine fields. The fields are the first '|' field of the
 * merchant terminal data, the request terminal id, two session ids, a fixed code, a card number, a
 * message, the user id, and a trace or reference. Each builder returns "NA" if any store lookup or
 * split throws.
 */
package ir.dorrora.sdk724.utils;

import ir.dorrora.sdk724.model.MerchantConfig;
import ir.dorrora.sdk724.model.SessionStore;

public class LogFormatter {

    public static String buildDefaultMessage() {
        // Stays "NA" when a store, request or terminal data is null, because the exception is
        // swallowed.
        String result = "NA";
        try {
            result = String.format(
                    "%s|%s|%s|%s|%s|%s|%s|%s|%s",
                    MerchantConfig.getInstance().getTerminalData().split("\\|")[0], SessionStore.getInstance().getRequest().getTerminalId(),
                    "NA", "NA", "99", "NA", "NA", SessionStore.getInstance().getRequest().getUserId(), SessionStore.getInstance().getRequest().getTrace()
            );
        }
        catch (Exception ignored) { }
        return result;
    }

    /**
     * Unlike the other two builders, this one ends with the request reference instead of the
     * trace. It uses code "5" and "NA" for the card and message fields.
     */
    public static String buildMessage(String _sid, String _tid) {
        String result = "NA";
        try {
            result = String.format(
                    "%s|%s|%s|%s|%s|%s|%s|%s|%s",
                    MerchantConfig.getInstance().getTerminalData().split("\\|")[0], SessionStore.getInstance().getRequest().getTerminalId(),
                    _sid, _tid, "5", "NA", "NA", SessionStore.getInstance().getRequest().getUserId(), SessionStore.getInstance().getRequest().getReference()
            );
        }
        catch (Exception ignored) { }
        return result;
    }

    /**
     * Fills every field, with code "59", the given card number and message, and the trace in the
     * last position.
     */
    public static String buildFullMessage(String _sid, String _tid, String _cardNo, String _message) {
        String result = "NA";
        try {
            result = String.format(
                    "%s|%s|%s|%s|%s|%s|%s|%s|%s",
                    MerchantConfig.getInstance().getTerminalData().split("\\|")[0], SessionStore.getInstance().getRequest().getTerminalId(),
                    _sid, _tid, "59", _cardNo, _message, SessionStore.getInstance().getRequest().getUserId(), SessionStore.getInstance().getRequest().getTrace()
            );
        }
        catch (Exception ignored) { }
        return result;
    }

}
