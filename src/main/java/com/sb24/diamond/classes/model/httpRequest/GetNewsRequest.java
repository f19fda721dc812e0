package com.sb24.diamond.classes.model.httpRequest;

/**
 * One page of news or companies, or one news item by ID.
 */
public class GetNewsRequest extends Request {

    private int pagesize;
    private int pageindex;
    private String language;
    private int ID;

    public void setPagesize(int value) {
        pagesize = value;
    }

    public void setPageindex(int value) {
        pageindex = value;
    }

    public void setLanguage(String value) {
        language = value;
    }

    public void setID(int value) {
        ID = value;
    }
}
