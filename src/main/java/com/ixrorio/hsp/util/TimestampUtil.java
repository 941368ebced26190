/*
 * Saves and reads three millisecond timestamps in the preferences from PreferenceUtil: a notice,
 * an LNC notice and an LNC version update. The keys are fixed once, when the class is first
 * loaded, from HSPCore's game number and, for the two LNC keys, also the game version, so HSPCore
 * must hold those values before this class is first touched. Reads fall back to 0 when nothing was
 * saved. CalendarUtil formats the notice and version-update values, while the LNC notice value is
 * returned as a raw number.
 */
package com.ixrorio.hsp.util;

import android.content.SharedPreferences;

import com.ixrorio.hsp.HSPCore;

final public class TimestampUtil {
	private TimestampUtil() {}
	
	private static final String TAG = "TimestampUtil";
	
	private static final long INITAIL_TIME = 0L;
	private static final String KEY_NOTICE;
	private static final String KEY_LNC_NOTICE;
	private static final String KEY_LNC_UPDATE;
	
	static {
		// Runs once per process. A new game version yields new LNC keys, so both LNC timestamps
		// read as 0 again after an update. The notice key depends only on the game number.
		int gameNo = HSPCore.getInstance().getGameNo();
		String gameVersion = HSPCore.getInstance().getGameVersion();
		
		KEY_NOTICE = "HSP_NOTICE_TIMESTAMP_" + gameNo;
		KEY_LNC_NOTICE = "HSP_LNC_NOTICE_TIMESTAMP_" + gameNo + "_" + gameVersion;
		KEY_LNC_UPDATE = "HSP_LNC_VERSION_UPDATE_TIMESTAMP_" + gameNo + "_" + gameVersion;
	}
	
	/**
	 * 타이틀 내 notice 타임스탬프 읽기
	 */
	public static String loadNoticeTimeStamp() {
		long timestemp = loadTimestamp(KEY_NOTICE);
		return CalendarUtil.getDateTimeString14(timestemp);
	}
	/**
	 * 타이틀 내 notice 타임스탬프 저장
	 */
	public static boolean saveNoticeTimestamp() {
		// Records the current wall-clock time, unlike saveLncNoticeTimestamp, which stores a value
		// supplied by the caller.
		return saveTimestamp(KEY_NOTICE, System.currentTimeMillis());
	}
	
	/**
	 * LNC 내 notice 타임스탬프 읽기
	 */
	public static String loadLncNoticeTimestamp() {
		long timestemp = loadTimestamp(KEY_LNC_NOTICE);
		// Unlike the other two loaders, this returns the stored milliseconds as a decimal string,
		// for example "0" when nothing was ever saved.
		return Long.toString(timestemp);
	}
	/**
	 * LNC 내 notice 타임스탬프 저장
	 */
	public static boolean saveLncNoticeTimestamp(long timestamp) {
		return saveTimestamp(KEY_LNC_NOTICE, timestamp);
	}
	
	/**
	 * LNC 내 버전업데이트 타임스탬프 읽기
	 */
	public static String loadLncVersionUpdateTimeStamp() {
		long timestemp = loadTimestamp(KEY_LNC_UPDATE);
		return CalendarUtil.getDateString8(timestemp);
	}
	public static boolean saveLncVersionUpdateTimeStamp() {
		return saveTimestamp(KEY_LNC_UPDATE, System.currentTimeMillis());
	}
	
	private static long loadTimestamp(String key) {
		SharedPreferences pref = PreferenceUtil.getPreferences();
		// A missing key yields INITAIL_TIME, which is 0.
		long timestemp = pref.getLong(key, INITAIL_TIME);
		
		Log.i(TAG, "loadTimestamp : " + key + " = " + timestemp);
		return timestemp;
	}
	
	private static boolean saveTimestamp(String key, long timestamp) {
		SharedPreferences pref = PreferenceUtil.getPreferences();
		SharedPreferences.Editor editor = pref.edit();
		boolean state = false;
		
		if (editor != null) {
			editor.putLong(key, timestamp);
			// The result of commit is not checked, so true is returned whenever an editor was
			// obtained.
			editor.commit();

			state = true;
			
			Log.i(TAG, "saveTimestamp :" + timestamp);
        }
        
        return state;
	}
}
