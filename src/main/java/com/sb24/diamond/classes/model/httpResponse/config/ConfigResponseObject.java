/*
 * Configuration body grouping three settings, each with a getter and setter: a DeviceSetting, an
 * AndroidVersion stored as LastVersion and a SamaniumServerSetting stored as SamaniumSetting.
 */
package com.sb24.diamond.classes.model.httpResponse.config;

import com.sb24.diamond.classes.model.config.DeviceSetting.DeviceSetting;
import com.sb24.diamond.classes.model.config.SamaniumSetting.SamaniumServerSetting;
import com.sb24.diamond.classes.model.config.lastVersion.AndroidVersion;

public class ConfigResponseObject {
    /**
     * None of the three fields has an initializer. A freshly built object, like the one
     * ConfigResponse creates, returns null from every getter until the fields are filled.
     */
    public DeviceSetting DeviceSetting;
    public AndroidVersion LastVersion;
    public SamaniumServerSetting SamaniumSetting;

    public ConfigResponseObject() {
    }

    public DeviceSetting getDeviceSetting() {
        return DeviceSetting;
    }

    public void setDeviceSetting(DeviceSetting deviceSetting) {
        DeviceSetting = deviceSetting;
    }

    public AndroidVersion getLastVersion() {
        return LastVersion;
    }

    public void setLastVersion(AndroidVersion lastVersion) {
        LastVersion = lastVersion;
    }

    public SamaniumServerSetting getSamaniumSetting() {
        return SamaniumSetting;
    }

    public void setSamaniumSetting(SamaniumServerSetting samaniumSetting) {
        SamaniumSetting = samaniumSetting;
    }
}
