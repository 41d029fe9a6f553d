// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class ModuleProvider {
    public ModuleProvider(app.ads.bridge.ModuleFactory a0, int a1) {
    }
}
