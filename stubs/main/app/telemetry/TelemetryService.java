// Stands in for a Play services telemetry internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.telemetry;

import app.binder.BinderProxy;

public abstract class TelemetryService extends BinderProxy {
}
