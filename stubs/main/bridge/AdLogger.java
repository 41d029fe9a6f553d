// Stands in for the ads SDK's logger.
package bridge;

import android.util.Log;

public class AdLogger {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static Object warn(String a0) {
        return null;
    }
}
