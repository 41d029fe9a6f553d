// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

import com.google.android.gms.internal.ads.c1_2;

/** An ad request with its parsed server response (b). */
public class f51 {
    public c1_2 b;
}
