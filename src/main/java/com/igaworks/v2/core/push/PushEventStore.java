/*
 * Stores scheduled push events in an SQLite table, with one helper per named instance kept in a
 * static map. initInstance must run for a name before getInstance returns anything but null for
 * it. Each read or write opens the database, converts rows to or from JSON or ContentValues, and
 * closes the helper in a finally block, so no connection stays open between calls. SQLite failures
 * and stack overflows are logged and answered by deleting the database file. The caller then gets
 * -1, or an empty or partial result.
 */
package com.igaworks.v2.core.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.utils.CommonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushEventStore extends SQLiteOpenHelper {

    public final static String DEFAULT_INSTANCE_NAME = "default_instance";
    public static final String DATABASE_NAME = "abrix.v2.sql";
    public static final int DATABASE_VERSION = 2;
    public static final String TABLE_NAME = "push_store";
    private static final String COLUMN_TITLE = "title";
    private static final String COLUMN_CONTENT = "content";
    private static final String COLUMN_RESERVED_TIME = "reserved_time";
    private static final String COLUMN_EVENT_ID = "event_id";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_IS_STACKED = "is_stacked";
    /**
     * Only id carries a constraint, so event_id may repeat across rows. is_stacked holds whatever
     * int insertEvent was given, and 0 or 1 after updateEventStacked.
     */
    private static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
            COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
            COLUMN_EVENT_ID + " INTEGER," +
            COLUMN_RESERVED_TIME + " INTEGER," +
            COLUMN_IS_STACKED + " INTEGER," +
            COLUMN_TITLE + " TEXT," +
            COLUMN_CONTENT + " TEXT);";

    /**
     * Keyed by the normalized, lowercased instance name; it is read and written only inside the
     * synchronized static methods.
     */
    public static final Map<String, PushEventStore> instances = new HashMap<>();
    /**
     * Resolved from the same file name passed to the superclass, so deleteDatabaseFile removes the
     * file this helper opens.
     */
    private File databaseFile;

    public PushEventStore(Context context, String instanceName) {
        super(context, buildDatabaseName(instanceName), null, DATABASE_VERSION);
        databaseFile = context.getDatabasePath(buildDatabaseName(instanceName));
    }

    /**
     * Uses the application context so the cached helper does not hold a shorter-lived context. A
     * second call with the same normalized name keeps the first helper. Example: "Promo" becomes
     * "promo" and opens file abrix.v2.sql_promo, while null becomes default_instance and opens
     * abrix.v2.sql.
     */
    public static synchronized void initInstance(Context context, String instanceName) {
        instanceName = normalizeInstanceName(instanceName);
        PushEventStore instance = instances.get(instanceName);
        if (instance == null) {
            instance = new PushEventStore(context.getApplicationContext(), instanceName);
            instances.put(instanceName, instance);
        }
    }

    /**
     * Returns null if initInstance was not called for this name; names that differ only in case
     * return the same helper.
     */
    public static synchronized PushEventStore getInstance(String instanceName) {
        instanceName = normalizeInstanceName(instanceName);
        return instances.get(instanceName);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    /**
     * Every path except newVersion <= 1 ends in recreateTable. So moving from version 1 to 2 drops
     * the table and its stored events before onCreate builds it again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion > newVersion) {
            AbxLog.e("onUpgrade() with invalid oldVersion and newVersion", true);
            recreateTable(db);
            return;
        }

        if (newVersion <= 1) {
            return;
        }
        recreateTable(db);
    }

    private void recreateTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }


    public synchronized JSONArray getAllEvents() throws JSONException {
        return queryAllEvents(TABLE_NAME);
    }

    public synchronized JSONArray getFilteredEvents(int isStacked) throws JSONException {
        return queryEvents(TABLE_NAME, isStacked);
    }

    /**
     * Returns the new row id, or -1 when title is null (the database is not touched) or the insert
     * fails. No id value is supplied and no other column is unique, so CONFLICT_REPLACE never
     * replaces anything. Each call adds a row, even for a repeated eventId.
     */
    public long insertEvent(String title, String content, int eventId, long reservedTime, int isStacked) {
        long rowId = -1;
        if (title == null)
            return -1;

        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(COLUMN_EVENT_ID, eventId);
            values.put(COLUMN_RESERVED_TIME, reservedTime);
            values.put(COLUMN_TITLE, title);
            values.put(COLUMN_CONTENT, content);
            values.put(COLUMN_IS_STACKED, isStacked);

            rowId = db.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (rowId == -1) {
                AbxLog.w("insertOrReplacePushEventToTable Failed", true);
            }
        } catch (SQLiteException e) {
            AbxLog.w(String.format("insertOrReplacePushEvent in %s failed: %s", TABLE_NAME, e.getMessage()), true);
            deleteDatabaseFile();
        } catch (StackOverflowError e) {
            AbxLog.w(String.format("insertOrReplacePushEvent in %s failed: %s", TABLE_NAME, e.getMessage()), true);
            deleteDatabaseFile();
        } finally {
            close();
        }
        return rowId;
    }


    /**
     * The value is matched against the id column, which is the "id" key in query results, not
     * against event_id.
     */
    public synchronized long updateEventStackedById(int eventId, boolean isStacked) {
        return updateEventStacked(TABLE_NAME, eventId, isStacked);
    }


    /**
     * Matches on event_id, so every row sharing that event id is removed. Returns the number of
     * rows deleted, 0 if none, or -1 after a caught failure.
     */
    public synchronized long deleteEvent(int eventId) {
        return deleteEventFromTable(TABLE_NAME, eventId);
    }

    private static String buildDatabaseName(String instanceName) {
        return !CommonUtils.isNullOrEmpty(instanceName) && !instanceName.equals(DEFAULT_INSTANCE_NAME) ? DATABASE_NAME + "_" + instanceName : DATABASE_NAME;
    }

    /**
     * Lowercasing with Locale.ENGLISH keeps map keys and file names independent of the device
     * locale.
     */
    private static String normalizeInstanceName(String instanceName) {
        if (CommonUtils.isNullOrEmpty(instanceName)) {
            instanceName = DEFAULT_INSTANCE_NAME;
        }
        instanceName = instanceName.toLowerCase(Locale.ENGLISH);
        return instanceName;
    }

    /**
     * Closing first releases the open connection before the file is removed. The next
     * getWritableDatabase or getReadableDatabase then creates a new empty database through
     * onCreate.
     */
    private void deleteDatabaseFile() {
        try {
            close();
            databaseFile.delete();
        } catch (SecurityException e) {
            AbxLog.w("delete failed: " + e.getMessage(), true);
        }
    }

    /**
     * Passing 0 turns off the stacked filter in queryEvents, so every row is returned.
     */
    private synchronized JSONArray queryAllEvents(String table) throws JSONException {
        return queryEvents(table, 0);
    }

    /**
     * Rows come back in ascending id order as JSON objects with keys id, eventId,
     * notification_time, title and content. is_stacked is read only for filtering and is not
     * copied out. After a logged SQLite failure, the rows gathered so far are returned.
     */
    private synchronized JSONArray queryEvents(String table, int isStacked) throws JSONException {
        JSONArray events = new JSONArray();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            cursor = db.query(
                    table,
                    new String[]{
                            COLUMN_ID,
                            COLUMN_EVENT_ID,
                            COLUMN_RESERVED_TIME,
                            COLUMN_TITLE,
                            COLUMN_CONTENT,
                            COLUMN_IS_STACKED
                    },
                    null,
                    null,
                    null,
                    null,
                    COLUMN_ID + " ASC",
                    null
            );
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                int eventId = cursor.getInt(1);
                long reservedTimeSecs = cursor.getLong(2);
                String title = cursor.getString(3);
                String content = cursor.getString(4);
                int is_stacked = cursor.getInt(5);

                // Only isStacked 1 filters. Example: stored flags 1, 0, 1 give two objects for
                // isStacked 1 and three for isStacked 0.
                if (isStacked == 1 && is_stacked == 0)
                    continue;

                JSONObject event = new JSONObject();
                event.put("id", id);
                event.put("eventId", eventId);
                event.put("notification_time", reservedTimeSecs);
                event.put("title", title);
                event.put("content", content);
                events.put(event);
            }
        } catch (SQLiteException e) {
            AbxLog.w(String.format("getEvents from %s failed: %s", table, e.getMessage()), true);
            deleteDatabaseFile();
        } catch (StackOverflowError e) {
            AbxLog.w(String.format("getEvents from %s failed: %s", table, e.getMessage()), true);
            deleteDatabaseFile();
        } catch (RuntimeException e) {
            handleCursorException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close();
        }
        return events;
    }

    private synchronized long deleteEventFromTable(String table, int eventId) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            return db.delete(table, COLUMN_EVENT_ID + "=?", new String[]{String.valueOf(eventId)});
        } catch (SQLiteException e) {
            AbxLog.w(String.format("deletePushEvent from %s failed: %s", table, e.getMessage()), true);
            deleteDatabaseFile();
        } catch (StackOverflowError e) {
            AbxLog.w(String.format("deletePushEvent from %s failed: %s", table, e.getMessage()), true);
            deleteDatabaseFile();
        } finally {
            close();
        }
        return -1;
    }

    /**
     * db.update returns the count of rows changed, so the result is 1 when the id exists, 0 when
     * it does not, and -1 only after a caught failure.
     */
    private synchronized long updateEventStacked(String table, int id, boolean isStacked) {
        long rowId = -1;
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(COLUMN_IS_STACKED, isStacked ? 1:0);
            rowId = db.update(table, values, COLUMN_ID + "=" + id, null);
            if(rowId != -1){
                return rowId;
            }

            AbxLog.w("insertOrReplacePushEventToTable Failed", true);
        } catch (SQLiteException e) {
            AbxLog.w(String.format("insertOrReplacePushEvent in %s failed: %s", table, e.getMessage()), true);
            deleteDatabaseFile();
        } catch (StackOverflowError e) {
            AbxLog.w(String.format("insertOrReplacePushEvent in %s failed: %s", table, e.getMessage()), true);
            deleteDatabaseFile();
        } finally {
            close();
        }
        return rowId;
    }

    /**
     * A message beginning with the cursor window allocation text is rethrown as
     * CursorWindowException, so callers can catch that case on its own. Any other exception,
     * including one with a null or empty message, is rethrown unchanged.
     */
    private static void handleCursorException(RuntimeException e) {
        String msg = e.getMessage();
        if (!CommonUtils.isNullOrEmpty(msg) && msg.startsWith("Cursor window allocation of")) {
            throw new PushEventStore.CursorWindowException(msg);
        }
        throw e;
    }

    public static class CursorWindowException extends RuntimeException {
        public CursorWindowException(String message) {
            super(message);
        }
    }

}
