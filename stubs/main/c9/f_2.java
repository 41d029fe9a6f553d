// Stands in for a ZXing internal (renamed) that app.ads.bridge.BitMatrixParser uses (unreached library code): only the called members.
package c9;

/** The "format not readable" exception, one shared instance. */
public class f_2 extends Exception {
    private static final f_2 INSTANCE = new f_2();

    public static f_2 a() {
        return INSTANCE;
    }
}
