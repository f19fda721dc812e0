/*
 * Payment request that extends BankCard with inviter, creator, amount, samani amount, destination
 * deposit, pay count, voucher pack ID and user ID, all as strings. The two ForPayment methods
 * parse a unit amount and a quantity and return their product as a string. setUserID overrides the
 * BankCard setter and writes this class's own field.
 */
package com.sb24.diamond.classes.model.httpRequest.payment;

import com.sb24.diamond.classes.model.main.BankCard;

import java.io.Serializable;

public class MultiPaymentRequest extends BankCard implements Serializable {

    private String InvitedBy;
    private String CreatedBy;
    private String amount;
    private String samaniAmount;
    private String DestinationDeposit;
    private String PayCount;
    private String VoucherPackID;
    private String userID;


    public String getVoucherPackID() {
        return VoucherPackID;
    }

    public void setVoucherPackID(String value) {
        this.VoucherPackID = value;
    }

    public String getPayCount() {
        return PayCount;
    }

    public void setPayCount(String value) {
        this.PayCount = value;
    }

    public String getDestinationDeposit() {
        return DestinationDeposit;
    }

    public void setDestinationDeposit(String value) {
        this.DestinationDeposit = value;
    }

    public String getSamaniAmount() {
        return samaniAmount;
    }

    /**
     * Parses both values with Integer.parseInt, so "1500" and "3" give "4500". A null or
     * non-numeric value throws NumberFormatException, and a product beyond int range wraps around.
     */
    public String getSamaniAmountForPayment(String quantity) {
        return ((Integer.parseInt(getSamaniAmount())) * Integer.parseInt(quantity)) + "";
    }

    public void setSamaniAmount(String samaniAmount) {
        this.samaniAmount = samaniAmount;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String value) {
        this.CreatedBy = value;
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

    /**
     * Same rule as the samani variant: "2000" times "2" gives "4000" and parse failures throw,
     * but the product is computed as a long.
     */
    public String getAmountForPayment(String quantity) {
        return ((Long.parseLong(getAmount())) * Long.parseLong(quantity)) + "";
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
