// Stands in for a Play services ads internal (its dependency graph, renamed) that app.ads.bridge.ServiceComponent uses (unreached library code): only the called members.
package app.ads.bridge;

public class ModuleProvider implements Provider {
    public ModuleProvider(ModuleFactory a0, int a1) {
    }

    @Override
    public Object get() {
        return null;
    }
}
