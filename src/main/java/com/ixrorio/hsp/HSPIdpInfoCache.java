/*
 * Caches identity-provider details per member in the SQLite table "HSPIdpInfo", one row per member
 * and provider code, holding memberNo, idpCode, idpId and isExpose. A single lazily built instance
 * keeps the database helper that HSPCacheManager supplies. Each public method opens the database
 * through that helper, runs one statement or one batched transaction, and returns a row id, a
 * success flag or a map. Rows are written through makeContentValues and read back through
 * loadData, which turns the stored code string into an HSPIDPCode and the stored integer into a
 * boolean.
 */
package com.ixrorio.hsp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixrorio.hsp.HSPDetailedProfile.HSPIDPCode;
import com.ixrorio.hsp.HSPDetailedProfile.HSPIDPInfo;
import com.ixrorio.hsp.util.Log;

import java.util.HashMap;
import java.util.Map;

final class HSPIdpInfoCache
{
    private static final String TAG = "HSPIdpInfoCache";

    static private HSPIdpInfoCache sCache = null;
    /**
     * Synchronized so that concurrent first calls build only one instance; later calls ignore
     * their context and return the existing cache.
     */
    static synchronized public HSPIdpInfoCache getInstance(Context context)
    {
        if(sCache==null)
        {
            sCache = new HSPIdpInfoCache(context);
            Log.d(TAG, "getInstance");
        }
        return sCache;
    }
    
    private final SQLiteOpenHelper sDbHelper;
    /**
     * Projection used by select; loadData looks each column up by name, so the order here does not
     * matter.
     */
    private static String[] COLUMS = { 
        "memberNo", 
        "idpCode",
        "idpId",
        "isExpose"
        };
    
    private HSPIdpInfoCache(Context context)
    {
        sDbHelper = HSPCacheManager.getDbHelper(context);
        Log.d(TAG, "HSPIdpInfoCache");
    }
    
    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 when the row could not be inserted.
     */
    public long insert(long memberNo, String idpCode, String idpId, boolean isExpose)
    {
        Log.d(TAG, "HSPIdpInfoCache Insert: " + memberNo + ":" + idpCode + ":" + idpId + ":" + isExpose);
        SQLiteDatabase db = sDbHelper.getWritableDatabase();
        ContentValues idpInfoValues = makeContentValues(memberNo, idpCode, idpId, isExpose);
        long result = db.insert("HSPIdpInfo", null, idpInfoValues);
        
        HSPCacheManager.dbClose(db);
        return result;
    }

    /**
     * Writes every value of the map in one transaction under the same memberNo; the map keys are
     * not used, and each row's code comes from the value's mCode. A row whose insert returns a
     * negative id sets the result to false but does not stop the loop, and the transaction is
     * still marked successful, so the other rows commit. An exception skips
     * setTransactionSuccessful, so endTransaction rolls back every row. An empty map commits
     * nothing and returns true.
     */
    public boolean insert(long memberNo, Map<HSPIDPCode,HSPIDPInfo> idpInfoMap)
    {
        boolean result = true;

        SQLiteDatabase db = sDbHelper.getWritableDatabase();
        
        db.beginTransaction();
        try
        {
            for(HSPIDPInfo idpInfo : idpInfoMap.values())
            {
                ContentValues idpInfoValues = makeContentValues(memberNo, idpInfo.mCode.getName(), idpInfo.mIDPID, idpInfo.mExposeID);
                Log.d(TAG, "HSPIdpInfoCache Insert: " + memberNo + ":" + idpInfo + ":" + idpInfo.mCode.getName() + ":" + idpInfo.mExposeID);
                if(db.insert("HSPIdpInfo", null, idpInfoValues)<0)
                {
                    Log.w(TAG, "HSPPunishmentCache insert error " +   memberNo + ":" +  idpInfo + ":" +  idpInfo.mCode.getName() + ":" +  idpInfo.mExposeID);
                    result = false;
                }
            }
            
            db.setTransactionSuccessful();
        }catch(Exception e)
        {
            result = false;
            Log.d(TAG, "HSPPunishmentCache Insert error in transaction", e);
        }finally
        {
            db.endTransaction();
        }
        return result;
    }
    
