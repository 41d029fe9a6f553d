// Stands in for a Play services phenotype (flag override) internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package com.google.android.gms.measurement.internal;

public abstract class e_2 {
}
