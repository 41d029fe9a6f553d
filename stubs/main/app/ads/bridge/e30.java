package app.ads.bridge;

import ads.AdsLog;

/** Stands in for the ads SDK's client log. */
public class e30 {
    public static void b(String message) {
        AdsLog.info(message);
    }

    public static void e(String message, Throwable e) {
        AdsLog.error(message, e);
    }
}
