// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class jw0 implements fg1 {
    public jw0(app.ads.bridge.kw0 a0, long a1, String a2, app.ads.bridge.y41 a3, app.ads.bridge.a51 a4, app.ads.bridge.t81 a5, app.ads.bridge.f51 a6) {
    }
}
