// Stands in for a Play services ads internal that app.ads.bridge.* use (unreached library code): only the called members.
package v5;

import android.content.Context;

public class b_2 {
    public b_2(Object wrapped) {
    }
}
