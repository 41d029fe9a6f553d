// Stands in for the Facebook SDK's log-in manager: g() starts the stand-in log-in screen for a result under
// the log-in request code; the result comes back through the callback manager (n3.c_2).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import java.util.Collection;

public class p_2 {
    private static final p_2 instance = new p_2();

    public static p_2 b() {
        return instance;
    }

    public static boolean c(String permission) {
        return permission != null && (permission.startsWith("publish") || permission.startsWith("manage"));
    }

    public m_2.d_2 a(Collection<String> permissions) {
        return new m_2.d_2(permissions);
    }

    public void g(b_2 starter, m_2.d_2 request) {
        starter.a.startActivityForResult(new Intent(starter.a, LoginActivity.class), r.g_2.k(1));
    }

    /** The stand-in keeps no signed-in state, so log-out has nothing to clear. */
    public void logOut() {
    }

    public static class b_2 {
        public final Activity a;

        public b_2(Activity activity) {
            a = activity;
        }
    }
}
