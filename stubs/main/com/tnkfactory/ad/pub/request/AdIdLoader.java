package com.tnkfactory.ad.pub.request;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** Stands in for the device's advertising-id service: one random id per installation, kept in preferences. */
public class AdIdLoader {
    public static AdIdInfo load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device_ad_id", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        AdIdInfo info = new AdIdInfo();
        info.id = id;
        return info;
    }
}
