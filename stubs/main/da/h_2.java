// Stands in for a ZXing internal (renamed) that app.ads.bridge.BitMatrixParser uses (unreached library code): only the called members.
package da;

public class h_2 {
    public static Object b(int a0) {
        return null;
    }

    public static Object d(int a0) {
        return null;
    }
}
