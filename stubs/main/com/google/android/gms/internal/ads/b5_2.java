// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package com.google.android.gms.internal.ads;

import app.ads.bridge.f61;
import app.ads.bridge.g61;

public class b5_2 {
    public void a(g61 key, f61 result) {
    }
}
