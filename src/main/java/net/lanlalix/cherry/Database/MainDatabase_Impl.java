/*
 * Concrete database class behind MainDatabase. f builds the open helper, whose callback object
 * creates and drops the five tables and runs hooks when the database opens. In its g method the
 * callback checks each table read from the file against the expected columns and reports the first
 * mismatch. e passes the five table names to f_2. The three DAO getters create their
 * implementation lazily, once per database object, under a lock on this.
 */
package net.lanlalix.cherry.Database;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import dao.ChallengeBettingDao;
import dao.ChallengeBettingDaoImpl;
import dao.ChallengeDao;
import dao.ChallengeDaoImpl;
import dao.EncStorageDao;
import dao.EncStorageDaoImpl;

import w0.f_2;
import w0.i_2;

import y0.d_2;

public final class MainDatabase_Impl extends MainDatabase {
  /**
   * volatile lets the unlocked first read in the getter below see a fully built DAO once another
   * thread has stored it; the field starts out null.
   */
  public volatile ChallengeDao _challengeDao;

  public volatile EncStorageDao _encStorageDao;

  public volatile ChallengeBettingDao _challengeBettingDao;

  /**
   * The version given to i_2.a_2 is 4, the number MIGRATION_3_4 ends at. The first hash string
   * passed to i_2 is the same one a() writes into room_master_table.
   */
  @Override
  public z0.c_2 f(w0.a_2 config) {
    final i_2 _openCallback = new i_2(config, new i_2.a_2(4) {
      // Builds the schema directly for a new file. challenge and challenge_betting get the same
      // column names and types that the migrations leave behind, with nonce TEXT and createDate
      // NOT NULL.
      @Override
      public void a(z0.b_2 _db) {
        a1.a_2 db = (a1.a_2) _db;
        db.a.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nickname` TEXT, `walletAddress` TEXT, `signInfo` TEXT, `serverPubkey` TEXT)");
        db.a.execSQL("CREATE TABLE IF NOT EXISTS `alias_iv_storage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alias` TEXT, `iv` TEXT, `encyptedData` TEXT)");
        db.a.execSQL("CREATE TABLE IF NOT EXISTS `enc_storage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `encryption` TEXT)");
        db.a.execSQL("CREATE TABLE IF NOT EXISTS `challenge` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pubKeyHash` TEXT, `pubKey` TEXT, `campaignAddress` TEXT, `encChallenge` TEXT, `encChallengeHash` TEXT, `agree` INTEGER NOT NULL, `betAmount` INTEGER NOT NULL, `nonce` TEXT, `txId` TEXT, `createDate` INTEGER NOT NULL, `walletAddress` TEXT)");
        db.a.execSQL("CREATE TABLE IF NOT EXISTS `challenge_betting` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pubKeyHash` TEXT, `pubKey` TEXT, `campaignAddress` TEXT, `encChallengeHash` TEXT, `agree` INTEGER NOT NULL, `betAmount` INTEGER NOT NULL, `nonce` TEXT, `txHash` TEXT, `createDate` INTEGER NOT NULL)");
        db.a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, so running this again overwrites that
        // row instead of adding a second one.
        db.a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '17ec56a3f7af2727255b1fb0968fd61b')");
      }

      // Drops the five entity tables but leaves room_master_table. The loop then only checks that
      // each entry of g is non-null, throwing NullPointerException on a null one.
      @Override
      public void b(z0.b_2 _db) {
        a1.a_2 db = (a1.a_2) _db;
        db.a.execSQL("DROP TABLE IF EXISTS `user`");
        db.a.execSQL("DROP TABLE IF EXISTS `alias_iv_storage`");
        db.a.execSQL("DROP TABLE IF EXISTS `enc_storage`");
        db.a.execSQL("DROP TABLE IF EXISTS `challenge`");
        db.a.execSQL("DROP TABLE IF EXISTS `challenge_betting`");
        if (MainDatabase_Impl.this.g != null) {
          int _size = MainDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(MainDatabase_Impl.this.g.get(_i));
          }
        }
      }

