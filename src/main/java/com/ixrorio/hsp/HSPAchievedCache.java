/*
 * Caches achieved flags in the SQLite table HSPAchieved, keyed by achievement ID, game number and
 * member number. One instance is shared through getInstance and uses the database helper supplied
 * by HSPCacheManager. Each operation opens the database from that helper and closes it through
 * HSPCacheManager.dbClose before returning. Inserts write one row or a list of rows in a
 * transaction. select reports whether the first matching row is marked achieved, and the delete
 * methods remove by ID or empty the table.
 */
package com.ixrorio.hsp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixrorio.hsp.util.Log;

import java.util.List;

final class HSPAchievedCache {
	private static final String TAG = "HSPAchievedCache";
	private static HSPAchievedCache sCache = null;
	private final SQLiteOpenHelper sDbHelper;
    /**
     * Projection for select; only isAchieved is read from it.
     */
    private static String[] COLUMS = new String[]{
    	"achievementID", 
    	"gameNo", 
    	"memberNo",
    	"isAchieved"
    };
    
    private HSPAchievedCache (Context context) {
    	sDbHelper = HSPCacheManager.getDbHelper(context);
    	Log.d(TAG, "HSPAchievedCache");
    }

    /**
     * The context is used only on the first call. Later calls return the existing instance,
     * whatever context they pass.
     */
    public static synchronized HSPAchievedCache getInstance(Context context){
    	if(sCache == null){
    		sCache = new HSPAchievedCache(context);
    		Log.d(TAG, "getInstance");
    	}
    	
    	return sCache;
    }

	public long insert (String achievementID, int gameNo, long memberNo, boolean isAchieved) {
    	Log.d(TAG, "HSPAchievedCache Insert: "+achievementID+":"+gameNo+":"+memberNo+":"+isAchieved);
		SQLiteDatabase db = sDbHelper.getWritableDatabase();
	    ContentValues achievedValues = makeContentValues(achievementID, gameNo, memberNo, isAchieved);

	    // Returns the new row ID, or -1 when SQLite rejects the row.
	    long rowId = db.insert("HSPAchieved", null, achievedValues);
        HSPCacheManager.dbClose(db);

        return rowId;
	}
	
	/**
	 * isAchieveds is read by the same index as achievementIDs, so it must be at least as long. The
	 * loop stops at the first rejected row, but the transaction is still marked successful, so
	 * earlier rows are committed and false is returned.
	 */
	public boolean insert (List<String> achievementIDs, int gameNo, long memberNo, List<Boolean> isAchieveds) {
		SQLiteDatabase db = sDbHelper.getWritableDatabase();
		
		int i;
		boolean result = true;
		db.beginTransaction();
		try{
			for(i = 0; i<achievementIDs.size(); i++){
			    ContentValues achievedValues = makeContentValues(achievementIDs.get(i), gameNo, memberNo, isAchieveds.get(i));
			    Log.d(TAG, "HSPAchievedCache Insert: "+achievementIDs.get(i)+":"+gameNo+":"+memberNo+":"+String.valueOf(isAchieveds.get(i)));
			    if ( db.insert("HSPAchieved", null, achievedValues)<0){
			    	Log.w(TAG, "HSPAchievedCache Insert error!! "+achievementIDs.get(i)+":"+gameNo+":"+memberNo+":"+String.valueOf(isAchieveds.get(i)));
			    	result = false;
			    	break;
			    }
			}
			
	        db.setTransactionSuccessful();
	    }catch(Exception e){
	    	result = false;
	    	Log.d(TAG, "HSPAchievedCache Insert error in transaction", e);
	    }finally{
	        db.endTransaction();
	    }
	    HSPCacheManager.dbClose(db);
	    
	    return result;
	}

	public boolean select(String achievementID, int gameNo, long memberNo) {
    	Log.d(TAG, "HSPAchievedCache Select: "+achievementID+":"+gameNo+":"+memberNo);
		SQLiteDatabase db = sDbHelper.getReadableDatabase();
		
		// achievementID is bound as an argument, while the numeric gameNo and memberNo are placed
		// directly in the clause text.
		Cursor cur = db.query("HSPAchieved", 
				COLUMS, 
				"achievementID=? AND "+
				"gameNo="+gameNo+" AND "+
				"memberNo="+memberNo,
				new String[]{String.valueOf(achievementID)}, null, null, null);

        boolean result = false;
        if (cur != null) {
            if (cur.moveToFirst()) {
                // isAchieved was written from a boolean, which SQLite stores as 1 or 0. When no
                // row matches, the result is false, the same as not achieved.
                result = (cur.getInt(cur.getColumnIndex("isAchieved")) == 1) ? true : false;
            }

            cur.close();
        }
        
        HSPCacheManager.dbClose(db);
		return result;
	}
	
	public boolean delete (int achievementID)
	{
    	Log.d(TAG, "HSPAchievedCache Delete: "+achievementID);
		SQLiteDatabase db = sDbHelper.getWritableDatabase();

        boolean result = false;
        // Returns true only when at least one row matched the ID.
        if (db.delete("HSPAchieved", "achievementID="+achievementID, null) > 0) {
        	result = true;
		}        
        
        HSPCacheManager.dbClose(db);
        
        return result;
	}
	
	public boolean deleteAll ()
	{
    	Log.d(TAG, "HSPAchievedCache Delete ALL");
		SQLiteDatabase db = sDbHelper.getWritableDatabase();

		boolean result = false;
		if (db.delete("HSPAchieved", null, null) > 0) {
			result = true;
		}
		
		HSPCacheManager.dbClose(db);
		
		return result;
	}
	
	private ContentValues makeContentValues(String achievementID, int gameNo, long memberNo, boolean isAchieved){
		ContentValues cv = new ContentValues();

		// A null ID is left out of the values, so this insert does not set that column.
		if(achievementID!= null)
			cv.put("achievementID", achievementID);
		cv.put("gameNo", gameNo);
		cv.put("memberNo", memberNo);
		cv.put("isAchieved", isAchieved);
		
		return cv;
		
	}
}
