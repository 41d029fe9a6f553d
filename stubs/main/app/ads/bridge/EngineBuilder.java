// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class EngineBuilder {
    public EngineBuilder(app.ads.bridge.Provider a0, app.ads.bridge.Provider a1, app.ads.bridge.Provider a2, app.ads.bridge.Provider a3, app.ads.bridge.Provider a4, app.ads.bridge.Provider a5, app.ads.bridge.Provider a6, app.ads.bridge.Provider a7, app.ads.bridge.Provider a8, app.ads.bridge.Provider a9, app.ads.bridge.Provider a10, app.ads.bridge.Provider a11, int a12) {
    }
}
