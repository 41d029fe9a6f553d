// Stands in for a Play services ads internal (its dependency graph, renamed) that app.ads.bridge.ServiceComponent uses (unreached library code): only the called members.
package app.ads.bridge;

public class SessionProvider implements Provider {
    public SessionProvider(settings.SettingsHolder a0, Provider a1) {
    }

    @Override
    public Object get() {
        return null;
    }
}
