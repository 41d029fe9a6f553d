// Stands in for a Play services ads internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package app.ads.bridge;

import java.io.IOException;
import java.io.InputStream;

public abstract class yp1 {
    public static yp1 H(InputStream stream) throws IOException {
        return null;
    }

    public abstract byte[] h();
}
