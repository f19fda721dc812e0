package com.sb24.diamond.classes.businessLayout.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import com.sb24.diamond.classes.Global;

/**
 * Wraps a Context and creates the message channel as soon as it is constructed.
 */
public class NotificationUtils2 extends ContextWrapper {
    public static final String ANDROID_CHANNEL_ID = "com.sb24.diamond.MessageCHANNEL";
    public static final String ANDROID_CHANNEL_NAME2 = "Message CHANNELx2";

    private NotificationManager mManager;

    public NotificationUtils2(Context base) {
        super(base);
        createChannelsNotification(base);
    }

    /**
     * Channels exist only from API 26; on older versions nothing is created. Once a channel with
     * this id exists, later calls do not change its sound, lights or vibration.
     */
    public void createChannelsNotification(Context base) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel androidChannel = new NotificationChannel(ANDROID_CHANNEL_ID,
                    ANDROID_CHANNEL_NAME2, NotificationManager.IMPORTANCE_DEFAULT);

            // Sets whether notifications posted to this channel should display notification lights
            androidChannel.enableLights(true);
            // Sets whether notification posted to this channel should vibrate.
            androidChannel.enableVibration(true);
            // Sets the notification light color for notifications posted to this channel
            androidChannel.setLightColor(Color.BLUE);
            // Sets whether notifications posted to this channel appear on the lockscreen or not
            androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            //Sets the sound that should be played for notifications posted to this channel
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            // The sound is a raw resource named by the notification setting, so that name must
            // match a file under res/raw.
            androidChannel.setSound(Uri.parse("android.resource://"
                    + base.getPackageName() + "/raw/" + Global.application.setting.getNotification().getSound())
                    , attributes);
            getManagerNotification().createNotificationChannel(androidChannel);
        }
    }

    /**
     * The manager is looked up once and cached for later calls.
     */
    public NotificationManager getManagerNotification() {

        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return mManager;
    }
}
