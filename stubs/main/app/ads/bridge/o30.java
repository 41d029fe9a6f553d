// Stands in for a Play services ads internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package app.ads.bridge;

import com.google.android.gms.internal.ads.c2_2;

public class o30 implements kg1 {
    public o30(c2_2 webView) {
    }
}
