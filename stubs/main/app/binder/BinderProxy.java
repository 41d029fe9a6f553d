// Stands in for a Play services telemetry internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.binder;

import android.os.IBinder;

public abstract class BinderProxy {
    public String descriptor;
    public IBinder remote;
}
