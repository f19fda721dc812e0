package com.sb24.diamond.classes.model.httpRequest.tag;

import com.sb24.diamond.classes.model.httpRequest.Request;

/**
 * One page of the voucher packs that carry the given tags (comma separated).
 */
public class VocherByFilterRequest extends Request {

    private int pagesize;
    private int pageindex;
    private String language;
    private String Tags;

    public void setPagesize(int value) {
        pagesize = value;
    }

    public void setPageindex(int value) {
        pageindex = value;
    }

    public void setLanguage(String value) {
        language = value;
    }

    public void setTags(String value) {
        Tags = value;
    }
}
