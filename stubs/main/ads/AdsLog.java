package ads;

import android.util.Log;

/** Stands in for the ads SDK's log. */
public class AdsLog {
    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void error(String message, Throwable e) {
        Log.e("Ads", message, e);
    }
}
