// Stands in for a Kakao SDK (v1 API) internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package ja;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class c_2 {
    public Handler a;

    public static class a_2 {
        public final AtomicInteger a = new AtomicInteger();
        public nb.a_2 b;
    }
}
