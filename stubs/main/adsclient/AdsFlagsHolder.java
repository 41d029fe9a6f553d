package adsclient;

import app.ads.bridge.FlagStore;

/** Stands in for the ads client's flag holder. */
public class AdsFlagsHolder {
    public static final AdsFlagsHolder instance = new AdsFlagsHolder();
    public final FlagStore flags = FlagStore.INSTANCE;
}
