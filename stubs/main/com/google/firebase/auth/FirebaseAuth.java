// Stands in for Firebase Auth: signing in with a Google credential makes the current user (f) from the account
// in standin.SignInAnswer, the account the Google sign-in stand-in answered with; b() signs out.
package com.google.firebase.auth;

import k7.o_2;
import k7.q_2;
import p6.i_2;
import p6.z_2;
import standin.SignInAnswer;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    public o_2 f;

    public app.core.AppInstance a;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    // the auth of the given app (one app here)
    public static FirebaseAuth getInstance(app.core.AppInstance app) {
        instance.a = app;
        return instance;
    }

    public void b() {
        f = null;
    }

    public i_2<Object> a(q_2 credential) {
        z_2<Object> task = new z_2<>();
        f = new o_2(SignInAnswer.email, SignInAnswer.photoUrl);
        task.setResult(f);
        return task;
    }
}
