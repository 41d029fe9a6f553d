// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package com.google.android.gms.internal.ads;

/** The engine session's ready callback. */
public class t3_2 {
    public t3_2(x0_2 owner, app.ads.bridge.wu session, Object input, u1_2 future) {
    }
}
