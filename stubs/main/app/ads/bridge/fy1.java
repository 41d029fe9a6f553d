// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class fy1 {
    public Object y(app.ads.bridge.ey1 a0, x5.z2_2 a1, app.ads.bridge.bt1 a2) {
        return null;
    }
}
