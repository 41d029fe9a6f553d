// Stands in for a Play services telemetry internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package com.google.android.gms.common.api;

public abstract class a_2<O> {
}
