/*
 * Turns the device's current UTC offset into a label of the form UTC+HH:MM, reusing the label
 * built last time while the offset stays the same.
 */
package com.ixrorio.hsp.util;

import java.util.Calendar;
import java.util.Formatter;
import java.util.GregorianCalendar;

public final class TimeZoneUtil {
	private static final String TAG = "TimeZoneUtil";
	/**
	 * These hold the last raw offset seen and the label built from it. Both start empty and are
	 * replaced together, so a repeated offset returns the stored label.
	 */
	private static String sUTCTimeZoneOffsetString = "";
	private static String sUTCTimeZoneString = "";
	
	public static String getUTCTimeZoneString() {
		Calendar cal = new GregorianCalendar();
	    Formatter formatter = new Formatter();
	    // %tz prints the calendar's numeric offset, such as +0900 or -0530. Any result that is not
	    // exactly five characters gives an empty string.
	    String UTCTimeZoneOffsetString = formatter.format("%tz", cal).toString();
	    if (UTCTimeZoneOffsetString == null || UTCTimeZoneOffsetString.length() != 5) {
	    	Log.e(TAG, "getUTCTimeZone() invalid time zone offset" + UTCTimeZoneOffsetString);
	    	return "";
	    }
	    if (UTCTimeZoneOffsetString.equals(sUTCTimeZoneOffsetString)) {
	    	return sUTCTimeZoneString;
	    }
	    // ex : +0900 -> UTC+09:00
	    sUTCTimeZoneOffsetString = UTCTimeZoneOffsetString;
	    // Splits the sign and hours from the minutes, so -0530 becomes UTC-05 plus :30, giving
	    // UTC-05:30.
	    sUTCTimeZoneString = "UTC" + UTCTimeZoneOffsetString.substring(0, 3) + ":" + UTCTimeZoneOffsetString.substring(3);
	    Log.v(TAG, "getUTCTimeZoneString: " + sUTCTimeZoneString);
	    return sUTCTimeZoneString;
	}
}
