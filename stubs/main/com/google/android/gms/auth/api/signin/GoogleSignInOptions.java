// Stands in for Google sign-in's options: b the scopes, c_4 the account, x/y the server auth code flags, z the
// server client id, A the hosted domain, B the extensions, C the log session id; D the defaults.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {
    public static final Scope F = new Scope("email");
    public static final Scope G = new Scope("openid");
    public static final Scope H = new Scope("games_lite");
    public static final Scope I = new Scope("games");
    public static final GoogleSignInOptions D = new GoogleSignInOptions(3, new ArrayList<>(List.of(new Scope("profile"))),
            null, false, false, false, null, null, new HashMap<>(), null);

    public final ArrayList<Scope> b;
    public final Account c_4;
    public final boolean x;
    public final boolean y;
    public final String z;
    public final String A;
    public final ArrayList<i5.a_2> B;
    public final String C;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId, String hostedDomain,
            Map<Integer, i5.a_2> extensions, String logSessionId) {
        b = scopes;
        c_4 = account;
        x = serverAuthCodeRequested;
        y = forceCodeForRefreshToken;
        z = serverClientId;
        A = hostedDomain;
        B = new ArrayList<>(extensions.values());
        C = logSessionId;
    }

    public static Map<Integer, i5.a_2> o(List<i5.a_2> extensions) {
        Map<Integer, i5.a_2> byType = new HashMap<>();
        for (i5.a_2 extension : extensions) {
            byType.put(extension.a, extension);
        }
        return byType;
    }
}
