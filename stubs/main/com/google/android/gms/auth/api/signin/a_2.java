// Stands in for Google sign-in's client: a the context, d the options; d() its kind of sign-in (1, the only one).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public class a_2 {
    public final Context a;
    public final GoogleSignInOptions d;

    public a_2(Activity activity, GoogleSignInOptions options) {
        a = activity;
        d = options;
    }

    public int d() {
        return 1;
    }

    /** The stand-in keeps no signed-in account, so sign-out has nothing to clear. */
    public void signOut() {
    }
}
