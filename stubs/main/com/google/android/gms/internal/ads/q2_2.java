// Stands in for a Play services ads internal (its dependency graph, renamed) that app.ads.bridge.ServiceComponent uses (unreached library code): only the called members.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ScheduledExecutorService;

import timing.TimeSource;

public class q2_2 {
    public q2_2(ScheduledExecutorService executor, TimeSource clock) {
    }
}
