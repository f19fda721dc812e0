/*
 * Log request that extends Request and carries a title, a message and a mobile number, plus an
 * endpoint name fixed at construction and readable only through its getter.
 */
package com.sb24.diamond.classes.model.httpRequest.log;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sb24.diamond.classes.model.httpRequest.Request;

public class logRequest extends Request {

    public logRequest(Context context) throws PackageManager.NameNotFoundException {
        super();

        // Appends the installed app's versionName. If the package lookup throws
        // NameNotFoundException, no object is created.
        this.EndPointName = "androidClient-" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public logRequest() {
        super();

        // Without a Context, the name carries no version suffix.
        this.EndPointName = "androidClient";
    }

    private String EndPointName;

    public String getEndPointName() {
        return EndPointName;
    }

    public String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String value) {
        this.Title = value;
    }

    public String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String value) {
        this.Message = value;
    }

    public String MobileNo;

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String value) {
        this.MobileNo = value;
    }


}
