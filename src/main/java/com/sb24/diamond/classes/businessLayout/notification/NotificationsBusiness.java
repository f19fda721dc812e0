/*
 * Shows a notification built from a SamanNotification; tapping it opens SplashScreenActivity. fire
 * chooses the path by Android version: below API 26 a NotificationCompat notification is posted
 * with no channel, and from API 26 up a high-importance channel is registered before posting. On
 * both paths the whole SamanNotification is serialized with Gson into the "Notification" intent
 * extra, so the splash screen receives every field as one JSON string. createNotif1 and
 * createNotif2 post fixed sample text on their own channels and are not reached from fire.
 */
package com.sb24.diamond.classes.businessLayout.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.model.notification.SamanNotification;
import com.google.gson.Gson;
import com.sb24.diamond.activities.SplashScreenActivity;

public class NotificationsBusiness {

    /**
     * Context used for the builders, the system NotificationManager and the PendingIntent; it is
     * held for the object's lifetime.
     */
    private final Context mContext;
    /**
     * Display name of the channel created in createNotif3; the user sees this name in the system
     * notification settings.
     */
    public static CharSequence saman ="samanium Notification Channel";
    /**
     * Channel id used by createNotif3 for both the channel and its builder. createNotif2 also uses
     * "20", so whichever runs first fixes that channel's sound and vibration.
     */
    public static String channelId="20";
    /**
     * Notification id used by createNotif3, so each new notification from that path replaces the
     * previous one instead of stacking.
     */
    public static int channelId2=2;
    public static SamanNotification samanNotification;
    public NotificationsBusiness(Context context){
        mContext=context;

    }

    /**
     * Dispatches on the running SDK level, because API 26 (O) and above require a channel and
     * older releases have no channels.
     */
    public void fire(SamanNotification samanNotification){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            createNotif3(samanNotification);
        else
           createNotifLessThanO(samanNotification);

    }

    /**
     * Pre-O path. It posts under notification id 1, so each call replaces the last one shown;
     * createNotif1 uses id 1 as well.
     */
    public void createNotifLessThanO(SamanNotification samanNotification){
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext)
                .setSmallIcon(R.drawable.png_samanium)
                .setContentTitle(samanNotification.getTitle())
                .setContentText(samanNotification.getMessage());

        Intent resultIntent = null;
        PendingIntent pendingIntent = null;
        Gson gson=new Gson();
         resultIntent = new Intent(mContext, SplashScreenActivity.class);
        resultIntent.putExtra("Notification", gson.toJson(samanNotification));
        // The request code is the current time in milliseconds cast to int, which keeps only the
        // low 32 bits. Distinct codes stop the system from handing back an earlier PendingIntent
        // that carries an older Notification extra; two calls in the same millisecond share a
        // code. FLAG_IMMUTABLE fixes the extras once created and meets the mutability-flag
        // requirement on API 31 and above.
        pendingIntent =
                PendingIntent.getActivity(mContext,
                        (int) System.currentTimeMillis(),
                        resultIntent,
                        PendingIntent.FLAG_IMMUTABLE);
        NotificationManager mNotifyMgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification=mBuilder.build();
        notification.contentIntent=pendingIntent;
        mNotifyMgr.notify(1, notification);

    }

    /**
     * On API 26 and above, registers a high-importance channel with a vibration pattern and
     * notification audio attributes, then posts under id channelId2. The inner version check makes
     * a direct call on older devices do nothing.
     */
    public  void createNotif3(SamanNotification samanNotification) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId,saman, importance);
            // Durations in milliseconds alternate between off and on, starting with a delay: wait
            // 100, vibrate 100, wait 100, vibrate 100.
            notificationChannel.setVibrationPattern(new long[]{100, 100, 100, 100});

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            notificationChannel.setSound(Uri.parse(""), audioAttributes);


        Intent resultIntent = null;
        PendingIntent pendingIntent = null;
        Gson gson=new Gson();
            resultIntent = new Intent(mContext, SplashScreenActivity.class);
            resultIntent.putExtra("Notification", gson.toJson(samanNotification));
        pendingIntent =
                PendingIntent.getActivity(mContext,
                        (int) System.currentTimeMillis(),
                        resultIntent,
                        PendingIntent.FLAG_IMMUTABLE);
            Notification.Builder builder = new Notification.Builder(mContext)
                    .setContentTitle(samanNotification.getTitle())
                    .setContentText(samanNotification.getMessage())
                    .setSmallIcon(R.drawable.png_samanium)
                    .setChannelId(channelId)
                    .setVisibility(Notification.VISIBILITY_PUBLIC);

            Notification notification = builder.build();
            notification.contentIntent=pendingIntent;
            NotificationManager mNotifyMgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel must be registered before notify on API 26 and above, or a notification
            // naming it is not shown. Repeating this call with the same id does not reset the
            // importance, sound or vibration the system already stores for it.
            mNotifyMgr.createNotificationChannel(notificationChannel);
            mNotifyMgr.notify(channelId2, notification);
        }


    }

    /**
     * Posts a fixed "title"/"text" sample under notification id 2 on channel "20", the same ids
     * createNotif3 uses. It therefore replaces a notification from that path and renames the
     * channel to its own name. It does nothing below API 26.
     */
    public void createNotif2(){
        String id = "20";
        CharSequence name = "samanNotificationChannel";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(id, name, importance);

            Notification.Builder builder = new Notification.Builder(mContext)
                    .setContentTitle("title")
                    .setContentText("text")
                    .setSmallIcon(R.drawable.ic_launcher_background)
                    .setChannelId(id)
                    .setVisibility(Notification.VISIBILITY_PUBLIC);
            Notification notification = builder.build();
            NotificationManager mNotifyMgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotifyMgr.createNotificationChannel(notificationChannel);
            mNotifyMgr.notify(2, notification);
        }
    }

    /**
     * Posts a fixed sample on channel "10" under notification id 1, which matches the pre-O path's
     * id. It does nothing below API 26.
     */
    public void createNotif1(){
        String id = "10";
        CharSequence name = "saman";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(id, name, importance);

            Notification.Builder builder = new Notification.Builder(mContext)
                    .setContentTitle("title")
                    .setContentText("text")
                    .setSmallIcon(R.drawable.ic_launcher_background)
                    .setChannelId(id);
            Notification notification = builder.build();
            NotificationManager mNotifyMgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotifyMgr.createNotificationChannel(notificationChannel);
            mNotifyMgr.notify(1, notification);
        }
    }
}
