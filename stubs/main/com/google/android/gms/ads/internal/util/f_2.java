// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package com.google.android.gms.ads.internal.util;

public class f_2 {
    public static Object F(android.view.WindowManager a0) {
        return null;
    }

    public static Object J(android.content.Context a0, String a1) {
        return null;
    }

    public static Object i(Object a0, android.content.Intent a1) {
        return null;
    }
}
