package com.sb24.diamond.classes.model.httpRequest;

import com.google.gson.Gson;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.utility.device.Device;
import com.sb24.diamond.classes.utility.device.Network;

/**
 * Base of the requests of a signed-in customer: the two credential fields, the customer's session
 * as UserID, and the IP and device ID, which are filled once in the constructor like
 * SlideShowRequest's. Subclasses declare their own language, mobile, CIF and paging fields.
 */
public class Request {

    private String Ub1e6d0e_00d5_4934_bbc1_0de5de92725d;
    private String Pa369647_2eb2_469d_b894_09ad85a0e347;
    private String UserID;
    private String IP;
    private String DeviceID;

    /**
     * UserID starts as the session of Global.customerNew, or null before a customer is loaded.
     */
    public Request() {
        try {
            IP = Network.getIPAddress(true);
        } catch (Exception ex) {
            IP = "";
        }
        String androidID = null;
        try {
            androidID = Device.GetAndroidID(Global.mContext);
        } catch (Exception ex) {
        }
        DeviceID = androidID == null ? "" : androidID;
        if (Global.customerNew != null)
            UserID = Global.customerNew.getSessionID();
    }

    public void setUb1e6d0e_00d5_4934_bbc1_0de5de92725d(String value) {
        Ub1e6d0e_00d5_4934_bbc1_0de5de92725d = value;
    }

    public void setPa369647_2eb2_469d_b894_09ad85a0e347(String value) {
        Pa369647_2eb2_469d_b894_09ad85a0e347 = value;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public String tojson() {
        return new Gson().toJson(this);
    }
}
