// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class TaskBuilder {
    public TaskBuilder(app.ads.bridge.ServiceComponent a0, app.ads.bridge.TaskParams a1) {
    }
}
