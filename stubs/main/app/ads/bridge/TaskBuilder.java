// Stands in for a Play services ads internal (its dependency graph, renamed) that app.ads.bridge.ServiceComponent uses (unreached library code): only the called members.
package app.ads.bridge;

public class TaskBuilder {
    public TaskBuilder(Object a0, TaskParams a1) {
    }
}
