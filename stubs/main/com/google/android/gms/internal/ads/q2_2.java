// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package com.google.android.gms.internal.ads;

public class q2_2 {
    public q2_2(java.util.concurrent.ScheduledExecutorService a0, timing.TimeSource a1) {
    }
}
