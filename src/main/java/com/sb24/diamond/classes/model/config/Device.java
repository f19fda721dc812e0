/*
 * Device and app description carried as a Request, holding hardware, OS, app build, locale, push
 * token, login and feature-flag values that callers set one at a time before the request is sent.
 * Nothing here validates or derives a value: each setter stores its argument as given. Unset
 * String, List and Boolean fields stay null, and unset ints stay 0. Because the class is
 * Serializable, its fields, including whatever list object was given to setUsersLogin, go along
 * when the object is serialized.
 */
package com.sb24.diamond.classes.model.config;

import com.sb24.diamond.classes.model.httpRequest.Request;

import java.io.Serializable;
import java.util.List;

public class Device extends Request implements Serializable {
    /**
     * Starts at 101, and setSamanAppId writes the same 101 back, so that method only undoes an
     * earlier setAppId, which accepts any int.
     */
    private int AppId = 101;
    private String PKDBClient;
    private String SerialNumber;
    private String MAC;
    private String model;
    private String androidVersion;
    /**
     * Stays 0 until setAndroidAPI is called, since it is a primitive int.
     */
    private int androidAPI;
    private String appVersion;
    private String brand;
    private String buildID;
    private String display;
    private String language;
    private String pushNotificationToken;
    private String ReleaseVersion;
    private String SDKNumber;
    private String UserLogin;
    /**
     * setUsersLogin keeps the caller's list reference and getUsersLogin returns it, so changes
     * made through either side appear in both.
     */
    private List<String> UsersLogin;
    private String manufacturer;
    private String StoreName;
    private String NetworkType;
    /**
     * SessionTimeOut and both IsActive flags are Strings here, so any conversion from a number or
     * a boolean happens in the caller; SamaniumServerSetting keeps SessionTimeOut as an int.
     */
    private String SessionTimeOut;
    private String IsActiveFingerPrint;
    private String IsActiveSurvey;
    /**
     * Boxed Boolean, so it is null until set, and unboxing the result of getSendMessage into a
     * boolean then throws NullPointerException. Its accessors drop the Is prefix and are named
     * getSendMessage and setSendMessage.
     */
    private Boolean IsSendMessage;


    public int getAppId() {
        return AppId;
    }

    public void setSamanAppId() {
        this.AppId = 101;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBuildID() {
        return buildID;
    }

    public void setBuildID(String buildID) {
        this.buildID = buildID;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public int getAndroidAPI() {
        return androidAPI;
    }

    public void setAndroidAPI(int androidAPI) {
        this.androidAPI = androidAPI;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPushNotificationToken() {
        return pushNotificationToken;
    }

    public void setPushNotificationToken(String pushNotificationToken) {
        this.pushNotificationToken = pushNotificationToken;
    }

    public void setAppId(int appId) {
        AppId = appId;
    }

    public String getReleaseVersion() {
        return ReleaseVersion;
    }

    public void setReleaseVersion(String releaseVersion) {
        this.ReleaseVersion = releaseVersion;
    }

    public String getSDKNumber() {
        return SDKNumber;
    }

    public void setSDKNumber(String SDKNumber) {
        this.SDKNumber = SDKNumber;
    }

    public String getMAC() {
        return MAC;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }

    public List<String> getUsersLogin() {
        return UsersLogin;
    }

    public void setUsersLogin(List<String> usersLogin) {
        UsersLogin = usersLogin;
    }

    public String getUserLogin() {
        return UserLogin;
    }

    public void setUserLogin(String userLogin) {
        UserLogin = userLogin;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getNetworkType() {
        return NetworkType;
    }

    public void setNetworkType(String NetworkType) {
        this.NetworkType = NetworkType;
    }

    public String getPKDBClient() {
        return PKDBClient;
    }

    public void setPKDBClient(String PKDBClient) {
        this.PKDBClient = PKDBClient;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String StoreName) {
        this.StoreName = StoreName;
    }

    public String getSessionTimeOut() {
        return SessionTimeOut;
    }

    public void setSessionTimeOut(String sessionTimeOut) {
        SessionTimeOut = sessionTimeOut;
    }

    public String getIsActiveFingerPrint() {
        return IsActiveFingerPrint;
    }

    public void setIsActiveFingerPrint(String isActiveFingerPrint) {
        IsActiveFingerPrint = isActiveFingerPrint;
    }

    public String getIsActiveSurvey() {
        return IsActiveSurvey;
    }

    public void setIsActiveSurvey(String isActiveSurvey) {
        IsActiveSurvey = isActiveSurvey;
    }

    public Boolean getSendMessage() {
        return IsSendMessage;
    }

    public void setSendMessage(Boolean sendMessage) {
        IsSendMessage = sendMessage;
    }
}
