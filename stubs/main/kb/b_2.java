// Stands in for the Kakao SDK's user-me answer: c the id, d the Kakao account (b e-mail, a.c profile image).
package kb;

public class b_2 {
    public final String c;
    public final Account d;

    public b_2(String id, String email, String imageUrl) {
        c = id;
        d = new Account(new Profile(imageUrl), email);
    }

    public static class Account {
        public final Profile a;
        public final String b;

        Account(Profile profile, String email) {
            a = profile;
            b = email;
        }
    }

    public static class Profile {
        public final String c;

        Profile(String imageUrl) {
            c = imageUrl;
        }
    }
}
