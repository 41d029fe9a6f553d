/*
 * Schedules local notifications as alarms that broadcast to AbxPushReceiver, and keeps a
 * PushEventStore row for each so it can be found and cancelled. Both show methods turn their
 * properties into JSON and hand it, with a style tag and an extra key, to schedule. schedule skips
 * an id that is already stored unless told to overwrite, sets the alarm, then replaces the stored
 * row. cancelPush undoes all three effects by the same event id.
 */
package abx.push;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.igaworks.v2.core.SelveDexRm;
import com.igaworks.v2.core.push.PushEventStore;
import com.igaworks.v2.core.push.notification.AbxPushReceiver;

import io.selvedex.sdk.component.AbxLog;

import org.json.JSONArray;

/**
 * Local pushes: each is an alarm that hands AbxPushReceiver the push after its seconds, and a row
 * of PushEventStore until it is cancelled. The event id is the alarm's request code and the
 * notification id.
 */
public class LocalPushNotifier {
    /**
     * The action has to be the same in schedule and cancelPush, because a PendingIntent matches on
     * action, component and request code, and extras do not count.
     */
    public static final String CLIENT_PUSH_RECEIVE = "com.igaworks.v2.core.pushServiceImplement.CLIENT_PUSH_RECEIVE";

    public static void showBigTextPush(Context context, SelveDexRm.BigTextPushProperties properties, boolean overwriteIfExist) {
        schedule(context, properties, "BIG_TEXT_STYLE", "bigPushProperties", properties.toJSONObject().toString(), overwriteIfExist);
    }

    public static void showBigPicturePush(Context context, SelveDexRm.BigPicturePushProperties properties, boolean overwriteIfExist) {
        schedule(context, properties, "BIG_PICTURE_STYLE", "bigPictureProperties", properties.toJSONObject().toString(), overwriteIfExist);
    }

    /**
     * The event id is the request code, so each event gets its own PendingIntent. An alarm set
     * with an equal PendingIntent replaces the one before it, so rescheduling an id keeps a single
     * alarm.
     */
    private static PendingIntent alarmIntent(Context context, int eventId, Intent intent) {
        return PendingIntent.getBroadcast(context, eventId, intent, PushUtils.getPendingIntentFlags(context));
    }

    private static void schedule(Context context, SelveDexRm.PushProperties properties, String style, String extraKey,
                                 String json, boolean overwriteIfExist) {
        PushEventStore store = PushEventStore.getInstance(null);
        int eventId = properties.getEventId();
        // With overwriteIfExist false, a stored id is left alone. If the store can't be read,
        // isStored gives false and the push is scheduled anyway.
        if (!overwriteIfExist && isStored(store, eventId)) {
            AbxLog.d("Local push " + eventId + " exists already", true);
            return;
        }
        // Seconds become wall-clock milliseconds; for example, 30 seconds from now T gives T +
        // 30000. The long literal keeps the product in long arithmetic.
        long time = System.currentTimeMillis() + properties.getSecond() * 1000L;
        // Only the extra key for this style carries the JSON; the other kind's key is absent.
        Intent intent = new Intent(context, AbxPushReceiver.class).setAction(CLIENT_PUSH_RECEIVE)
                .putExtra("style", style).putExtra(extraKey, json).putExtra("alwaysIsShown", true);
        context.getSystemService(AlarmManager.class).set(AlarmManager.RTC_WAKEUP, time, alarmIntent(context, eventId, intent));
        // Delete before insert, so an overwritten id ends up with one row; its time is stored in
        // seconds ((T + 30000) / 1000).
        store.deleteEvent(eventId);
        store.insertEvent(properties.getTitle(), properties.getContentText(), eventId, time / 1000L, 0);
    }

    /**
     * A linear scan of every stored event, comparing its "eventId". Any exception, whether the
     * read fails or a row has no such key, is logged and counts as not stored.
     */
    private static boolean isStored(PushEventStore store, int eventId) {
        try {
            JSONArray events = store.getAllEvents();
            for (int i = 0; i < events.length(); i++) {
                if (events.getJSONObject(i).getInt("eventId") == eventId) {
                    return true;
                }
            }
        } catch (Exception e) {
            AbxLog.e(e, true);
        }
        return false;
    }

    /**
     * Cancels the alarm, the stored row and the notification of this event id.
     */
    public static void cancelPush(Context context, int eventId) {
        // This intent has no extras but the same component, action and request code, so it matches
        // the scheduled alarm.
        Intent intent = new Intent(context, AbxPushReceiver.class).setAction(CLIENT_PUSH_RECEIVE);
        context.getSystemService(AlarmManager.class).cancel(alarmIntent(context, eventId, intent));
        PushEventStore.getInstance(null).deleteEvent(eventId);
        context.getSystemService(NotificationManager.class).cancel(eventId);
    }
}
