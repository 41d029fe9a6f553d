// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public abstract class mu0 {
    public abstract kg1 b(f51 request, y41 config);
}
