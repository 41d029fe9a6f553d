// Stands in for a Firebase Auth internal that app.handler.MultiHandler/app.bridge.TaskHolder use (unreached library code): only the called members.
package app.ads.bridge;

public class AuthCall {
    public AuthCall(String refreshToken) {
    }

    public AuthCall(Object handler, Object typedHolder) {
    }
}
