// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class o10 {
    public o10(app.ads.bridge.u80 a0, android.content.Context a1, String a2) {
    }
}
