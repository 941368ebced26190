/*
 * Caches game ranking definitions in the local SQLite table HSPRanking through the database helper
 * shared by HSPCacheManager. Each stored row holds one ranking with a single period, so a ranking
 * kept for several periods takes several rows with the same factor. insert writes one row per call
 * via makeContentValues, and the select variants read rows back through loadData. The per-game
 * lookups fold rows sharing a factor into one HSPRanking whose period list is then sorted, and
 * selectRepRainking finds the factor flagged as the game's representative ranking.
 */
package com.ixrorio.hsp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixrorio.hsp.HSPRanking.HSPRankingPeriod;
import com.ixrorio.hsp.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class HSPRankingCache {

	private static final String TAG = "HSPRankingCache";
	
	private final SQLiteOpenHelper sDbHelper;
	
    private static HSPRankingCache sCache = null;
    
    /**
     * loadData looks each column up by name, so the order here does not matter.
     */
    private static String[] COLUMS = {
    	"factor",
    	"period",
    	"name",
    	"unit",
    	"reservedData",
    	"gameNo",
    	"repRanking"
    };
    
    private HSPRankingCache(Context context) {
    	this.sDbHelper = HSPCacheManager.getDbHelper(context);
    	Log.d(TAG, "HSPRankingCache");
    }
    
    /**
     * Synchronized so concurrent first calls create only one instance; contexts passed on later
     * calls are ignored.
     */
    public static synchronized HSPRankingCache getInstance(Context context) {
    	if (sCache == null) {
    		sCache = new HSPRankingCache(context);
    		Log.d(TAG, "getInstance");
    	}
    	
    	return sCache;
    }
    
    /**
     * The period column takes the last entry of the ranking's own period list, not the period
     * argument, which is only logged. A null period list leaves the column out.
     */
    private ContentValues makeContentValues(HSPRanking ranking, HSPRankingPeriod period, boolean repRanking) {
    	Log.d(TAG, "HSPRankingCache: " + ranking.toString() + ":::" + period.getValue());
    	
    	ContentValues cv = new ContentValues();
    	cv.put("factor", ranking.getFactor());
    	if (ranking.getPeriods() != null) {
    		cv.put("period", ranking.getPeriods().get(ranking.getPeriods().size() - 1).getValue());
    	}
    	cv.put("name", ranking.getName());
    	cv.put("unit", ranking.getUnit());
    	if (ranking.mReserved != null) {
    		cv.put("reservedData", ranking.mReserved);
    	}
    	cv.put("gameNo", ranking.mGameNo);
    	// Android stores the boolean as 1 or 0, which is what the repRanking=1 filter in
    	// selectRepRainking matches.
    	cv.put("repRanking", repRanking);
    	
    	return cv;
    }
    
    /**
     * Returns the new row id, or -1 when SQLite rejects the row.
     */
    public long insert(HSPRanking ranking, HSPRankingPeriod period, boolean repRanking) {
    	Log.d(TAG, "HSPRankingCache Insert: " + ranking + ":" + period.getValue() + ":" + repRanking);
		SQLiteDatabase db = this.sDbHelper.getWritableDatabase();

		ContentValues rankingValues = makeContentValues(ranking, period, repRanking);
		long newRowId = db.insert("HSPRanking", null, rankingValues);
		
		HSPCacheManager.dbClose(db);
		
		return newRowId;
    }

    /**
     * Returns every row as its own HSPRanking with one period and does no merging by factor; null
     * when the table is empty.
     */
    public List<HSPRanking> select() {
    	Log.d(TAG, "HSPRankingCache select All");
		SQLiteDatabase db = this.sDbHelper.getReadableDatabase();
		
		Cursor cur = db.query("HSPRanking", COLUMS,
				null, null, null, null, null);
		
		List<HSPRanking> rankingList = null;
		if (cur != null) {
			if (cur.moveToFirst()) {
				rankingList = new ArrayList<HSPRanking>();
				do {
					HSPRanking ranking = loadData(cur);
					rankingList.add(ranking);
				} while (cur.moveToNext());
			}
			cur.close();
		}
		
		HSPCacheManager.dbClose(db);
		
		return rankingList;
    }

    public List<HSPRanking> select(int gameNo) {
    	Log.d(TAG, "HSPRankingCache select: " + gameNo);
		SQLiteDatabase db = this.sDbHelper.getReadableDatabase();

		Cursor cur = db.query("HSPRanking", COLUMS,
				"gameNo=" + gameNo, null, null, null, null);
		
		List<HSPRanking> rankingList = null;
		if (cur != null) {
			if (cur.moveToFirst()) {
				rankingList = new ArrayList<HSPRanking>();
				do {
					HSPRanking ranking = loadData(cur);
					rankingList.add(ranking);
				} while (cur.moveToNext());
			}
			cur.close();
		}
		
		HSPCacheManager.dbClose(db);
		
		// Rows (factor 3, period 1), (factor 3, period 0) and (factor 5, period 2) become two
		// rankings: factor 3 with periods [1, 0] and factor 5 with [2]. The first row seen for a
		// factor is kept, and later rows with that factor only add their single period to it.
		if (rankingList != null) {
			List<HSPRanking> rankingArray = new ArrayList<HSPRanking>();
			for (HSPRanking rankingInfo : rankingList) {
				HSPRanking findedRanking = null;
				for (HSPRanking ri : rankingArray) {
					if (ri.mFactor == rankingInfo.mFactor) {
						findedRanking = ri;
						break;
					}
				}
				
				if (findedRanking != null) {
					findedRanking.mPeriods.add(rankingInfo.getPeriods().get(0));
				}
				else {
    				rankingArray.add(rankingInfo);
    			}
			}
			
			for (HSPRanking ranking : rankingArray) {
				Comparator<HSPRankingPeriod> comperator = new Comparator<HSPRankingPeriod>() {

					public int compare(HSPRankingPeriod object1, HSPRankingPeriod object2) {
						// Orders periods by ascending value, so factor 3's [1, 0] above ends as
						// [0, 1].
						return object1.getValue() > object2.getValue() ? 1 : -1;
					}
					
				};
				Collections.sort(ranking.mPeriods, comperator);
			}
			
			return rankingArray;
		}
		
		// Null rather than an empty list when the game has no rows.
		return null;
    }

    public HSPRanking select(int gameNo, int factor) {
    	Log.d(TAG, "HSPRankingCache select: " + gameNo + ":" + factor);
		SQLiteDatabase db = this.sDbHelper.getReadableDatabase();

		Cursor cur = db.query("HSPRanking", COLUMS,
				"gameNo=" + gameNo + " AND factor=" + factor, null, null, null, null);
			
		List<HSPRanking> rankingList = null;
		if (cur != null) {
			if (cur.moveToFirst()) {
				rankingList = new ArrayList<HSPRanking>();
				do {
					HSPRanking ranking = loadData(cur);
					rankingList.add(ranking);
				} while (cur.moveToNext());
			}
			cur.close();
		}
			
		HSPCacheManager.dbClose(db);
			
		if (rankingList != null) {
			HSPRanking ranking = null;
			for (HSPRanking rankingInfo : rankingList) {	
				// The query already filters on factor, so every row joins the first one read into
				// a single ranking.
				if (rankingInfo.mFactor == factor) {
					if (ranking != null) {
						ranking.mPeriods.add(rankingInfo.getPeriods().get(0));
					}
					else {
						ranking = rankingInfo;
					}
				}
    		}
			
			if (ranking != null) {
				Comparator<HSPRankingPeriod> comperator = new Comparator<HSPRankingPeriod>() {

					public int compare(HSPRankingPeriod object1, HSPRankingPeriod object2) {
						return object1.getValue() > object2.getValue() ? 1 : -1;
					}
					
				};
				Collections.sort(ranking.mPeriods, comperator);
			}
			
			return ranking;
		}
		
		return null;
    }
    
    /**
     * Returns the factor of the first row flagged as representative for the game, or -1 when none
     * is flagged.
     */
    public int selectRepRainking(int gameNo) {
    	Log.d(TAG, "HSPRankingCache selectRepRainking: " + gameNo);
		SQLiteDatabase db = this.sDbHelper.getReadableDatabase();

		Cursor cur = db.query("HSPRanking", COLUMS,
				"gameNo=" + gameNo + " AND repRanking=1", null, null, null, null);

		int reultRankingFactor = -1;
		if (cur != null) {
			if (cur.moveToFirst()) {
				reultRankingFactor = cur.getInt(cur.getColumnIndex("factor"));
			}
			cur.close();
		}
		
		HSPCacheManager.dbClose(db);
		
		return reultRankingFactor;
    }
    
    public boolean delete(int factor) {
		Log.d(TAG, "HSPRankingCache Delete: " + factor);
		SQLiteDatabase db = this.sDbHelper.getWritableDatabase();
		// Removes rows with this factor for every game, not just one; true only if at least one
		// row was removed.
		boolean result = (db.delete("HSPRanking", "factor=" + factor, null) > 0 ? true : false);
		HSPCacheManager.dbClose(db);
    	
    	return result;
    }
    
    public boolean deleteAll() {
		Log.d(TAG, "HSPRankingCache Delete All");
    	SQLiteDatabase db = this.sDbHelper.getWritableDatabase();
    	boolean result = (db.delete("HSPRanking", null, null) > 0 ? true : false);
    	HSPCacheManager.dbClose(db);
    	
    	return result;
    }
    
    private HSPRanking loadData(Cursor c) {
    	HSPRanking ranking = new HSPRanking();
    	ranking.mFactor = c.getInt(c.getColumnIndex("factor"));
    	
    	// A fresh mutable list holding the row's one period, which the select methods append to
    	// when merging rows.
    	ranking.mPeriods = new ArrayList<HSPRankingPeriod>();
    	ranking.mPeriods.add(HSPCacheManager.getRankingPeriod(
    			c.getInt(c.getColumnIndex("period"))));
    	ranking.mName = c.getString(c.getColumnIndex("name"));
    	ranking.mUnit = c.getString(c.getColumnIndex("unit"));
    	ranking.mGameNo = c.getInt(c.getColumnIndex("gameNo"));
    	ranking.mReserved = c.getString(c.getColumnIndex("reservedData"));
 
		Log.d(TAG, "HSPRankingCache: " + ranking.toString());
    	return ranking;
    }
    
}
