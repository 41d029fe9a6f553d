// Stands in for a Play services ads internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package com.google.android.gms.internal.ads;

import app.ads.bridge.p70;
import app.ads.bridge.w60;

public abstract class d2_2 implements p70 {
    public w60 z;
}
