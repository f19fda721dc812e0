/*
 * One voucher pack entry: an integer id, a logo image path, a name and two integer values,
 * RialValue and ValuePoint.
 */
package com.sb24.diamond.classes.model.httpResponse.accounting;

public class GetVoucherPackUserBySuggestionResponseObject {
    /**
     * The int fields read 0 and the strings read null when nothing assigns them.
     */
    public int VoucherPackID;
    public String LogoImagePath;
    public String Name;
    /**
     * Held as int, so values above 2,147,483,647 cannot be stored.
     */
    public int RialValue;
    public int ValuePoint;

    public int getRialValue() {
        return RialValue;
    }

    public void setRialValue(int rialValue) {
        RialValue = rialValue;
    }

    public int getValuePoint() {
        return ValuePoint;
    }

    public void setValuePoint(int valuePoint) {
        ValuePoint = valuePoint;
    }

    public int getVoucherPackID() {
        return VoucherPackID;
    }

    public void setVoucherPackID(int voucherPackID) {
        VoucherPackID = voucherPackID;
    }

    public String getLogoImagePath() {
        return LogoImagePath;
    }

    public void setLogoImagePath(String logoImagePath) {
        LogoImagePath = logoImagePath;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
