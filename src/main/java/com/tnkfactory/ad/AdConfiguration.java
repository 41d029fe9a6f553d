package com.tnkfactory.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.tnkfactory.ad.pub.adview.PlatformInfoProvider;
import com.tnkfactory.ad.pub.request.DeviceInfo;

/**
 * AdConfiguration provides a way to configure ad preferences specific to the
 * user.
 */
public class AdConfiguration {

    /**
     * Currently has no effect.
     * 
     * @param context
     * @param rating
     */
    public static void setContentRating(Context context, int rating) {
        // nop;
    }

    /**
     * Stores the user's GDPR consent.
     * 
     * @param context
     * @param gdprConsent
     */
    public static void setGDPRConsent(Context context, boolean gdprConsent) {
        PlatformInfoProvider pref = PlatformInfoProvider.getInstance(context);
        SharedPreferences.Editor edit = pref.getPreferences(pref.context).edit();
        // Stored as int 1 or 0. apply() updates the in-memory preferences at once and writes to
        // disk asynchronously.
        edit.putInt("__tnk_0002_", gdprConsent ? 1 : 0);
        edit.apply();

        // Also copies the flag into DeviceInfo when an instance already exists. Otherwise only the
        // stored preference holds it.
        if (DeviceInfo.instance != null) DeviceInfo.instance.gdprConsent = gdprConsent ? 1 : 0;
    }

    /**
     * 사용자의 COPPA 여부.
     * 
     * @param context
     * @param coppa
     */
    public static void setCOPPA(Context context, boolean coppa) {
        PlatformInfoProvider pref = PlatformInfoProvider.getInstance(context);
        SharedPreferences.Editor edit = pref.getPreferences(pref.context).edit();
        edit.putInt("__tnk_0001_", coppa ? 1 : 0);
        edit.apply();

        // Same copying as for GDPR consent, but into a different DeviceInfo field.
        if (DeviceInfo.instance != null) DeviceInfo.instance.coppa = coppa ? 1 : 0;
    }

    /**
     * 로깅 ON/OFF.
     * TNK_AD log 참조하면 됨.
     * 
     * @param enable
     */
    public static void enableLogging(boolean enable) {
        Logger.enableLogging(enable);
    }

    /**
     * 광고 아이디 반환.
     * 
     * @return adid
     */
    public static String getAdid() {
        // DeviceInfo.instance must already exist here; unlike the setters, this does not check it
        // for null.
        return DeviceInfo.instance.advertisingId;
    }
}
