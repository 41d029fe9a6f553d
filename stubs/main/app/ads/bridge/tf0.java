// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class tf0 {
    public tf0(app.ads.bridge.yz a0, String a1, String a2, int a3) {
    }
}
