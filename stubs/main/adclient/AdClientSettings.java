// Stands in for a Play services ads internal that app.ads.* use (unreached library code): only the called members.
package adclient;

import java.util.Map;

public final class AdClientSettings {
    public static AdClientSettings INSTANCE;

    public Map<Object, Object> flags;
}
