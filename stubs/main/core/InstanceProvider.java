// Stands in for a Play services ads internal (its dependency graph, renamed) that app.ads.bridge.ServiceComponent uses (unreached library code): only the called members.
package core;

import app.ads.bridge.Provider;

public class InstanceProvider implements Provider {
    public InstanceProvider(Object a0) {
    }

    @Override
    public Object get() {
        return null;
    }
}
