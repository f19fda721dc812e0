/*
 * Carries one deposit account: balance, blocked amount, branch code, currency type, number and
 * title, all stored as strings, plus a cashback registration flag, a CustomerNew owner and an id.
 * Because amounts are strings, any arithmetic must parse them first. Getters return exactly what
 * was last set, and each field is null until its setter runs.
 */
package com.sb24.diamond.classes.model.main;

import com.oblario.samanium.classes.model.main.CustomerNew;

public class Deposit {

    private String Balance, BlockedAmount, BranchCode, CurrencyType, DepositNumber, DepositTitle;
    /**
     * The boxed Boolean has three states: true, false, or null when never set. Unboxing a null
     * into a boolean throws NullPointerException.
     */
    private Boolean IsRegisterDepositForCashBack;
    private CustomerNew customer;
    /**
     * Unlike an int, this Integer can be null. It is public and also exposed through getId and
     * setId.
     */
    public Integer id;

    public Boolean getRegisterDepositForCashBack() {
        return IsRegisterDepositForCashBack;
    }

    public void setRegisterDepositForCashBack(Boolean registerDepositForCashBack) {
        IsRegisterDepositForCashBack = registerDepositForCashBack;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }

    public String getBlockedAmount() {
        return BlockedAmount;
    }

    public void setBlockedAmount(String blockedAmount) {
        BlockedAmount = blockedAmount;
    }

    public String getBranchCode() {
        return BranchCode;
    }

    public void setBranchCode(String branchCode) {
        BranchCode = branchCode;
    }

    public String getCurrencyType() {
        return CurrencyType;
    }

    public void setCurrencyType(String currencyType) {
        CurrencyType = currencyType;
    }

    public String getDepositNumber() {
        return DepositNumber;
    }

    public void setDepositNumber(String depositNumber) {
        DepositNumber = depositNumber;
    }

    public String getDepositTitle() {
        return DepositTitle;
    }

    public void setDepositTitle(String depositTitle) {
        DepositTitle = depositTitle;
    }

    public CustomerNew getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerNew customer) {
        this.customer = customer;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
