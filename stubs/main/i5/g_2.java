// Stands in for Google sign-in's intent builder: a(context, options) is the intent of the stand-in sign-in screen
// (i5.SignInActivity); the static a is its logger.
package i5;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class g_2 {
    public static final g_2 a = new g_2();

    public static Intent a(Context context, GoogleSignInOptions options) {
        return new Intent(context, SignInActivity.class);
    }

    public void a(String message) {
        Log.d("GoogleSignIn", message);
    }
}
