/*
 * Caches a member's punishment records in the local SQLite table HSPPunishment, one row per
 * punishment type, using the database helper shared through HSPCacheManager. Callers get the
 * single instance from getInstance, then write a member's map with insert, read it back with
 * select, or remove rows with delete and deleteAll. Writes go through makeContentValues and reads
 * go through loadData. Both agree that endDate is held in whole seconds while the in-memory date
 * is in milliseconds.
 */
package com.ixrorio.hsp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixrorio.hsp.HSPDetailedProfile.HSPPunishmentInfo;
import com.ixrorio.hsp.HSPDetailedProfile.HSPPunishmentType;
import com.ixrorio.hsp.util.Log;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

final class HSPPunishmentCache {

	private static final String TAG = "HSPPunishmentCache";
	
	private final SQLiteOpenHelper sDbHelper;
	
    private static HSPPunishmentCache sCache = null;
    
    /**
     * Projection used by select; loadData looks columns up by name, so the order here does not
     * matter.
     */
    private static String[] COLUMS = {
    	"memberNo",
    	"type",
    	"count",
    	"endDate"
    };
    
    private HSPPunishmentCache(Context context) {
    	this.sDbHelper = HSPCacheManager.getDbHelper(context);
    	Log.d(TAG, "HSPPunishmentCache");
    }

    /**
     * Synchronized so concurrent first calls build only one instance; the helper comes from the
     * first call's context and later contexts are ignored.
     */
    public static synchronized HSPPunishmentCache getInstance(Context context) {
    	if (sCache == null) {
    		sCache = new HSPPunishmentCache(context);
    		Log.d(TAG, "getInstance");
    	}
    	
    	return sCache;
    }
    
    /**
     * A null type or date leaves that column out of the row, so the table's default applies. The
     * date is cut to whole seconds: 1,500,000,500 ms is stored as 1,500,000, dropping the
     * milliseconds.
     */
    private ContentValues makeContentValues(long memberNo, String punishmentType, int count, Date endDate) {
    	ContentValues cv = new ContentValues();
    	cv.put("memberNo", memberNo);
    	if (punishmentType != null) {
    		cv.put("type", punishmentType);
    	}
    	cv.put("count", count);
    	if (endDate != null) {
    		cv.put("endDate", endDate.getTime() / 1000);
    	}
    	
    	return cv;
    }
    
    /**
     * Returns false if any row fails or an exception is thrown, and true otherwise, including for
     * an empty map.
     */
    public boolean insert(long memberNo, Map<HSPPunishmentType, HSPPunishmentInfo> punishInfoMap) {
    	boolean result = true;
    	
		SQLiteDatabase db = this.sDbHelper.getWritableDatabase();
		db.beginTransaction();
		
		try {
			Collection<HSPPunishmentInfo> punishments = punishInfoMap.values();
	    	for (HSPPunishmentInfo punishment : punishments) {
	    		ContentValues punishmentValues = makeContentValues(memberNo, punishment.mType.getValue(), 
	    				punishment.mCount, punishment.mReleaseDate);
	    		Log.d(TAG, "HSPPunishmentCache Insert: " + memberNo + ":" + punishment + ":" + punishment.mCount + ":" + punishment.mReleaseDate);
	    		
	    		long newRowId = db.insert("HSPPunishment", null, punishmentValues);
	    		// A failed row only flips the result; the loop goes on and the transaction is
	    		// still marked successful, so rows that did insert are kept.
	    		if (newRowId < 0) {
	    			Log.w(TAG, "HSPPunishmentCache insert error " + memberNo + ":" + punishment + ":" + punishment.mCount + ":" + punishment.mReleaseDate); 
	    			result = false;
	    		}
    		}
	    		
	    	db.setTransactionSuccessful();
		} catch (Exception e) {
			// An exception skips setTransactionSuccessful, so endTransaction rolls back every row
			// written in this call.
			result = false;
			Log.d(TAG, "HSPPunishmentCache Insert error in transaction", e);
		} finally {
			db.endTransaction();
		}
    	
    	return result;
    }
    
    public Map<HSPPunishmentType, HSPPunishmentInfo> select(long memberNo) {
    	Log.d(TAG, "HSPPunishmentCache select: " + memberNo);
    	
    	SQLiteDatabase db = this.sDbHelper.getReadableDatabase();
		Cursor cur = db.query("HSPPunishment", COLUMS,
				"memberNo=" + memberNo, null, null, null, null);
		
		// Stays null when the member has no rows, so callers get null rather than an empty map.
		Map<HSPPunishmentType, HSPPunishmentInfo> punishmentInfoMap = null;
		if (cur != null) {
			if (cur.moveToFirst()) {
				punishmentInfoMap = new HashMap<HSPPunishmentType, HSPPunishmentInfo>();
				do {
					HSPPunishmentInfo punishment = loadData(cur);
					// Keyed by type, so if two rows share a type the later one read replaces the
					// earlier.
					punishmentInfoMap.put(punishment.mType, punishment);
				} while (cur.moveToNext());
			}
			cur.close();
		}

		HSPCacheManager.dbClose(db);
		
		return punishmentInfoMap;
    }
    
    public boolean delete(Long memberNo) {
		Log.d(TAG, "HSPPunishmentCache Delete: " + memberNo);
		SQLiteDatabase db = this.sDbHelper.getWritableDatabase();
		// True only when at least one row was removed.
		boolean result = (db.delete("HSPPunishment", "memberNo=" + memberNo, null) > 0 ? true : false);
		HSPCacheManager.dbClose(db);
    	
    	return result;
    }
    
    public boolean deleteAll() {
		Log.d(TAG, "HSPPunishmentCache Delete All");
    	SQLiteDatabase db = this.sDbHelper.getWritableDatabase();
    	boolean result = (db.delete("HSPPunishment", null, null) > 0 ? true : false);
    	HSPCacheManager.dbClose(db);
    	
    	return result;
    }
    
    private HSPPunishmentInfo loadData(Cursor c) {
    	HSPPunishmentInfo punishment = new HSPPunishmentInfo();
    	punishment.mType = HSPCacheManager.getPunishmentType(
    			c.getString(c.getColumnIndex("type")));
    	punishment.mCount = c.getInt(c.getColumnIndex("count"));
    	// Read back as seconds and multiplied by 1000, so 1,500,000 becomes 1,500,000,000 ms. A
    	// stored zero is treated as no release date and leaves mReleaseDate unset.
    	long endDateTime = c.getInt(c.getColumnIndex("endDate"));
    	if (endDateTime != 0) {
    		punishment.mReleaseDate = new Date(endDateTime * 1000);
    	}
		Log.d(TAG, "HSPPunishmentCache: " + punishment.toString());
    	return punishment;
    }
    
}
