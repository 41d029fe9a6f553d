// Stands in for a Play services ads internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package com.google.android.gms.internal.ads;

public abstract class v3_2 {
    public Object a;
}
