/*
 * Logs everything under the single tag NPush; the two-argument d folds its own tag into the
 * message as a [tag] prefix.
 */
package jp.quatenex.android.npush.common;

import android.util.Log;

/**
 * NPushライブラリのログ出力
 */
public class Logger {

	private static final String TAG = "NPush";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(TAG, "[" + tag + "] " + msg);
	}

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void w(String msg) {
		Log.w(TAG, msg);
	}

	public static void e(Throwable e) {
		Log.e(TAG, String.valueOf(e), e);
	}
}
