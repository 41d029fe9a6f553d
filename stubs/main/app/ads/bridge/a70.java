// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

import com.google.android.gms.internal.ads.c2_2;

public abstract class a70 {
    public c2_2 a;

    public abstract p70 e0();
}
