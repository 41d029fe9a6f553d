// Stands in for Google sign-in's switch map from the client's kind of sign-in: kind 1 uses the sign-in intent as built.
package com.google.android.gms.auth.api.signin;

public class b_2 {
    public static final int[] a = {2};
}
