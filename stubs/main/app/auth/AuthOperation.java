// Stands in for a Firebase Auth internal that app.bridge.TaskHolder uses (unreached library code): only the called members.
package app.auth;

import app.authmodel.AuthUser;
import app.core.AppInstance;

public abstract class AuthOperation {
    public PendingMultiFactor pendingMultiFactor;
    public AppInstance app;
    public AuthUser user;
    public Object credential;

    public abstract String getName();
}
