/*
 * Holds one wallet's balance, name, reference number, IBAN and active flag, and formats the
 * balance and IBAN for display.
 */
package com.sb24.diamond.classes.model.httpResponse.consumeWallet;

import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.utility.SamanString;

public class ConsumeWalletResponseObject {

    public String Balance;
    public String Name;
    public String RefrenceNumber;
    public String IBAN = "";
    public boolean IsActive=false;


    public String getBalance() {
        return Balance;
    }

    /**
     * Reads the balance from Global.customerNew's wallet info, not from this object's Balance
     * field; it returns "0" when that info or its balance is null. Otherwise it parses the string
     * as a double, truncates it to a long ("1500.75" becomes 1500) and formats it with
     * SamanString.addSeparatorX; a non-numeric balance throws NumberFormatException.
     */
    public String getBalanceToShow() {
        if(Global.customerNew.getWalletInfo() == null)
            return "0";
        if(Global.customerNew.getWalletInfo().getBalance() == null)
            return "0";
        return SamanString.addSeparatorX(new Double(Global.customerNew.getWalletInfo().getBalance()).longValue());
    }
    public void setBalance(String balance) {
        Balance = balance;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRefrenceNumber() {
        return RefrenceNumber;
    }

    public void setRefrenceNumber(String refrenceNumber) {
        RefrenceNumber = refrenceNumber;
    }

    public String getIBAN() {
        return IBAN;
    }
    /**
     * Needs an IBAN of at least four characters, or substring throws; it inserts a dash after two
     * characters and drops the last two, so "IR1234" gives "IR-12".
     */
    public String getIBAN2() {
        return IBAN.substring(0, 2) + "-" + IBAN.substring(2, IBAN.length() - 2);
    }
    /**
     * Needs at least two characters; it inserts a dash after them and keeps the rest, so "IR1234"
     * gives "IR-1234".
     */
    public String getIBAN3() {
        return IBAN.substring(0, 2) + "-" + IBAN.substring(2, IBAN.length());
    }
    public void setIBAN(String IBAN) {
        this.IBAN = IBAN;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }
}
