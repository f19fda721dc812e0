/*
 * Standalone response holder with a response code, an amount and SWRefNum as public string fields
 * plus getters and setters. All three stay null until set.
 */
package com.sb24.diamond.classes.model.httpRequest.payment;

public class VResponse {
    public VResponse() {
        super();
    }

    public String ResponseCode;

    public String getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(String value) {
        this.ResponseCode = value;
    }

    public String Amount;

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String value) {
        this.Amount = value;
    }

    public String SWRefNum;

    public String getSWRefNum() {
        return SWRefNum;
    }

    public void setSWRefNum(String value) {
        this.SWRefNum = value;
    }
}
