/*
 * Release stages, each carrying its lowercase name such as beta, computed with Locale.ENGLISH so
 * the device locale cannot change it.
 */
package jp.quatenex.android.commons.lang;

import java.util.Locale;

import jp.quatenex.android.commons.annotation.ThreadSafe;

@ThreadSafe
public enum Phase {

	RELEASE,
	BETA;

	public final String lowerCaseName;

	private Phase() {
		this.lowerCaseName = name().toLowerCase(Locale.ENGLISH);
	}
}
