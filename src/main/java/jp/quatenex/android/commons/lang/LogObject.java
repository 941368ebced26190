/*
 * Writes Android log lines under one fixed tag; verbose and debug consult AppConfig on every call,
 * so a change to the debug flag takes effect at once.
 */
package jp.quatenex.android.commons.lang;

import android.util.Log;

import jp.quatenex.android.commons.AppConfig;
import jp.quatenex.android.commons.annotation.ThreadSafe;

/**
 * タグ付きのログ出力. verbose/debugはデバッグモードの時のみ出力する.
 */
@ThreadSafe
public class LogObject {

	private final String tag;

	public LogObject(String tag) {
		this.tag = tag;
	}

	public void verbose(Object msg) {
		if (AppConfig.isDebug()) {
			Log.v(tag, toMessage(msg));
		}
	}

	public void debug(String msg) {
		if (AppConfig.isDebug()) {
			Log.d(tag, msg);
		}
	}

	public void info(String msg) {
		Log.i(tag, msg);
	}

	public void warn(Object msg) {
		Log.w(tag, toMessage(msg));
	}

	public void warn(String msg, Throwable e) {
		Log.w(tag, msg, e);
	}

	private static String toMessage(Object msg) {
		// A Throwable is logged as its full stack trace and anything else through String.valueOf,
		// so null prints as null.
		return msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg);
	}
}
