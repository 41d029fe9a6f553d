// Stands in for a ZXing internal (renamed) that app.ads.bridge.BitMatrixParser uses (unreached library code): only the called members.
package k9;

public class b_2 {
    public Object a;

    public Object b;

    public Object a(int a0, int a1) {
        return null;
    }

    public Object b(int a0, int a1) {
        return null;
    }
}
