// Stands in for an embedded Volley internal (renamed) that app.ads.* use (unreached library code): only the called members.
package bridge;

import android.util.DisplayMetrics;

public final class DisplayUnits {
    public static int dpToPx(DisplayMetrics metrics, int dp) {
        return (int) (dp * metrics.density);
    }
}
