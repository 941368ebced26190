/*
 * Severity of a report; lowerCaseName is the name lowercased with Locale.ENGLISH, e.g. "warn".
 */
package jp.quatenex.android.commons.util;

import java.util.Locale;

import jp.quatenex.android.commons.annotation.ThreadSafe;

@ThreadSafe
public enum ErrorReportLevel {

	WARN,
	ERROR;

	public final String lowerCaseName;

	private ErrorReportLevel() {
		this.lowerCaseName = name().toLowerCase(Locale.ENGLISH);
	}

}
