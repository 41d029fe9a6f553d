// Stands in for the accounts of the sign-in services (Kakao, Naver, Facebook, Google): the host or a test
// sets the account that the next log-in answers with, or tells it to cancel or to fail.
package standin;

public class SignInAnswer {
    public static String id;
    public static String email;
    public static String photoUrl;
    public static String token;
    public static boolean cancel;
    public static String error;

    /** Why the next log-in fails ("cancel", the error given, or "no account" when none is set); null when it answers. */
    public static String failure() {
        return cancel ? "cancel" : error != null ? error : id == null ? "no account" : null;
    }
}
