// Stands in for a Play services ads internal (its dependency graph, renamed) that app.ads.bridge.ServiceComponent uses (unreached library code): only the called members.
package com.google.android.gms.internal.ads;

public interface x4_2 {
}
