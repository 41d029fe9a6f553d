// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class SimpleProvider {
    public SimpleProvider(app.ads.bridge.Provider a0, int a1) {
    }

    public SimpleProvider(app.ads.bridge.DefaultSupplier a0, int a1) {
    }
}