      // The same non-null check over g, with no other work.
      @Override
      public void c(z0.b_2 _db) {
        if (MainDatabase_Impl.this.g != null) {
          int _size = MainDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(MainDatabase_Impl.this.g.get(_i));
          }
        }
      }

      // Field a is set before i(_db) runs and before each entry of g gets a(_db), so anything
      // those calls read through this object already sees the open database.
      @Override
      public void d(z0.b_2 _db) {
        MainDatabase_Impl.this.a = _db;
          MainDatabase_Impl.this.i(_db);
        if (MainDatabase_Impl.this.g != null) {
          int _size = MainDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            MainDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(z0.b_2 _db) {
      }

      // Delegates entirely to y0.b_2.a with the opened database.
      @Override
      public void f(z0.b_2 _db) {
        y0.b_2.a(_db);
      }

      // Checks the tables in a fixed order (user, alias_iv_storage, enc_storage, challenge,
      // challenge_betting). It returns at the first one whose expected description differs from
      // what d_2.a reads from the file. Only when all five match does it return true with a null
      // message.
      @Override
      public i_2.b_2 g(z0.b_2 _db) {
        final HashMap<String, d_2.a_2> _columnsUser = new HashMap<String, d_2.a_2>(5);
        // In every entry the third argument is true exactly for the columns declared NOT NULL in
        // a(), and id is the only column given 1 as the fourth argument. Each map's capacity
        // equals its column count.
        _columnsUser.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("nickname", new d_2.a_2("nickname", "TEXT", false, 0, null, 1));
        _columnsUser.put("walletAddress", new d_2.a_2("walletAddress", "TEXT", false, 0, null, 1));
        _columnsUser.put("signInfo", new d_2.a_2("signInfo", "TEXT", false, 0, null, 1));
        _columnsUser.put("serverPubkey", new d_2.a_2("serverPubkey", "TEXT", false, 0, null, 1));
        final HashSet<d_2.b_2> _foreignKeysUser = new HashSet<d_2.b_2>(0);
        final HashSet<d_2.d_3> _indicesUser = new HashSet<d_2.d_3>(0);
        final d_2 _infoUser = new d_2("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final d_2 _existingUser = d_2.a(_db, "user");
        // On a mismatch the message carries both the Expected and the Found descriptions, and the
        // tables after this one are not checked.
        if (!_infoUser.equals(_existingUser)) {
          return new i_2.b_2(false, "user(net.lanlalix.cherry.Database.Models.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, d_2.a_2> _columnsAliasIvStorage = new HashMap<String, d_2.a_2>(4);
        _columnsAliasIvStorage.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsAliasIvStorage.put("alias", new d_2.a_2("alias", "TEXT", false, 0, null, 1));
        _columnsAliasIvStorage.put("iv", new d_2.a_2("iv", "TEXT", false, 0, null, 1));
        _columnsAliasIvStorage.put("encyptedData", new d_2.a_2("encyptedData", "TEXT", false, 0, null, 1));
        final HashSet<d_2.b_2> _foreignKeysAliasIvStorage = new HashSet<d_2.b_2>(0);
        final HashSet<d_2.d_3> _indicesAliasIvStorage = new HashSet<d_2.d_3>(0);
        final d_2 _infoAliasIvStorage = new d_2("alias_iv_storage", _columnsAliasIvStorage, _foreignKeysAliasIvStorage, _indicesAliasIvStorage);
        final d_2 _existingAliasIvStorage = d_2.a(_db, "alias_iv_storage");
        if (!_infoAliasIvStorage.equals(_existingAliasIvStorage)) {
          return new i_2.b_2(false, "alias_iv_storage(net.lanlalix.cherry.Database.Models.AliasIVStorage).\n"
                  + " Expected:\n" + _infoAliasIvStorage + "\n"
                  + " Found:\n" + _existingAliasIvStorage);
        }
        final HashMap<String, d_2.a_2> _columnsEncStorage = new HashMap<String, d_2.a_2>(3);
        _columnsEncStorage.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsEncStorage.put("type", new d_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsEncStorage.put("encryption", new d_2.a_2("encryption", "TEXT", false, 0, null, 1));
        final HashSet<d_2.b_2> _foreignKeysEncStorage = new HashSet<d_2.b_2>(0);
        final HashSet<d_2.d_3> _indicesEncStorage = new HashSet<d_2.d_3>(0);
        final d_2 _infoEncStorage = new d_2("enc_storage", _columnsEncStorage, _foreignKeysEncStorage, _indicesEncStorage);
        final d_2 _existingEncStorage = d_2.a(_db, "enc_storage");
        if (!_infoEncStorage.equals(_existingEncStorage)) {
          return new i_2.b_2(false, "enc_storage(net.lanlalix.cherry.Database.Models.EncStorage).\n"
                  + " Expected:\n" + _infoEncStorage + "\n"
                  + " Found:\n" + _existingEncStorage);
        }
        // These are the twelve columns of the challenge CREATE statement. A challenge table whose
        // nonce is still INTEGER, as MIGRATION_1_2 created it, fails this check because TEXT is
        // expected here.
        final HashMap<String, d_2.a_2> _columnsChallenge = new HashMap<String, d_2.a_2>(12);
        _columnsChallenge.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsChallenge.put("pubKeyHash", new d_2.a_2("pubKeyHash", "TEXT", false, 0, null, 1));
        _columnsChallenge.put("pubKey", new d_2.a_2("pubKey", "TEXT", false, 0, null, 1));
        _columnsChallenge.put("campaignAddress", new d_2.a_2("campaignAddress", "TEXT", false, 0, null, 1));
        _columnsChallenge.put("encChallenge", new d_2.a_2("encChallenge", "TEXT", false, 0, null, 1));
        _columnsChallenge.put("encChallengeHash", new d_2.a_2("encChallengeHash", "TEXT", false, 0, null, 1));
        _columnsChallenge.put("agree", new d_2.a_2("agree", "INTEGER", true, 0, null, 1));
        _columnsChallenge.put("betAmount", new d_2.a_2("betAmount", "INTEGER", true, 0, null, 1));
        _columnsChallenge.put("nonce", new d_2.a_2("nonce", "TEXT", false, 0, null, 1));
        _columnsChallenge.put("txId", new d_2.a_2("txId", "TEXT", false, 0, null, 1));
        _columnsChallenge.put("createDate", new d_2.a_2("createDate", "INTEGER", true, 0, null, 1));
        _columnsChallenge.put("walletAddress", new d_2.a_2("walletAddress", "TEXT", false, 0, null, 1));
        final HashSet<d_2.b_2> _foreignKeysChallenge = new HashSet<d_2.b_2>(0);
        final HashSet<d_2.d_3> _indicesChallenge = new HashSet<d_2.d_3>(0);
        final d_2 _infoChallenge = new d_2("challenge", _columnsChallenge, _foreignKeysChallenge, _indicesChallenge);
        final d_2 _existingChallenge = d_2.a(_db, "challenge");
        if (!_infoChallenge.equals(_existingChallenge)) {
          return new i_2.b_2(false, "challenge(net.lanlalix.cherry.Database.Models.Challenge).\n"
                  + " Expected:\n" + _infoChallenge + "\n"
                  + " Found:\n" + _existingChallenge);
        }
        // createDate must be NOT NULL here; MIGRATION_3_4 meets that by copying with
        // COALESCE(createDate, 0). A table left as MIGRATION_1_2 made it, with a nullable
        // createDate, fails this check.
        final HashMap<String, d_2.a_2> _columnsChallengeBetting = new HashMap<String, d_2.a_2>(10);
        _columnsChallengeBetting.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsChallengeBetting.put("pubKeyHash", new d_2.a_2("pubKeyHash", "TEXT", false, 0, null, 1));
        _columnsChallengeBetting.put("pubKey", new d_2.a_2("pubKey", "TEXT", false, 0, null, 1));
        _columnsChallengeBetting.put("campaignAddress", new d_2.a_2("campaignAddress", "TEXT", false, 0, null, 1));
        _columnsChallengeBetting.put("encChallengeHash", new d_2.a_2("encChallengeHash", "TEXT", false, 0, null, 1));
        _columnsChallengeBetting.put("agree", new d_2.a_2("agree", "INTEGER", true, 0, null, 1));
        _columnsChallengeBetting.put("betAmount", new d_2.a_2("betAmount", "INTEGER", true, 0, null, 1));
        _columnsChallengeBetting.put("nonce", new d_2.a_2("nonce", "TEXT", false, 0, null, 1));
        _columnsChallengeBetting.put("txHash", new d_2.a_2("txHash", "TEXT", false, 0, null, 1));
        _columnsChallengeBetting.put("createDate", new d_2.a_2("createDate", "INTEGER", true, 0, null, 1));
        final HashSet<d_2.b_2> _foreignKeysChallengeBetting = new HashSet<d_2.b_2>(0);
        final HashSet<d_2.d_3> _indicesChallengeBetting = new HashSet<d_2.d_3>(0);
        final d_2 _infoChallengeBetting = new d_2("challenge_betting", _columnsChallengeBetting, _foreignKeysChallengeBetting, _indicesChallengeBetting);
        final d_2 _existingChallengeBetting = d_2.a(_db, "challenge_betting");
        if (!_infoChallengeBetting.equals(_existingChallengeBetting)) {
          return new i_2.b_2(false, "challenge_betting(net.lanlalix.cherry.Database.Models.ChallengeBetting).\n"
                  + " Expected:\n" + _infoChallengeBetting + "\n"
                  + " Found:\n" + _existingChallengeBetting);
        }
        return new i_2.b_2(true, null);
      }
    }, "17ec56a3f7af2727255b1fb0968fd61b", "d1a84b132ac24a728ca156b8cff7f53e");
    // The context and name both come from config; a null context throws IllegalArgumentException
    // before any helper is built.
    final Context _context = config.b;
    final String _name = config.c;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The helper configuration bundles the context, the database name and the callback object
    // built above.
    final z0.c_2.b_2 _sqliteConfig = new z0.c_2.b_2(_context, _name, _openCallback, false);
    // config.a produces the final helper from that configuration.
    return config.a.a(_sqliteConfig);
  }

  /**
   * Passes the five entity table names to f_2 with empty shadow-table and view maps;
   * room_master_table is not among them.
   */
  @Override
  public f_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new f_2(this, _shadowTablesMap, _viewTables, "user","alias_iv_storage","enc_storage","challenge","challenge_betting");
  }

  /**
   * Double-checked locking: the fast path returns the cached DAO without locking. Otherwise the
   * null check is repeated under the lock, so two racing threads still create only one
   * ChallengeDaoImpl.
   */
  @Override
  public ChallengeDao challengeDao() {
    if (_challengeDao != null) {
      return _challengeDao;
    } else {
      // All three getters lock on this, so the first-time creation of one DAO briefly blocks the
      // other getters.
      synchronized(this) {
        if(_challengeDao == null) {
          _challengeDao = new ChallengeDaoImpl(this);
        }
        return _challengeDao;
      }
    }
  }

  /**
   * Same pattern, producing one ChallengeBettingDaoImpl per database object.
   */
  @Override
  public ChallengeBettingDao challengeBettingDao() {
    if (_challengeBettingDao != null) {
      return _challengeBettingDao;
    } else {
      synchronized(this) {
        if(_challengeBettingDao == null) {
          _challengeBettingDao = new ChallengeBettingDaoImpl(this);
        }
        return _challengeBettingDao;
      }
    }
  }

  /**
   * Same pattern, for EncStorageDaoImpl.
   */
  @Override
  public EncStorageDao encStorageDao() {
    if (_encStorageDao != null) {
      return _encStorageDao;
    } else {
      synchronized(this) {
        if(_encStorageDao == null) {
          _encStorageDao = new EncStorageDaoImpl(this);
        }
        return _encStorageDao;
      }
    }
  }
}
