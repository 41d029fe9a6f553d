// Stands in for a Play services ads internal (its dependency graph, renamed) that app.ads.bridge.ServiceComponent uses (unreached library code): only the called members.
package app.ads.bridge;

public class AggregateProvider implements Provider {
    public AggregateProvider(Provider a0, Provider a1, Provider a2, Provider a3, Provider a4, Provider a5, Provider a6, Provider a7, Provider a8, Provider a9, int a10) {
    }

    @Override
    public Object get() {
        return null;
    }
}
