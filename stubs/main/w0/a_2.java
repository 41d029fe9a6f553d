package w0;

import android.content.Context;

import java.util.List;

/** Stands in for Room's database configuration: what the builder hands the generated database. */
public class a_2 {
    public final z0.c_2.Factory a;
    public final Context b;
    public final String c;
    public final List<x0.a_2> migrations;

    public a_2(z0.c_2.Factory a, Context b, String c, List<x0.a_2> migrations) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.migrations = migrations;
    }
}
