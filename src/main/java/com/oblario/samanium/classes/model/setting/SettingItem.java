/*
 * Describes one settings entry: its text fields, plus a flag and a separate flagCount. The two
 * flag values are independent, since setFlag leaves flagCount unchanged and setFlagCount leaves
 * flag unchanged. isKasb starts as an empty string rather than null, so string methods called on
 * it do not throw before it is set. The other strings start null.
 */
package com.oblario.samanium.classes.model.setting;

public class SettingItem {
    public String icomoon;
    public String idString;
    public String title;
    public String isKasb ="";
    public String modal;


    public boolean flag;
    public int flagCount;

    public String getIcomoon() {
        return icomoon;
    }

    public void setIcomoon(String icomoon) {
        this.icomoon = icomoon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIdString() {
        return idString;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }

    public String getIsKasb() {
        return isKasb;
    }

    public void setIsKasb(String isKasb) {
        this.isKasb = isKasb;
    }

    public String getModal() {
        return modal;
    }

    public void setModal(String modal) {
        this.modal = modal;
    }


    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getFlagCount() {
        return flagCount;
    }

    public void setFlagCount(int flagCount) {
        this.flagCount = flagCount;
    }
}
