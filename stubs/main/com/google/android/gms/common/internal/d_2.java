// Stands in for Play services' Preconditions under its obfuscated name: e = checkNotEmpty, b = checkArgument.
package com.google.android.gms.common.internal;

import android.text.TextUtils;

public class d_2 extends Preconditions {
    public static String e(String string) {
        if (TextUtils.isEmpty(string)) throw new IllegalArgumentException("Given String is empty or null");
        return string;
    }

    public static void b(boolean expression, Object message) {
        if (!expression) throw new IllegalArgumentException(String.valueOf(message));
    }

    public static Object i(app.tasks.TaskSource a0, String a1) {
        return null;
    }
}
