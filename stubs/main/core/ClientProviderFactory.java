// Stands in for a Play services ads internal (its dependency graph, renamed) that app.ads.bridge.ServiceComponent uses (unreached library code): only the called members.
package core;

import app.ads.bridge.Provider;

public class ClientProviderFactory implements Provider {
    public ClientProviderFactory(Provider a0, Provider a1, Provider a2, Provider a3, Provider a4, Provider a5, Provider a6, Provider a7, Provider a8, int a9) {
    }

    @Override
    public Object get() {
        return null;
    }
}
