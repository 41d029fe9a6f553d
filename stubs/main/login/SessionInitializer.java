// Stands in for the Kakao log-in SDK's session start: it makes the current session (ia.n_2).
package login;

import android.app.Application;

public class SessionInitializer {
    public static void initialize(Application application, AccountType accountType) {
        ia.n_2.current = new ia.n_2();
    }
}
