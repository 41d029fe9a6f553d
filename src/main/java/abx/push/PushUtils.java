package abx.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;

import org.json.JSONObject;

/**
 * Helpers of the SDK's push receiver and notification builder. retryCount counts the receiver's
 * waits for the PushController.
 */
public class PushUtils {
    public static final String CHANNEL_ID = "com.igaworks.v2.core.pushservice";
    public static int retryCount = 0;

    /**
     * A builder on the SDK's channel, which is made (named after the app) when missing.
     */
    public static Notification.Builder createNotificationBuilder(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
        }
        return new Notification.Builder(context, CHANNEL_ID);
    }

    public static int getPendingIntentFlags(Context context) {
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }

    /**
     * HTML text as styled text; null gives "".
     */
    public static CharSequence toStyledText(String html) {
        return html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static boolean hasValue(JSONObject json, String key) {
        return json.has(key) && !json.isNull(key);
    }

    public static Bitmap loadBitmapResource(Context context, int resourceId) {
        return BitmapFactory.decodeResource(context.getResources(), resourceId);
    }

    /**
     * The drawable of this name, or null when there is none.
     */
    public static Bitmap loadBitmapByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : loadBitmapResource(context, id);
    }
}
