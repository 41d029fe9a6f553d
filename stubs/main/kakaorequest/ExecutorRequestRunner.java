// Stands in for the Kakao SDK's request runner on its background executor.
package kakaorequest;

import com.google.android.gms.internal.ads.k9_2;

public class ExecutorRequestRunner implements RequestRunner {
    public final k9_2 executorHolder = new k9_2();
}
