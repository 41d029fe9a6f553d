// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

import com.google.android.gms.internal.ads.c2_2;
import com.google.android.gms.internal.ads.u_2;

public class so0 {
    /** The stand-in web view has nothing to wait for: the future holds it at once. */
    public static kg1 b(c2_2 webView, int width, int height) {
        return u_2.z(webView);
    }
}
