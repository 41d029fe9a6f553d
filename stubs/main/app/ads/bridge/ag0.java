// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

/** Hands each call to the registered listeners (none in the thin one). */
public class ag0 {
    public interface Call {
        void a(Object listener);
    }

    public void V(Call call) {
    }
}
