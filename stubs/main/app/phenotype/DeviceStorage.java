// Stands in for a Play services phenotype (flag override) internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.phenotype;

import android.os.Build;

public final class DeviceStorage {
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 24;
    }
}
