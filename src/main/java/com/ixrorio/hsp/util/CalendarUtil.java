package com.ixrorio.hsp.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 날짜/시간 관련 유틸리티
 *
 */
public final class CalendarUtil
{
	private static final String TAG = "CalendarUtil";
	
	/** 시간 <b>HH:mm:ss</b> 형태의 포맷 문자열 */
	private static final String TIME_STRING8_FORMAT = "HH:mm:ss"; //HH:MI:SS (Hour, Minute, Second)
	/** 날짜 <b>yyyyMMdd</b> 형태의 포맷 문자열 */
	private static final String DATE_STRING8_FORMAT = "yyyyMMdd"; //YYYYMMDD
	/** 날짜 <b>yyyyMMddHHmmss</b> 형태의 포맷 문자열 */
	private static final String DATE_TIME_STRING14_FORMAT = "yyyyMMddHHmmss"; //YYYYMMDDHHMMSS (Year, Month, Day, Hour, Minute, Second)
	/** 일시 <b>yyyy-MM-dd HH:mm:ss</b> 형태의 포맷 문자열 */
	private static final String DATE_TIME_STRING14_WITH_DELIM_FORMAT = "yyyy-MM-dd HH:mm:ss"; //YYYY-MM-DD HH:MM:SS
	/** 일시 <b>yyyy-MM-dd(HH:mm)</b> 형태의 포맷 문자열 */
	private static final String PUNISHMENT_DATE_STRING_FORMAT = "yyyy-MM-dd(HH:mm)";
	
	/** 현재 시간을 {@value TIME_STRING8_FORMAT} 포맷에 맞게 반환한다. */
	public static String getCurrentTimeString8()
	{
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe. Output
		// uses the device's default time zone, so 2:05:09 PM local time gives "14:05:09".
		SimpleDateFormat formatter = new SimpleDateFormat(TIME_STRING8_FORMAT);
		Calendar cal = Calendar.getInstance();
		return formatter.format(cal.getTime());
	}
	
	/** 현재 일시를 {@value DATE_TIME_STRING14_FORMAT} 포맷에 맞게 반환한다. */
	public static String getCurrentDateTimeString14()
	{
		return getDateTimeString14(System.currentTimeMillis());
	}
	
	/** 현재 날짜를 {@value DATE_STRING8_FORMAT} 포맷에 맞게 반환한다. */
	public static String getCurrentDateString8()
	{
		return getDateString8(System.currentTimeMillis());
	}
	
	/** 시간값을 {@value DATE_STRING8_FORMAT} 포맷에 맞게 반환한다. */
	public static String getDateString8(long time)
	{
		// Negative millis give an empty string instead of a pre-1970 value. Zero is accepted and
		// formats the epoch in the local zone.
		if (time < 0) {
			return "";
		}
		
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);

		SimpleDateFormat formatter = new SimpleDateFormat(DATE_STRING8_FORMAT);
		return formatter.format(cal.getTime());
	}
	
	/** 시간값을 {@value DATE_TIME_STRING14_FORMAT} 포맷에 맞게 반환 */
	public static String getDateTimeString14(long time)
	{
		if (time < 0) {
			return "";
		}
		
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);

		SimpleDateFormat formatter = new SimpleDateFormat(DATE_TIME_STRING14_FORMAT);
		return formatter.format(cal.getTime());
	}

	/** {@value DATE_TIME_STRING14_FORMAT} 포맷식으로 표현된 문자열을 Date 객체로 반환 */
	public static Date convertString14ToDate(String date){
		// This stays null for null, empty or unparseable input. The lenient default parser rolls
		// an out-of-range month or day forward, and text after a parsable prefix is ignored.
		Date convert = null;
		if(!StringUtil.isEmpty(date)){
			try {
				SimpleDateFormat formatter = new SimpleDateFormat(DATE_TIME_STRING14_FORMAT);
				convert = formatter.parse(date);
			} catch (ParseException e) {
				Log.e(TAG, e.toString(), e);
			}
		}
		return convert;
	}
	/** 현재 일시{@value DATE_TIME_STRING14_WITH_DELIM_FORMAT} 포맷의 문자열로 반환 */
	public static String getCurrentDateTimeString14withDelim() {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat(DATE_TIME_STRING14_WITH_DELIM_FORMAT);
		return formatter.format(cal.getTime());
	}
	
	/**
	 * A null date gives an empty string. The time part is hours and minutes only, in parentheses,
	 * e.g. "(14:05)".
	 */
	public static String getPunishmentDateString(Date date) {
		if(date == null) return "";
		SimpleDateFormat formatter = new SimpleDateFormat(PUNISHMENT_DATE_STRING_FORMAT);
		return formatter.format(date);
	}
	private CalendarUtil()
	{
		
	}
}
