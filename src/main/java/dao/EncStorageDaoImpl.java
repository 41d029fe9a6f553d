/*
 * Stores SeedEntity rows in enc_storage with plain SQL through a single SQLiteDatabase accessor.
 * insert adds one row, getByKey lists every row with the key, and deleteByKey removes every such
 * row.
 */
package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import entity.SeedEntity;
import net.lanlalix.cherry.Database.MainDatabase;

public class EncStorageDaoImpl implements EncStorageDao {
    public final MainDatabase db;

    public EncStorageDaoImpl(MainDatabase db) {
        this.db = db;
    }

    @Override
    public void insert(SeedEntity entity) {
        sqlite().execSQL("INSERT INTO `enc_storage` (`type`, `encryption`) VALUES (?, ?)",
                new Object[] {entity.key, entity.value});
    }

    @Override
    public List<SeedEntity> getByKey(String key) {
        List<SeedEntity> result = new ArrayList<>();
        // The two columns are read by position, so the SELECT must keep the order type,
        // encryption. An unknown key gives an empty list, not null.
        try (Cursor cursor = sqlite().rawQuery("SELECT `type`, `encryption` FROM `enc_storage` WHERE `type` = ?",
                new String[] {key})) {
            while (cursor.moveToNext()) {
                SeedEntity entity = new SeedEntity();
                entity.key = cursor.getString(0);
                entity.value = cursor.getString(1);
                result.add(entity);
            }
        }
        return result;
    }

    @Override
    public void deleteByKey(String key) {
        sqlite().execSQL("DELETE FROM `enc_storage` WHERE `type` = ?", new Object[] {key});
    }

    /**
     * All three operations get their database handle through this method.
     */
    private SQLiteDatabase sqlite() {
        return ((a1.a_2) db.a).a;
    }
}
