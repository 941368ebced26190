/*
 * Keeps HSPDetailedProfile objects in the SQLite table "HSPDetailedProfile" through one shared
 * instance. Each public method gets a database from the helper supplied by HSPCacheManager, runs
 * one statement and closes it with HSPCacheManager.dbClose. makeContentValues turns a profile into
 * column values for insert, and loadData turns a cursor row back into a profile. Only the scalar
 * fields make the round trip; the game list, punishment map and IDP map come back empty.
 */
package com.ixrorio.hsp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixrorio.hsp.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class HSPDetailedProfileCache {
    private static final String TAG = "HSPDetailedProfileCache";
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static HSPDetailedProfileCache sCache = null;
    private final SQLiteOpenHelper sDbHelper; 

    /**
     * These names are the columns every query reads; loadData finds each one by name, so each name
     * here must match a column in the table.
     */
    private static String COLUMS[] = { "memberNo", "isAdmin",
                                      "relationTypeFromMe", "relationTypeToMe",
                                      "isNicknameChanged", "age",
                                      "gender", "todayWords", "exposeAge",
                                      "exposeGender", "gameUserData", "phoneNo"};

    private HSPDetailedProfileCache(Context context) {
        // Only the context passed to the first getInstance call reaches this constructor; later
        // calls ignore their context.
        sDbHelper = HSPCacheManager.getDbHelper(context);
        Log.d(TAG, "HSPDetailedProfileCache");
    }

    public static synchronized HSPDetailedProfileCache getInstance(Context context) {
        if (sCache == null) {
            sCache = new HSPDetailedProfileCache(context);
            Log.d(TAG, "getInstance");
        }
        return sCache;
    }

    /**
     * Values come from makeContentValues, which reads age and gender through the masking getters.
     * For example, another member with mExposeAge false and mAge 30 is stored with age -1, and a
     * hidden gender is stored as "" and read back as unknown. Returns the row id from
     * SQLiteDatabase.insert, which is -1 on failure.
     */
    public long insert(HSPDetailedProfile detailedProfile) {
        Log.d(TAG, "HSPDetailedProfileCache Insert: " + detailedProfile.toString());
        SQLiteDatabase db = sDbHelper.getWritableDatabase();
        ContentValues detailedProfileValues = makeContentValues(detailedProfile);
        long rowId = db.insert("HSPDetailedProfile", null, detailedProfileValues);
        HSPCacheManager.dbClose(db);
        return rowId;
    }

    /**
     * Returns null when no row has this memberNo; if several rows match, only the first becomes a
     * profile.
     */
    public HSPDetailedProfile select(long memberNo) {
        Log.d(TAG, "HSPDetailedProfileCache select: " + memberNo);
        SQLiteDatabase db = sDbHelper.getReadableDatabase();
        HSPDetailedProfile detailedProfile = null;
        Cursor cur = db.query("HSPDetailedProfile", COLUMS, "memberNo=" + memberNo, null, null, null, null);
        if(cur != null) {
            if(cur.moveToFirst()) {
                detailedProfile = loadData(cur);
            }
            cur.close();
        }
        HSPCacheManager.dbClose(db);
        return detailedProfile;
    }

    /**
     * Returns null, not an empty list, when the table has no rows; otherwise returns one profile
     * per row in cursor order.
     */
    public List<HSPDetailedProfile> selectAll() {
        Log.d(TAG, "HSPDetailedProfileCache selectAll ");
        SQLiteDatabase db = sDbHelper.getReadableDatabase();
        List<HSPDetailedProfile> detailedProfileList = null;
        Cursor cur = db.query("HSPDetailedProfile", COLUMS, null, null, null, null, null);
        if(cur != null) {
            if(cur.moveToFirst()) {
                detailedProfileList = new ArrayList<HSPDetailedProfile>();
                do {
                    HSPDetailedProfile detailedProfile = loadData(cur);
                    detailedProfileList.add(detailedProfile);
                } while(cur.moveToNext());
            }
            cur.close();
        }
        HSPCacheManager.dbClose(db);
        return detailedProfileList;
    }

    /**
     * Changes only relationTypeFromMe, stored as the enum's byte value (0, 1 or 2). Returns true
     * when at least one row matched memberNo.
     */
    public boolean update(long memberNo, HSPDetailedProfile.HSPRelationType relationType) {
        Log.d(TAG, "HSPDetailedProfileCache Update: " + memberNo + ":" + relationType.getValue());
        boolean result = false;
        SQLiteDatabase db = sDbHelper.getWritableDatabase();
        ContentValues detailedProfileValues = new ContentValues();
        detailedProfileValues.put("relationTypeFromMe", relationType.getValue());
        int count = db.update("HSPDetailedProfile", detailedProfileValues, "memberNo=" + memberNo, null);
        if(count > 0) {
            result = true;
        }
        HSPCacheManager.dbClose(db);
        return result;
    }

    /**
     * Returns true when at least one row with this memberNo was removed.
     */
    public boolean delete(Long memberNo) {
        Log.d(TAG, "HSPDetailedProfileCache Delete: " + memberNo);
        boolean result = false;
        SQLiteDatabase db = sDbHelper.getWritableDatabase();
        int count = db.delete("HSPDetailedProfile", "memberNo=" + memberNo, null);
        if(count > 0) {
            result = true;
        }
        HSPCacheManager.dbClose(db);
        return result;
    }

    /**
     * Returns false when the table was already empty, even though the call succeeded.
     */
    public boolean deleteAll() {
        Log.d(TAG, "HSPDetailedProfileCache Delete All");
        boolean result = false;
        SQLiteDatabase db = sDbHelper.getWritableDatabase();
        int count = db.delete("HSPDetailedProfile", null, null);
        if(count > 0) {
            result = true;
        }
        HSPCacheManager.dbClose(db);
        return result;
    }

    /**
     * Booleans count as true only when the stored integer is exactly 1, and each relation byte is
     * mapped back to an enum by HSPCacheManager.getRelationType.
     */
    private HSPDetailedProfile loadData(Cursor c) {
        HSPDetailedProfile detailedProfile = new HSPDetailedProfile(); 
        detailedProfile.mMemberNo = c.getLong(c.getColumnIndex("memberNo"));
        detailedProfile.mIsAdmin = (c.getInt(c.getColumnIndex("isAdmin")) == 1);
        detailedProfile.mRelationTypeFromMe = HSPCacheManager.getRelationType(c.getInt(c.getColumnIndex("relationTypeFromMe")));
        detailedProfile.mRelationTypeToMe = HSPCacheManager.getRelationType(c.getInt(c.getColumnIndex("relationTypeToMe")));
        detailedProfile.mIsNicknameChanged = (c.getInt(c.getColumnIndex("isNicknameChanged")) == 1);
        detailedProfile.mAge = c.getInt(c.getColumnIndex("age"));
        // The comparison ignores case, so "m" also gives male. A null or "" column matches neither
        // case and gives unknown.
        if (HSPDetailedProfile.HSPGender.HSP_GENDER_MALE.getValue().equalsIgnoreCase(c.getString(c.getColumnIndex("gender")))) {
            detailedProfile.mGender = HSPDetailedProfile.HSPGender.HSP_GENDER_MALE;
        } else if (HSPDetailedProfile.HSPGender.HSP_GENDER_FEMALE.getValue().equalsIgnoreCase(c.getString(c.getColumnIndex("gender")))) {
            detailedProfile.mGender = HSPDetailedProfile.HSPGender.HSP_GENDER_FEMALE;
        } else {
            detailedProfile.mGender = HSPDetailedProfile.HSPGender.HSP_GENDER_UNKNOWN;
        }
        detailedProfile.mTodayWords = c.getString(c.getColumnIndex("todayWords"));
        detailedProfile.mExposeAge = (c.getInt(c.getColumnIndex("exposeAge")) == 1);
        detailedProfile.mExposeGender = (c.getInt(c.getColumnIndex("exposeGender")) == 1);
        detailedProfile.mGameUserData = c.getString(c.getColumnIndex("gameUserData"));
        detailedProfile.mPhoneNo = c.getString(c.getColumnIndex("phoneNo"));

        // These fields have no columns, so they start empty rather than null. The profile's
        // getters then work on them: getPunishmentCount returns 0 and isIdpIDExposed returns true
        // for every code.
        detailedProfile.mPlayedGameNoList = new ArrayList<Integer>();
        detailedProfile.mPunishmentInfoMap = new HashMap<HSPDetailedProfile.HSPPunishmentType, HSPDetailedProfile.HSPPunishmentInfo>();
        detailedProfile.mIDPInfoMap = new HashMap<HSPDetailedProfile.HSPIDPCode, HSPDetailedProfile.HSPIDPInfo>();
        Log.d(TAG, "HSPDetailedProfileCache: " + detailedProfile.toString());
        return detailedProfile;
    }

    /**
     * ContentValues stores booleans as 1 or 0, which is what loadData checks for. Both relation
     * types must be set, because getValue is called on each of them.
     */
    private ContentValues makeContentValues(HSPDetailedProfile detailedProfile) {
        ContentValues cv = new ContentValues();
        cv.put("memberNo", detailedProfile.mMemberNo);
        cv.put("isAdmin", detailedProfile.isAdmin());
        cv.put("relationTypeFromMe", detailedProfile.mRelationTypeFromMe.getValue());
        cv.put("relationTypeToMe", detailedProfile.mRelationTypeToMe.getValue());
        cv.put("isNicknameChanged", detailedProfile.isNicknameChanged());
        cv.put("age", detailedProfile.getAge());
        cv.put("gender", detailedProfile.getGender().getValue());
        // A null string is left out of the values, so on insert its column keeps the table's
        // default instead of being written.
        if (detailedProfile.getTodayWords() != null) {
            cv.put("todayWords", detailedProfile.getTodayWords());
        }
        cv.put("exposeAge", detailedProfile.isAgeExposed());
        cv.put("exposeGender", detailedProfile.isGenderExposed());
        if (detailedProfile.getGameUserData() != null) {
            cv.put("gameUserData", detailedProfile.getGameUserData());
        }
        if (detailedProfile.mPhoneNo != null) {
            cv.put("phoneNo", detailedProfile.mPhoneNo);
        }
        return cv;
    }
}
