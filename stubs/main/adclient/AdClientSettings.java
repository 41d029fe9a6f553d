// Stands in for a Play services ads internal that app.ads.bridge.* use (unreached library code): only the called members.
package adclient;

import app.ads.bridge.FlagStore;

public final class AdClientSettings {
    public static final AdClientSettings INSTANCE = new AdClientSettings();

    public final FlagStore flags = FlagStore.INSTANCE;
}
