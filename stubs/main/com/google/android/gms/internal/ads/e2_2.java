// Stands in for a Play services ads internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package com.google.android.gms.internal.ads;

import android.content.Context;

import app.ads.bridge.h30;
import app.ads.bridge.v9_2;

public abstract class e2_2 {
    public static <T> T a(Context context, Object a, String b, boolean c, boolean d, v9_2 version, Object e, h30 trackingInfo, Object f, Object g, Object typedHolder, a0_2 h, Object i, Object j) {
        return null;
    }
}
