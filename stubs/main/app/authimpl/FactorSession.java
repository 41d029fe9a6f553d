// Stands in for a Firebase Auth internal that app.bridge.TaskHolder uses (unreached library code): only the called members.
package app.authimpl;

import java.util.List;

public class FactorSession {
    public List factors;
    public String pendingCredential;
}
