// Stands in for a ZXing internal (renamed) that app.ads.bridge.BitMatrixParser uses (unreached library code): only the called members.
package da;

public class e_2 {
    public Object b;

    public static Object a(int a0, int a1) {
        return null;
    }
}
