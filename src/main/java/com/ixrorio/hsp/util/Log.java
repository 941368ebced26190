/*
 * Wraps android.util.Log and drops any message whose level is below a shared minimum. The minimum
 * starts at VERBOSE, so everything is logged until setLoggingLevel raises it. Each of the five
 * levels has a plain overload and a Throwable overload. Both check isLoggable before calling the
 * matching android.util.Log method.
 */
package com.ixrorio.hsp.util;

/**
 * HSP 로그 출력 (android.util.Log 를 감싸고 로그 레벨로 거른다)
 * 
 */
public class Log {

	/**
	 * Shared by all callers; android.util.Log level constants rise from VERBOSE to ASSERT, so a
	 * higher value filters out more.
	 */
	private static int sLoggingLevel = android.util.Log.VERBOSE;

	protected Log() {
	}

	/**
	 * 출력할 최소 로그 레벨을 지정한다. (android.util.Log.VERBOSE ~ ASSERT)
	 */
	public static void setLoggingLevel(int level) {
		sLoggingLevel = level;
	}

	private static boolean isLoggable(int level) {
		// For example, with the level set to WARN, d() is dropped while w() and e() still log.
		return level >= sLoggingLevel;
	}

	public static void v(String tag, String msg) {
		if (isLoggable(android.util.Log.VERBOSE)) android.util.Log.v(tag, msg);
	}

	public static void v(String tag, String msg, Throwable tr) {
		if (isLoggable(android.util.Log.VERBOSE)) android.util.Log.v(tag, msg, tr);
	}

	public static void d(String tag, String msg) {
		if (isLoggable(android.util.Log.DEBUG)) android.util.Log.d(tag, msg);
	}

	public static void d(String tag, String msg, Throwable tr) {
		if (isLoggable(android.util.Log.DEBUG)) android.util.Log.d(tag, msg, tr);
	}

	public static void i(String tag, String msg) {
		if (isLoggable(android.util.Log.INFO)) android.util.Log.i(tag, msg);
	}

	public static void i(String tag, String msg, Throwable tr) {
		if (isLoggable(android.util.Log.INFO)) android.util.Log.i(tag, msg, tr);
	}

	public static void w(String tag, String msg) {
		if (isLoggable(android.util.Log.WARN)) android.util.Log.w(tag, msg);
	}

	public static void w(String tag, String msg, Throwable tr) {
		if (isLoggable(android.util.Log.WARN)) android.util.Log.w(tag, msg, tr);
	}

	public static void e(String tag, String msg) {
		if (isLoggable(android.util.Log.ERROR)) android.util.Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		if (isLoggable(android.util.Log.ERROR)) android.util.Log.e(tag, msg, tr);
	}
}
