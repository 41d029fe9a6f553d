// Stands in for a Firebase Auth internal that app.bridge.TaskHolder uses (unreached library code): only the called members.
package app.auth;

import app.authmodel.AuthDetails;

import java.util.List;

public class PendingMultiFactor extends authcore.MfaFailureInfo {
    public final String pendingCredential;
    public final List factorInfo;
    public final AuthDetails details;

    public PendingMultiFactor(String pendingCredential, List factorInfo, AuthDetails details) {
        this.pendingCredential = pendingCredential;
        this.factorInfo = factorInfo;
        this.details = details;
    }
}
