// Stands in for a Firebase Auth internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package f6;

import app.ads.bridge.b90;
import app.ads.bridge.ga_2;

public interface wf {
    void d(b90 listener, ga_2 call);
}
