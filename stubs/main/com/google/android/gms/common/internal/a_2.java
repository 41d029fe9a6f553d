// Stands in for a Play services telemetry internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package com.google.android.gms.common.internal;

public abstract class a_2 {
    public abstract Object v();
}
