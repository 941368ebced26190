/*
 * Defines the SQLite database behind payment storage: two tables with the same seventeen columns,
 * STAT with no constraint and RTRY unique on transaction, member and status. PaymentDBManager
 * builds a new helper for every operation, so SQLiteOpenHelper runs onCreate or onUpgrade lazily
 * on the first getWritableDatabase call after install or after DB_VERSION changes.
 */
package com.ixrorio.hsp.payment.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixrorio.hsp.util.Log;

public class PaymentDBHelper extends SQLiteOpenHelper {

	private final String TAG = "PaymentDBHelper";

	static final String DB_NAME = "payment.db";
	/**
	 * Raising this value makes SQLiteOpenHelper call onUpgrade, which discards every stored row.
	 */
	static final int DB_VERSION = 1;
	/** client status table : the last status of each transaction, sent to the BI Event server */
	static final String TABLE_STAT = "STAT";
	/** retry target table : the transactions whose addItem is retried */
	static final String TABLE_RTRY = "RTRY";

	static final String COLUMN_TX_ID = "tx_id";
	static final String COLUMN_CLIENT_TX_NO = "client_tx_no";
	static final String COLUMN_MEMBER_NO = "member_no";
	static final String COLUMN_RECEIVER_MEMBER_NO = "receiver_member_no";
	static final String COLUMN_GAME_NO = "game_no";
	static final String COLUMN_PRODUCT_ID = "product_id";
	static final String COLUMN_STORE_ID = "store_id";
	static final String COLUMN_STATUS = "status";
	static final String COLUMN_CODE = "code";
	static final String COLUMN_CURRENT_TIME = "cur_time";
	static final String COLUMN_REQUEST_TIME = "req_time";
	static final String COLUMN_EVENT_NO = "event_no";
	static final String COLUMN_REQUESTER = "requester";
	static final String COLUMN_PHONE_OPERATOR = "phone_operator";
	static final String COLUMN_API_TYPE = "api_type";
	static final String COLUMN_DETAIL = "detail";
	static final String COLUMN_RETRY_COUNT = "retry_count";

	public PaymentDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		try {
			// STAT gets an empty constraint, so it can hold several rows for the same transaction
			// and status.
			createTable(db, TABLE_STAT, "");
			// On RTRY, inserting a row whose tx_id, member_no and status match an existing row
			// replaces that row instead of failing, so a re-registered retry target takes the
			// newly inserted values, retry_count included.
			createTable(db, TABLE_RTRY, ", unique (" + COLUMN_TX_ID + ", " + COLUMN_MEMBER_NO + ", " + COLUMN_STATUS + ") on conflict replace");
		} catch (Exception e) {
			Log.e(TAG, "onCreate exception : ", e);
		}
	}

	/**
	 * Both tables share this column list; constraint is appended verbatim after the last column
	 * and must start with a comma when non-empty. For RTRY the statement ends "retry_count
	 * integer, unique (tx_id, member_no, status) on conflict replace)".
	 */
	private void createTable(SQLiteDatabase db, String table, String constraint) {
		StringBuffer sb = new StringBuffer();
		sb.append("create table if not exists ").append(table).append(" (");
		sb.append(COLUMN_TX_ID).append(" integer, ");
		sb.append(COLUMN_CLIENT_TX_NO).append(" integer, ");
		sb.append(COLUMN_MEMBER_NO).append(" integer, ");
		sb.append(COLUMN_RECEIVER_MEMBER_NO).append(" integer, ");
		sb.append(COLUMN_GAME_NO).append(" integer, ");
		sb.append(COLUMN_PRODUCT_ID).append(" text, ");
		sb.append(COLUMN_STORE_ID).append(" text, ");
		sb.append(COLUMN_STATUS).append(" text, ");
		sb.append(COLUMN_CODE).append(" integer, ");
		sb.append(COLUMN_CURRENT_TIME).append(" integer, ");
		sb.append(COLUMN_REQUEST_TIME).append(" integer, ");
		sb.append(COLUMN_EVENT_NO).append(" integer, ");
		sb.append(COLUMN_REQUESTER).append(" text, ");
		sb.append(COLUMN_PHONE_OPERATOR).append(" text, ");
		sb.append(COLUMN_API_TYPE).append(" text, ");
		sb.append(COLUMN_DETAIL).append(" text, ");
		sb.append(COLUMN_RETRY_COUNT).append(" integer");
		sb.append(constraint).append(")");
		Log.d(TAG, "Table Create : " + sb.toString());
		db.execSQL(sb.toString());
	}

	/**
	 * oldVersion and newVersion are not consulted: both tables are dropped and rebuilt empty
	 * through onCreate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		try {
			db.execSQL("drop table if exists " + TABLE_STAT);
			db.execSQL("drop table if exists " + TABLE_RTRY);

			onCreate(db);
		} catch (Exception e) {
			Log.e(TAG, "onUpgrade exception : ", e);
		}
	}
}
