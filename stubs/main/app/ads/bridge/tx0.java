// Stands in for a Play services ads internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package app.ads.bridge;

import com.google.android.gms.internal.ads.c1_2;

public abstract class tx0 {
    public Runner a;

    public interface Runner {
        tj0 c(c1_2 request, rx0 options);
    }
}
