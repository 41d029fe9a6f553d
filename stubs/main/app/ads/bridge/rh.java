// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

import java.io.IOException;

public class rh {
    public int c;

    public IOException d;

    public int x;
}
