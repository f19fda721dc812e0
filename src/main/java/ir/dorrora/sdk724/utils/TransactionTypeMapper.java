/*
 * Maps a transaction code string to "Purchase", "Bill" or "Charge", treating any unlisted code as
 * "Purchase". A null code throws NullPointerException from the string switch.
 */
package ir.dorrora.sdk724.utils;

/**
 * مپ کردن کد تراکنش به نام نوع تراکنش
 */
public class TransactionTypeMapper {
    public static String toTypeName(String _pid) {

        switch (_pid) {
            case "0":
            case "1":
            case "3":
            case "4":
            case "91":
            case "73":
                return "Purchase";
            case "40":
            case "71":
                return "Bill";
            case "30":
            case "32":
                return "Charge";
        }

        return "Purchase";

    }


}
