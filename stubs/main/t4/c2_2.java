// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package t4;

public class c2_2 {
    public c2_2(app.ads.bridge.kg1 a0, app.ads.bridge.fg1 a1) {
    }
}
