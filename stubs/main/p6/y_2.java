// Stands in for Play services' TaskOnStopCallback (obfuscated name): drops its task listeners when the activity stops.
package p6;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class y_2 extends LifecycleCallback {
    public final List<WeakReference<r_2<?>>> b = new ArrayList<>();

    public y_2(m5.d_2 fragment) {
        fragment.a("TaskOnStopCallback", this);
    }

    @Override
    public void onStop() {
        synchronized (b) {
            for (WeakReference<r_2<?>> ref : b) {
                r_2<?> listener = ref.get();
                if (listener != null) listener.cancel();
            }
            b.clear();
        }
    }
}
