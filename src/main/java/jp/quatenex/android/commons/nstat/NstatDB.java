/*
 * Tracks, in a one-table SQLite database, the last seen version for each app id, so a launch can
 * be classified as first run, update or normal. getAppStatus() opens a fresh helper, reads the
 * stored version, writes the new one when it differs, and closes the database before returning.
 * Any exception is logged and reported as NORMAL, so no initialize or update event follows.
 */
package jp.quatenex.android.commons.nstat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import jp.quatenex.android.commons.AppConfig;
import jp.quatenex.android.commons.PrivateConst;
import jp.quatenex.android.commons.lang.LogObject;
import jp.quatenex.android.commons.lang.StringUtils;

public class NstatDB extends SQLiteOpenHelper {

    private static final LogObject log = PrivateConst.COMMONS_CORE_LOG_OBJECT;

    private static final String COLUMN_APP = "app";

    private static final String COLUMN_VER = "ver";

    private static final String DB_NAME = "naver_app_nstat";

    private static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS nstat" +
    "(app TEXT NOT NULL,ver TEXT NOT NULL);";

    private static final String SQL_DROP_TABLE = "DROP TABLE IF EXISTS nstat";

    private static final String SQL_SELECT_VER = "SELECT ver FROM nstat WHERE app=?";

    private static final String SQL_UPDATE_WHERE = "app=?";

    private static final String TABLE_NAME = "nstat";

    private static final int VERSION = 1;

    private NstatDB(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Deprecated
    public static boolean checkAppUpdated(Context context, Session session) {
        AppStatus status = new NstatDB(context).checkAppStatus(session.appId, session.appVer);
        return status == AppStatus.INITIALIZED;
    }

    static AppStatus getAppStatus(Context context, Session session) {
        return new NstatDB(context).checkAppStatus(session.appId, session.appVer);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table and all stored versions, so the next check for every app
        // reports INITIALIZED.
        dropTable(db);
        createTable(db);
    }

    private AppStatus checkAppStatus(String appId, String appVer) {
        // Without both an id and a version there is nothing to compare, so the database is not
        // opened.
        if (StringUtils.isEmpty(appId) || StringUtils.isEmpty(appVer)) {
            log.warn("illegal status : " + "appId=" + appId + ", " + "appVer=" + appVer);
            return AppStatus.NORMAL;
        }

        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            String oldAppVer = selectAppVersion(db, appId);

            if (AppConfig.isDebug()) {
                log.verbose("NstatDB : " + "appId=" + appId + ", " + "appVer=" + appVer + ", " + "oldAppVer=" + oldAppVer);
            }

            // Example: stored 1.0 with current 1.1 falls to the update branch. No stored row goes
            // to the insert branch.
            if (appVer.equals(oldAppVer)) {
                // バージョン情報に変化なし
                return AppStatus.NORMAL;

            } else if (oldAppVer == null) {
                // 初回起動
                if (insertAppData(db, appId, appVer)) {
                    return AppStatus.INITIALIZED;
                }
                // A failed write is only logged and the status is still returned. Since the stored
                // row is unchanged, the next call reports the same status again.
                log.warn("insert failed.");
                return AppStatus.INITIALIZED;

            } else {
                // バージョン更新
                if (updateAppData(db, appId, appVer)) {
                    return AppStatus.UPDATED;
                }
                log.warn("update failed.");
                return AppStatus.UPDATED;
            }

        } catch (Exception e) {
            log.warn(e);
            return AppStatus.NORMAL;

        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    private void createTable(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);
    }

    private void dropTable(SQLiteDatabase db) {
        db.execSQL(SQL_DROP_TABLE);
    }

    private boolean insertAppData(SQLiteDatabase db, String appId, String appVer)
            throws Exception {
        ContentValues values = new ContentValues();
        values.put(COLUMN_APP, appId);
        values.put(COLUMN_VER, appVer);
        // SQLiteDatabase.insert returns the new row id, or -1 on error, so any non-negative id
        // counts as success.
        return (0L <= db.insert(TABLE_NAME, null, values));
    }

    private String selectAppVersion(SQLiteDatabase db, String appId)
            throws Exception {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(SQL_SELECT_VER, new String[] { appId });
            // No row for appId means the app has never been recorded, which is signalled by null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(0);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private boolean updateAppData(SQLiteDatabase db, String appId, String appVer)
            throws Exception {
        ContentValues values = new ContentValues();
        values.put(COLUMN_VER, appVer);
        // Succeeds when at least one row for appId was changed.
        return db.update(TABLE_NAME, values, SQL_UPDATE_WHERE, new String[] { appId }) > 0;
    }

    /**
     * Outcome of comparing stored and current versions. EventCollector.appStart() maps it to an
     * initialize event, no extra event, or an update event.
     */
    enum AppStatus {

        INITIALIZED, NORMAL, UPDATED

    }

}
