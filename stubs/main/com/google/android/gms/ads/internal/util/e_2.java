// Stands in for a Play services ads internal that app.ads.* use (unreached library code): only the called members.
package com.google.android.gms.ads.internal.util;

import app.ads.SettingsStore;

public abstract class e_2 implements SettingsStore {
    public abstract String r();

    public abstract void i(String displayCutouts);
}
