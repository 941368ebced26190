/*
 * Creates and versions the SQLite table for promotion records. A helper is bound to one table
 * name: onCreate builds a CREATE TABLE with promo_id, member_no, status and reg_date columns, and
 * onUpgrade drops that table and rebuilds it empty when the schema version rises.
 */
package com.ixrorio.hsp.cgp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixrorio.hsp.util.Log;

public class CGPDBHelper extends SQLiteOpenHelper {

	private final String TAG = "CGPDBHelper";
	/**
	 * Table name spliced directly into both the CREATE and DROP statements; set once by the
	 * constructor.
	 */
	private String table = null;

	public CGPDBHelper(Context context, String name, String table, int version) {
		super(context, name, null, version);
		this.table = table;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		try {
			StringBuffer sb = new StringBuffer();
			sb.append("create table if not exists ");
			// An integer primary key aliases SQLite's rowid, so each promo_id can appear in at
			// most one row.
			sb.append(table).append(" (").append(DBConstant.COLUMN_PROMO_ID).append(" integer primary key, ");
			sb.append(DBConstant.COLUMN_MEMBER_NO).append(" text, ").append(DBConstant.COLUMN_STATUS)
					.append(" integer, ").append(DBConstant.COLUMN_REG_DATE).append(" text)");
			Log.d(TAG, "Table Create : " + sb.toString());
			db.execSQL(sb.toString());
		} catch (Exception e) {
			Log.e(TAG, "onCreate exception : ", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		try {
			StringBuffer sb = new StringBuffer();

			sb.append("drop table if exists ").append(table);
			db.execSQL(sb.toString());

			// Recreating right after the drop means an upgrade discards every stored row rather
			// than migrating it.
			onCreate(db);
		} catch (Exception e) {
			Log.e(TAG, "onUpgrade exception : ", e);
		}
	}
}
