// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public abstract class tx0 {
    public Runner a;

    public interface Runner {
        tj0 c(Object request, Object module);
    }
}
