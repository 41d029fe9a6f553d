// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

import java.util.concurrent.Executor;

public class ww0 {
    public Object a;
    public WebViewFactory b;
    public Runner c;
    public RendererContext d;
    public Executor e;
    public Object f;
    public Object g;
    public boolean h;

    public interface Runner {
        jo0 c(Object request, Object module);
    }
}
