// Stands in for AndroidX's fragment: i() the context of its host (null while it is not attached).
package androidx.fragment.app;

import android.content.Context;

public class Fragment {
    protected Context context;

    public Context i() {
        return context;
    }
}
