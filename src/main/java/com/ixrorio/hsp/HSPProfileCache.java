/*
 * Singleton cache of member profiles in the HSPProfile table of the shared database from
 * HSPCacheManager. makeContentValues and loadData convert between HSPProfile fields and table
 * columns. insert writes one profile, or a list inside a transaction. selectList reads the cached
 * profiles for a list of member numbers in the caller's order and feeds both select methods.
 * update changes only the online flag, and deleteAll empties the table. Each method opens the
 * database and closes it through HSPCacheManager.dbClose.
 */
package com.ixrorio.hsp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixrorio.hsp.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

final class HSPProfileCache {
	private static final String TAG = "HSPProfileCache";
	private static HSPProfileCache sCache = null;
	private final SQLiteOpenHelper sDbHelper;

	/**
	 * Columns read by every query; loadData then finds each one by name.
	 */
	private static String COLUMS[] = { "memberNo", "isOnline", "isValid", "nickname", "exposeOnline",
			"lastLoginDate", "recentPlayedGameNo", "reservedData" };

	private HSPProfileCache(Context context) {
		sDbHelper = HSPCacheManager.getDbHelper(context);
		Log.d(TAG, "HSPProfileCache");
	}

	public static synchronized HSPProfileCache getInstance(Context context) {
		if (sCache == null) {
			sCache = new HSPProfileCache(context);
			Log.d(TAG, "getInstance");
		}
		return sCache;
	}

	public long insert(HSPProfile profile) {
		Log.d(TAG, "HSPProfileCache Insert: " + profile);
		SQLiteDatabase db = sDbHelper.getWritableDatabase();
		// Returns the row id from SQLiteDatabase.insert, which is -1 when the row is rejected.
		long rowId = db.insert("HSPProfile", null, makeContentValues(profile));
		HSPCacheManager.dbClose(db);
		return rowId;
	}

