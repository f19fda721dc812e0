/*
 * Notification query that extends Request with an ID, a title ID, page size, page index, language
 * and type id, each with a plain getter and setter.
 */
package com.sb24.diamond.classes.model.httpRequest.notification;

import com.sb24.diamond.classes.model.httpRequest.Request;

public class GetNotificationRequest extends Request {

    private String ID;

    private String NotificationTitleID;
    /**
     * The three int fields default to 0 and the language to null, so a request built without
     * setters sends zero paging values and a zero type id.
     */
    private int pagesize = 0;
    private int pageindex = 0;
    private String language = null;
    private int typeid = 0;

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getNotificationTitleID() {
        return NotificationTitleID;
    }

    public void setNotificationTitleID(String value) {
        this.NotificationTitleID = value;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }
}
