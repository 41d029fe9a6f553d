// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package core;

public class InstanceProvider {
    public InstanceProvider(app.ads.bridge.ConfigSource a0) {
    }

    public InstanceProvider(options.OptionsHolder a0) {
    }

    public InstanceProvider(app.ads.bridge.ModuleFactory a0) {
    }
}
