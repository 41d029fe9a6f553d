// Stands in for Firebase Auth's user: m() the e-mail, o() the photo (null without one).
package k7;

import android.net.Uri;

public class o_2 {
    private final String email;
    private final String photoUrl;

    public o_2(String email, String photoUrl) {
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String m() {
        return email;
    }

    public Uri o() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }
}
