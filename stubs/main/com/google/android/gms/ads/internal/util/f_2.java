// Stands in for a Play services ads internal that app.ads.* use (unreached library code): only the called members.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class f_2 {
    public static DisplayMetrics F(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    public static boolean J(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == 0;
    }

    public static void i(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
