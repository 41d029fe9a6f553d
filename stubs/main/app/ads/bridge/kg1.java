// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

import java.util.concurrent.Executor;

/** A future that runs listeners (a) once it is done. */
public interface kg1 {
    void a(Runnable listener, Executor executor);

    boolean isCancelled();
}
