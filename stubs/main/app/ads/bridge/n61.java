// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

import java.util.concurrent.Executor;

/** A request session: its executor (b) and its key (zza). */
public class n61 {
    public Executor b() {
        return Runnable::run;
    }

    public g61 zza() {
        return null;
    }
}
