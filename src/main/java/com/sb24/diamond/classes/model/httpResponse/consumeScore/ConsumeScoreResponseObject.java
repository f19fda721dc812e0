/*
 * Holds the fields of a score-consumption reply: reference number, coupon strings, title, validity
 * end and balance, each with a plain getter and setter.
 */
package com.sb24.diamond.classes.model.httpResponse.consumeScore;

import java.util.List;

public class ConsumeScoreResponseObject {
    public String RefrenceNumber;

    /**
     * Has no default, so it is null, not empty, until set; the getter returns the stored list
     * itself.
     */
    public List<String> Coupons;

    public String Title;

    /**
     * This and Balance are kept as text; nothing here parses or formats them, so any conversion
     * falls to the caller.
     */
    public String ValidityToDatetime;

    public String Balance;

    public String getRefrenceNumber() {
        return RefrenceNumber;
    }

    public void setRefrenceNumber(String refrenceNumber) {
        RefrenceNumber = refrenceNumber;
    }

    public List<String> getCoupons() {
        return Coupons;
    }

    public void setCoupons(List<String> coupons) {
        Coupons = coupons;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getValidityToDatetime() {
        return ValidityToDatetime;
    }

    public void setValidityToDatetime(String validityToDatetime) {
        ValidityToDatetime = validityToDatetime;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }

}
