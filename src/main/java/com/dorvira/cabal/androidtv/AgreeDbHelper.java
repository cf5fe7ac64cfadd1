/*
 * Stores the consent state as an integer in one row of table "agree", keyed by idx 0.
 * setAgreeState replaces that row, and getAgreeState reads it back, returning 0 while the row
 * doesn't exist yet.
 */
package com.dorvira.cabal.androidtv;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the consent state in one row of one table. A fresh database reads as 0 (not agreed).
 */
public class AgreeDbHelper extends SQLiteOpenHelper {
	private static final String TABLE_NAME = "agree";
	private static final String FIELD_IDX = "idx";
	private static final String FIELD_STATE = "state";

	public AgreeDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table " + TABLE_NAME + " (" + FIELD_IDX + " integer primary key, "
				+ FIELD_STATE + " integer);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public int getAgreeState() {
		SQLiteDatabase db = getReadableDatabase();
		try (Cursor c = db.query(TABLE_NAME, new String[] { FIELD_STATE }, FIELD_IDX + "=?",
				new String[] { "0" }, null, null, null)) {
			// An empty cursor means setAgreeState was never called, so the state defaults to 0.
			return c.moveToFirst() ? c.getInt(0) : 0;
		}
	}

	public void setAgreeState(int state) {
		ContentValues values = new ContentValues();
		values.put(FIELD_IDX, 0);
		values.put(FIELD_STATE, state);
		// replace removes any row with the same primary key before inserting, so repeated calls
		// keep a single row.
		getWritableDatabase().replace(TABLE_NAME, null, values);
	}
}
