/*
 * Single-payment counterpart of the BankCard subclass that adds an inviter and an amount string
 * and keeps the user ID in its own field.
 */
package com.sb24.diamond.classes.model.httpRequest.payment;

import com.sb24.diamond.classes.model.main.BankCard;

import java.io.Serializable;

public class PaymentRequest extends BankCard implements Serializable {
    private String InvitedBy;
    private String amount;
    private String userID;

    public PaymentRequest() {

    }

    @Override
    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getInvitedBy() {
        return InvitedBy;
    }

    public void setInvitedBy(String value) {
        this.InvitedBy = value;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
