// Stands in for a Play services ads internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package app.ads.bridge;

import java.security.interfaces.ECPrivateKey;

public class nx0 {
    public nx0(ECPrivateKey privateKey) {
    }
}
