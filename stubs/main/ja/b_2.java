// Stands in for a Kakao SDK (v1 API) internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package ja;

import android.app.Activity;
import android.os.Bundle;

import java.util.concurrent.CountDownLatch;

public class b_2 implements Runnable {
    private final CountDownLatch latch;

    public b_2(c_2 listener, c_2.a_2 resultHolder, CountDownLatch latch, Activity activity, Bundle bundle) {
        this.latch = latch;
    }

    @Override
    public void run() {
        latch.countDown();
    }
}
