/*
 * Builds MyWorker directly and runs doWork on the calling thread, checking that it returns a
 * success result.
 */
package net.lanlalix.cherry.Services;

import static org.junit.Assert.assertTrue;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The worker's job: its work reports success through the Worker API. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MyWorkerTest {
    @Test
    public void doWorkSucceeds() {
        // Constructed without WorkManager, so doWork is called directly and synchronously.
        MyWorker worker = new MyWorker(RuntimeEnvironment.getApplication(), new WorkerParameters());
        assertTrue(worker.doWork() instanceof ListenableWorker.Result.Success);
    }
}
