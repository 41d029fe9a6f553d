package com.tnkfactory.ad.pub.adview;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's preferences (keys __tnk_000N_) and the user flags kept in them. */
public class PlatformInfoProvider {
    public final Context context;

    public PlatformInfoProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PlatformInfoProvider getInstance(Context context) {
        return new PlatformInfoProvider(context);
    }

    public SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("tnk_ad_prefs", Context.MODE_PRIVATE);
    }

    /** The COPPA flag that AdConfiguration.setCOPPA stores. */
    public int getCoppa() {
        return getPreferences(context).getInt("__tnk_0001_", 0);
    }

    /** The GDPR consent that AdConfiguration.setGDPRConsent stores. */
    public int getGdprConsent() {
        return getPreferences(context).getInt("__tnk_0002_", 0);
    }
}
