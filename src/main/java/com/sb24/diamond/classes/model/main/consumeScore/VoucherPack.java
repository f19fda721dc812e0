/*
 * Holds a voucher pack entry with its active flag, two pack IDs, logo path and name, each read or
 * set through plain accessors.
 */
package com.sb24.diamond.classes.model.main.consumeScore;

public class VoucherPack {
    /**
     * Boxed Boolean, so it is null until set; unboxing getActive() into a boolean at that point
     * throws NullPointerException.
     */
    public Boolean IsActive;
    public int User_VoucherPackID;
    public int VoucherPackID;
    public String LogoImagePath;
    public String Name;

    public VoucherPack() {
    }

    public Boolean getActive() {
        return IsActive;
    }

    public void setActive(Boolean active) {
        IsActive = active;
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

    public int getUser_VoucherPackID() {
        return User_VoucherPackID;
    }

    public void setUser_VoucherPackID(int user_VoucherPackID) {
        User_VoucherPackID = user_VoucherPackID;
    }

    public int getVoucherPackID() {
        return VoucherPackID;
    }

    public void setVoucherPackID(int voucherPackID) {
        VoucherPackID = voucherPackID;
    }
}
