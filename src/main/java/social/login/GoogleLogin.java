/*
 * Signs a user in with Google, then with Firebase, and loads the member page for the result. The
 * constructor stores the activity and Firebase instance in static fields, marks initialized, and
 * builds a sign-in client whose options carry a fixed server client id. startSignIn launches the
 * sign-in intent with request code 9001. firebaseAuthWithGoogle takes the signed-in account,
 * builds a credential from it and, on success, loads the member page with the account id and the
 * Firebase user's email and photo URL. Because activity and firebaseAuth are static,
 * firebaseAuthWithGoogle depends on a GoogleLogin having been constructed first.
 */
package social.login;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.firebase.auth.FirebaseAuth;

import i5.g_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import k7.o_2;
import k7.q_2;

import net.lanlalix.cherry.e4netflavor.R;

import p6.i_2;
import p6.k_2;
import p6.r_2;
import p6.y_2;
import p6.z_2;

public class GoogleLogin {
    /**
     * Static, and the constructor writes it through this.activity, so the most recently built
     * instance's activity is the one firebaseAuthWithGoogle uses.
     */
    public static Activity activity;
    public static FirebaseAuth firebaseAuth;
    /**
     * Set to true by the constructor and passed on as the member page flag, so once a GoogleLogin
     * exists, Google results take the force-add path.
     */
    public static boolean initialized;
    public com.google.android.gms.auth.api.signin.a_2 client;

    public static void firebaseAuthWithGoogle(final GoogleSignInAccount account) {
        q_2 credential = new q_2(account.c_4, null);
        i_2<Object> authTask = firebaseAuth.a(credential);
        Activity hostActivity = activity;
        p6.d_2 listener = new p6.d_2<Object>() {
            @Override
            public void g(i_2<Object> task) {
                // Only a successful task goes further; a failed Firebase sign-in loads no page and
                // sets no result.
                if(task.o()) {
                    o_2 user = firebaseAuth.f;
                    String email = user.m();
                    // A user without a photo gives an empty string, which MemberPageLoader treats
                    // as no image and leaves out of the query.
                    String photoUrl = user.o() == null ? "" : user.o().toString();

                    // The id comes from the Google account, while the email and photo come from
                    // the Firebase user.
                    MemberPageLoader.loadMemberPage(activity, account.b, activity.getString(R.string.social_google_type), email, photoUrl, initialized);
                }
            }
        };

        // the listener is dropped again when the activity stops
        z_2 taskImpl = (z_2) authTask;
        r_2 completeListener = new r_2<>(k_2.a, listener);
        taskImpl.b.a(completeListener);
        // Looks up the activity's lifecycle fragment and its "TaskOnStopCallback". One is created
        // if none is registered. A weak reference to the listener is then added under that
        // callback's lock.
        m5.d_2 fragment = LifecycleCallback.b(hostActivity);
        y_2 stopCallback = fragment.e("TaskOnStopCallback", y_2.class);
        if (stopCallback == null) {
            stopCallback = new y_2(fragment);
        }
        synchronized (stopCallback.b) {
            stopCallback.b.add(new WeakReference(completeListener));
        }
        taskImpl.v();
    }


    public GoogleLogin(Activity activity) {
        initialized = true;
        this.activity = activity;

        firebaseAuth = FirebaseAuth.getInstance();
        firebaseAuth.b();

        // copies the default options and requests an ID token for the server client
        GoogleSignInOptions opt= GoogleSignInOptions.D;
        Objects.requireNonNull(opt, "null reference");
        // Works on a copy of the default scopes so the shared default options are left unchanged.
        Set<Scope> scopes = new HashSet<>(opt.b);
        boolean serverAuthCodeRequested = opt.x;
        boolean forceCodeForRefreshToken = opt.y;
        String serverClientId = opt.z;
        Account account = opt.c_4;
        String hostedDomain = opt.A;
        Map<Integer, i5.a_2> extensions = GoogleSignInOptions.o(opt.B);
        String logSessionId = opt.C;
        com.google.android.gms.common.internal.d_2.e("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com");
        // A default that already names a different server client id is rejected; a null id or the
        // same id passes.
        com.google.android.gms.common.internal.d_2.b(serverClientId == null
                || serverClientId.equals("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"),
                "two different server client ids provided");
        // Scope F is always added here, so the set is never empty at the check below and scope G
        // is always added as well.
        scopes.add(GoogleSignInOptions.F);
        if (scopes.contains(GoogleSignInOptions.I)) {
            Scope scope = GoogleSignInOptions.H;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.G);
        }

        // Rebuilds the options from the copied values, with the configured server client id in
        // place of the copied one.
        opt = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true, serverAuthCodeRequested, forceCodeForRefreshToken,
                "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", hostedDomain, extensions, logSessionId);


        // The client is bound to the activity, and startSignIn reads its context and options back
        // from it.
        client = new com.google.android.gms.auth.api.signin.a_2(activity, opt);


    }

    public void startSignIn() {
        com.google.android.gms.auth.api.signin.a_2 signInClient = client;
        Context context = signInClient.a;
        Intent intent;
        // The client's state is mapped through a lookup table. Case 1 gives the fallback intent
        // with the APPAUTH_SIGN_IN action, case 2 the plain sign-in intent, and anything else the
        // NO_IMPL action.
        switch (com.google.android.gms.auth.api.signin.b_2.a[signInClient.d() - 1]) {
            case 1:
                {
                    GoogleSignInOptions options = signInClient.d;
                    g_2.a.a("getFallbackSignInIntent()");
                    intent = g_2.a(context, options);
                    intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                    break;
                }
            case 2:
                intent = g_2.a(context, signInClient.d);
                break;
            default:
                {
                    GoogleSignInOptions options = signInClient.d;
                    g_2.a.a("getNoImplementationSignInIntent()");
                    intent = g_2.a(context, options);
                    intent.setAction("com.google.android.gms.auth.NO_IMPL");
                    break;
                }
        }
        // Launched with request code 9001, so the result comes back to the activity's
        // onActivityResult under that code.
        activity.startActivityForResult(intent, 9001);
    }
}
