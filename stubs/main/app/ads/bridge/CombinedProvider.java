// Stands in for a Play services ads internal (its dependency graph, renamed) that app.ads.bridge.ServiceComponent uses (unreached library code): only the called members.
package app.ads.bridge;

public class CombinedProvider implements Provider {
    public CombinedProvider(Provider a0, Provider a1, Provider a2, int a3) {
    }

    @Override
    public Object get() {
        return null;
    }
}
