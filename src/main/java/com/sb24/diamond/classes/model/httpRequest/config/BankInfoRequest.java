/*
 * Carries three string fields for a bank-info request: Size, BinCode and BanCode. None is parsed
 * or checked, so even Size stays text and any unset value remains null.
 */
package com.sb24.diamond.classes.model.httpRequest.config;

import com.sb24.diamond.classes.model.httpRequest.Request;

import java.io.Serializable;

public class BankInfoRequest extends Request implements Serializable {


    private String Size;
    public String getSize() {
        return Size;
    }

    public void setSize(String size) {
        Size = size;
    }


    private String BinCode;
    public String getBinCode() {
        return BinCode;
    }

    public void setBinCode(String binCode) {
        BinCode = binCode;
    }


    private String BanCode;
    public String getBanCode() {
        return BanCode;
    }

    public void setBanCode(String banCode) {
        BanCode = banCode;
    }

}
