package w0;

import android.content.Context;

/** Stands in for Room's entry point. */
public class g_2 {
    /** A builder for the database file name; its b() makes the generated klass + "_Impl". */
    public static h_2.a_2 a(Context context, Class<? extends h_2> klass, String name) {
        return new h_2.a_2(context, klass, name);
    }
}
