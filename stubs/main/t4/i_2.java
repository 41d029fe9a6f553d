// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package t4;

import android.content.Context;

import app.ads.bridge.cy;
import app.ads.bridge.qv;

public class i_2 {
    // the offline buffering service (the ads service is not rebuilt: its calls do nothing here)
    public cy e(Context context, qv adapterCreator) {
        return new cy();
    }
}
