// Stands in for a Play services ads internal (its dependency graph, renamed) that app.ads.bridge.ServiceComponent uses (unreached library code): only the called members.
package core;

import app.ads.bridge.Provider;

public class ArgProvider implements Provider {
    public ArgProvider(Provider a0, int a1) {
    }

    @Override
    public Object get() {
        return null;
    }
}
