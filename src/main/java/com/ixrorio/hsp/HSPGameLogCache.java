/*
 * Caches per-member game play records in the local SQLite table "HSPGameLog", using the shared
 * helper from HSPCacheManager. One lazily created instance serves all callers: insert writes a
 * batch in a single transaction, select returns a member's records in the order of the requested
 * game numbers, and the delete methods remove one row or all rows. Dates are stored as whole
 * seconds and rebuilt as Date objects on read, where a stored zero means no date. The select and
 * delete paths close the database through HSPCacheManager after use, while insert leaves it open.
 */
package com.ixrorio.hsp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixrorio.hsp.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class HSPGameLogCache
{
    private static final String TAG = "HSPGameLogCache";
    
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static HSPGameLogCache sCache = null;
    
    /**
     * loadData finds columns by name, so the order here does not matter.
     */
    private static String[] COLUMS = 
    { 
        "gameNo", "memberNo", "firstPlayedDate" , "lastPlayedDate"
    };
    
    private final SQLiteOpenHelper  sDbHelper;
    
    private HSPGameLogCache(Context context) 
    {
        sDbHelper = HSPCacheManager.getDbHelper(context);
        Log.d(TAG, "HSPGameLogCache");
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the context passed on
     * any later call is ignored.
     */
    public synchronized static HSPGameLogCache getInstance(Context context) 
    {
        if (sCache == null) {
        	sCache = new HSPGameLogCache(context);
        	Log.d(TAG, "getInstance");
        }
        return sCache;
    }
    
    /**
     * 게임 기록 insert
     */
    public boolean insert(long memberNo, List<HSPGameLog> gameLogs) 
    {
    	
    	SQLiteDatabase db = sDbHelper.getWritableDatabase();
    	db.beginTransaction();
    	// Becomes false if any single row insert returns a negative id, yet the remaining rows are
    	// still committed; only an exception skips the commit and rolls back the whole batch.
    	boolean bRtn = true;
    	try {
	    	for( HSPGameLog gameLog : gameLogs ){
	    		ContentValues values = makeContentValues(memberNo, gameLog);        	
	    		Log.d(TAG, "HSPGameLogCache insert: " + memberNo + ":" + gameLog);
	            long result = db.insert("HSPGameLog", null, values);
	            if (result < 0) {
	            	Log.w(TAG, "HSPGameLogCache insert error " + memberNo + ":" + gameLog);
	            	bRtn = false;	            	
	            }
	    	}
	    	// Without this call, endTransaction rolls back every row inserted above.
	    	db.setTransactionSuccessful();
        } catch(Exception e) {
        	bRtn = false;
        	Log.d(TAG, "HSPGameLogCache Insert error in transaction", e);
        } finally {
            db.endTransaction();
        }
        
        return bRtn;
    }
      
    
    /**
     * gameNos로 들어오는 게임번호딴에 게임 기록 정보를 가져옴
     */
    public List<HSPGameLog> select(long memberNo, List<Integer> gameNos) 
    {
    	
    	Log.d(TAG, "HSPGameLogCache select: " + memberNo + ":" + gameNos);
    	SQLiteDatabase db = sDbHelper.getReadableDatabase();
        // memberNo is written into the SQL as a number, while the game numbers are passed as bound
        // arguments.
        StringBuilder sbWhere = new StringBuilder("memberNo=" + memberNo + " AND gameNo IN (  ");
        
        String[] args = new String[ gameNos.size() ];
        for ( int i=0; i< gameNos.size(); i++ ){
        	sbWhere.append("?, ");
        	args[i] = gameNos.get(i).toString();
        }
        // Replaces the trailing ", " with ")"; for gameNos [3, 7] the clause "IN (  ?, ?, "
        // becomes "IN (  ?, ?)".
        sbWhere.replace(sbWhere.length()-2,sbWhere.length() ,")");
                
        Cursor cur = db.query("HSPGameLog", COLUMS, sbWhere.toString(), args, null, null, null);
        
        // Stays null when no row matches, so the method returns null rather than an empty list.
        List<HSPGameLog> gameLogList = null;
        if (cur != null) {
            if (cur.moveToFirst()) {
            	gameLogList = new ArrayList<HSPGameLog>();
                do {
                	HSPGameLog gameLog = loadData(cur);
                	gameLogList.add(gameLog);
                } while (cur.moveToNext());
            }
            cur.close();
        }
        

        List<HSPGameLog> resultGameLogList = null;
        
        if( gameLogList != null ){
        	resultGameLogList = new ArrayList<HSPGameLog>();
	        /*
	         *  조회되어 나온 결과를 순서에 맞게 sorting 시켜줌.
	         */
	        for ( int gameNo : gameNos ){
	        	for( HSPGameLog gameLog : gameLogList ){
	        		if( gameNo == gameLog.mGameNo ){
	        			resultGameLogList.add(gameLog);
	        			break;
	        		}
	        	} 
	        }
        }
        
        HSPCacheManager.dbClose(db);
        
        return resultGameLogList;
    }

    /**
     * 게임 기록 삭제
     */
    public boolean delete(long memberNo,  int gameNo ) {
        Log.d(TAG, "HSPGameLogCache Delete: " + memberNo + ":" + gameNo);
        SQLiteDatabase db = sDbHelper.getWritableDatabase();
        // True only if at least one row was removed.
        boolean result = db.delete("HSPGameLog", "memberNo=" + memberNo + " AND gameNo=" + gameNo , null) > 0;
        HSPCacheManager.dbClose(db);
        return result;
    }

    /**
     * 게임기록 전체삭제
     */
    public boolean deleteAll() {
        Log.d(TAG, "HSPGameLogCache Delete All");
        SQLiteDatabase db = sDbHelper.getWritableDatabase();
        boolean result = db.delete("HSPGameLog", null, null) > 0;
        HSPCacheManager.dbClose(db);
        return result;
    }
    
    
    
    private HSPGameLog loadData(Cursor c) 
    {
    	HSPGameLog gameLog = new HSPGameLog();
        gameLog.mGameNo = c.getInt(c.getColumnIndex("gameNo"));
        
        // Stored seconds are multiplied by 1000 to get milliseconds, so 1700 becomes 1700000 ms.
        long firstDateTime = c.getInt(c.getColumnIndex("firstPlayedDate"));
        if( firstDateTime != 0 )
        	gameLog.mFirstPlayedDate = new Date(firstDateTime*1000);
        long lastDateTime = c.getInt(c.getColumnIndex("lastPlayedDate"));
        if( lastDateTime != 0 )
        	gameLog.mLastPlayedDate = new Date(lastDateTime*1000);
        
        Log.d(TAG, "HSPGameLogCache: " + gameLog.toString());
        return gameLog;
    }
    
    
    private ContentValues makeContentValues(long memberNo, HSPGameLog gameLog) 
    {
        ContentValues cv = new ContentValues();
        cv.put("gameNo", gameLog.getGameNo());
        cv.put("memberNo", memberNo);
        // A null date is left out of the row, so it reads back as zero and stays null.
        if( gameLog.getFirstPlayedDate() != null )
        	cv.put("firstPlayedDate", gameLog.getFirstPlayedDate().getTime()/1000);
        if( gameLog.getLastPlayedDate() != null )
        	cv.put("lastPlayedDate", gameLog.getLastPlayedDate().getTime() / 1000); // millisec -> sec
        
        return cv;
    } 
    

}
