// Stands in for the Kakao SDK's registry of the pending authorization (none with the stand-in session).
package session;

import auth.PendingAuth;

public class AuthRegistry {
    private static final AuthRegistry instance = new AuthRegistry();
    public PendingAuth flow;

    public static AuthRegistry get() {
        return instance;
    }
}
