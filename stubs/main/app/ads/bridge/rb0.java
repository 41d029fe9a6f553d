// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public abstract class rb0 {
    public abstract tj0.Events b();

    public abstract tj0.Binder j();
}
