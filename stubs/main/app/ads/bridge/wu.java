// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

import com.google.android.gms.internal.ads.t3_2;

public abstract class wu {
    public abstract void n(t3_2 onReady, z0.a_2 onFailure);
}
