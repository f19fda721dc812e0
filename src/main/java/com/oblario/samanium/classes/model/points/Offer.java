package com.oblario.samanium.classes.model.points;

/**
 * A voucher pack suggested on the home screen, with how far the customer's points (value) have
 * come from min towards the pack's price in points (max).
 */
public class Offer {

    private int min;
    private int value;
    private int max;
    private String title;
    private String url;
    private int voucherPackID;

    public void setMin(int min) {
        this.min = min;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVoucherPackID() {
        return voucherPackID;
    }

    public void setVoucherPackID(int voucherPackID) {
        this.voucherPackID = voucherPackID;
    }
}
