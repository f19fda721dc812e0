/*
 * Carries the data for a mobile-number change: a national code, the current and new mobile numbers
 * and a reference code, all held as strings on top of what the Request base class carries. Each
 * setter stores its argument as given, so no format, length or null check happens here.
 */
package com.sb24.diamond.classes.model.httpRequest.accounting;

import com.sb24.diamond.classes.model.httpRequest.Request;

import java.io.Serializable;

public class ChageMobileNumberRequest extends Request implements Serializable {

    private String NationalCode;
    public String getNationalCode() {
        return NationalCode;
    }

    public void setNationalCode(String pNationalCode) {
        NationalCode = pNationalCode;
    }




    private String MobileNo;
    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }



    private String NewMobileNo;
    public String getNewMobileNo() {
        return NewMobileNo;
    }

    public void setNewMobileNo(String newMobileNo) {
        NewMobileNo = newMobileNo;
    }



    private String RefrenceCode;
    public String getRefrenceCode() {
        return RefrenceCode;
    }

    public void setRefrenceCode(String refrenceCode) {
        RefrenceCode = refrenceCode;
    }

}
