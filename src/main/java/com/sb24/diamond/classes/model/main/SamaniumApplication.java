/*
 * Holds app-wide runtime state. init builds a fresh instance and stores it in Global.application,
 * resetting the running flag, the login requirement, the settings and the three database key
 * fields. config and batchs are static, so they survive a later init call. The version helpers
 * read versionName from the package manager, and getLanguage asks the hosting activity for its
 * current language.
 */
package com.sb24.diamond.classes.model.main;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.model.setting.ApplicationStartType;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.httpResponse.config.BatchResponse;
import com.sb24.diamond.classes.model.httpResponse.config.ConfigResponse;
import com.sb24.diamond.classes.model.main.setting.Setting;

public class SamaniumApplication {
    public String dbKey;
    public String dbDeKey;
    public String dbEnKey;
    public boolean AppInRuning;
    public ApplicationStartType applicationStartType;
    public static ConfigResponse config;
    public static BatchResponse batchs;
    /**
     * Replaces any previous Global.application, so settings or keys set on the old instance are
     * lost.
     */
    public static void init(){
        Global.application=new SamaniumApplication();
        Global.application.AppInRuning=false;
        Global.application.applicationStartType=new ApplicationStartType();
        Global.application.applicationStartType.setMustLogin(true);
        Global.application.setting = new Setting();
        Global.application.dbKey=null;
        Global.application.dbDeKey=null;
        Global.application.dbEnKey=null;
    }
    public Setting setting;

    public String getVersion(Context context){
        // Starts as null and stays null when the package lookup throws, unlike versionName, which
        // falls back to "0" when the lookup throws.
        String Response=null;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = pInfo.versionName;
            Response=version;
        }catch (Exception e){
        }
        return Response;
    }
    public String getLanguage(Context context){
        try {
            // A context that is not a SamaniumActivity throws ClassCastException here and falls
            // through to "fa". A null language result takes the same path via
            // NullPointerException.
            SamaniumActivity samaniumActivity=(SamaniumActivity)context;
            return samaniumActivity.getCurrentLanguage().toString();
        }catch (Exception e){
                return "fa";
        }

    }public static String versionName(Context context){
        String Response="0";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = pInfo.versionName;
            Response=version;
        }catch (Exception e){
        }
        return Response;
    }

    public String getDbKey() {
        return dbKey;
    }

    public void setDbKey(String dbKey) {
        this.dbKey = dbKey;
    }

    public String getDbDeKey() {
        return dbDeKey;
    }

    public void setDbDeKey(String dbDeKey) {
        this.dbDeKey = dbDeKey;
    }

    public String getDbEnKey() {
        return dbEnKey;
    }

    public void setDbEnKey(String dbEnKey) {
        this.dbEnKey = dbEnKey;
    }
}
