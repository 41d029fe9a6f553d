// Stands in for a Play services ads internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package app.ads.bridge;

public class o30 implements kg1 {
    public o30(Object webView) {
    }

    @Override
    public void a(Runnable listener, java.util.concurrent.Executor executor) {
    }

    @Override
    public boolean isCancelled() {
        return false;
    }
}
