// Stands in for an embedded Volley internal (renamed) that app.ads.* use (unreached library code): only the called members.
package bridge;

public class DisplayUnits {
    public static Object dpToPx(android.util.DisplayMetrics a0, int a1) {
        return null;
    }
}
