package com.tnkfactory.ad.pub.request;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/** Stands in for the SDK's advertising-id lookup: the device's ad id from the Play services stand-in. */
public class AdIdLoader {
    public static AdIdInfo load(Context context) throws Exception {
        AdIdInfo info = new AdIdInfo();
        info.id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        return info;
    }
}
