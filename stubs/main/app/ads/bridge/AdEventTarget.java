// Stands in for a Play services ads internal that app.bridge.TaskHolder uses (unreached library code): only the called members.
package app.ads.bridge;

import com.google.android.gms.internal.ads.j0_2;

public interface AdEventTarget {
    void register(AdTarget target, j0_2 listener);
}
