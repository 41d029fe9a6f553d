/*
 * Tests MainDatabase, the app's database kept in the e4net_db file through a static singleton.
 * reset runs after each test and inside the migration loop. It closes any open instance, clears
 * the singleton and deletes the file, so the next getInstance builds from scratch.
 * writeOldDatabase hand-builds files at versions 1 to 3 using the schema's own migration steps.
 * The tests check that opening any of these files, or a new one, ends at version 4 with the rows
 * kept, and that the DAOs store and read back rows.
 */
package net.lanlalix.cherry.Database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dao.ChallengeBettingDaoImpl;
import entity.ChallengeEntity;
import entity.SeedEntity;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MainDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        // Closes the connection first so the file is not held open while it is deleted, then
        // clears instance so the next getInstance opens the database again.
        if (MainDatabase.instance != null) {
            sqlite(MainDatabase.instance).close();
        }
        MainDatabase.instance = null;
        context.deleteDatabase("e4net_db");
    }

    private static SQLiteDatabase sqlite(MainDatabase db) {
        // Unwraps the raw SQLiteDatabase behind a MainDatabase, so tests can read its version and
        // run plain SQL.
        return ((a1.a_2) db.a).a;
    }

    /** A file with the version 1 tables, taken to the given version by the first commit's migrations. */
    private void writeOldDatabase(int version) {
        // A raw file with no version set yet, holding the three version 1 tables and one seed row
        // whose value is old.
        SQLiteDatabase raw = context.openOrCreateDatabase("e4net_db", Context.MODE_PRIVATE, null);
        raw.execSQL("CREATE TABLE `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nickname` TEXT, `walletAddress` TEXT, `signInfo` TEXT, `serverPubkey` TEXT)");
        raw.execSQL("CREATE TABLE `alias_iv_storage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alias` TEXT, `iv` TEXT, `encyptedData` TEXT)");
        raw.execSQL("CREATE TABLE `enc_storage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `encryption` TEXT)");
        raw.execSQL("INSERT INTO enc_storage (type, encryption) VALUES ('seed', 'old')");
        x0.a_2[] steps = {MainDatabase.MIGRATION_1_2, MainDatabase.MIGRATION_2_3};
        // Applies steps[v-1] for each v below the target. For version 3 that means MIGRATION_1_2
        // and then MIGRATION_2_3, and for version 1 no step runs.
        for (int v = 1; v < version; v++) {
            steps[v - 1].a(new a1.a_2(raw));
        }
        // challenge_betting exists only after MIGRATION_1_2, so the row is added for versions 2
        // and 3 alone.
        if (version > 1) {
            // createDate is nullable in challenge_betting up to version 3.
            raw.execSQL("INSERT INTO challenge_betting (id, agree, betAmount, nonce) VALUES (1, 1, 5, 7)");
        }
        // The version is set last, so getInstance sees exactly the given version and migrates from
        // there.
        raw.setVersion(version);
        raw.close();
    }

    @Test
    public void opensNewFilesAndMigratesOldOnes() {
        // A missing file is created straight at version 4.
        assertEquals(4, sqlite(MainDatabase.getInstance(context)).getVersion());
        for (int version = 1; version <= 3; version++) {
            reset();
            writeOldDatabase(version);
            MainDatabase db = MainDatabase.getInstance(context);
            assertEquals(4, sqlite(db).getVersion());
            // The seed row written at version 1 must survive every migration path.
            assertEquals("old", db.encStorageDao().getByKey("seed").get(0).value);
            if (version > 1) {
                try (Cursor c = sqlite(db).rawQuery("SELECT nonce, createDate FROM challenge_betting", null)) {
                    assertTrue(c.moveToFirst());
                    // The nonce 7 that was inserted as a number comes back as the text "7".
                    assertEquals("7", c.getString(0));
                    assertEquals(0, c.getLong(1));
                }
            }
        }
        // A version 4 file without the schema's tables is refused on open.
        reset();
        // The file is stamped version 4 but has no tables, so there is no step to migrate from and
        // the open must fail with IllegalStateException.
        SQLiteDatabase raw = context.openOrCreateDatabase("e4net_db", Context.MODE_PRIVATE, null);
        raw.setVersion(4);
        raw.close();
        assertThrows(IllegalStateException.class, () -> MainDatabase.getInstance(context));
    }

    @Test
    public void daosWriteAndReadBackRows() {
        MainDatabase db = MainDatabase.getInstance(context);
        // The bridge replaces a key's value: delete, then insert.
        for (String value : new String[] {"first", "second"}) {
            SeedEntity seed = new SeedEntity();
            seed.key = "seed";
            seed.value = value;
            db.encStorageDao().deleteByKey("seed");
            db.encStorageDao().insert(seed);
        }
        List<SeedEntity> seeds = db.encStorageDao().getByKey("seed");
        // After two replace rounds only one seed row remains, and it holds the second value.
        assertEquals(1, seeds.size());
        assertEquals("second", seeds.get(0).value);
        // A key that was never written gives an empty list.
        assertTrue(db.encStorageDao().getByKey("pwdHash").isEmpty());

        ChallengeEntity challenge = new ChallengeEntity();
        // Entity fields map to columns with other names: challengeScAddr to campaignAddress,
        // approve to agree, impactAmount to betAmount.
        challenge.challengeScAddr = "0xcampaign";
        challenge.approve = true;
        challenge.impactAmount = 30;
        challenge.nonce = "n-1";
        challenge.createDate = 1700000000L;
        ((ChallengeBettingDaoImpl) db.challengeBettingDao()).insertionAdapter.insert(challenge);
        try (Cursor c = sqlite(db).rawQuery(
                "SELECT campaignAddress, agree, betAmount, nonce, createDate, pubKey FROM challenge", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("0xcampaign", c.getString(0));
            // approve set to true is stored as 1.
            assertEquals(1, c.getInt(1));
            assertEquals(30, c.getInt(2));
            assertEquals("n-1", c.getString(3));
            assertEquals(1700000000L, c.getLong(4));
            // pubKey was never set, so its column stays NULL.
            assertTrue(c.isNull(5));
        }
    }
}
