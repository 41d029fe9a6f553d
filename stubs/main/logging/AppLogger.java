// Stands in for the Kakao SDK's logger.
package logging;

import android.util.Log;

public class AppLogger {
    public static void warn(String message) {
        Log.w("KakaoSDK", message);
    }
}
