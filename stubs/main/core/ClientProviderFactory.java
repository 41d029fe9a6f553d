// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package core;

public class ClientProviderFactory {
    public ClientProviderFactory(app.ads.bridge.Provider a0, app.ads.bridge.Provider a1, app.ads.bridge.Provider a2, app.ads.bridge.Provider a3, app.ads.bridge.DefaultSupplier a4, app.ads.bridge.Provider a5, app.ads.bridge.Provider a6, app.ads.bridge.Provider a7, app.ads.bridge.Provider a8, int a9) {
    }
}
