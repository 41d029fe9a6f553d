// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package com.google.android.gms.internal.ads;

import app.ads.bridge.AdCallback;

public class j0_2 {
    public j0_2(AdCallback callback, Object extra) {
    }
}
