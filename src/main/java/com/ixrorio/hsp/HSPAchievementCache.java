/*
 * Lazily created singleton that empties the HSPAchievement table in the database opened through
 * the helper from HSPCacheManager. deleteAll opens a writable database, deletes every row and
 * closes it through HSPCacheManager.dbClose.
 */
package com.ixrorio.hsp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixrorio.hsp.util.Log;

final class HSPAchievementCache {
	private static final String TAG = "HSPAchievementCache";
	private static HSPAchievementCache sCache = null;
	private final SQLiteOpenHelper sDbHelper;

	private HSPAchievementCache(Context context) {
		sDbHelper = HSPCacheManager.getDbHelper(context);
		Log.d(TAG, "HSPAchievementCache");
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance; later calls ignore
	 * their context.
	 */
	public static synchronized HSPAchievementCache getInstance(Context context) {
		if (sCache == null) {
			sCache = new HSPAchievementCache(context);
			Log.d(TAG, "getInstance");
		}
		return sCache;
	}

	public boolean deleteAll() {
		Log.d(TAG, "HSPAchievementCache Delete All");
		SQLiteDatabase db = sDbHelper.getWritableDatabase();
		// True only when at least one row was removed, so an already empty table gives false.
		boolean result = db.delete("HSPAchievement", null, null) > 0;
		HSPCacheManager.dbClose(db);
		return result;
	}
}
