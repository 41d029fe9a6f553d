/*
 * Writes SDK messages under the TNK_AD tag. Debug, info, verbose and warning output appear only
 * after enableLogging(true), since enabled starts false; errors are always written.
 */
package com.tnkfactory.ad;

import android.util.Log;

/**
 * Simple Logging wrapper.
 */
public class Logger {

    public static final String TNKAD_LOG = "TNK_AD";
    public static boolean enabled;

    public static void d(String msg) {
        if (Logger.enabled) {
            Log.d(TNKAD_LOG, msg);
        }
    }

    /**
     * Logs whatever the value of enabled.
     */
    public static void e(String msg) {
        Log.e(TNKAD_LOG, msg);
    }

    public static void i(String msg) {
        if (Logger.enabled) {
            Log.i(TNKAD_LOG, msg);
        }
    }

    public static void enableLogging(boolean enable) {
        Logger.enabled = enable;
    }

    public static void v(String msg) {
        if (Logger.enabled) {
            Log.v(TNKAD_LOG, msg);
        }
    }

    public static void w(String msg) {
        if (Logger.enabled) {
            Log.w(TNKAD_LOG, msg);
        }
    }
}
