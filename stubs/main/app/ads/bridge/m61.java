// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class m61 {
    public m61(app.ads.bridge.f61 a0, app.ads.bridge.n61 a1) {
    }
}
