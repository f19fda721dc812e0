/*
 * Bundles the old and new passwords, a mobile number and a token for a password request; unlike
 * most of its sibling requests it does not itself declare Serializable.
 */
package com.sb24.diamond.classes.model.httpRequest.accounting;

import com.sb24.diamond.classes.model.httpRequest.Request;

public class PasswordRequest extends Request {

    /**
     * All four fields are public and start null, so they can be read or written directly as well
     * as through the accessors.
     */
    public String NewPassword = null;
    public String OldPassword = null;

    public String MobileNo = null;
    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String Token = null;
    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }


    public String getNewPassword() {
        return NewPassword;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }
    public String getOldPassword() {
        return OldPassword;
    }

    public void setOldPassword(String oldPassword) {
        OldPassword = oldPassword;
    }


}
