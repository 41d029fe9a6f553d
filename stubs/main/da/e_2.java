// Stands in for a ZXing internal (renamed) that app.ads.bridge.BitMatrixParser uses (unreached library code): only the called members.
package da;

/** Format information: 15 bits (already unmasked by the caller); b is the data mask (low 3 bits). */
public class e_2 {
    public final int b;

    private e_2(int bits) {
        this.b = bits & 0x07;
    }

    /** Takes the copy whose two readings agree; null when they don't. */
    public static e_2 a(int bits1, int bits2) {
        return bits1 == bits2 ? new e_2(bits1) : null;
    }
}
