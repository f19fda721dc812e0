package com.sb24.diamond.classes.model.httpRequest;

/**
 * One page of the bank devices (ATMs, kiosks); paging values are strings.
 */
public class BankingDeviceListRequest extends Request {

    private String Language;
    private String PageIndex;
    private String PageSize;

    public void setLanguage(String value) {
        Language = value;
    }

    public void setPageIndex(String value) {
        PageIndex = value;
    }

    public void setPageSize(String value) {
        PageSize = value;
    }
}
