// Stands in for a Play services ads internal (its dependency graph, renamed) that app.ads.bridge.ServiceComponent uses (unreached library code): only the called members.
package app.ads.bridge;

public class AuditFactory implements Provider {
    public AuditFactory(Object a0, Provider a1, Provider a2, Provider a3) {
    }

    @Override
    public Object get() {
        return null;
    }
}
