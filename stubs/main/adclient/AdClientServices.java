// Stands in for a Play services ads internal that app.ads.* use (unreached library code): only the called members.
package adclient;

import bridge.DisplayUnits;

public final class AdClientServices {
    public static AdClientServices INSTANCE;

    public DisplayUnits displayUnits;
}
