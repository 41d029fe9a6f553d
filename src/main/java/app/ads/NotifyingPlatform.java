/*
 * Adds API 26 behaviour on top of the multi-window check. It registers a low-importance, badgeless
 * notification channel. It also reports mobile data state as 2 when f_2.J passes for
 * ACCESS_NETWORK_STATE and data is enabled, and 1 otherwise.
 */
package app.ads;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.telephony.TelephonyManager;

import adruntime.AdServices;

@TargetApi(26)
public class NotifyingPlatform extends MultiWindowChecker
{
    @Override
    public final void createNotificationChannel(Context context)
    {
        // The channel is identified by its fixed ID string, so repeated calls target the same
        // channel.
        NotificationChannel channel = new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", NotificationManager.IMPORTANCE_LOW);
        channel.setShowBadge(false);

        NotificationManager manager = context.getSystemService(NotificationManager.class);

        manager.createNotificationChannel(channel);
    }

    @Override
    public final int getMobileDataState(Context context, TelephonyManager telephonyManager)
    {
        com.google.android.gms.ads.internal.util.f_2 utilities = AdServices.INSTANCE.utilities;

        boolean hasNetworkStatePermission = com.google.android.gms.ads.internal.util.f_2.J(context, "android.permission.ACCESS_NETWORK_STATE");

        // isDataEnabled is only queried after the permission check succeeds; without it the result
        // is 1, the same as data being off.
        if (hasNetworkStatePermission)
        {
            boolean dataEnabled = telephonyManager.isDataEnabled();
            if (dataEnabled) { return 2; }
            else { return 1; }
        }
        else { return 1; }
    }
}
