/*
 * Result of a point transfer: a balance and a reference number, both held as strings and null
 * until set.
 */
package com.sb24.diamond.classes.model.httpResponse.accounting;

public class TransferPointResponseObject {
    /**
     * Kept as text, so any arithmetic on it must parse it first.
     */
    public String Balance;
    public String RefrenceNumber;

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }

    public String getRefrenceNumber() {
        return RefrenceNumber;
    }

    public void setRefrenceNumber(String refrenceNumber) {
        RefrenceNumber = refrenceNumber;
    }
}
