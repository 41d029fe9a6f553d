// Stands in for a Play services ads internal that app.bridge.TaskHolder uses (unreached library code): only the called members.
package app.ads.bridge;

import com.google.android.gms.internal.ads.l0_2;

public abstract class AdCallbackHolder {
    public Callback callback;

    public interface Callback {
        void v3(l0_2 event);
    }
}
