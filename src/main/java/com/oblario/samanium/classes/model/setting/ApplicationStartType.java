/*
 * Records how the app was started and which page to show next, with int constants for both. The
 * two constant sets overlap in value: 1 is both START_TYPE_NOTIFICATIONS and GO_TO_SETTING. So a
 * value only has meaning next to the field it is stored in, with start types in startType and page
 * codes in secoundPage.
 */
package com.oblario.samanium.classes.model.setting;

public class ApplicationStartType {

    public static final int  START_TYPE_NORMAL = 0;
    public static final int  START_TYPE_NOTIFICATIONS = 1;
    public static final int  START_TYPE_TOOLBAR = 2;
    public static final int START_TYPE_AUTO = 3;

    public static final int GO_TO_SETTING = 1;
    public static final int PROFILE = 0;
    public static final int GO_TO_NOTIFICATION_LIST = 2;

    public static final int READ_NOTIFICATION = 3;
    public static final int LEARN_SCORE = 4;
    public static final int GO_TO_REPORT_LIST = 5;
    public static final int CALL_PROFILE_REFRESH = 6;


    public int startType=START_TYPE_NORMAL;
    public int secoundPage=PROFILE;
    /**
     * Boxed Boolean with no default, so getMustLogin returns null until setMustLogin is called,
     * and unboxing that null throws NullPointerException.
     */
    public Boolean mustLogin;
    Boolean loggedInByFinger=false;

    public Boolean getMustLogin() {
        return mustLogin;
    }

    public void setMustLogin(Boolean mustLogin) {
        this.mustLogin = mustLogin;
    }

    /**
     * Reads startType; this accessor pair is named after the class rather than the field.
     */
    public int getApplicationStartType() {
        return startType;
    }

    public void setApplicationStartType(int value) {
        this.startType = value;
    }

    public int getSecoundPage() {
        return secoundPage;
    }

    public void setSecoundPage(int secoundPage) {
        this.secoundPage = secoundPage;
    }

    public Boolean getLoggedInByFinger() {
        return loggedInByFinger;
    }

    public void setLoggedInByFinger(Boolean loggedInByFinger) {
        this.loggedInByFinger = loggedInByFinger;
    }
}
