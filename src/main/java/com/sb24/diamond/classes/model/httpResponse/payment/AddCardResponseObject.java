/*
 * Holds the payload returned after a card is added: a RefrenceCode, a CifNo and a list of strings
 * in SamanCards, each with a plain getter and setter. The fields are public, so callers can read
 * or replace them without the accessors, and they stay null until set.
 */
package com.sb24.diamond.classes.model.httpResponse.payment;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

import java.util.List;

public class AddCardResponseObject extends ServerResponse {

    public String RefrenceCode;
    public String CifNo;
    public List<String> SamanCards;

    public List<String> getSamanCards() {
        return SamanCards;
    }

    public void setSamanCards(List<String> samanCards) {
        SamanCards = samanCards;
    }

    public String getRefrenceCode() {
        return RefrenceCode;
    }

    public void setRefrenceCode(String refrenceCode) {
        RefrenceCode = refrenceCode;
    }

    public String getCifNo() {
        return CifNo;
    }

    public void setCifNo(String cifNo) {
        CifNo = cifNo;
    }
}
