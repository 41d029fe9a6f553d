// Stands in for an analytics SDK internal (obfuscated name) that the library callbacks in app/callback and androidx/biometric reach (unreached library code): only the called members.
package io.selvedex.sdk.k;

import android.app.Activity;

import io.selvedex.sdk.i.a_2;
import io.selvedex.sdk.i.b_2;

public class c_2 {
    public static void a(c_2 target, Activity activity) {
    }

    public static void m(c_2 target, Activity activity) {
    }

    public static void a(b_2 session, a_2 event) {
    }

    public static void b(c_2 target, b_2.c_2 response) {
    }

    public static void c(c_2 target, Throwable error) {
    }

    public static void w(c_2 target, Throwable error) {
    }

    public static void o(c_2 target, Long value) {
    }

    public static void p(c_2 target) {
    }

    public static void i(c_2 target) {
    }

    public static void l(c_2 target, String value) {
    }

    public static void f(c_2 target, String value) {
    }
}
