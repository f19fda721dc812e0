package com.sb24.diamond.classes.model.httpRequest;

/**
 * One page of the wallet history of the customer.
 */
public class GetWalletHistoryRequest extends Request {

    private int pagesize;
    private int pageindex;
    private String language;

    public void setPagesize(int value) {
        pagesize = value;
    }

    public void setPageindex(int value) {
        pageindex = value;
    }

    public void setLanguage(String value) {
        language = value;
    }
}
