package app.ads.bridge;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Stands in for the ads SDK's background executor. */
public class w20 {
    public static final Executor b = Executors.newSingleThreadExecutor();
}
