// Stands in for the SDK object that GlobalApplication keeps; it only holds the app's callback.
package common;

import android.content.Context;

public class AppStateManager {
    public Callback callback;

    public AppStateManager(Context context) {
    }

    public interface Callback {
    }
}
