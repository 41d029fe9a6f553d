package abx.push;

import android.app.Notification;

import com.igaworks.v2.core.push.PushEventStore;

import io.selvedex.sdk.component.AbxLog;

import org.json.JSONArray;

/**
 * How the SDK's notifications look, as the app set it in this process, and the stored local
 * pushes. No setter exists for the inbox texts, so the inbox notification uses its defaults.
 */
public class PushSettings {
    private static volatile int priority = Notification.PRIORITY_DEFAULT;
    private static volatile int visibility = Notification.VISIBILITY_PRIVATE;
    private static volatile int brandColor = -1;
    private static volatile String smallIconName;
    private static volatile String largeIconName;

    public static JSONArray getNotificationMessages(int isStacked) {
        try {
            return PushEventStore.getInstance(null).getFilteredEvents(isStacked);
        } catch (Exception e) {
            AbxLog.e(e, true);
            return new JSONArray();
        }
    }

    public static JSONArray getEventList() {
        return getNotificationMessages(0);
    }

    public static String getInboxTitle() {
        return null;
    }

    public static String getInboxContentText() {
        return null;
    }

    public static String getInboxBigContentTitle() {
        return null;
    }

    public static String getInboxSummaryText() {
        return null;
    }

    public static boolean useTitleForInboxLines() {
        return false;
    }

    public static int getPriority() {
        return priority;
    }

    public static int getVisibility() {
        return visibility;
    }

    /**
     * -1 is no brand color.
     */
    public static int getBrandColor() {
        return brandColor;
    }

    public static String getSmallIconName() {
        return smallIconName;
    }

    public static String getLargeIconName() {
        return largeIconName;
    }

    /**
     * The two ints of SelveDexRm.setNotificationOption: the notification priority and lock-screen
     * visibility, the only display options the notification builder reads.
     */
    public static void setNotificationOption(int notificationPriority, int notificationVisibility) {
        priority = notificationPriority;
        visibility = notificationVisibility;
    }

    public static void setPushIconStyle(String smallIcon, String largeIcon, int argb) {
        smallIconName = smallIcon;
        largeIconName = largeIcon;
        brandColor = argb;
    }
}
