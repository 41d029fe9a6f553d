// Stands in for the Kakao SDK's holder of its background executor (kept under this name by the shrinker).
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class k9_2 {
    public final ExecutorService a = Executors.newSingleThreadExecutor(job -> {
        Thread thread = new Thread(job, "kakao-sdk");
        thread.setDaemon(true);
        return thread;
    });
}
