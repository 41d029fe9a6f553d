// Stands in for the Kakao SDK's auth-code log-in flow. The stand-in session (ia.n_2) answers without one, so
// session.AuthRegistry never holds a pending flow.
package auth;

import java.util.ArrayDeque;
import java.util.Queue;

public class AuthCodeFlow implements PendingAuth {
    public Object pendingRequest;
    public final Queue<AuthCodeHandler> handlers = new ArrayDeque<>();

    public void sendAuthCode(Object request) {
        pendingRequest = null;
    }
}
