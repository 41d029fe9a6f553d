/*
 * Subclass of a.a_2.a_3 whose constructor builds a Handler on the main thread's looper.
 */
package customtabs;

import android.os.Handler;
import android.os.Looper;

public class CustomTabsHandler extends a.a_2.a_3 {

    public CustomTabsHandler(CustomTabsClient client) {
        new Handler(Looper.getMainLooper());
    }
}
