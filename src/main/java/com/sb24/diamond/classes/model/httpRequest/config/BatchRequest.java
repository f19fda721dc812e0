/*
 * Adds one public CifNo string, null by default, to the Request base.
 */
package com.sb24.diamond.classes.model.httpRequest.config;

import com.sb24.diamond.classes.model.httpRequest.Request;

public class BatchRequest extends Request {

    public String CifNo = null;
    public String getCifNo() {
        return CifNo;
    }

    public void setCifNo(String cifNo) {
        CifNo = cifNo;
    }

}
