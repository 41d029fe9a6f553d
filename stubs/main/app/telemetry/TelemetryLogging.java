// Stands in for a Play services telemetry internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.telemetry;

import app.telemetry.config.TelemetryOptions;

public final class TelemetryLogging {
    public static com.google.android.gms.common.api.a_2<TelemetryOptions> API;
}
