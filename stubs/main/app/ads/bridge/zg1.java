// Stands in for a Play services ads internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package app.ads.bridge;

import android.view.View;

public interface zg1 {
    void c(View view);
}
