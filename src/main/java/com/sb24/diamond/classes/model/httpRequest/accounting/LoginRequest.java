package com.sb24.diamond.classes.model.httpRequest.accounting;

import com.sb24.diamond.classes.model.httpRequest.RequestWithoutUserID;

/**
 * Sign-in by username and password, or by a known session when LoginWithFingerPrint is set.
 */
public class LoginRequest extends RequestWithoutUserID {

    private String CustomerUsername;
    private String CustomerPassword;
    private boolean LoginWithFingerPrint;
    private String SessionID;

    public void setCustomerUsername(String value) {
        CustomerUsername = value;
    }

    public void setCustomerPassword(String value) {
        CustomerPassword = value;
    }

    public void setLoginWithFingerPrint(boolean value) {
        LoginWithFingerPrint = value;
    }

    public void setSessionID(String value) {
        SessionID = value;
    }
}
