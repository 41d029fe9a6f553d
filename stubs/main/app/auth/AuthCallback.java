// Stands in for a Firebase Auth internal that app.bridge.TaskHolder uses (unreached library code): only the called members.
package app.auth;

public interface AuthCallback extends TokenCallback {
    void deliver(Object response);

    void fail(String error);

    @Override
    default void onToken(TokenData tokenData) {
        deliver(tokenData);
    }
}
