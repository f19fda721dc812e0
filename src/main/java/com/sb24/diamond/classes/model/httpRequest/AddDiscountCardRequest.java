package com.sb24.diamond.classes.model.httpRequest;

/**
 * A request for a discount card on one of the customer's bank cards.
 */
public class AddDiscountCardRequest extends Request {

    private String Name;
    private String Family;
    private String CreatedBy;
    private String MobileNo;
    private String RegionCode;
    private String PanNo;
    private String Refrencenumber;

    public void setName(String value) {
        Name = value;
    }

    public void setFamily(String value) {
        Family = value;
    }

    public void setCreatedBy(String value) {
        CreatedBy = value;
    }

    public void setMobileNo(String value) {
        MobileNo = value;
    }

    public void setRegionCode(String value) {
        RegionCode = value;
    }

    public void setPanNo(String value) {
        PanNo = value;
    }

    public void setRefrencenumber(String value) {
        Refrencenumber = value;
    }
}
