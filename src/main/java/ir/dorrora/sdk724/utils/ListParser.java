/*
 * Turns two delimited server strings into model lists. parseItems splits on ';' and hands each
 * non-empty piece to CardInfo.parse. parseDetails splits rows on '|' and columns on ';' into
 * CardBankInfo objects. Empty or null input yields a new empty list rather than null.
 */
package ir.dorrora.sdk724.utils;

import android.text.TextUtils;

import ir.dorrora.sdk724.model.CardBankInfo;
import ir.dorrora.sdk724.model.CardInfo;

import java.util.ArrayList;

class ListParser {

    static ArrayList<CardInfo> parseItems(String cardListText){
        // check zero length
        if (TextUtils.isEmpty(cardListText))
            return new ArrayList<>();
        ArrayList<CardInfo> result = new ArrayList<>();
        String[] items = cardListText.split(";");
        if (cardListText.length() <= 0 || items.length <= 0 )
            return new ArrayList<>();
        else {
            // Empty pieces from consecutive separators are skipped. For example, "a;;b;" splits to
            // ["a","","b"], because split drops trailing empties, and gives two cards.
            for (String item : items) {
                if (item.length() > 0)
                    result.add(CardInfo.parse(item));
            }
            return result;
        }
    }

    static ArrayList<CardBankInfo> parseDetails(String cardDetailsText) {
        if (TextUtils.isEmpty(cardDetailsText))
            return new ArrayList<>();
        ArrayList<CardBankInfo> data = new ArrayList<>();
        try {
            // card rows
            String[] items = cardDetailsText.split("\\|");
            if (items.length == 0)
                return new ArrayList<>();
            // each card model
            for (String item : items) {
                // Each row needs at least four columns: code, integer type, min amount, max
                // amount. For example, "X;1;100;500" becomes code X, type 1, range 100 to 500.
                String[] cols = item.split(";");
                if (cols.length == 0)
                    continue;
                data.add(
                        new CardBankInfo()
                                .setCode(cols[0])
                                .setType(Integer.parseInt(cols[1]))
                                .setMinAmount(Long.parseLong(cols[2]))
                                .setMaxAmount(Long.parseLong(cols[3]))
                );
            }
            return data;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

}
