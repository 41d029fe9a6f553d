// Stands in for a Play services ads internal that app.ads.* use (unreached library code): only the called members.
package app.ads;

public interface SettingsStore {
}
