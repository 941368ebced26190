package jp.quatenex.android.commons.util;

import jp.quatenex.android.commons.annotation.ThreadSafe;

@Deprecated
@ThreadSafe
public final class DateUtils {

	private DateUtils() {
		// NOP
	}

	/**
	 * Returns the current time in seconds.
	 */
	public static long utcTimestamp() {
		// Integer division truncates: 1,999 ms gives 1.
		return System.currentTimeMillis() / 1000;
	}
}
