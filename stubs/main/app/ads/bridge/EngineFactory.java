// Stands in for a Play services ads internal (its dependency graph, renamed) that app.ads.bridge.ServiceComponent uses (unreached library code): only the called members.
package app.ads.bridge;

public class EngineFactory implements Provider {
    public EngineFactory(Provider a0, Provider a1, Provider a2, Provider a3, Provider a4, Provider a5, int a6) {
    }

    @Override
    public Object get() {
        return null;
    }
}
