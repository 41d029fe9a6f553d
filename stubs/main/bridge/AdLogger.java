<<<<<<< HEAD
// Stands in for an embedded Volley internal (renamed) that app.ads.* use (unreached library code): only the called members.
package bridge;

public class AdLogger {
    public static Object warn(String a0) {
        return null;
=======
// Stands in for the ads SDK's logger.
package bridge;

import android.util.Log;

public class AdLogger {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
>>>>>>> main
    }
}
