/*
 * Extends CustomerNew with one flag saying whether the registering user already exists; being a
 * primitive, it starts false and cannot be null.
 */
package com.sb24.diamond.classes.model.httpRequest.accounting;

import com.oblario.samanium.classes.model.main.CustomerNew;

import java.io.Serializable;

public class RegisterRequest extends CustomerNew implements Serializable {

    private boolean IsExistUser;

    public boolean getIsExistUser() {
        return IsExistUser;
    }

    public void setIsExistUser(boolean isExistUser) {
        IsExistUser = isExistUser;
    }

}
