// Stands in for a Play services AppSet ID internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.appset;

import app.tasks.Deferred;

public abstract class AppSetIdClient {
    public AppSetIdClient fallback;

    public abstract Deferred fetch();
}
