/*
 * Carries a point purchase: cash, lottery and voucher-pack ids, a PayCount, an amount, a title, an
 * RRN, a creator and a language. All nine fields are private strings starting null, and the class
 * does not itself declare Serializable.
 */
package com.sb24.diamond.classes.model.httpRequest.consumeScore;

import com.sb24.diamond.classes.model.httpRequest.Request;

public class PointPurchaseRequest extends Request {

    private String CashID = null;
    public String getCashID() {
        return CashID;
    }

    public void setCashID(String cashID) {
        CashID = cashID;
    }


    /**
     * PayCount and Amount are held as text, so no parsing, sign or range check happens here; a
     * value such as "3" stays a string until some caller converts it.
     */
    private String PayCount = null;
    public String getPayCount() {
        return PayCount;
    }

    public void setPayCount(String payCount) {
        PayCount = payCount;
    }


    private String CreatedBy = null;
    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }


    private String LotteryID = null;
    public String getLotteryID() {
        return LotteryID;
    }

    public void setLotteryID(String lotteryID) {
        LotteryID = lotteryID;
    }


    private String voucherPackID = null;
    public String getVoucherPackID() {
        return voucherPackID;
    }

    public void setVoucherPackID(String voucherPackID) {
        this.voucherPackID = voucherPackID;
    }

    private String RRN = null;
    public String getRRN() {
        return RRN;
    }

    public void setRRN(String rrn) {
        RRN = rrn;
    }


    private String Amount = null;
    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }


    private String Title = null;
    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }


    private String language = null;
    public String getLanguage(){
        return language;
    }

    public void setLanguage(String language){
        this.language = language;
    }

}
