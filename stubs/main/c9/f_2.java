// Stands in for a ZXing internal (renamed) that app.ads.bridge.BitMatrixParser uses (unreached library code): only the called members.
package c9;

public class f_2 {
    public static Object a() {
        return null;
    }
}