	/**
	 * Inserts every profile in one transaction and stops at the first row the database rejects. If
	 * an exception is thrown, setTransactionSuccessful is skipped, so endTransaction keeps nothing
	 * from this call.
	 */
	public boolean insert(List<HSPProfile> profiles) {
		SQLiteDatabase db = sDbHelper.getWritableDatabase();
		boolean result = true;
		db.beginTransaction();
		try {
			for (HSPProfile profile : profiles) {
				Log.d(TAG, "HSPProfileCache Insert: " + profile);
				if (db.insert("HSPProfile", null, makeContentValues(profile)) < 0) {
					Log.w(TAG, "HSPProfileCache Insert error!! " + profile);
					result = false;
					break;
				}
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			result = false;
			Log.d(TAG, "HSPProfileCache Insert error in transaction", e);
		} finally {
			db.endTransaction();
		}
		HSPCacheManager.dbClose(db);
		return result;
	}

	/**
	 * memberNos 중 캐시에 있는 회원 번호를 돌려준다.
	 */
	public Collection<Long> selectMemberNos(List<Long> memberNos) {
		Log.d(TAG, "HSPProfileCache selectMemberNos: " + memberNos);
		List<Long> memberNoList = new ArrayList<Long>();
		// Members that are not cached are skipped, so the result can be shorter than memberNos.
		for (HSPProfile profile : selectList(memberNos)) {
			memberNoList.add(profile.mMemberNo);
		}
		return memberNoList;
	}

	public List<HSPProfile> selectProfiles(List<Long> memberNos) {
		Log.d(TAG, "HSPProfileCache selectProfiles: " + memberNos);
		List<HSPProfile> profileList = selectList(memberNos);
		// Returns null rather than an empty list when no requested member is cached, or when
		// memberNos is null or empty.
		return profileList.isEmpty() ? null : profileList;
	}

	public boolean update(long memberNo, boolean isOnline) {
		Log.d(TAG, "HSPProfileCache Update: " + memberNo + ":" + isOnline);
		SQLiteDatabase db = sDbHelper.getWritableDatabase();
		ContentValues profileValues = new ContentValues();
		profileValues.put("isOnline", isOnline);
		// True only when a row for the member existed and was updated.
		boolean result = db.update("HSPProfile", profileValues, "memberNo=" + memberNo, null) > 0;
		HSPCacheManager.dbClose(db);
		return result;
	}

	public boolean deleteAll() {
		Log.d(TAG, "HSPProfileCache Delete All");
		SQLiteDatabase db = sDbHelper.getWritableDatabase();
		boolean result = db.delete("HSPProfile", null, null) > 0;
		HSPCacheManager.dbClose(db);
		return result;
	}

	// memberNos 순서대로 캐시에 있는 프로필을 돌려준다.
	private List<HSPProfile> selectList(List<Long> memberNos) {
		List<HSPProfile> resultList = new ArrayList<HSPProfile>();
		// A null or empty list returns an empty result without opening the database, which also
		// avoids building an empty IN clause.
		if (memberNos == null || memberNos.isEmpty()) {
			return resultList;
		}
		SQLiteDatabase db = sDbHelper.getReadableDatabase();
		// One placeholder followed by a comma and a space is appended per member number, and the
		// last two characters are then replaced by a closing parenthesis. For three members this
		// gives memberNo IN (  ?, ?, ?), with the numbers passed as string arguments.
		StringBuilder sbWhere = new StringBuilder("memberNo IN (  ");
		String[] args = new String[memberNos.size()];
		for (int i = 0; i < memberNos.size(); i++) {
			sbWhere.append("?, ");
			args[i] = memberNos.get(i).toString();
		}
		sbWhere.replace(sbWhere.length() - 2, sbWhere.length(), ")");

		List<HSPProfile> profileList = new ArrayList<HSPProfile>();
		Cursor cur = db.query("HSPProfile", COLUMS, sbWhere.toString(), args, null, null, null);
		if (cur != null) {
			if (cur.moveToFirst()) {
				do {
					profileList.add(loadData(cur));
				} while (cur.moveToNext());
			}
			cur.close();
		}
		HSPCacheManager.dbClose(db);

		// Rows come back in database order, so they are put back into the order of memberNos. A
		// duplicated member number adds the same profile twice, and a member with no row is left
		// out. The nested loop costs rows times requested numbers comparisons.
		for (long memberNo : memberNos) {
			for (HSPProfile profile : profileList) {
				if (memberNo == profile.mMemberNo) {
					resultList.add(profile);
					break;
				}
			}
		}
		return resultList;
	}

	private HSPProfile loadData(Cursor c) {
		HSPProfile profile = new HSPProfile();
		profile.mMemberNo = c.getLong(c.getColumnIndex("memberNo"));
		// Booleans are stored as integers, and only 1 reads back as true.
		profile.mIsOnline = (c.getInt(c.getColumnIndex("isOnline")) == 1);
		profile.mIsValid = (c.getInt(c.getColumnIndex("isValid")) == 1);
		profile.mNickname = c.getString(c.getColumnIndex("nickname"));
		profile.mExposeOnline = (c.getInt(c.getColumnIndex("exposeOnline")) == 1);
		// lastLoginDate is stored in seconds. Zero leaves mLastLoginDate unset; any other value is
		// multiplied back to milliseconds, so 1500000000 becomes 1500000000000.
		long lastLoginTime = c.getLong(c.getColumnIndex("lastLoginDate"));
		if (lastLoginTime != 0)
			profile.mLastLoginDate = new Date(lastLoginTime * 1000);
		profile.mRecentPlayedGameNo = c.getInt(c.getColumnIndex("recentPlayedGameNo"));
		profile.mReserved = c.getString(c.getColumnIndex("reservedData"));
		Log.d(TAG, "HSPProfileCache: " + profile);
		return profile;
	}

	/**
	 * A null nickname, last login date or reserved value is left out of the values, so this write
	 * gives those columns nothing.
	 */
	private ContentValues makeContentValues(HSPProfile profile) {
		ContentValues cv = new ContentValues();
		cv.put("memberNo", profile.mMemberNo);
		cv.put("isOnline", profile.mIsOnline);
		cv.put("isValid", profile.mIsValid);
		if (profile.mNickname != null) {
			cv.put("nickname", profile.mNickname);
		}
		cv.put("exposeOnline", profile.mExposeOnline);
		if (profile.mLastLoginDate != null) {
			// Integer division drops the milliseconds, so 1500000000999 is stored as 1500000000.
			cv.put("lastLoginDate", profile.mLastLoginDate.getTime() / 1000); // millisec -> sec
		}
		cv.put("recentPlayedGameNo", profile.mRecentPlayedGameNo);
		if (profile.mReserved != null) {
			cv.put("reservedData", profile.mReserved);
		}
		return cv;
	}
}
