/*
 * Keeps pairs of member number and relation type in an SQLite table named HSPSocial, through one
 * shared instance whose helper comes from HSPCacheManager. Each public method opens a database
 * from that helper. It then runs one insert, query or delete built on the two columns memberNo and
 * relationType. Most methods then pass the database to HSPCacheManager.dbClose before returning.
 * Lookups filter on the numeric relation value, so rows of different relation types never mix in a
 * result.
 */
package com.ixrorio.hsp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixrorio.hsp.HSPDetailedProfile.HSPRelationType;
import com.ixrorio.hsp.util.Log;

import java.util.ArrayList;
import java.util.List;

final class HSPSocialCache {
	private static final String TAG = "HSPSocialCache";
	
	/**
	 * Set once in the constructor; every insert, query and delete opens its database through this
	 * helper.
	 */
	private final SQLiteOpenHelper sDbHelper;
	
	/**
	 * Created lazily by getInstance, so the Context passed on later calls is not used once this
	 * exists.
	 */
	private static HSPSocialCache sCache = null;
	
	/**
	 * Projection for every query, though only memberNo is read back from the cursor.
	 */
	private static String[] COLUMS = {
			"memberNo",
			"relationType"};
	
	/**
	 * HSPSocialCache(Database, Table) 생성자
	 */
	private HSPSocialCache(Context context) {
		sDbHelper = HSPCacheManager.getDbHelper(context);
		
		Log.d(TAG, "HSPSocialCache");
	}

	/**
	 * Being synchronized stops two threads from each creating an instance on the first calls.
	 */
	public static synchronized HSPSocialCache getInstance(Context context) {
		if(sCache == null){
			sCache = new HSPSocialCache(context);
			Log.d(TAG, "getInstance");
		}
		
		return sCache;
	}
	
	/**
	 * Returns the row id from SQLiteDatabase.insert, which is -1 when the row could not be
	 * inserted.
	 */
	public long insert(long memberNo, HSPRelationType relationType){
		Log.d(TAG, "HSPSocialCache Insert: " + memberNo + ":" + relationType.getValue());
		SQLiteDatabase db = sDbHelper.getWritableDatabase();
		ContentValues socialValues = makeContentValues(memberNo, relationType);
		long rowId = db.insert("HSPSocial", null, socialValues);
		HSPCacheManager.dbClose(db);
		return rowId;
	}
	
	/**
	 * All members get the same relation type inside one transaction. An insert that returns -1
	 * sets the result to false, but the loop carries on and the other rows are still committed. An
	 * exception skips setTransactionSuccessful, so endTransaction rolls every row back. An empty
	 * list commits nothing and returns true.
	 */
	public boolean insert(List<Long> memberNos, HSPRelationType relationType){
		boolean result = true;
		SQLiteDatabase db = sDbHelper.getWritableDatabase();
		
        db.beginTransaction();
        try {
            for (long memberNo : memberNos) {
                // batch inserts
            	ContentValues socialValues = makeContentValues(memberNo, relationType);
    			
    			Log.d(TAG, "HSPSocialCache insert: " + memberNo + ":" + relationType.getValue());
    			if(db.insert("HSPSocial", null, socialValues) < 0){
    				result = false;
    				Log.w(TAG, "HSPSocialCache insert error " + memberNo + ":" + relationType.getValue());
    			}
            }
            db.setTransactionSuccessful(); // commit
        } catch (Exception e){
    		result = false;
    		Log.d(TAG, "HSPSocialCache Insert error in transaction", e);
    	} finally {
            db.endTransaction();
        }
			
		return result;
	}
	
	/**
	 * The selection uses only the relation type, so this returns every memberNo stored with it.
	 * The result is null, not an empty list, when no row matches.
	 */
	public List<Long> selectList(long memberNo, HSPRelationType relationType){
		Log.d(TAG, "HSPSocialCache select: " + memberNo + ":" + relationType.getValue());
		SQLiteDatabase db = sDbHelper.getReadableDatabase();
		String selection = "relationType" + "=" + relationType.getValue();
		List<Long> memberNoList = null;
		
		Cursor cur = db.query("HSPSocial", COLUMS, selection, null, null, null, null);
		if(cur != null){
			if(cur.moveToFirst()){
				memberNoList = new ArrayList<Long>();
				do{
					memberNoList.add(cur.getLong(cur.getColumnIndex("memberNo")));
				}while(cur.moveToNext());
			}
			
			cur.close();
		}
		
		HSPCacheManager.dbClose(db);
		return memberNoList;
	}
	
