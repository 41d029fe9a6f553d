// Stands in for a Play services ads internal (its dependency graph, renamed) that app.ads.bridge.ServiceComponent uses (unreached library code): only the called members.
package app.ads.bridge;

public class GraphBuilder {
    public GraphBuilder(Object a0) {
    }
}
