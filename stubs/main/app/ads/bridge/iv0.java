// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class iv0 {
    public tx0.Runner b;
    public Reporter d;

    public interface Reporter {
        void b(int a0, int a1);
    }
}
