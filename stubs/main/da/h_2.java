// Stands in for a ZXing internal (renamed) that app.ads.bridge.BitMatrixParser uses (unreached library code): only the called members.
package da;

/** A symbol version 1..40; c() is its dimension. */
public class h_2 {
    private final int number;

    private h_2(int number) {
        this.number = number;
    }

    public int c() {
        return 17 + 4 * number;
    }

    /** Version bits: the number in the top 6 of the 18 bits. */
    public static h_2 b(int versionBits) {
        return d(versionBits >> 12);
    }

    public static h_2 d(int number) {
        return number >= 1 && number <= 40 ? new h_2(number) : null;
    }
}
