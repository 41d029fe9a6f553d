// Stands in for a Play services ads internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package s4;

import com.google.android.gms.internal.ads.e2_2;

public abstract class n_2 {
    public static n_2 C;

    public e2_2 d;
}
