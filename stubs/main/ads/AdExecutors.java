package ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Stands in for the ads SDK's executors. */
public class AdExecutors {
    public static final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
    public static final Executor initExecutor = Executors.newSingleThreadExecutor();
}
