// Stands in for a Play services ads internal that app.bridge.TaskHolder uses (unreached library code): only the called members.
package com.google.android.gms.ads;

public abstract class a_2 {
    public Object name() {
        return null;
    }
}
