// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package core;

public class FactoryHelper {
    public FactoryHelper(settings.SettingsHolder a0) {
    }
}
