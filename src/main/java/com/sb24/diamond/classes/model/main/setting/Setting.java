package com.sb24.diamond.classes.model.main.setting;

/**
 * The app's own settings for this run, made fresh by SamaniumApplication.init.
 */
public class Setting {

    private final NotificationSetting notification = new NotificationSetting();

    public NotificationSetting getNotification() {
        return notification;
    }

    /**
     * How notifications are announced: the sound is the name of a raw resource.
     */
    public static class NotificationSetting {

        private String sound = "notification";

        public String getSound() {
            return sound;
        }
    }
}
