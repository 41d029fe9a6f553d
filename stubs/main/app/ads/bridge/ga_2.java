// Stands in for a Play services ads internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package app.ads.bridge;

import f6.ig;
import f6.og;
import f6.vf;

public class ga_2 {
    public ga_2(s8.d_2 handler, b90 listener, ig user, Object typedHolder, og readyListener, vf loadedListener) {
    }
}
