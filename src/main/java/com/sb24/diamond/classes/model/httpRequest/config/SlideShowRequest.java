/*
 * Builds a slide-show request that fills IP and DeviceID from the device when constructed, then
 * takes a slide-show type, a user id and two keys through setters. Unlike the other requests here
 * it extends no base class.
 */
package com.sb24.diamond.classes.model.httpRequest.config;

import android.content.Context;

import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.utility.device.Device;
import com.sb24.diamond.classes.utility.device.Network;

public class SlideShowRequest {

	private String IP;
	public String getIP(){
		return IP;
	}
	private String DeviceID;
	public String getDeviceID(){
		return DeviceID;
	}
	
	private String userKey = null;
	public String getUserKey() {
		return userKey;
	}
	public void setUb1e6d0e_00d5_4934_bbc1_0de5de92725d(String pUserKey) {
		userKey = pUserKey;
	}
	
	private String passKey = null;
	public String getPassKey() {
		return passKey;
	}
	public void setPa369647_2eb2_469d_b894_09ad85a0e347(String pPassKey) {
		passKey = pPassKey;
	}
	
	private String SlideShowType;
	
	public String getSlideShowType() {
		return SlideShowType;
	}

	public void setSlideShowType(String slideShowType) {
		SlideShowType = slideShowType;
	}

	private String UserId;
	
	public void setUserId(String userId) {
		UserId = userId;
	}
	
	public String getUserId() {
		return UserId;
	}
	

	/**
	 * Each lookup sits in its own try block, so a failure yields an empty string instead of
	 * aborting construction; the Android id is read through the shared Global.mContext.
	 */
	public SlideShowRequest() {
		try {
			IP = Network.getIPAddress(true);
		} catch (Exception ex) {
			IP = "";
		}
		String androidID = null;
		try
		{
			Context context = Global.mContext;
			androidID = Device.GetAndroidID(Global.mContext);
		}
		catch (Exception ex){			
		}
		
		// A null id and an empty id both end up as "", and both branches assign, so DeviceID is
		// never null once the constructor returns.
		if (androidID == null || androidID.length() <= 0)
			DeviceID = "";
		else
			DeviceID = androidID;
	}
	
}
