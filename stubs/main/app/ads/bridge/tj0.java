// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

import com.google.android.gms.internal.ads.c2_2;

import java.util.concurrent.Executor;

public interface tj0 {
    Object i();

    Events b();

    u4.q_2 h();

    Binder k();

    /** The ad's event source: U registers a listener. */
    interface Events {
        void U(Runnable listener, Executor executor);
    }

    /** Joins the ad to its web view. */
    interface Binder {
        void a(c2_2 webView, boolean flag, Object extra);
    }
}
