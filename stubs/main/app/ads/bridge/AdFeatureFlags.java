package app.ads.bridge;

import android.content.Context;

/** Stands in for the ads SDK's feature flags; initialize() loads their values. */
public class AdFeatureFlags {
    public static final AdConfigFlag INIT_ON_BACKGROUND = new AdConfigFlag("gads:init_on_background", false);
    public static final AdConfigFlag MULTI_WINDOW_CHECK = new AdConfigFlag("multi_window_check", true);
    public static final AdConfigFlag MULTI_WINDOW_PLATFORM_API = new AdConfigFlag("multi_window_platform_api", true);
    public static final AdConfigFlag MULTI_WINDOW_TOLERANCE_DP = new AdConfigFlag("multi_window_tolerance_dp", 10);

    public static void initialize(Context context) {
        FlagStore.INSTANCE.load(context);
    }
}
