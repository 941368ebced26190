/*
 * Caches game records in a local SQLite table named HSPGame, so that HSPGame.loadGames can answer
 * from disk instead of asking the server again. One shared instance, created on the first
 * getInstance call, holds the open helper obtained from HSPCacheManager, and each method opens a
 * database from it. The read and delete methods hand the database to HSPCacheManager.dbClose when
 * done. makeContentValues and loadData together define how HSPGame fields map to columns, and the
 * read methods return null rather than an empty list when no row matches.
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

final class HSPGameCache {

    private static final String TAG = "HSPGameCache";
    private static HSPGameCache sCache = null;
    private final SQLiteOpenHelper sDbHelper;

    /**
     * Only the projection for queries; loadData looks each column up by name, so the order here
     * does not matter.
     */
    private static String[] COLUMS = {"gameNo", "gameId", "name", "iconURL", "statusCode",
            "adminMemberNo", "redirectionURL", "bundleId", "customURL", "marketURL"};

    private HSPGameCache(Context context) {
        sDbHelper = HSPCacheManager.getDbHelper(context);
        Log.d(TAG, "HSPGameCache");
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the context given on
     * the first call builds the helper and later contexts are ignored.
     */
    public synchronized static HSPGameCache getInstance(Context context) {
        if (sCache == null) {
            sCache = new HSPGameCache(context);
            Log.d(TAG, "getInstance");
        }
        return sCache;
    }

    /**
     * Writes the whole list in one transaction. A row whose insert fails makes the result false,
     * but the transaction is still marked successful, so the other rows commit. An exception skips
     * setTransactionSuccessful, so endTransaction rolls the batch back and false is returned. An
     * empty list returns true.
     */
    public boolean insert(List<HSPGame> gameList) {

        SQLiteDatabase db = sDbHelper.getWritableDatabase();
        boolean result = true;
        db.beginTransaction();
        try {
            ContentValues cv = null;

            for (HSPGame game : gameList) {
                cv = makeContentValues(game);
                Log.d(TAG, "HSPGameCache insert: " + game);
                // SQLiteDatabase.insert returns -1 when the row could not be written.
                if (db.insert("HSPGame", null, cv) < 0) {
                    Log.w(TAG, "HSPGameCache insert error " + game);
                    result = false;
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d(TAG, "HSPGameCache Insert error in transaction", e);
            result = false;
        } finally {
            db.endTransaction();
        }
        return result;
    }

    public List<HSPGame> select(int index, int count) {
        Log.d(TAG, "HSPGameCache select: " + index + ":" + count);
        SQLiteDatabase db = sDbHelper.getReadableDatabase();

        // BETWEEN is inclusive at both ends, so index 1 and count 10 select ROWID 1 to 10; count 0
        // gives BETWEEN 1 AND 0, which matches nothing and yields null.
        Cursor cur = db.query("HSPGame", COLUMS, "ROWID BETWEEN " + index + " AND " + (index + count - 1),
                null, null, null, null);
        List<HSPGame> gameList = null;

        if (cur != null) {
            if (cur.moveToFirst()) {
                gameList = new ArrayList<HSPGame>();
                do {
                    gameList.add(loadData(cur));
                } while (cur.moveToNext());
            }
            cur.close();
        }
        HSPCacheManager.dbClose(db);
        return gameList;
    }

    /**
     * Returns the cached games for the requested numbers in the order requested; numbers with no
     * row are left out, and null comes back when none match.
     */
    public List<HSPGame> select(List<Integer> gameNoList) {
        SQLiteDatabase db = sDbHelper.getReadableDatabase();

        StringBuilder sbWhere = new StringBuilder("gameNo IN (  ");
        String[] args = new String[gameNoList.size()];

        for (int i = 0; i < gameNoList.size(); i++) {
            sbWhere.append("?, ");
            args[i] = gameNoList.get(i).toString();
        }
        // Swaps the trailing ", " for the closing bracket, so three numbers turn "gameNo IN (  ?,
        // ?, ?, " into "gameNo IN (  ?, ?, ?)".
        sbWhere.replace(sbWhere.length() - 2, sbWhere.length(), ")");

        Cursor cur = db.query("HSPGame", COLUMS, sbWhere.toString(), args, null, null, null);
        List<HSPGame> gameList = null;

        if (cur != null) {
            if (cur.moveToFirst()) {
                gameList = new ArrayList<HSPGame>();
                do {
                    gameList.add(loadData(cur));
                } while (cur.moveToNext());
            }
            cur.close();
        }

        List<HSPGame> resultGames = null;

        if (gameList != null) {
            resultGames = new ArrayList<HSPGame>();

            // keep the order of the requested game numbers
            for (Integer gameNo : gameNoList) {
                for (HSPGame game : gameList) {
                    // The Integer is unboxed, so this compares values; a number listed twice in
                    // the request adds the same game twice.
                    if (gameNo == game.mGameNo) {
                        resultGames.add(game);
                        break;
                    }
                }
            }
        }

        HSPCacheManager.dbClose(db);
        return resultGames;
    }

    public List<HSPGame> selectAll() {
        SQLiteDatabase db = sDbHelper.getReadableDatabase();
        Cursor cur = db.query("HSPGame", COLUMS, null, null, null, null, null);
        List<HSPGame> gameList = null;

        if (cur != null) {
            if (cur.moveToFirst()) {
                gameList = new ArrayList<HSPGame>();
                do {
                    gameList.add(loadData(cur));
                } while (cur.moveToNext());
            }
            cur.close();
        }
        HSPCacheManager.dbClose(db);
        return gameList;
    }

    public boolean delete(int gameNo) {
        Log.d(TAG, "HSPGameCache Delete: " + gameNo);
        SQLiteDatabase db = sDbHelper.getWritableDatabase();
        // True only when at least one row with that number was removed.
        boolean result = db.delete("HSPGame", "gameNo=" + gameNo, null) > 0;

        HSPCacheManager.dbClose(db);
        return result;
    }

    public boolean deleteAll() {
        Log.d(TAG, "HSPGameCache Delete All");
        SQLiteDatabase db = sDbHelper.getWritableDatabase();
        // Returns false when the table was already empty, even though nothing failed.
        boolean result = db.delete("HSPGame", null, null) > 0;

        HSPCacheManager.dbClose(db);
        return result;
    }

    /**
     * getString gives null for a NULL column, which mirrors makeContentValues leaving null fields
     * out.
     */
    private HSPGame loadData(Cursor c) {
        HSPGame game = new HSPGame();

        game.mGameNo = c.getInt(c.getColumnIndex("gameNo"));
        game.mGameID = c.getString(c.getColumnIndex("gameId"));
        game.mGameName = c.getString(c.getColumnIndex("name"));
        game.mGameIconURL = c.getString(c.getColumnIndex("iconURL"));
        game.mStatusCode = c.getString(c.getColumnIndex("statusCode"));
        game.mAdminMemberNo = c.getLong(c.getColumnIndex("adminMemberNo"));
        game.mRedirectionURL = c.getString(c.getColumnIndex("redirectionURL"));
        game.mBundleID = c.getString(c.getColumnIndex("bundleId"));
        game.mCustomURL = c.getString(c.getColumnIndex("customURL"));
        game.mMarketURL = c.getString(c.getColumnIndex("marketURL"));

        Log.d(TAG, "HSPGameCache: " + game.toString());
        return game;
    }

    /**
     * gameNo and adminMemberNo are always written; each string field is put only when non-null, so
     * a null field leaves its column to the table's default.
     */
    private ContentValues makeContentValues(HSPGame game) {
        ContentValues cv = new ContentValues();

        cv.put("gameNo", game.getGameNo());

        if (game.getGameID() != null) {
            cv.put("gameId", game.getGameID());
        }

        if (game.getGameName() != null) {
            cv.put("name", game.getGameName());
        }

        if (game.getGameIconURL() != null) {
            cv.put("iconURL", game.getGameIconURL());
        }

        if (game.getStatusCode() != null) {
            cv.put("statusCode", game.getStatusCode());
        }

        cv.put("adminMemberNo", game.getAdminMemberNo());

        if (game.getRedirectionURL() != null) {
            cv.put("redirectionURL", game.getRedirectionURL());
        }

        if (game.getBundleID() != null) {
            cv.put("bundleId", game.getBundleID());
        }

        if (game.getCustomURL() != null) {
            cv.put("customURL", game.getCustomURL());
        }

        if (game.getMarketURL() != null) {
            cv.put("marketURL", game.getMarketURL());
        }
        return cv;
    }
}
