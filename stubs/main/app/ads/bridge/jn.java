package app.ads.bridge;

import android.content.Context;

/** Stands in for the ads SDK's flag list; c() loads their values. */
public class jn {
    /** Load rewarded ads on a background thread. */
    public static final en T7 = new en("gads:rewarded_load_bg_thread", false);
    /** An adapter entry counts as ready only when its source is there and answers. */
    public static final en j7 = new en("gads:adapter_info_ready_check", false);
    /** The overlay parcel leaves out its content URL and token. */
    public static final en w0 = new en("gads:overlay_omit_content_url", false);

    public static void c(Context context) {
        FlagStore.INSTANCE.load(context);
    }
}
