/*
 * Stores payment statuses in the STAT table and addItem retry targets in the RTRY table, turning
 * ClientStatusData objects into rows and back. Each public method delegates to one of five private
 * static synchronized helpers (insert, update, increaseRetryCount, delete, select); each opens its
 * own writable database, runs one statement and closes everything in a finally block, so no
 * connection outlives a call. Sharing the class lock, these helpers run one at a time across
 * threads. Failures are logged and turned into false or an empty list instead of being thrown.
 */
package com.ixrorio.hsp.payment.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixrorio.hsp.payment.core.constant.ClientApiType;
import com.ixrorio.hsp.payment.core.model.ClientStatusData;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the payment status (STAT) and the addItem retry targets (RTRY) in SQLite.
 */
public class PaymentDBManager {

	private static final String TAG = "PaymentDBManager";

	/**
	 * getApplicationContext keeps the helper from referring to the possibly shorter-lived Context
	 * the caller passed; a fresh helper is built on every call.
	 */
	private static SQLiteDatabase openDataBase(Context context) {
		PaymentDBHelper dbHelper = new PaymentDBHelper(context.getApplicationContext());
		return dbHelper.getWritableDatabase();
	}

	/**
	 * Either argument may be null, as when opening failed before a cursor existed; the cursor is
	 * closed before the database.
	 */
	private static void closeDataBase(SQLiteDatabase db, Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	/* ---------------- STAT ---------------- */

	/**
	 * @return the status of the transaction, or null when there is none
	 */
	public static ClientStatusData selectClientStatus(Context context, long txId) {
		// Matches on tx_id alone, so rows of any member or status qualify and the first one
		// returned is taken. A database error also gives null here, because select then returns an
		// empty list.
		List<ClientStatusData> list = select(context, PaymentDBHelper.TABLE_STAT,
				PaymentDBHelper.COLUMN_TX_ID + "=?", new String[] { String.valueOf(txId) });
		return list.isEmpty() ? null : list.get(0);
	}

	public static boolean insertClientStatus(Context context, ClientStatusData data) {
		return insert(context, PaymentDBHelper.TABLE_STAT, data);
	}

	/**
	 * Sets status, code and detail and stamps cur_time with the device clock in milliseconds on
	 * every row of this transaction and member; true only if at least one row changed.
	 */
	public static boolean updateClientStatus(Context context, long txId, long memberNo, String status, int code, String detail) {
		ContentValues values = new ContentValues();
		values.put(PaymentDBHelper.COLUMN_STATUS, status);
		values.put(PaymentDBHelper.COLUMN_CODE, code);
		values.put(PaymentDBHelper.COLUMN_DETAIL, detail);
		values.put(PaymentDBHelper.COLUMN_CURRENT_TIME, System.currentTimeMillis());
		return update(context, PaymentDBHelper.TABLE_STAT, values, PaymentDBHelper.COLUMN_TX_ID + "=? AND "
				+ PaymentDBHelper.COLUMN_MEMBER_NO + "=?", new String[] { String.valueOf(txId), String.valueOf(memberNo) });
	}

	/**
	 * Stamps the txId given by the Shop server on the status row that was stored before it (txId 0).
	 */
	public static boolean updateClientStatusByClientTxNo(Context context, long txId, long clientTxNo, long memberNo, String status, int code) {
		// Only rows still carrying tx_id 0 match, so a second call for the same clientTxNo changes
		// nothing and returns false; detail is left as stored. Example: a row with tx_id 0,
		// client_tx_no 7, member_no 100 becomes tx_id 5001 when called with txId 5001, clientTxNo
		// 7, memberNo 100.
		ContentValues values = new ContentValues();
		values.put(PaymentDBHelper.COLUMN_TX_ID, txId);
		values.put(PaymentDBHelper.COLUMN_STATUS, status);
		values.put(PaymentDBHelper.COLUMN_CODE, code);
		values.put(PaymentDBHelper.COLUMN_CURRENT_TIME, System.currentTimeMillis());
		return update(context, PaymentDBHelper.TABLE_STAT, values, PaymentDBHelper.COLUMN_TX_ID + "=0 AND "
				+ PaymentDBHelper.COLUMN_CLIENT_TX_NO + "=? AND " + PaymentDBHelper.COLUMN_MEMBER_NO + "=?",
				new String[] { String.valueOf(clientTxNo), String.valueOf(memberNo) });
	}

	/**
	 * Increments retry_count in place on STAT rows matching transaction, member and status; see
	 * increaseRetryCount for what the result means.
	 */
	public static boolean updateClientStatusRetryCount(Context context, long txId, long memberNo, String status) {
		return increaseRetryCount(context, PaymentDBHelper.TABLE_STAT, txId, memberNo, status);
	}

	/**
	 * Matches on transaction and status only, so rows of every member with that pair are removed.
	 */
	public static boolean deleteClientStatus(Context context, long txId, String status) {
		return delete(context, PaymentDBHelper.TABLE_STAT, txId, status);
	}

	/**
	 * @param txId 0 for every transaction
	 * @param statuses null for every status
	 */
	public static List<ClientStatusData> selectClientStatusList(Context context, long txId, String[] statuses) {
		// The where clause and args are built in step so each "?" lines up with one entry of args.
		List<String> args = new ArrayList<String>();
		StringBuffer where = new StringBuffer();
		if (txId != 0) {
			where.append(PaymentDBHelper.COLUMN_TX_ID).append("=?");
			args.add(String.valueOf(txId));
		}
		// Example: txId 42 with statuses {"A","B"} gives "tx_id=? AND status IN (?,?)" with args
		// ["42","A","B"]; txId 0 with null statuses leaves where empty, which is passed as null so
		// every STAT row is returned.
		appendStatuses(where, args, statuses);
		return select(context, PaymentDBHelper.TABLE_STAT, where.length() == 0 ? null : where.toString(),
				args.toArray(new String[args.size()]));
	}

	/* ---------------- RTRY ---------------- */

	public static boolean insertRetryTarget(Context context, ClientStatusData data) {
		// Because of RTRY's replace-on-conflict rule, inserting an existing transaction, member
		// and status overwrites that row, so this also acts as an upsert.
		return insert(context, PaymentDBHelper.TABLE_RTRY, data);
	}

	/**
	 * Like deleteClientStatus, this ignores the member and removes every RTRY row with this
	 * transaction and status.
	 */
	public static boolean deleteRetryTarget(Context context, long txId, String status) {
		return delete(context, PaymentDBHelper.TABLE_RTRY, txId, status);
	}

	/**
	 * @param statuses null for every status
	 */
	public static List<ClientStatusData> selectRetryTargetList(Context context, long memberNo, String[] statuses) {
		List<String> args = new ArrayList<String>();
		// Unlike the STAT list query, member_no is always in the filter, so the clause is never
		// empty and appendStatuses always adds " AND " before a status list.
		StringBuffer where = new StringBuffer(PaymentDBHelper.COLUMN_MEMBER_NO).append("=?");
		args.add(String.valueOf(memberNo));
		appendStatuses(where, args, statuses);
		return select(context, PaymentDBHelper.TABLE_RTRY, where.toString(), args.toArray(new String[args.size()]));
	}

	public static boolean updateRetryTargetRetryCount(Context context, long txId, long memberNo, String status) {
		return increaseRetryCount(context, PaymentDBHelper.TABLE_RTRY, txId, memberNo, status);
	}

	/* ---------------- common ---------------- */

	private static void appendStatuses(StringBuffer where, List<String> args, String[] statuses) {
		// Null or empty statuses add no condition, so they mean every status rather than none.
		if (statuses == null || statuses.length == 0) {
			return;
		}
		if (where.length() > 0) {
			where.append(" AND ");
		}
		where.append(PaymentDBHelper.COLUMN_STATUS).append(" IN (?");
		// The first placeholder is written with the opening parenthesis, so this loop adds one
		// ",?" per further status: three statuses give "status IN (?,?,?)".
		for (int i = 1; i < statuses.length; i++) {
			where.append(",?");
		}
		where.append(")");
		// Statuses are appended after any earlier arguments, matching the order of the
		// placeholders just written.
		for (String status : statuses) {
			args.add(status);
		}
	}

	/**
	 * Copies every header field plus detail and retry count into one new row; the api type is
	 * stored by its enum name, or null, so select can turn it back with valueOf.
	 */
	private static synchronized boolean insert(Context context, String table, ClientStatusData data) {
		SQLiteDatabase db = null;
		try {
			db = openDataBase(context);
			PaymentHeader header = data.getHeader();
			ContentValues values = new ContentValues();
			values.put(PaymentDBHelper.COLUMN_TX_ID, header.getTxId());
			values.put(PaymentDBHelper.COLUMN_CLIENT_TX_NO, header.getClientTxNo());
			values.put(PaymentDBHelper.COLUMN_MEMBER_NO, header.getMemberNo());
			values.put(PaymentDBHelper.COLUMN_RECEIVER_MEMBER_NO, header.getReceiverMemberNo());
			values.put(PaymentDBHelper.COLUMN_GAME_NO, header.getGameNo());
			values.put(PaymentDBHelper.COLUMN_PRODUCT_ID, header.getProductId());
			values.put(PaymentDBHelper.COLUMN_STORE_ID, header.getStoreId());
			values.put(PaymentDBHelper.COLUMN_STATUS, header.getStatus());
			values.put(PaymentDBHelper.COLUMN_CODE, header.getCode());
			values.put(PaymentDBHelper.COLUMN_CURRENT_TIME, header.getCurrentTime());
			values.put(PaymentDBHelper.COLUMN_REQUEST_TIME, header.getRequestTime());
			values.put(PaymentDBHelper.COLUMN_EVENT_NO, header.getEventNo());
			values.put(PaymentDBHelper.COLUMN_REQUESTER, header.getRequester());
			values.put(PaymentDBHelper.COLUMN_PHONE_OPERATOR, header.getPhoneOperator());
			values.put(PaymentDBHelper.COLUMN_API_TYPE, header.getApiType() == null ? null : header.getApiType().name());
			values.put(PaymentDBHelper.COLUMN_DETAIL, data.getDetail());
			values.put(PaymentDBHelper.COLUMN_RETRY_COUNT, data.getRetryCount());

			// SQLiteDatabase.insert returns the new row id, or -1 when the insert failed.
			long chk = db.insert(table, null, values);
			Log.d(TAG, table + " inserted : " + (chk != -1));
			return chk != -1;
		} catch (Exception e) {
			Log.e(TAG, "Database Error : insert " + table, e);
			return false;
		} finally {
			closeDataBase(db, null);
		}
	}

	/**
	 * True only when at least one row matched; zero matches and exceptions both give false.
	 */
	private static synchronized boolean update(Context context, String table, ContentValues values, String where, String[] args) {
		SQLiteDatabase db = null;
		try {
			db = openDataBase(context);
			int count = db.update(table, values, where, args);
			Log.d(TAG, table + " updated : " + count);
			return count > 0;
		} catch (Exception e) {
			Log.e(TAG, "Database Error : update " + table, e);
			return false;
		} finally {
			closeDataBase(db, null);
		}
	}

	/**
	 * The increment happens inside one SQL statement, so the stored count is read and written
	 * together. execSQL reports no row count, so true means only that the statement ran, even if
	 * no row matched.
	 */
	private static synchronized boolean increaseRetryCount(Context context, String table, long txId, long memberNo, String status) {
		SQLiteDatabase db = null;
		try {
			db = openDataBase(context);
			db.execSQL("update " + table + " set " + PaymentDBHelper.COLUMN_RETRY_COUNT + "=" + PaymentDBHelper.COLUMN_RETRY_COUNT
					+ "+1 where " + PaymentDBHelper.COLUMN_TX_ID + "=? AND " + PaymentDBHelper.COLUMN_MEMBER_NO + "=? AND "
					+ PaymentDBHelper.COLUMN_STATUS + "=?", new Object[] { txId, memberNo, status });
			return true;
		} catch (Exception e) {
			Log.e(TAG, "Database Error : retry count " + table, e);
			return false;
		} finally {
			closeDataBase(db, null);
		}
	}

	/**
	 * True when at least one row was removed; no match and exceptions give false.
	 */
	private static synchronized boolean delete(Context context, String table, long txId, String status) {
		SQLiteDatabase db = null;
		try {
			db = openDataBase(context);
			int count = db.delete(table, PaymentDBHelper.COLUMN_TX_ID + "=? AND " + PaymentDBHelper.COLUMN_STATUS + "=?",
					new String[] { String.valueOf(txId), status });
			Log.d(TAG, table + " deleted : " + count);
			return count > 0;
		} catch (Exception e) {
			Log.e(TAG, "Database Error : delete " + table, e);
			return false;
		} finally {
			closeDataBase(db, null);
		}
	}

	/**
	 * A null where returns the whole table. On an exception the rows read so far are still
	 * returned, so a caller may get a partial or empty list instead of an error.
	 */
	private static synchronized List<ClientStatusData> select(Context context, String table, String where, String[] args) {
		List<ClientStatusData> resultList = new ArrayList<ClientStatusData>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = openDataBase(context);
			cursor = db.query(table, null, where, args, null, null, null);
			while (cursor.moveToNext()) {
				PaymentHeader header = new PaymentHeader();
				header.setTxId(cursor.getLong(cursor.getColumnIndex(PaymentDBHelper.COLUMN_TX_ID)));
				header.setClientTxNo(cursor.getLong(cursor.getColumnIndex(PaymentDBHelper.COLUMN_CLIENT_TX_NO)));
				header.setMemberNo(cursor.getLong(cursor.getColumnIndex(PaymentDBHelper.COLUMN_MEMBER_NO)));
				header.setReceiverMemberNo(cursor.getLong(cursor.getColumnIndex(PaymentDBHelper.COLUMN_RECEIVER_MEMBER_NO)));
				// game_no, code and event_no are read as int to match the int fields of
				// PaymentHeader; the other integer columns are read as long.
				header.setGameNo(cursor.getInt(cursor.getColumnIndex(PaymentDBHelper.COLUMN_GAME_NO)));
				header.setProductId(cursor.getString(cursor.getColumnIndex(PaymentDBHelper.COLUMN_PRODUCT_ID)));
				header.setStoreId(cursor.getString(cursor.getColumnIndex(PaymentDBHelper.COLUMN_STORE_ID)));
				header.setStatus(cursor.getString(cursor.getColumnIndex(PaymentDBHelper.COLUMN_STATUS)));
				header.setCode(cursor.getInt(cursor.getColumnIndex(PaymentDBHelper.COLUMN_CODE)));
				header.setCurrentTime(cursor.getLong(cursor.getColumnIndex(PaymentDBHelper.COLUMN_CURRENT_TIME)));
				header.setRequestTime(cursor.getLong(cursor.getColumnIndex(PaymentDBHelper.COLUMN_REQUEST_TIME)));
				header.setEventNo(cursor.getInt(cursor.getColumnIndex(PaymentDBHelper.COLUMN_EVENT_NO)));
				header.setRequester(cursor.getString(cursor.getColumnIndex(PaymentDBHelper.COLUMN_REQUESTER)));
				header.setPhoneOperator(cursor.getString(cursor.getColumnIndex(PaymentDBHelper.COLUMN_PHONE_OPERATOR)));
				String apiType = cursor.getString(cursor.getColumnIndex(PaymentDBHelper.COLUMN_API_TYPE));
				// A null column gives a null api type; otherwise the stored name is turned back
				// into the constant insert wrote.
				header.setApiType(apiType == null ? null : ClientApiType.valueOf(apiType));
				resultList.add(new ClientStatusData(header, cursor.getString(cursor.getColumnIndex(PaymentDBHelper.COLUMN_DETAIL)),
						cursor.getInt(cursor.getColumnIndex(PaymentDBHelper.COLUMN_RETRY_COUNT))));
			}
			Log.d(TAG, table + " selected count : " + resultList.size());
		} catch (Exception e) {
			Log.e(TAG, "Database Error : select " + table, e);
		} finally {
			closeDataBase(db, cursor);
		}
		return resultList;
	}
}
