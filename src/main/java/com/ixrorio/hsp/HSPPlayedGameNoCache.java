/*
 * Singleton cache that stores, for each member number, the numbers of the games that member
 * played, in the HSPPlayedGameNo table of the database from HSPCacheManager. insert writes one row
 * per game inside a transaction, select reads the rows back as a list and deleteAll empties the
 * table. Each method opens the database itself and closes it through HSPCacheManager.dbClose
 * before returning.
 */
package com.ixrorio.hsp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixrorio.hsp.util.Log;

import java.util.ArrayList;
import java.util.List;

final class HSPPlayedGameNoCache {
	private static final String TAG = "HSPPlayedGameNoCache";
	private static HSPPlayedGameNoCache sCache = null;
	private final SQLiteOpenHelper sDbHelper;

	private static String COLUMS[] = { "memberNo", "gameNo" };

	private HSPPlayedGameNoCache(Context context) {
		sDbHelper = HSPCacheManager.getDbHelper(context);
		Log.d(TAG, "HSPPlayedGameNoCache");
	}

	public static synchronized HSPPlayedGameNoCache getInstance(Context context) {
		if (sCache == null) {
			sCache = new HSPPlayedGameNoCache(context);
			Log.d(TAG, "getInstance");
		}
		return sCache;
	}

	/**
	 * Inserts one row per game number for the member and returns false if an insert returns a
	 * negative row id or throws. The loop stops at the first rejected row. An empty list inserts
	 * nothing and returns true.
	 */
	public boolean insert(long memberNo, List<Integer> gameNos) {
		SQLiteDatabase db = sDbHelper.getWritableDatabase();
		boolean result = true;
		db.beginTransaction();
		try {
			// Unboxing each Integer means a null element throws; the catch turns that into false,
			// and the transaction ends without being marked successful.
			for (int gameNo : gameNos) {
				ContentValues cv = new ContentValues();
				cv.put("memberNo", memberNo);
				cv.put("gameNo", gameNo);
				Log.d(TAG, "HSPPlayedGameNoCache Insert: " + memberNo + ":" + gameNo);
				if (db.insert("HSPPlayedGameNo", null, cv) < 0) {
					Log.w(TAG, "HSPPlayedGameNoCache Insert error!! " + memberNo + ":" + gameNo);
					result = false;
					break;
				}
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			result = false;
			Log.d(TAG, "HSPPlayedGameNoCache Insert error in transaction", e);
		} finally {
			db.endTransaction();
		}
		HSPCacheManager.dbClose(db);
		return result;
	}

	/**
	 * Returns null rather than an empty list when the member has no rows or the query gives no
	 * cursor.
	 */
	public List<Integer> select(long memberNo) {
		Log.d(TAG, "HSPPlayedGameNoCache select: " + memberNo);
		SQLiteDatabase db = sDbHelper.getReadableDatabase();
		List<Integer> gameNoList = null;
		// The where clause is built from the long value itself, so no selection arguments are
		// needed.
		Cursor cur = db.query("HSPPlayedGameNo", COLUMS, "memberNo=" + memberNo, null, null, null, null);
		if (cur != null) {
			if (cur.moveToFirst()) {
				gameNoList = new ArrayList<Integer>();
				do {
					gameNoList.add(cur.getInt(cur.getColumnIndex("gameNo")));
				} while (cur.moveToNext());
			}
			cur.close();
		}
		HSPCacheManager.dbClose(db);
		return gameNoList;
	}

	public boolean deleteAll() {
		Log.d(TAG, "HSPPlayedGameNoCache Delete All");
		SQLiteDatabase db = sDbHelper.getWritableDatabase();
		// True only when at least one row was deleted.
		boolean result = db.delete("HSPPlayedGameNo", null, null) > 0;
		HSPCacheManager.dbClose(db);
		return result;
	}
}
