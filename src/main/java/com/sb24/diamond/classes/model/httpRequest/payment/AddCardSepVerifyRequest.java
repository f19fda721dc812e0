/*
 * Request subclass for a card verification call, holding amount, RRN, CIF number, inviter, card
 * number and mobile number as strings that all start null. Values are stored exactly as given,
 * with no parsing or checks, so formatting is left to the caller.
 */
package com.sb24.diamond.classes.model.httpRequest.payment;

import com.sb24.diamond.classes.model.httpRequest.Request;

public class AddCardSepVerifyRequest extends Request {

    public AddCardSepVerifyRequest() {
        super();
    }

    /**
     * Amount is kept as a String, so whatever digit format the caller supplies passes through
     * unchanged.
     */
    private String Amount = null;
    private String RRN = null;
    private String CifNo = null;
    private String InvitedBy = null;
    private String CardNo = null;
    private String MobileNO = null;

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String value) {
        this.Amount = value;
    }

    public String getRRN() {
        return RRN;
    }

    public void setRRN(String value) {
        this.RRN = value;
    }

    public String getCifNo() {
        return CifNo;
    }

    public void setCifNo(String value) {
        this.CifNo = value;
    }

    public String getInvitedBy() {
        return InvitedBy;
    }

    public void setInvitedBy(String value) {
        this.InvitedBy = value;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String value) {
        this.CardNo = value;
    }

    public String getMobileNO() {
        return MobileNO;
    }

    public void setMobileNO(String value) {
        this.MobileNO = value;
    }
}
