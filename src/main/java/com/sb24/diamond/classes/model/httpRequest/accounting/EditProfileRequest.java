/*
 * Holds the profile fields for an edit: gender, birth day, family name, given name and national
 * code, each a plain string added to the Request base. None is validated or converted, so the
 * birth day keeps whatever text form the caller supplies and any unset field stays null.
 */
package com.sb24.diamond.classes.model.httpRequest.accounting;

import com.sb24.diamond.classes.model.httpRequest.Request;

import java.io.Serializable;

public class EditProfileRequest extends Request implements Serializable {


    private String Gender;
    public String getGender() {
        return Gender;
    }

    public void setGender(String pGender) {
        Gender = pGender;
    }



    private String BirthDay;
    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String pBirthDay) {
        BirthDay = pBirthDay;
    }



    private String Family;
    public String getFamily() {
        return Family;
    }

    public void setFamily(String family) {
        Family = family;
    }




    private String Name;
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }



    private String NationalCode;
    public String getNationalCode() {
        return NationalCode;
    }

    public void setNationalCode(String nationalCode) {
        NationalCode = nationalCode;
    }

}
