// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class EngineFactory {
    public EngineFactory(app.ads.bridge.Provider a0, app.ads.bridge.Provider a1, app.ads.bridge.Provider a2, app.ads.bridge.Provider a3, app.ads.bridge.Provider a4, app.ads.bridge.Provider a5, int a6) {
    }
}