    /**
     * Returns null, not an empty map, when no row matches or the cursor is null. The long is
     * concatenated into the selection, so member 42 gives "memberNo=42". Two rows with the same
     * code leave the later one in the map.
     */
    public Map<HSPIDPCode,HSPIDPInfo> select(long memberNo)
    {
        Log.d(TAG, "HSPIdpInfoCache select: " + memberNo);
        Map<HSPIDPCode,HSPIDPInfo> idpInfoMap = null;
        SQLiteDatabase db = sDbHelper.getReadableDatabase();
        Cursor cur = db.query("HSPIdpInfo", COLUMS, "memberNo="+ memberNo, null, null, null, null);
        if(cur!=null)
        {
            if( cur.moveToFirst() )
            {
                idpInfoMap = new HashMap<HSPIDPCode,HSPIDPInfo>();
                do{
                    HSPIDPInfo idpInfo = loadData(cur);
                    idpInfoMap.put(idpInfo.mCode,idpInfo);
                }while(cur.moveToNext());
            }
            cur.close();
        }
        HSPCacheManager.dbClose(db);
        return idpInfoMap;
    }

    /**
     * True only when at least one row for the member was removed.
     */
    public boolean delete(Long memberNo)
    {
        Log.d(TAG, "HSPIdpInfoCache Delete: " + memberNo);
        boolean result = false;
        SQLiteDatabase db = sDbHelper.getWritableDatabase();
        if(db.delete("HSPIdpInfo", "memberNo="+ memberNo, null)>0)
            result = true;
            
        HSPCacheManager.dbClose(db);
        return result;
    }
    
    /**
     * Clears the rows of every member; returns false when the table was already empty.
     */
    public boolean deleteAll()
    {
        Log.d(TAG, "HSPIdpInfoCache Delete All");
        boolean result = false;
        SQLiteDatabase db = sDbHelper.getWritableDatabase();
        if(db.delete("HSPIdpInfo", null, null)>0)
            result = true;
            
        HSPCacheManager.dbClose(db);
        return result;
    }
    
    /**
     * The code name is passed as a bound argument; a null idpCode throws NullPointerException on
     * getName before anything is deleted.
     */
    public boolean delete(long memberNo, HSPIDPCode idpCode)
    {
        Log.d(TAG, "HSPIdpInfoCache Delete: " + memberNo + ":" + idpCode);
        boolean result = false;
        SQLiteDatabase db = sDbHelper.getReadableDatabase();
        
        if(db.delete("HSPIdpInfo", "memberNo="+ memberNo + " and idpCode=?", new String[] { idpCode.getName() })>0)
            result = true;
        
        HSPCacheManager.dbClose(db);
        return result;
    }
    /**
     * The cursor must sit on a row that has the idpCode, idpId and isExpose columns. The expose
     * flag is true only when the stored value is exactly 1, which is how ContentValues stores
     * true.
     */
    private HSPIDPInfo loadData(Cursor c)
    {
        HSPIDPInfo idpInfo = new HSPIDPInfo();
        idpInfo.mCode = HSPCacheManager.getIdpCode(c.getString(c.getColumnIndex("idpCode")));
        idpInfo.mIDPID = c.getString(c.getColumnIndex("idpId"));
        idpInfo.mExposeID = (c.getInt(c.getColumnIndex("isExpose"))==1);
        Log.d(TAG, "HSPIdpInfoCache: " + idpInfo.mCode + ":" + idpInfo.mIDPID + ":" + idpInfo.mExposeID);
        return idpInfo;
    }
    
    private ContentValues makeContentValues(long memberNo, String idpCode, String idpId, boolean isExpose)
    {
        ContentValues cv = new ContentValues();
        cv.put("memberNo", memberNo);
        // A null code or id is left out of the values rather than put as null.
        if(idpCode!=null) cv.put("idpCode", idpCode);
        if(idpId!=null) cv.put("idpId", idpId);
        cv.put("isExpose", isExpose);
        return cv;
    }
}
