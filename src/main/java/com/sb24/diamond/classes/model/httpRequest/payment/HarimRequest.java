/*
 * Request subclass carrying a card number and an amount, both strings that start null.
 */
package com.sb24.diamond.classes.model.httpRequest.payment;

import com.sb24.diamond.classes.model.httpRequest.Request;

public class HarimRequest extends Request {
    /**
     * These fields are public and also have setters, so callers can assign them either way with
     * the same effect.
     */
    public String CardNumber = null;
    public String Amount = null;

    public HarimRequest() {
        super();
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String value) {
        this.CardNumber = value;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String value) {
        this.Amount = value;
    }
}
