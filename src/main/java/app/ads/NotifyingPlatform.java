package app.ads;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.telephony.TelephonyManager;

import adruntime.AdServices;

/**
 * NotificationChannel needs API 26.
 */
@TargetApi(26)
public class NotifyingPlatform extends MultiWindowChecker
{
    @Override
    public final void createNotificationChannel(Context context)
    {
        // Importance 2 is IMPORTANCE_LOW.
        Object channel = new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", 2);
        ((NotificationChannel) channel).setShowBadge(false);

        Object manager = context.getSystemService(NotificationManager.class);

        ((NotificationManager) manager).createNotificationChannel((NotificationChannel) channel);
    }

    @Override
    public final int getNetworkType2(Context context, TelephonyManager telephonyManager)
    {
        com.google.android.gms.ads.internal.util.f_2 utilities = AdServices.INSTANCE.utilities;

        // Returns 2 only when J is true for ACCESS_NETWORK_STATE and mobile data is enabled. Every
        // other case returns 1.
        boolean one = com.google.android.gms.ads.internal.util.f_2.J(context, "android.permission.ACCESS_NETWORK_STATE");

        if (one)
        {
            boolean two = telephonyManager.isDataEnabled();
            if (two) { return 2; }
            else { return 1; }
        }
        else { return 1; }
    }
}
