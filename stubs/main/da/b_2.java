// Stands in for a ZXing internal (renamed) that app.ads.bridge.BitMatrixParser uses (unreached library code): only the called members.
package da;

public class b_2 {
    public Object c(k9.b_2 a0, int a1) {
        return null;
    }

    public static Object values() {
        return null;
    }
}
