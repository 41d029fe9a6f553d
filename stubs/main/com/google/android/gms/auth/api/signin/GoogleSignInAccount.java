// Stands in for Google sign-in's account: b the account id, c_4 the ID token; passed in the result intent.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

public class GoogleSignInAccount implements Parcelable {
    public final String b;
    public final String c_4;

    public GoogleSignInAccount(String id, String idToken) {
        b = id;
        c_4 = idToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only id and ID token are parcelled; the library's account also carries email, names, photo,
     * scopes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(b);
        dest.writeString(c_4);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString(), in.readString());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
