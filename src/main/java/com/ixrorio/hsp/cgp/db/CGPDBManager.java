/*
 * Funnels all access to the promotion_record table through one shared instance whose methods are
 * synchronized on that instance. Each public operation opens the database through CGPDBHelper via
 * initDataBase, keeps the handle in the shared cgpDB field, runs one insert, update, delete or
 * query, and closes the handle in a finally block, so no connection stays open between calls.
 * Failures come back as a generic Exception with a "Database Error" message. Rows map to and from
 * CGPDBObject by column position.
 */
package com.ixrorio.hsp.cgp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixrorio.hsp.util.CalendarUtil;
import com.ixrorio.hsp.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CGPDBManager {

	private final String TAG = "CGPDBManager";
	/**
	 * Created lazily by getInstance; the private constructor makes every caller share this object
	 * and its lock.
	 */
	private static CGPDBManager instance = null;
	/**
	 * Holds the handle for the current operation only; each initDataBase call replaces it, and
	 * each public method closes it before returning.
	 */
	private SQLiteDatabase cgpDB;

	private CGPDBManager() {
	}

	public static synchronized CGPDBManager getInstance() {
		if (instance == null) {
			instance = new CGPDBManager();
		}
		return instance;
	}
	
	/**
	 * initDataBase must have run at least once before this, since cgpDB starts out null.
	 */
	public synchronized void closeDB() {
		
		if(cgpDB.isOpen()) {
			cgpDB.close();
		}
	}

	public synchronized void initDataBase(Context context, boolean write) {
		// A new helper is built on every call, so onCreate or onUpgrade runs on first open or
		// after a version change. Any failure is only logged and leaves cgpDB unchanged.
		try {
			CGPDBHelper dbHelper = new CGPDBHelper(context, DBConstant.DB_NAME, DBConstant.DB_TABLE,
					DBConstant.DB_VERSION);
			if (write) {
				cgpDB = dbHelper.getWritableDatabase();
			} else {
				cgpDB = dbHelper.getReadableDatabase();
			}
			Log.d(TAG, "DB Opened.");
		} catch (Exception e) {
			Log.e(TAG, "initDataBase Exception.", e);
		}

	}

	/**
	 * Data insert
	 * 
	 * @param data
	 *            {@link CGPDBObject}
	 * @return true: 성공, false:실패
	 */
	public synchronized boolean insert(Context context, CGPDBObject data) throws Exception {

		boolean isInserted = false;
		try {
			initDataBase(context, true);
			if (cgpDB != null) {
				ContentValues values = new ContentValues();
				values.put(DBConstant.COLUMN_PROMO_ID, data.getPromoId()); // promoId
				values.put(DBConstant.COLUMN_MEMBER_NO, data.getMemberNo()); // member_no
				Log.d(TAG, "memberNo : " + data.getMemberNo());
				values.put(DBConstant.COLUMN_STATUS, data.getStatus()); // status
				// reg_date is always overwritten with the current time from CalendarUtil, so
				// data.getRegDate() is ignored; update does the same.
				values.put(DBConstant.COLUMN_REG_DATE, CalendarUtil.getCurrentDateTimeString14()); // reg_date

				// SQLiteDatabase.insert returns -1 when the row is rejected, for example a second
				// row with an existing promo_id; INSERT_ERROR matches that value.
				long chk = cgpDB.insert(DBConstant.DB_TABLE, "", values);

				if (chk == DBConstant.INSERT_ERROR) {
					throw new Exception("Fail to insert data.");
				}

				isInserted = true;

				Log.d(TAG, "Data Inserted.");
			}
		} catch (Exception e) {
			// The failure thrown just above also lands here and is wrapped with its cause kept.
			// The method returns false only when cgpDB is null.
			throw new Exception("Database Error : insert", e);
		} finally {
			if (cgpDB != null && cgpDB.isOpen()) {
				cgpDB.close();
			}
		}
		return isInserted;
	}

	/**
	 * Data Update
	 * 
	 * @param data
	 *            {@link CGPDBObject}
	 * @return true: 성공, false:실패
	 */
	public synchronized boolean update(Context context, CGPDBObject data) throws Exception {

		boolean isUpdated = false;
		try {
			initDataBase(context, true);
			if (cgpDB != null) {
				ContentValues values = new ContentValues();
				// member_no is not written, so an update changes only status and reg_date of the
				// row keyed by promoId.
				values.put(DBConstant.COLUMN_PROMO_ID, data.getPromoId()); // promoId
				values.put(DBConstant.COLUMN_STATUS, data.getStatus()); // status
				values.put(DBConstant.COLUMN_REG_DATE, CalendarUtil.getCurrentDateTimeString14()); // reg_date

				// Builds a clause such as promo_id='42'; SQLite converts the quoted text to a
				// number before comparing it with the integer column.
				StringBuffer where = new StringBuffer(DBConstant.COLUMN_PROMO_ID);
				where.append("=").append("'").append(data.getPromoId()).append("'");

				int rowCount = cgpDB.update(DBConstant.DB_TABLE, values, where.toString(), null);

				// Zero matched rows means no record has this promoId, and that is reported by
				// throwing rather than by returning false.
				if (rowCount == 0) {
					throw new Exception("Fail to update data.");
				}

				isUpdated = true;

				Log.d(TAG, "Data Updated.");
			}
		} catch (Exception e) {
			throw new Exception("Database Error : update");
		} finally {
			if (cgpDB != null && cgpDB.isOpen()) {
				cgpDB.close();
			}
		}

		return isUpdated;
	}

	/**
	 * Data Delete
	 * 
	 * @param promoId
	 *            삭제할 프로모션 ID
	 * @return true: 성공, false:실패
	 */
	public synchronized boolean delete(Context context, int promoId) throws Exception {

		boolean isDeleted = false;
		try {
			initDataBase(context, true);
			if (cgpDB != null) {
				StringBuffer where = new StringBuffer(DBConstant.COLUMN_PROMO_ID);
				where.append("=").append("'").append(promoId).append("'");

				int rowCount = cgpDB.delete(DBConstant.DB_TABLE, where.toString(), null);

				// Deleting an id that has no row throws instead of returning false.
				if (rowCount == 0) {
					throw new Exception("Fail to delete data.");
				}

				isDeleted = true;

				Log.d(TAG, "Data Deleted.");
			}

		} catch (Exception e) {
			throw new Exception("Database Error : delete");
		} finally {
			if (cgpDB != null && cgpDB.isOpen()) {
				cgpDB.close();
			}
		}
		return isDeleted;
	}

	/**
	 * 오래된 데이터를 삭제한다.
	 */
	public synchronized int deleteOldData(Context context, String[] statusArray, int maxCount) throws Exception {

		int deletedCount = 0;
		
		try {
			
			// selectCount opens and closes the database on its own. Because the monitor is
			// reentrant, the nested synchronized call does not block, and the handle is reopened
			// below.
			int selectCount = selectCount(context, statusArray);
			
			// Nothing is removed while fewer than maxCount rows match. At or above that limit,
			// every row with one of the given statuses is deleted, not only the oldest: maxCount
			// 50 with 50 matches deletes all 50.
			if(selectCount < maxCount) {
				return deletedCount;
			}
			
			initDataBase(context, true);
			if (cgpDB != null) {
				// Adds one placeholder per status, so {"1","2"} gives status IN (?,?), bound from
				// statusArray.
				StringBuffer where = new StringBuffer(DBConstant.COLUMN_STATUS);
				where.append(" IN (?");
				int count = statusArray.length;
				for (int i = 1; i < count; i++) {
					where.append(",?");
				}
				where.append(")");

				deletedCount = cgpDB.delete(DBConstant.DB_TABLE, where.toString(), statusArray);
				Log.d(TAG, "Data Deleted.");
			}

		} catch (Exception e) {
			throw new Exception("Database Error : deleteOldData");
		} finally {
			if (cgpDB != null && cgpDB.isOpen()) {
				cgpDB.close();
			}
		}
		return deletedCount;
	}
	
	/**
	 * 전체 데이터를 삭제한다.
	 */
	public synchronized boolean deleteAll(Context context) throws Exception {

		boolean isDeleted = false;

		try {
			initDataBase(context, true);
			if (cgpDB != null) {

				// A null where clause removes every row. The returned count is not checked, so an
				// empty table still yields true.
				cgpDB.delete(DBConstant.DB_TABLE, null, null);

				isDeleted = true;
				Log.d(TAG, "All Data Deleted.");
			}

		} catch (Exception e) {
			throw new Exception("Database Error : delete");
		} finally {
			if (cgpDB != null && cgpDB.isOpen()) {
				cgpDB.close();
			}
		}
		return isDeleted;
	}

	/**
	 * Data Select by columns
	 * 
	 * @param whereArgs
	 *            {promoId, memberNo}
	 * @return {@link CGPDBObject}
	 */
	@SuppressWarnings("null")
	public synchronized CGPDBObject selectData(Context context, String[] whereArgs) throws Exception {

		CGPDBObject result = null;
		Cursor cursor = null;
		try {
			initDataBase(context, false);
			if (cgpDB != null) {

				String[] orderedColumns = new String[] { DBConstant.COLUMN_PROMO_ID, DBConstant.COLUMN_MEMBER_NO,
						DBConstant.COLUMN_STATUS, DBConstant.COLUMN_REG_DATE };
				StringBuffer where = new StringBuffer();
				// The two-column filter is added only for exactly two arguments, promoId first and
				// memberNo second.
				if (whereArgs != null && whereArgs.length == 2) {
					where.append(DBConstant.COLUMN_PROMO_ID).append("=? AND ").append(DBConstant.COLUMN_MEMBER_NO)
							.append("=?");
				}

				cursor = cgpDB.query(DBConstant.DB_TABLE, orderedColumns, where.toString(), whereArgs, null, null, null);
				int count = cursor.getCount();
				if (count != 0) {

					Log.d(TAG, "selected count : " + count);
					// Only the first matching row is read, even when count is larger.
					cursor.moveToFirst();
					int promoId = 0;
					int status = 0;
					String memberNo = "";
					String regDate = "";
					try {
						// Column indexes follow orderedColumns: 0 promo_id, 1 member_no, 2 status,
						// 3 reg_date.
						promoId = cursor.getInt(0);
						status = cursor.getInt(2);
					} catch (NumberFormatException e) {
						throw new NumberFormatException("Cannot convert to numeric type.");
					}
					memberNo = cursor.getString(1);
					regDate = cursor.getString(3);
					result = new CGPDBObject(promoId, memberNo, status, regDate);
				} else {
					Log.d(TAG, "Not exists matched data.");
					// No match yields a placeholder rather than null: promoId 0, status 0, empty
					// regDate and null memberNo.
					result = new CGPDBObject(0, 0, "");
				}
			}
		} catch (Exception e) {
			throw new Exception("Database Error : select" + e.getMessage());
		} finally {
			if (cgpDB != null && cgpDB.isOpen()) {
				if (cursor != null) {
					cursor.close();
				}
				cgpDB.close();
			}
		}
		return result;
	}

	/**
	 * Data ALL Select
	 * 
	 * @return List [{@link CGPDBObject}]
	 */
	public synchronized List<CGPDBObject> selectAll(Context context) throws Exception {

		Cursor cursor = null;
		List<CGPDBObject> resultList = new ArrayList<CGPDBObject>();
		try {
			initDataBase(context, false);

			// A failed open returns null here, while an empty table returns an empty list.
			if (cgpDB == null) {
				return null;
			}

			String[] orderedColumns = new String[] { DBConstant.COLUMN_PROMO_ID, DBConstant.COLUMN_MEMBER_NO,
					DBConstant.COLUMN_STATUS, DBConstant.COLUMN_REG_DATE };

			cursor = cgpDB.query(DBConstant.DB_TABLE, orderedColumns, null, null, null, null, null);

			int count = cursor.getCount();
			if (count == 0) {
				Log.d(TAG, "Not exists matched data.");
				return resultList;
			} else {
				Log.d(TAG, "selected count : " + count);
			}

			// Rows are walked by count and moveToNext. No ORDER BY is given, so the list follows
			// SQLite's scan order.
			cursor.moveToFirst();

			for (int i = 0; i < count; i++) {

				int promoId = 0;
				int status = 0;
				try {
					promoId = cursor.getInt(0);
					status = cursor.getInt(2);
				} catch (NumberFormatException e) {
					throw new NumberFormatException("Cannot convert to numeric type.");
				}
				String memberNo = cursor.getString(1);
				String regDate = cursor.getString(3);

				resultList.add(new CGPDBObject(promoId, memberNo, status, regDate));
				cursor.moveToNext();
			}
		} catch (Exception e) {
			throw new Exception("Database Error : select" + e.getMessage());
		} finally {
			if (cgpDB != null && cgpDB.isOpen()) {
				if (cursor != null) {
					cursor.close();
				}
				cgpDB.close();
			}
		}
		return resultList;
	}

	/**
	 * 전체 데이터에서 해당 상태의 데이터 개수를 가져온다.
	 */
	public synchronized int selectCount(Context context, String[] statusArray) throws Exception {

		Cursor cursor = null;
		try {

			initDataBase(context, false);

			if (cgpDB == null) {
				return 0;
			}

			// An aggregate without GROUP BY always produces one row, so the number is read from
			// column 0 and the count==0 branch is only a fallback.
			String[] orderedColumns = new String[] { "count(*)" };

			// Uses the same IN (?,…) form as deleteOldData, with the statuses bound as strings
			// against the integer status column.
			StringBuffer where = new StringBuffer(DBConstant.COLUMN_STATUS);
			where.append(" IN (?");

			int length = statusArray.length;
			for (int i = 1; i < length; i++) {
				where.append(",?");
			}

			where.append(")");

			cursor = cgpDB.query(DBConstant.DB_TABLE, orderedColumns, where.toString(), statusArray, null, null, null);

			int count = cursor.getCount();
			if (count == 0) {
				Log.d(TAG, "Not exists matched data.");
				return count;
			}

			cursor.moveToFirst();
			return cursor.getInt(0);

		} catch (Exception e) {
			throw new Exception("Database Error : select" + e.getMessage());
		} finally {
			if (cgpDB != null && cgpDB.isOpen()) {
				if (cursor != null) {
					cursor.close();
				}
				cgpDB.close();
			}
		}
	}
}
