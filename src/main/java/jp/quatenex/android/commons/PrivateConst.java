/*
 * Holds one LogObject tagged commons_core, shared by the library for its own logging.
 */
package jp.quatenex.android.commons;

import jp.quatenex.android.commons.lang.LogObject;

/**
 * ライブラリ内部用の定数
 */
public final class PrivateConst {

	public static final LogObject COMMONS_CORE_LOG_OBJECT = new LogObject("commons_core");

	private PrivateConst() {
	}
}
