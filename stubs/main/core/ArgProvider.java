// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package core;

public class ArgProvider {
    public ArgProvider(app.ads.bridge.DefaultSupplier a0, int a1) {
    }

    public ArgProvider(app.ads.bridge.Provider a0, int a1) {
    }
}
