/*
 * Decides whether an activity is in multi-window mode, gated by flags from AdClientSettings. With
 * the check flag off the answer is always false; with the platform flag on, the activity's
 * isInMultiWindowMode decides. Otherwise it converts the configuration's dp screen size to pixels
 * and compares it with the metrics f_2.F returns for the window manager. Height includes the
 * status bar. Either dimension differing by more than a density-scaled tolerance means
 * multi-window.
 */
package app.ads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import adclient.AdClientServices;
import adclient.AdClientSettings;
import adruntime.AdServices;
import app.ads.bridge.AdConfigFlag;
import app.ads.bridge.AdFeatureFlags;
import bridge.DisplayUnits;

@TargetApi(24)
public class MultiWindowChecker extends LegacyPlatformHooks
{
    @Override
    public final boolean isMultiWindow(Activity activity, Configuration config)
    {
        AdConfigFlag checkFlag = AdFeatureFlags.MULTI_WINDOW_CHECK;
        AdClientSettings settings = AdClientSettings.INSTANCE;
        boolean enabled = (Boolean) settings.flags.get(checkFlag);
        if (!enabled) { return false; }
        
        AdConfigFlag platformFlag = AdFeatureFlags.MULTI_WINDOW_PLATFORM_API;
        enabled = (Boolean) settings.flags.get(platformFlag);

        if (enabled) { return activity.isInMultiWindowMode(); }

        // Without the platform check, compare the configured screen size with the real display size.
        DisplayUnits displayUnits = AdClientServices.INSTANCE.displayUnits;
        int screenHeight = DisplayUnits.dpToPx(activity.getResources().getDisplayMetrics(), config.screenHeightDp);
        int screenWidth = DisplayUnits.dpToPx(activity.getResources().getDisplayMetrics(), config.screenWidthDp);

        WindowManager windowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        com.google.android.gms.ads.internal.util.f_2 utilities = AdServices.INSTANCE.utilities;

        DisplayMetrics realMetrics = com.google.android.gms.ads.internal.util.f_2.F(windowManager);

        int heightPixels = realMetrics.heightPixels;
        int widthPixels = realMetrics.widthPixels;
        int statusBarId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");

        int statusBarHeight = 0;
        // Stays 0 when the status_bar_height resource is not found, so height is compared without
        // it.
        if (statusBarId > 0) { statusBarHeight = activity.getResources().getDimensionPixelSize(statusBarId); }

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Adding 0.5 before rounding pushes the factor up: density 2.0 gives round(2.5) = 3,
        // density 2.625 gives round(3.125) = 3.
        long densityFactor = Math.round(metrics.density + 0.5);

        AdConfigFlag toleranceFlag = AdFeatureFlags.MULTI_WINDOW_TOLERANCE_DP;
        // The flag is in dp-like units. A flag value of 10 with factor 3 allows 30 px of
        // difference.
        int tolerance = ((Integer) settings.flags.get(toleranceFlag)).intValue() * (int) densityFactor;

        // Example: display height 2340, config 2200 dp at factor 1 plus a 63 px bar gives 2263, a
        // 77 px gap, which counts as multi-window when the tolerance is 30.
        boolean heightDiffers = Math.abs(heightPixels - (screenHeight + statusBarHeight)) > tolerance;
        boolean widthDiffers = Math.abs(widthPixels - screenWidth) > tolerance;

        return heightDiffers || widthDiffers;
    }
}
