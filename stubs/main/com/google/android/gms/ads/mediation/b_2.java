// Stands in for a Play services ads internal that app.bridge.TaskHolder uses (unreached library code): only the called members.
package com.google.android.gms.ads.mediation;

public interface b_2 {
}
