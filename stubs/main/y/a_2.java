// Stands in for AndroidX core's ContextCompat under its obfuscated name (y.a_2.a_3.b = startActivity), as customtabs.CustomTabsLauncher calls it.
package y;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class a_2 {
    public static final class a_3 {
        public static void b(Context context, Intent intent, Bundle options) {
            context.startActivity(intent, options);
        }
    }
}
