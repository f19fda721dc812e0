/*
 * Wraps a single registration code string, alongside the Request base fields, for a transfer-point
 * user check; it stays null until set.
 */
package com.sb24.diamond.classes.model.httpRequest.accounting;

import com.sb24.diamond.classes.model.httpRequest.Request;

import java.io.Serializable;

public class ExistUserForTransferPointRequest extends Request implements Serializable {

    public String getRegistrationCode() {
        return RegistrationCode;
    }

    public void setRegistrationCode(String registrationCode) {
        RegistrationCode = registrationCode;
    }

    private String RegistrationCode;

}
