/*
 * Request payload that adds a part number, a tag string and a language to the fields inherited
 * from Request. Each is exposed both as a public field and through a getter and setter pair.
 */
package com.sb24.diamond.classes.model.httpRequest.tag;

import com.sb24.diamond.classes.model.httpRequest.Request;

public class TagRequest extends Request {
    public int PartNo = 0;
    public String Tags = null;
    public String Language = null;

    public int getPartNo() {
        return PartNo;
    }

    public void setPartNo(int partNo) {
        PartNo = partNo;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }
}
