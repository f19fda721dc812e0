package com.sb24.diamond.classes.model.httpRequest;

/**
 * Credit-card application of the customer; the user is the Request's UserID.
 */
public class CreaditCardRequest extends Request {

    private String NationalCode;
    private String CifNo;

    public void setNationalCode(String value) {
        NationalCode = value;
    }

    public void setCifNo(String value) {
        CifNo = value;
    }
}
