/*
 * Two fingerprint flags: HaveFingerPrint starts true and is also public, while IsActiveFingerPrint
 * is private and stays false until setActiveFingerPrint is called.
 */
package com.sb24.diamond.classes.model.config.DeviceSetting;

public class DeviceSetting {
    public boolean HaveFingerPrint = true;
    private boolean IsActiveFingerPrint;

    public boolean isHaveFingerPrint() {
        return HaveFingerPrint;
    }

    public void setHaveFingerPrint(boolean haveFingerPrint) {
        HaveFingerPrint = haveFingerPrint;
    }

    public boolean isActiveFingerPrint() {
        return IsActiveFingerPrint;
    }

    public void setActiveFingerPrint(boolean activeFingerPrint) {
        IsActiveFingerPrint = activeFingerPrint;
    }
}
