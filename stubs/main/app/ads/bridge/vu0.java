// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class vu0 {
    public vu0(app.ads.bridge.ww0 a0, Object a1, app.ads.bridge.y41 a2, app.ads.bridge.jo0 a3) {
    }

    public vu0(app.ads.bridge.xu0 a0, Object a1, app.ads.bridge.y41 a2, app.ads.bridge.rb0 a3) {
    }

    public vu0(app.ads.bridge.pv0 a0, Object a1, app.ads.bridge.y41 a2, app.ads.bridge.tj0 a3) {
    }
}
