package ir.dorrora.sdk724.model;

/**
 * A saved card of the customer, sent by the gateway as "pan,expiry,selected", e.g.
 * "6037991234567890,0207,1" (expiry as YYMM, selected as 1 or 0).
 */
public class CardInfo {

    private String pan;
    private String expiry;
    private boolean selected;

    public static CardInfo parse(String item) {
        String[] cols = item.split(",");
        CardInfo card = new CardInfo();
        card.pan = cols[0].trim();
        card.expiry = cols.length > 1 ? cols[1].trim() : "";
        card.selected = cols.length > 2 && cols[2].trim().equals("1");
        return card;
    }

    public String getPan() {
        return pan;
    }

    public String getExpiry() {
        return expiry;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Digits 7 to 12 are hidden and the groups of four are dash separated, e.g.
     * "6037-99**-****-7890".
     */
    public String getMaskedPan() {
        if (pan.length() < 16)
            return pan;
        String masked = pan.substring(0, 6) + "******" + pan.substring(12);
        return masked.substring(0, 4) + "-" + masked.substring(4, 8) + "-" + masked.substring(8, 12) + "-" + masked.substring(12);
    }
}
