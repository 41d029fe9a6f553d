// Stands in for a Play services ads internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package app.ads.bridge;

public abstract class mx0 {
    public tx0 d;
}
