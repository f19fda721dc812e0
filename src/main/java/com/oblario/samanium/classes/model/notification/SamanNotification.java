/*
 * Carries one notification's data as public fields with matching getters and setters, so direct
 * field access and accessor calls read and write the same state. Action starts as a new Action
 * object, so getAction returns non-null until setAction is given null. Every other reference field
 * starts null, Type starts at 0 and IsRead at false.
 */
package com.oblario.samanium.classes.model.notification;

import com.sb24.diamond.classes.model.config.Action;

public class SamanNotification {

    public String Title;
    public String Message;
    public String MessageID;
    public String NotificationTitleID;
    public int Type;
    /**
     * Kept as the raw string; nothing here parses or checks its format.
     */
    public String CreatedOn;
    public String ImageURL;
    /**
     * The boolean accessors are isRead and setRead, not names built from the field name.
     */
    public boolean IsRead;
    public Action Action=new Action();
    public String URL;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getMessageID() {
        return MessageID;
    }

    public void setMessageID(String messageID) {
        MessageID = messageID;
    }

    public String getNotificationTitleID() {
        return NotificationTitleID;
    }

    public void setNotificationTitleID(String notificationTitleID) {
        NotificationTitleID = notificationTitleID;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    public boolean isRead() {
        return IsRead;
    }

    public void setRead(boolean read) {
        IsRead = read;
    }


    public Action getAction() {
        return Action;
    }

    public void setAction(Action action) {
        Action = action;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
