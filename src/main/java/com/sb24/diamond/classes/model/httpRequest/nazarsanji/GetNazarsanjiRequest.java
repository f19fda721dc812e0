/*
 * Serializable Request subclass holding five strings: mobile number, CIF number, group code,
 * ShortCharacter and DetailID. Each has a plain getter and setter with no checks, so any field
 * left unset stays null.
 */
package com.sb24.diamond.classes.model.httpRequest.nazarsanji;

import com.sb24.diamond.classes.model.httpRequest.Request;

import java.io.Serializable;

/**
 * Java serialization writes these five String fields. Fields inherited from Request are written
 * only if Request is serializable itself.
 */
public class GetNazarsanjiRequest extends Request implements Serializable {

    private String mobileno;
    private String cifno;
    private String groupcode;
    private String ShortCharacter;
    private String DetailID;

    public String getShortCharacter() {
        return ShortCharacter;
    }

    public void setShortCharacter(String value) {
        this.ShortCharacter = value;
    }

    public String getDetailID() {
        return DetailID;
    }

    public void setDetailID(String value) {
        this.DetailID = value;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getCifno() {
        return cifno;
    }

    public void setCifno(String cifno) {
        this.cifno = cifno;
    }

    public String getGroupcode() {
        return groupcode;
    }

    public void setGroupcode(String groupcode) {
        this.groupcode = groupcode;
    }
}
