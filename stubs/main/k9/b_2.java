// Stands in for a ZXing internal (renamed) that app.ads.bridge.BitMatrixParser uses (unreached library code): only the called members.
package k9;

/** A square-or-not grid of bits: a is the width, b the height; b(x, y) reads a bit, a(x, y) flips it. */
public class b_2 {
    public final int a;

    public final int b;

    private final boolean[] bits;

    public b_2(int width, int height) {
        this.a = width;
        this.b = height;
        this.bits = new boolean[width * height];
    }

    public void a(int x, int y) {
        bits[y * a + x] = !bits[y * a + x];
    }

    public boolean b(int x, int y) {
        return bits[y * a + x];
    }
}
