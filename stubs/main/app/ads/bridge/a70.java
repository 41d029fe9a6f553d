// Stands in for a Play services ads internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package app.ads.bridge;

import android.webkit.WebView;

public abstract class a70 {
    public WebView a;

    public abstract p70 e0();
}
