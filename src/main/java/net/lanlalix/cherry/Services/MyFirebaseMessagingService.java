/*
 * Turns incoming Firebase Cloud Messaging messages into a system notification that opens
 * WebActivity, and saves each newly issued messaging token to shared preferences.
 * onMessageReceived takes a title and body from the data payload, plus an optional overridePath,
 * and also from the notification payload. It hands each of them to showNotification, which packs
 * them into the launch intent as extras.
 */
package net.lanlalix.cherry.Services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Objects;

import net.lanlalix.cherry.Activities.WebActivity;
import net.lanlalix.cherry.e4netflavor.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    /**
     * A message that carries both a data payload and a notification payload calls showNotification
     * twice; both calls use notification id 0, so the second replaces the first on screen.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {

        remoteMessage.getFrom();

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {

            Objects.toString(remoteMessage.getData());

            String body = remoteMessage.getData().get("body");
            String title = remoteMessage.getData().get("title");
            // overridePath is passed on only when the key is present, so WebActivity receives that
            // extra only for messages that carry it.
            if (remoteMessage.getData().containsKey("overridePath")) {
                String overridePath = remoteMessage.getData().get("overridePath");
                showNotification(title, body, overridePath);
            }
            else {
                showNotification(title, body, null);
            }

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            String notificationBody = remoteMessage.getNotification().getBody();
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), null);
        }
    }


    /**
     * Stores the updated FCM token in the shared preferences.
     */
    @Override
    public void onNewToken(String token) {

        Context context = getApplicationContext();
        // The token is written into the private "e4net_pref" file under a key name read from
        // string resources; apply() saves it asynchronously.
        SharedPreferences.Editor editor = context.getSharedPreferences("e4net_pref", MODE_PRIVATE).edit();
        editor.putString(context.getResources().getString(R.string.SP_FCM_instance_id), token);
        editor.apply();
    }


    public final void showNotification(String title, String message, String path) {

        Intent intent = new Intent(this, WebActivity.class);

        intent.putExtra("title", title);
        intent.putExtra("body", message);
        if (path != null)
            intent.putExtra("overridePath", path);

        // Request code 0 with FLAG_UPDATE_CURRENT means every notification reuses one
        // PendingIntent, whose extras are replaced by the newest message's title, body and path.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        String channelId = getString(R.string.FCM_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_launcher_updated)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_HIGH);

        NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        manager.notify(0, builder.build());
    }
}
