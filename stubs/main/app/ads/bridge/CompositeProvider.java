// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class CompositeProvider {
    public CompositeProvider(app.ads.bridge.DefaultSupplier a0, app.ads.bridge.Provider a1, app.ads.bridge.Provider a2, app.ads.bridge.StoreSupplier a3, int a4) {
    }
}
