// Stands in for a Play services telemetry internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.parcel;

public final class ParcelCompat {
    public static int FLAG;
}
