// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class nc1 {
    public static d81 a(Object a0, int a1) {
        return new d81();
    }
}
