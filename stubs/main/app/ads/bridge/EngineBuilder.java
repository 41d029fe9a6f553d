// Stands in for a Play services ads internal (its dependency graph, renamed) that app.ads.bridge.ServiceComponent uses (unreached library code): only the called members.
package app.ads.bridge;

public class EngineBuilder implements Provider {
    public EngineBuilder(Provider a0, Provider a1, Provider a2, Provider a3, Provider a4, Provider a5, Provider a6, Provider a7, Provider a8, Provider a9, Provider a10, Provider a11, int a12) {
    }

    @Override
    public Object get() {
        return null;
    }
}
