package ads;

import app.ads.bridge.en;

/** Stands in for the ads SDK's start-up flags: by default it starts on the calling thread. */
public class InitFlags {
    public static final en initOnBgThread = new en("gads:init:init_on_bg_thread", false);
    public static final en initOnExecutor = new en("gads:init:init_on_single_bg_thread", false);
}
