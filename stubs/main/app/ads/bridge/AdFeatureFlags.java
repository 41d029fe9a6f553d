package app.ads.bridge;

import android.content.Context;

/** Stands in for the ads SDK's feature flags; initialize() loads their values. */
public class AdFeatureFlags {
    public static final AdConfigFlag INIT_ON_BACKGROUND = new AdConfigFlag("gads:init_on_background", false);

    public static void initialize(Context context) {
        FlagStore.INSTANCE.load(context);
    }
}
