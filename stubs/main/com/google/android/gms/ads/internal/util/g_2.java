// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package com.google.android.gms.ads.internal.util;

public class g_2 {
    public static Object k(boolean a0, android.app.Activity a1) {
        return null;
    }
}
