// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class AuditFactory {
    public AuditFactory(app.ads.bridge.Provider a0, app.ads.bridge.DefaultSupplier a1, app.ads.bridge.Provider a2, app.ads.bridge.Provider a3) {
    }

    public AuditFactory(app.ads.bridge.ContextSource a0, app.ads.bridge.Provider a1, app.ads.bridge.Provider a2, app.ads.bridge.Provider a3) {
    }
}
