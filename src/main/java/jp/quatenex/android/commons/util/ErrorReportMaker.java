/*
 * Turns a context, optional message and optional throwable into report text.
 */
package jp.quatenex.android.commons.util;

import android.content.Context;

public interface ErrorReportMaker {

	public String makeReport(Context context, String msg, Throwable e);
}
