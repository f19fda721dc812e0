/*
 * Groups a Notification part and a Survey part in one reply body.
 */
package com.sb24.diamond.classes.model.httpResponse.config;

public class BatchResponseObject {
    /**
     * Both parts start null, unlike the wrapper that creates this object, so check each one before
     * reading its count.
     */
    public Notification Notification;
    public Survey Survey;

    public BatchResponseObject() {

    }

    public Notification getNotification() {
        return Notification;
    }

    public void setNotification(Notification notification) {
        Notification = notification;
    }

    public Survey getSurvey() {
        return Survey;
    }

    public void setSurvey(Survey survey) {
        Survey = survey;
    }
}
