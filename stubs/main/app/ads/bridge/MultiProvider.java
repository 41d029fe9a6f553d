// Stands in for a Play services ads internal (its dependency graph, renamed) that app.ads.bridge.ServiceComponent uses (unreached library code): only the called members.
package app.ads.bridge;

public class MultiProvider implements Provider {
    public MultiProvider(Provider a0, Provider a1, Provider a2, Provider a3, Provider a4, int a5) {
    }

    @Override
    public Object get() {
        return null;
    }
}
