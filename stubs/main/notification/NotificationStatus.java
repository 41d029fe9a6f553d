package notification;

import android.app.NotificationManager;
import android.content.Context;

/** Stands in for the support library's notification manager: asks the framework whether this app may post notifications. */
public class NotificationStatus {
    public final Context context;

    public NotificationStatus(Context context) {
        this.context = context;
    }

    public boolean areNotificationsEnabled() {
        return context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }
}
