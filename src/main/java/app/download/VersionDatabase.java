/*
 * Stores three integer versions, current, installed and pending, as rows of a two-column SQLite
 * table keyed by index. Each read or write opens the database, runs one query or replace, and
 * closes it again. A row that was never written reads as 0, so on a fresh install all three start
 * at 0.
 */
package app.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VersionDatabase extends SQLiteOpenHelper {
    private static final String TABLE_NAME = "version";
    private static final String FIELD_IDX = "idx";
    private static final String FIELD_VERSION = "version";
    /**
     * Row indices used as the primary key for the three stored values.
     */
    private static final int V_CURRENT = 0;
    private static final int V_INSTALLED = 1;
    private static final int V_PENDING = 2;

    public VersionDatabase(Context context, String name,
                               SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String table_fields = "create table "+TABLE_NAME+" ("
                + FIELD_IDX +" integer primary key,"
                + FIELD_VERSION + " integer"
                + ");";
        db.execSQL(table_fields);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private int readVersion(int index) {
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = getReadableDatabase();
            String[] columns = new String[] { FIELD_VERSION };
            c = db.query(TABLE_NAME, columns, FIELD_IDX + "=?",
                    new String[] { String.valueOf(index) }, null, null, null);
            // moveToFirst is false when no row has this index, which leads to the 0 result.
            if (c.moveToFirst()) {
                return c.getInt(c.getColumnIndex(FIELD_VERSION));
            }
            return 0;
        } finally {
            if (c != null) c.close();
            if (db != null) db.close();
        }
    }

    private void writeVersion(int index, int version) {
        ContentValues values = new ContentValues();
        values.put(FIELD_IDX, Integer.valueOf(index));
        values.put(FIELD_VERSION, Integer.valueOf(version));

        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            // replace overwrites any row with the same primary key idx, so each index holds at
            // most one version.
            db.replace(TABLE_NAME, null, values);
        } finally {
            if (db != null) db.close();
        }
    }

    public int getInstalledVersion() {
        return readVersion(V_INSTALLED);
    }
    public int getPendingVersion() {
        return readVersion(V_PENDING);
    }
    public int getCurrentVersion() {
        return readVersion(V_CURRENT);
    }

    public void setInstalledVersion(int version) {
        writeVersion(V_INSTALLED, version);
    }
    public void setPendingVersion(int version) {
        writeVersion(V_PENDING, version);
    }
    public void setCurrentVersion(int version) {
        writeVersion(V_CURRENT, version);
    }
}
