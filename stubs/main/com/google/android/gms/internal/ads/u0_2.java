// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package com.google.android.gms.internal.ads;

/** The JS engine manager: a() gives an engine session. */
public abstract class u0_2 {
    public Object a;

    public app.ads.bridge.j81 e;

    public Object h;

    public abstract app.ads.bridge.wu a(Object a0);
}
