// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class CombinedProvider {
    public CombinedProvider(app.ads.bridge.Provider a0, app.ads.bridge.StoreSupplier a1, app.ads.bridge.Provider a2, int a3) {
    }

    public CombinedProvider(app.ads.bridge.Provider a0, app.ads.bridge.Provider a1, app.ads.bridge.Provider a2, int a3) {
    }
}
