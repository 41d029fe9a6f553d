// Stands in for a Play services telemetry internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.telemetry;

public abstract class TelemetryClient extends com.google.android.gms.common.internal.a_2 {
}
