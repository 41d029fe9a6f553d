/*
 * Opens the legacy SQLite file read-write only when it is already on disk, leaving database null
 * when there is no file or opening fails. exists checks for the tables, getString reads one value
 * from string_store, and toEvent converts a stored event's JSON with SessionInfo.fromJson.
 */
package io.selvedex.sdk.internal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.domain.model.SessionInfo;

import java.io.File;

import org.json.JSONObject;

/**
 * The V1 SDK's database, if one is left on the device: its string_store and events tables.
 */
public class V1Database {
    public static final String DATABASE_NAME = "abrix.sql";

    public SQLiteDatabase database;

    public V1Database(Context context) {
        File file = context.getDatabasePath(DATABASE_NAME);
        if (file.exists()) {
            try {
                database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            } catch (RuntimeException e) {
                AbxLog.e(e, true);
            }
        }
    }

    /**
     * True while the V1 tables are there.
     */
    public boolean exists() {
        if (database == null) {
            return false;
        }
        try (Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name IN (?, ?)",
                new String[]{"string_store", "events"})) {
            // True when either table is present, not only when both are.
            return cursor.getCount() > 0;
        }
    }

    /**
     * A null database throws NullPointerException inside the try, which is caught like any SQLite
     * error; a missing key also gives null, so only the warning log tells a failure from an absent
     * key.
     */
    public String getString(String key) {
        try (Cursor cursor = database.query("string_store", new String[]{"value"}, "key = ?", new String[]{key}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            AbxLog.w("V1 getString " + key + " failed: " + e.getMessage(), true);
            return null;
        }
    }

    public SessionInfo toEvent(JSONObject v1Event) {
        return SessionInfo.fromJson(v1Event);
    }
}
