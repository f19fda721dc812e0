/*
 * Finds the loaded bank entry whose code is a prefix of a card number and whose type is 5 or 59.
 * Both public finders run filterByPrefix against the bank list held in the SessionStore
 * transaction result. They then hand the matches to a selector that accepts only one or two
 * matches and returns null in every other case.
 */
package ir.dorrora.sdk724.utils;

import java.util.ArrayList;

import ir.dorrora.sdk724.model.CardBankInfo;
import ir.dorrora.sdk724.model.SessionStore;

public class CardLookup {

    /**
     * Returns null if there are no matches, more than two, or none of type 5.
     */
    public static CardBankInfo findFiveTypeCard(String pan) {
        ArrayList<CardBankInfo> bankInfo = filterByPrefix(pan);
        return selectFiveType(bankInfo);
    }

    /**
     * With two matches the first one wins if both have type 59. Zero matches, or three or more,
     * give null even when one of them has type 59.
     */
    private static CardBankInfo selectFiftyNineType(ArrayList<CardBankInfo> bankInfo) {
        if (bankInfo != null && bankInfo.size() == 1) {
            if (bankInfo.get(0).getType() == 59)
                return bankInfo.get(0);
            else
                return null;
        } else if (bankInfo != null && bankInfo.size() == 2) {
            if (bankInfo.get(0).getType() == 59)
                return bankInfo.get(0);
            else if (bankInfo.get(1).getType() == 59)
                return bankInfo.get(1);
            else
                return null;
        }
        return null;
    }

    public static CardBankInfo findFiftyNineTypeCard(String pan) {
        ArrayList<CardBankInfo> bankInfo = filterByPrefix(pan);
        return selectFiftyNineType(bankInfo);
    }

    private static CardBankInfo selectFiveType(ArrayList<CardBankInfo> bankInfo) {
        if (bankInfo != null && bankInfo.size() == 1) {
            if (bankInfo.get(0).getType() == 5)
                return bankInfo.get(0);
            else
                return null;
        } else if (bankInfo != null && bankInfo.size() == 2) {
            if (bankInfo.get(0).getType() == 5)
                return bankInfo.get(0);
            else if (bankInfo.get(1).getType() == 5)
                return bankInfo.get(1);
            else
                return null;
        }
        return null;
    }

    /**
     * Filter loaded banks by prefix of the pan
     *
     * @return tha list of the matched banks
     */
    private static ArrayList<CardBankInfo> filterByPrefix(String pan) {
        // Needs a transaction result to be stored already; ReceiptJson.parseResultResponse stores
        // one only when the response code is 0.
        ArrayList<CardBankInfo> bankInfo = SessionStore.getInstance().getTransactionResult().getBankList();

        ArrayList<CardBankInfo> selectedBanksInfo = new ArrayList<>();

        for (CardBankInfo bank : bankInfo) {
            // A plain prefix test applied in list order, so every bank whose code starts the PAN
            // is kept. For example, codes "12" and "1234" both match "1234567890123456", and that
            // counts as two matches.
            if (pan.startsWith(bank.getCode()))
                selectedBanksInfo.add(bank);
        }
        return selectedBanksInfo;
    }
}
