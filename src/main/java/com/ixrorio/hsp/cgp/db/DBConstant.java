/*
 * Names the database file, table, schema version and columns shared by CGPDBHelper's table DDL and
 * CGPDBManager's queries.
 */
package com.ixrorio.hsp.cgp.db;

public class DBConstant {
	public static final String DB_NAME = "cgp.db";
	public static final String DB_TABLE = "promotion_record";
	/**
	 * Raising this makes CGPDBHelper.onUpgrade drop and recreate the table, discarding stored
	 * rows.
	 */
	public static final int DB_VERSION = 7;
	/**
	 * SQLiteDatabase.insert returns this value on failure; CGPDBManager.insert checks for it.
	 */
	public static final int INSERT_ERROR = -1;
	/**
	 * column constants
	 */
	public static final String COLUMN_PROMO_ID = "promo_id";
	public static final String COLUMN_MEMBER_NO = "member_no";
	public static final String COLUMN_STATUS = "status";
	public static final String COLUMN_REG_DATE = "reg_date";
	/**
	 * 보상 완료 시 
	 */
	public static final int STATUS_REWARD_COMPLETED = 1;
}
