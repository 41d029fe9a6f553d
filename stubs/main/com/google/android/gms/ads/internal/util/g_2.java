// Stands in for a Play services ads internal that app.ads.* use (unreached library code): only the called members.
package com.google.android.gms.ads.internal.util;

import android.app.Activity;

public final class g_2 {
    public static void k(boolean immersive, Activity activity) {
    }
}
