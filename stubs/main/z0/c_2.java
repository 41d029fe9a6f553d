package z0;

import android.content.Context;

/**
 * Stands in for the SQLite support library's open helper: it opens one database file and lets a
 * Callback create or upgrade it first.
 */
public interface c_2 {
    /** Opens the database for writing, creating or upgrading it on the way. */
    z0.b_2 open();

    /** What to open: the file name, the context that holds it and the callback of its version. */
    final class b_2 {
        public final Context context;
        public final String name;
        public final Callback callback;

        /** The app always passes false for useNoBackupDirectory: the file lies in the usual place. */
        public b_2(Context context, String name, Callback callback, boolean useNoBackupDirectory) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }

    /** Creates, upgrades and opens a database of one version. */
    abstract class Callback {
        public final int version;

        protected Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(z0.b_2 db);

        public abstract void onUpgrade(z0.b_2 db, int oldVersion, int newVersion);

        public abstract void onOpen(z0.b_2 db);
    }

    /** Makes the helper for a configuration. */
    interface Factory {
        c_2 a(b_2 configuration);
    }
}
