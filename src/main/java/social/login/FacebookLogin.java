/*
 * Sets up Facebook sign-in for an activity and loads the member page after a successful login. The
 * constructor replaces the shared callback manager, calls the Firebase auth instance and files a
 * login callback under a request code in that manager's map. logIn then asks for the
 * public_profile and email read permissions. On success the callback sends a "me" request whose
 * reply reaches FacebookMeCallback. logIn registers no callback itself, so it relies on the one
 * the constructor set up.
 */
package social.login;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.login.m_2;
import com.facebook.login.p_2;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Arrays;
import java.util.Collection;

import r.g_2;

import y2.j_2;
import y2.l_2;
import y2.t_2;
import y2.u_2;

public class FacebookLogin {

    /**
     * Static, so each constructor call replaces it with a new manager that holds only that
     * instance's callback.
     */
    public static y2.f_2 callbackManager;
    /**
     * Not set in this class; FacebookMeCallback passes it on as the flag that picks the member
     * page path.
     */
    public static boolean initialized;
    public Activity activity;


    public FacebookLogin(Activity activity) {

        this.activity = activity;

        callbackManager = new j3.e_2();

        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        mAuth.b();

        p_2 loginManager = p_2.b();
        y2.f_2 manager = callbackManager;
        j_2 loginCallback = new j_2() {
            @Override
            public void c(Object result) { // success
                n3.e_2 loginResult = (n3.e_2) result;
                loginResult.a.toString();

                final y2.a_2 accessToken = loginResult.a;

                String userId = accessToken.x;

                final FacebookMeCallback facebookMeCallback = new FacebookMeCallback(FacebookLogin.this);

                u_2 request = new u_2(accessToken, "me", null, null, new t_2(facebookMeCallback));

                Bundle parameters = new Bundle();
                // Asks only for the email field; FacebookMeCallback reads the id from the same
                // reply.
                parameters.putString("fields", "email");
                request.e = parameters;

                request.e();
            }

            @Override
            public void b() { // cancel
            }

            @Override
            public void a(l_2 exception) { // error
                exception.toString();
            }
        };

        // only the SDK's own callback manager can hold the login callback
        if (!(manager instanceof j3.e_2)) {
            throw new l_2("Unexpected CallbackManager, please use the provided Factory.");
        }
        // loginManager and loginCallback are filed together under this request code in the
        // manager's map.
        int requestCode = g_2.k(1);
        ((j3.e_2) manager).a.put(requestCode, new n3.c_2(loginManager, loginCallback));
    }

    public void logIn() {
        p_2 loginManager = p_2.b();
        Collection<String> permissions = Arrays.asList("public_profile", "email");
        for (String permission : permissions) {
            // Any permission this check flags stops the call with an exception naming it, before
            // any login starts.
            if (p_2.c(permission)) {
                throw new l_2(String.format("Cannot pass a publish or manage permission (%s) to a request for read authorization",
                        permission));
            }
        }
        m_2.d_2 request = loginManager.a(permissions);
        loginManager.g(new p_2.b_2(activity), request);
    }
}
