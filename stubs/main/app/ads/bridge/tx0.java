// Stands in for a Play services ads internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package app.ads.bridge;


public abstract class tx0 {
    public Runner a;

    public interface Runner {
        tj0 c(Object request, rx0 options);
    }
}
