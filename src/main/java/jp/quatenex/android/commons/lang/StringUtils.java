/*
 * Null and zero-length strings both count as empty, and isNotEmpty is the exact negation.
 */
package jp.quatenex.android.commons.lang;

import jp.quatenex.android.commons.annotation.ThreadSafe;

@ThreadSafe
public final class StringUtils {

	private StringUtils() {
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}
}
