/*
 * Pre-registration result made of three yes-or-no flags, a WalletRules text, a separate Rules text
 * and a user id, each with a getter and setter.
 */
package com.sb24.diamond.classes.model.httpResponse.accounting;

public class PreRegisterResponseObject {

    /**
     * These are Boolean wrappers, not boolean, so each flag may be null. Unboxing a null one into
     * a boolean throws NullPointerException.
     */
    public Boolean IsSendSuccess;
    public Boolean IsValueValid;
    public String WalletRules;
    public Boolean IsExist;
    public String UserID;

    public Boolean getSendSuccess() {
        return IsSendSuccess;
    }

    public void setSendSuccess(Boolean sendSuccess) {
        IsSendSuccess = sendSuccess;
    }

    public Boolean getValueValid() {
        return IsValueValid;
    }

    public void setValueValid(Boolean valueValid) {
        IsValueValid = valueValid;
    }

    public String getWalletRules() {
        return WalletRules;
    }

    public void setWalletRules(String walletRules) {
        WalletRules = walletRules;
    }

    public Boolean getExist() {
        return IsExist;
    }

    public void setExist(Boolean exist) {
        IsExist = exist;
    }

    public String getRules() {
        return Rules;
    }

    public void setRules(String rules) {
        Rules = rules;
    }

    /**
     * Declared after its accessors. Field order within the class does not change how the accessors
     * behave.
     */
    public String Rules;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
