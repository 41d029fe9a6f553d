// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class MultiProvider {
    public MultiProvider(app.ads.bridge.Provider a0, app.ads.bridge.Provider a1, app.ads.bridge.Provider a2, app.ads.bridge.SignalSource a3, app.ads.bridge.SignalFilter a4, int a5) {
    }

    public MultiProvider(app.ads.bridge.Provider a0, app.ads.bridge.Provider a1, app.ads.bridge.Provider a2, app.ads.bridge.Provider a3, app.ads.bridge.Provider a4, int a5) {
    }
}