	/**
	 * Orders by ROWID, which is insertion order, and passes a limit of "index,count" so SQLite
	 * skips index rows and returns up to count of them. For example, index 20 and count 10 give
	 * the 21st to 30th matches. Unlike the other overload, this returns an empty list when nothing
	 * matches.
	 */
	public List<Long> selectList(int index, int count, HSPRelationType relationType){
		Log.d(TAG, "HSPSocialCache select: " + index + ":" + count + ":" + relationType.getValue());
		SQLiteDatabase db = sDbHelper.getReadableDatabase();
		String selection = "relationType" + "=" + relationType.getValue();
		List<Long> memberNoList = new ArrayList<Long>();
		
		Cursor cur = db.query("HSPSocial", COLUMS, selection, null, null, null, "ROWID", index + "," + count);
		if(cur != null){
			if(cur.moveToFirst()){
				do{
					memberNoList.add(cur.getLong(cur.getColumnIndex("memberNo")));
				}while(cur.moveToNext());
			}
			
			cur.close();
		}
		
		HSPCacheManager.dbClose(db);
		return memberNoList;
	}
	
	/**
	 * Acts as an existence check: it returns the memberNo when a row holds both values, and -1
	 * otherwise.
	 */
	public long select(long memberNo, HSPRelationType relationType){
		Log.d(TAG, "HSPSocialCache select: " + memberNo + ":" + relationType.getValue());
		SQLiteDatabase db = sDbHelper.getReadableDatabase();
		String selection = "memberNo" + "=" + memberNo + 
								" and " + "relationType" + "=" + relationType.getValue();
		long reultMemberNo = -1;
		
		Cursor cur = db.query("HSPSocial", COLUMS, selection, null, null, null, null);
		if(cur != null){
			if(cur.moveToFirst()){
				reultMemberNo = cur.getLong(cur.getColumnIndex("memberNo"));
			}
			
			cur.close();
		}
		
		HSPCacheManager.dbClose(db);
		return reultMemberNo;
	}
	
	/**
	 * Removes the member under every relation type; true only if at least one row was deleted.
	 */
	public boolean delete(Long memberNo){
		Log.d(TAG, "HSPSocialCache Delete: " + memberNo);
		SQLiteDatabase db = sDbHelper.getWritableDatabase();
		String whereClause = "memberNo" + "=" + memberNo;
		boolean result;
		
		if(db.delete("HSPSocial", whereClause, null) > 0){
			result = true;
		}else{
			result = false;
		}
		
		HSPCacheManager.dbClose(db);
		return result;
	}
	
	/**
	 * Clears every member stored with this relation type; false when there was none.
	 */
	public boolean delete(HSPRelationType relationType){
		Log.d(TAG, "HSPSocialCache Delete: " + relationType);
		SQLiteDatabase db = sDbHelper.getWritableDatabase();
		String whereClause = "relationType" + "=" + relationType.getValue();
		boolean result;
		
		if(db.delete("HSPSocial", whereClause, null) > 0){
			result = true;
		}else{
			result = false;
		}
		
		HSPCacheManager.dbClose(db);
		return result;
	}
	
	/**
	 * Deletes only rows matching both the member and the relation type; false when no such row
	 * exists.
	 */
	public boolean delete(long memberNo, HSPRelationType relationType){
		Log.d(TAG, "HSPSocialCache Delete: "+ memberNo + ":" + relationType);
		SQLiteDatabase db = sDbHelper.getReadableDatabase();
		String whereClause = "memberNo" + "=" + memberNo + 
				" and " + "relationType" + "=" + relationType.getValue();
		boolean result;
		
		if(db.delete("HSPSocial", whereClause, null) > 0){
			result = true;
		}else{
			result = false;
		}
		
		HSPCacheManager.dbClose(db);
		return result;
	}
	
	/**
	 * Delegates each member to delete(long, HSPRelationType), which opens and closes its own
	 * database for that member. A member with no matching row is only logged.
	 */
	public boolean delete(List<Long> memberNos, HSPRelationType relationType){
		Log.d(TAG, "HSPSocialCache Delete: " + memberNos + ":" + relationType);
		boolean result = true;
		SQLiteDatabase db = sDbHelper.getReadableDatabase();
		
		for(long memberNo : memberNos){
			if(!delete(memberNo, relationType)){
				Log.d(TAG, "HSPSocialCache Delete faile: " + memberNos);
			}
		}
		
		HSPCacheManager.dbClose(db);
		return result;
	}
	
	/**
	 * Empties the whole table and returns false if it was already empty.
	 */
	public boolean deleteAll(){
		Log.d(TAG, "HSPSocialCache Delete All");
		SQLiteDatabase db = sDbHelper.getWritableDatabase();
		boolean result;
		
		if(db.delete("HSPSocial", null, null) > 0){
			result = true;
		}else{
			result = false;
		}
		
		HSPCacheManager.dbClose(db);
		return result;
	}
	
	/**
	 * Builds the two-column row used by both insert overloads, storing the relation type as its
	 * integer value.
	 */
	private ContentValues makeContentValues(long memberNo, HSPRelationType relationType) {
		ContentValues cv = new ContentValues();
		cv.put("memberNo", Long.valueOf(memberNo));
		cv.put("relationType", relationType.getValue());
		return cv;
	}
}
