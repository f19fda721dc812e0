/*
 * Receives push messages and token refreshes from Firebase Cloud Messaging. Each message's
 * "Response" data entry is parsed with Gson into a SamanNotification and handed to
 * NotificationsBusiness to show. A delivery report keyed on the message ID is then sent through
 * Global.retrofit. A refreshed token is kept in a static field and sent through
 * SamaniumNotification only once the application settings exist. sendNotification builds a plain
 * notification that opens MainActivity on its own channel.
 */
package com.oblario.samanium.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.businessLayout.SamaniumNotification;
import com.oblario.samanium.classes.model.notification.SamanNotification;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sb24.diamond.activities.main.MainActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.notification.NotificationsBusiness;
import com.sb24.diamond.classes.model.httpRequest.notification.GetNotificationRequest;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Public and static, so the latest token outlives this service instance.
     */
    public static String token;

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only the "Response" entry of the data payload is used, and a message without it passes
        // null on.
        prepareNotification(remoteMessage.getData().get("Response"));
    }


    private void prepareNotification(String notification) {
        SamanNotification androidNotification;
        try {
            // Malformed JSON ends the handling with a warning, so nothing is shown and no delivery
            // report is sent.
            androidNotification = new Gson().fromJson(notification, SamanNotification.class);
        } catch (JsonParseException e) {
            Log.w(TAG, "Could not parse notification", e);
            return;
        }
        // Gson returns null for null input, for example when the Response key is missing, and this
        // guard stops the handling in that case.
        if (androidNotification == null) {
            return;
        }
        NotificationsBusiness notificationsBusiness = new NotificationsBusiness(getApplicationContext());
        notificationsBusiness.fire(androidNotification);
        // The delivery request is built from the same message ID as the notification that was just
        // shown.
        GetNotificationRequest request = new SamaniumNotification().prepareRequestForGetNotification(androidNotification.getMessageID());
        // The system may start this service with no screen, so the connection may not exist yet.
        Global.prepareRetrofit(getApplicationContext());
        // The request tells the server that the message with this ID was delivered, and neither
        // callback acts on the result.
        Global.retrofit.requestDeliveryNotification(request, new SamaniumRetrofitCallback<>(getApplicationContext(), null, false, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        }));
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token");

        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
        // The token is stored before the check, so it is kept even when Global.application or its
        // setting is not yet set and the config call is skipped.
        MyFirebaseMessagingService.token = token;
        if (Global.application!=null && Global.application.setting!=null) {
             new SamaniumNotification().callConfigForToken(getApplicationContext(),token);
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT makes this pending intent usable only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // The app name doubles as the channel id, so the builder and the channel created below
        // refer to the same channel.
        String channelId = getString(R.string.app_name);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_launcher_background)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Samanium main Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed ID 0 means each notification from this method replaces the previous one
        // instead of stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
