// Stands in for a Play services ads internal that app.ads.* use (unreached library code): only the called members.
package adruntime;

public final class AdServices {
    public static AdServices INSTANCE;

    public SettingsProvider settingsProvider;
    public com.google.android.gms.ads.internal.util.f_2 utilities;

    public interface SettingsProvider {
        app.ads.SettingsStore getStore();
    }
}
