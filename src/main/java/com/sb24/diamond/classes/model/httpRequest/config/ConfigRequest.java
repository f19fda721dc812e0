/*
 * Extends Device with a flag for whether information should be received and a mobile number; both
 * fields are public and start at false and null.
 */
package com.sb24.diamond.classes.model.httpRequest.config;

import com.sb24.diamond.classes.model.config.Device;

public class ConfigRequest extends Device {

    public boolean IsReceiveInfo = false;
    public boolean isReceiveInfo(){
        return IsReceiveInfo;
    }
    public void setReceiveInfo(boolean receiveInfo){
        IsReceiveInfo = receiveInfo;
    }


    public String MobileNo = null;
    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

}
