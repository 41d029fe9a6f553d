// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

import com.google.android.gms.internal.ads.c1_2;

import java.util.concurrent.Executor;

public class xu0 {
    public Builder a;
    public WebViewFactory b;
    public RendererContext c;
    public Executor d;
    public Object e;
    public Object f;
    public boolean g;

    /** Builds the ad component from the request context and the web view module. */
    public interface Builder {
        rb0 a(c1_2 requestContext, uj0 module, x4.l_2 options);
    }
}
