package app.ads.bridge;

import ads.AdsLog;

/** Stands in for the ads SDK's client log. */
public class e30 {
    public static void b(String message) {
        AdsLog.info(message);
    }
}
