package com.sb24.diamond.classes.model.httpRequest;

/**
 * Card calls of the customer: one page of the card list, or one card number or IBAN to check.
 * Paging values are strings.
 */
public class CardListRequest extends Request {

    private String LogoSize;
    private String PageSize;
    private String PageIndex;
    private String CardNo;
    private String IBAN;

    public void setLogoSize(String value) {
        LogoSize = value;
    }

    public void setPageSize(String value) {
        PageSize = value;
    }

    public void setPageIndex(String value) {
        PageIndex = value;
    }

    public void setCardNo(String value) {
        CardNo = value;
    }

    public void setIBAN(String value) {
        IBAN = value;
    }
}
