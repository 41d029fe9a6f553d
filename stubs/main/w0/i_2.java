package w0;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stands in for Room's open helper callback. A new file is created through the delegate; an old one
 * is taken up through the configured migrations and then checked against the schema; on open, a
 * file whose stored identity hash is not this schema's is checked too before it is used.
 */
public class i_2 extends z0.c_2.Callback {
    private static final String CREATE_MASTER =
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)";

    private final w0.a_2 config;
    private final a_2 delegate;
    private final String identityHash;
    private final String legacyHash;

    public i_2(w0.a_2 config, a_2 delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.config = config;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(z0.b_2 db) {
        delegate.a(db);
        delegate.c(db);
    }

    /** Runs the longest configured step from each version on; a missing step is an error. */
    @Override
    public void onUpgrade(z0.b_2 db, int oldVersion, int newVersion) {
        delegate.e(db);
        for (int version = oldVersion; version < newVersion; ) {
            x0.a_2 step = null;
            for (x0.a_2 migration : config.migrations) {
                if (migration.startVersion == version && migration.endVersion <= newVersion
                        && (step == null || migration.endVersion > step.endVersion)) {
                    step = migration;
                }
            }
            if (step == null) {
                throw new IllegalStateException("No migration from version " + version + " to " + newVersion);
            }
            step.a(db);
            version = step.endVersion;
        }
        check(db, "Migration from version " + oldVersion + " to " + newVersion);
        delegate.f(db);
        writeIdentity(db);
    }

    @Override
    public void onOpen(z0.b_2 db) {
        String stored = storedIdentity(db);
        if (!identityHash.equals(stored) && !legacyHash.equals(stored)) {
            check(db, "Opening version " + version);
            writeIdentity(db);
        }
        delegate.d(db);
    }

    private void check(z0.b_2 db, String step) {
        b_2 result = delegate.g(db);
        if (!result.a) {
            throw new IllegalStateException(step + " left a schema that does not match: " + result.b);
        }
    }

    private String storedIdentity(z0.b_2 db) {
        SQLiteDatabase sqlite = ((a1.a_2) db).a;
        sqlite.execSQL(CREATE_MASTER);
        try (Cursor cursor = sqlite.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = 42", null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private void writeIdentity(z0.b_2 db) {
        SQLiteDatabase sqlite = ((a1.a_2) db).a;
        sqlite.execSQL(CREATE_MASTER);
        sqlite.execSQL("INSERT OR REPLACE INTO room_master_table (id, identity_hash) VALUES (42, ?)",
                new Object[] {identityHash});
    }

    /** What the generated database does at each step of creating, migrating and opening. */
    public abstract static class a_2 {
        public final int version;

        public a_2(int version) {
            this.version = version;
        }

        /** Creates every table. */
        public abstract void a(z0.b_2 db);

        /** Drops every table. */
        public abstract void b(z0.b_2 db);

        /** After the tables are created. */
        public abstract void c(z0.b_2 db);

        /** When the database is open. */
        public abstract void d(z0.b_2 db);

        /** Before migrating. */
        public abstract void e(z0.b_2 db);

        /** After migrating. */
        public abstract void f(z0.b_2 db);

        /** Compares the tables with the schema. */
        public abstract b_2 g(z0.b_2 db);
    }

    /** Whether the schema matched, and what differs when it did not. */
    public static class b_2 {
        public final boolean a;
        public final String b;

        public b_2(boolean a, String b) {
            this.a = a;
            this.b = b;
        }
    }
}
