// Stands in for a Play services ads internal that app.ads.bridge.* use (unreached library code): only the called members.
package app.ads.bridge;

import android.content.Context;

public interface AdShowHandler {
    void show(boolean flag, Context context, ShowListener listener) throws AdShowException;
}
