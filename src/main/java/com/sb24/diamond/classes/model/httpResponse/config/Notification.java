/*
 * Notification part of a batch reply, holding UnReadNotifCount as an int that reads 0 until set.
 */
package com.sb24.diamond.classes.model.httpResponse.config;

public class Notification {
    public int UnReadNotifCount;

    public Notification() {

    }

    public int getUnReadNotifCount() {
        return UnReadNotifCount;
    }

    public void setUnReadNotifCount(int unReadNotifCount) {
        UnReadNotifCount = unReadNotifCount;
    }
}
