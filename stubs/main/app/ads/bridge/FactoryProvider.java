// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class FactoryProvider {
    public FactoryProvider(app.ads.bridge.Provider a0, app.ads.bridge.Provider a1, int a2) {
    }

    public FactoryProvider(app.ads.bridge.StoreSupplier a0, app.ads.bridge.Provider a1, int a2) {
    }
}
