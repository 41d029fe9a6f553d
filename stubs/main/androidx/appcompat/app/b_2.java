// Stands in for AppCompat's AlertDialog under its obfuscated name; a_2 is its Builder, a() = create().
package androidx.appcompat.app;

import android.content.Context;

public class b_2 extends AlertDialog {
    b_2(Context context, int theme) {
        super(context, theme);
    }

    public static class a_2 extends AlertDialog.Builder {
        public a_2(Context context) {
            this(context, 0);
        }

        public a_2(Context context, int theme) {
            super(context, theme);
        }

        public AlertDialog a() {
            return create();
        }
    }
}
