// Stands in for a Firebase Auth internal that app.handler.MultiHandler/app.bridge.TaskHolder use (unreached library code): only the called members.
package app.auth;

public interface AuthApi {
    void refresh(app.ads.bridge.AuthCall call, app.ads.bridge.TokenCallbackAdapter callback);

    void execute(AuthRequest request, app.ads.bridge.AuthCall call);

    void lookupAccount(app.ads.AccountLookupRequest request, app.ads.bridge.AccountLookupCallback callback);
}
