package w0;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for Room's database base class. The generated subclass makes the open helper (f) and
 * sets the open database (a) from its open callback; the builder opens the file right away.
 */
public abstract class h_2 {
    public z0.b_2 a;
    /** Callbacks told when the database opens; the builder adds none. */
    public List<b_2> g;

    public abstract z0.c_2 f(w0.a_2 config);

    public abstract f_2 e();

    /** Runs on open before the callbacks; no table is observed, so there is nothing to set up. */
    public void i(z0.b_2 db) {
    }

    /** There are no suspending (coroutine) transactions here, so there is nothing to assert. */
    public void assertNotSuspendingTransaction() {
    }

    public void beginTransaction() {
        sqlite().beginTransaction();
    }

    public void setTransactionSuccessful() {
        sqlite().setTransactionSuccessful();
    }

    public void endTransaction() {
        sqlite().endTransaction();
    }

    private SQLiteDatabase sqlite() {
        return ((a1.a_2) a).a;
    }

    /** A callback on open. */
    public interface b_2 {
        void a(z0.b_2 db);
    }

    /** Stands in for Room's database builder. */
    public static class a_2 {
        private final Context context;
        private final Class<? extends h_2> klass;
        private final String name;
        private final List<x0.a_2> migrations = new ArrayList<>();
        /** Set by the app; this stand-in makes no thread check, so it does not read it. */
        public boolean h;

        a_2(Context context, Class<? extends h_2> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public a_2 a(x0.a_2... migrations) {
            this.migrations.addAll(Arrays.asList(migrations));
            return this;
        }

        /** Makes klass's generated "_Impl" and opens the file (creating or migrating it). */
        public h_2 b() {
            h_2 database;
            try {
                database = (h_2) Class.forName(klass.getName() + "_Impl", true, klass.getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create " + klass.getName() + "_Impl", e);
            }
            database.f(new w0.a_2(a1.OpenHelper::new, context, name, migrations)).open();
            return database;
        }
    }
}
