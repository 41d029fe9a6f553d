// Stands in for a Firebase Auth internal that app.bridge.TaskHolder uses (unreached library code): only the called members.
package app.authimpl;

import app.authmodel.AuthDetails;

import java.util.List;

public class MultiFactorDetails {
    public MultiFactorDetails(List factors, FactorSession session, String appName, AuthDetails details, AuthUserImpl user) {
    }
}
