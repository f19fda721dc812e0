/*
 * Standalone holder, not a Request subclass, carrying a reference number and a mobile number, both
 * null until set.
 */
package com.sb24.diamond.classes.model.httpRequest.payment;

public class VRequest {

    public VRequest() {
        super();
    }

    private String ref_no = null;
    private String mobile_no = null;

    public String getRef_no() {
        return ref_no;
    }

    public void setRef_no(String ref_no) {
        this.ref_no = ref_no;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }
}
