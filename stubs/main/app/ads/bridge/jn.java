package app.ads.bridge;

import android.content.Context;

/** Stands in for the ads SDK's flag list; c() loads their values. */
public class jn {
    /** Load rewarded ads on a background thread. */
    public static final en T7 = new en("gads:rewarded_load_bg_thread", false);

    public static void c(Context context) {
        FlagStore.INSTANCE.load(context);
    }
}
