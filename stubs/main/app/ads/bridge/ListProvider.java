// Stands in for a Play services ads internal (its dependency graph, renamed) that app.ads.bridge.ServiceComponent uses (unreached library code): only the called members.
package app.ads.bridge;

import java.util.List;

public class ListProvider implements Provider {
    public static int DEFAULT_SIZE;

    public ListProvider(List individual, List collections) {
    }

    @Override
    public Object get() {
        return null;
    }
}
