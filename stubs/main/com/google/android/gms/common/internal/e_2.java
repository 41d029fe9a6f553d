// Stands in for a Play services telemetry internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package com.google.android.gms.common.internal;

import android.os.Parcel;

public abstract class e_2 {
    public abstract void writeToParcel(Parcel parcel, int flags);
}
