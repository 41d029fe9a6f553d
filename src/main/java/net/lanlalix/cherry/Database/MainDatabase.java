/*
 * Defines the app database "e4net_db" as a singleton, along with the schema changes that take an
 * existing file from version 1 up to 4. getInstance builds the object once through g_2.a with the
 * three migrations registered, caches it in a static field, and later callers share it.
 * MIGRATION_1_2 recreates challenge and adds challenge_betting. The next two migrations rebuild
 * those tables so their nonce column becomes TEXT; for challenge_betting, createDate also becomes
 * NOT NULL.
 */
package net.lanlalix.cherry.Database;

import android.content.Context;

import dao.ChallengeBettingDao;
import dao.ChallengeDao;
import dao.EncStorageDao;

import w0.g_2;
import w0.h_2;

public abstract class MainDatabase extends h_2 {
    /**
     * Shared by every caller; once it is set, the context passed to later getInstance calls is
     * ignored.
     */
    public static MainDatabase instance = null;
    public static MainDatabase getInstance(Context context) {
        if (instance == null) {
            h_2.a_2 builder = g_2.a(context, MainDatabase.class, "e4net_db");
            // Each migration carries its own start and end version: 1 to 2, 2 to 3 and 3 to 4.
            builder.a(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4);
            builder.h = true;
            instance = (MainDatabase) builder.b();
        }
        return instance;
    }
    /**
     * The three DAO accessors are implemented in MainDatabase_Impl.
     */
    public abstract EncStorageDao encStorageDao();
    public abstract ChallengeDao challengeDao();
    public abstract ChallengeBettingDao challengeBettingDao();


    /**
     * Dropping challenge first discards any rows it held at version 1. challenge_betting is only
     * created if absent, and its nonce and createDate are still nullable at this step.
     */
    public static final x0.a_2 MIGRATION_1_2 = new x0.a_2(1, 2) {
        @Override
        public void a(z0.b_2 database) {
            a1.a_2 db = (a1.a_2) database;
            db.a.execSQL("DROP TABLE IF EXISTS `challenge`");
            db.a.execSQL("CREATE TABLE IF NOT EXISTS `challenge` (" +
                "id INTEGER NOT NULL, " +
                "pubKeyHash TEXT, " +
                "pubKey TEXT, " +
                "campaignAddress TEXT, " +
                "encChallenge TEXT, " +
                "encChallengeHash TEXT," +
                "agree INTEGER NOT NULL, " +
                "betAmount INTEGER NOT NULL, " +
                "nonce INTEGER NOT NULL, " +
                "txId TEXT, " +
                "createDate INTEGER NOT NULL," +
                "walletAddress TEXT, " +
                "PRIMARY KEY(`id`))");

            db.a.execSQL("CREATE TABLE IF NOT EXISTS `challenge_betting` (" +
                "id INTEGER NOT NULL, " +
                "pubKeyHash TEXT, " +
                "pubKey TEXT, " +
                "campaignAddress TEXT, " +
                "encChallengeHash TEXT," +
                "agree INTEGER NOT NULL, " +
                "betAmount INTEGER NOT NULL, " +
                "nonce INTEGER, " +
                "txHash TEXT, " +
                "createDate INTEGER," +
                "PRIMARY KEY(`id`))");
        }
    };
    /**
     * SQLite cannot change a column's type in place, so the table is rebuilt: create
     * challenge_new, copy every row into it, drop the old table, then rename.
     */
    public static final x0.a_2 MIGRATION_2_3 = new x0.a_2(2, 3) {
        @Override
        public void a(z0.b_2 database) {
            a1.a_2 db = (a1.a_2) database;
            db.a.execSQL("CREATE TABLE `challenge_new` (" +
                    "id INTEGER NOT NULL, " +
                    "pubKeyHash TEXT, " +
                    "pubKey TEXT, " +
                    "campaignAddress TEXT, " +
                    "encChallenge TEXT, " +
                    "encChallengeHash TEXT," +
                    "agree INTEGER NOT NULL, " +
                    "betAmount INTEGER NOT NULL, " +
                    "nonce TEXT, " +
                    "txId TEXT, " +
                    "createDate INTEGER NOT NULL," +
                    "walletAddress TEXT, " +
                    "PRIMARY KEY(`id`))");

            // Columns are matched by position. CAST turns an integer nonce such as 7 into the text
            // '7', and a NULL nonce stays NULL.
            db.a.execSQL("INSERT INTO challenge_new (id, pubKeyHash, pubKey, campaignAddress, encChallenge, encChallengeHash, agree, betAmount, nonce, txId, createDate, walletAddress)" +
                " SELECT id, pubKeyHash, pubKey, campaignAddress, encChallenge, encChallengeHash, agree, betAmount, CAST(nonce AS TEXT), txId, createDate, walletAddress" +
                " FROM challenge");

            // The drop must come before the rename, because the name challenge has to be free
            // before challenge_new can take it.
            db.a.execSQL("DROP TABLE challenge");
            db.a.execSQL("ALTER TABLE challenge_new RENAME TO challenge");
        }
    };

    /**
     * The same rebuild for challenge_betting: nonce goes from INTEGER to TEXT and createDate gains
     * NOT NULL.
     */
    public static final x0.a_2 MIGRATION_3_4 = new x0.a_2(3, 4) {
        @Override
        public void a(z0.b_2 database) {
            a1.a_2 db = (a1.a_2) database;
            db.a.execSQL("CREATE TABLE `challenge_betting_new` (" +
                    "id INTEGER NOT NULL, " +
                    "pubKeyHash TEXT, " +
                    "pubKey TEXT, " +
                    "campaignAddress TEXT, " +
                    "encChallengeHash TEXT," +
                    "agree INTEGER NOT NULL, " +
                    "betAmount INTEGER NOT NULL, " +
                    "nonce TEXT, " +
                    "txHash TEXT, " +
                    "createDate INTEGER NOT NULL," +
                    "PRIMARY KEY(`id`))");

            // createDate becomes NOT NULL in the new table, so a row that has none gets 0.
            db.a.execSQL("INSERT INTO challenge_betting_new (id, pubKeyHash, pubKey, campaignAddress, encChallengeHash, agree, betAmount, nonce, txHash, createDate)" +
                " SELECT id, pubKeyHash, pubKey, campaignAddress, encChallengeHash, agree, betAmount, CAST(nonce AS TEXT), txHash, COALESCE(createDate, 0)" +
                " FROM challenge_betting");

            db.a.execSQL("DROP TABLE challenge_betting");
            db.a.execSQL("ALTER TABLE challenge_betting_new RENAME TO challenge_betting");
        }
    };
}
