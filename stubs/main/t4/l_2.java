package t4;

import app.ads.bridge.FlagStore;

/** Stands in for the ads SDK's settings holder: d.c reads the flags. */
public class l_2 {
    public static final l_2 d = new l_2();
    public final FlagStore c = FlagStore.INSTANCE;
}
