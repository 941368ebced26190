/*
 * Process-wide flags for the commons library; the volatile fields let a flag set on one thread be
 * seen on others.
 */
package jp.quatenex.android.commons;

import jp.quatenex.android.commons.annotation.ThreadSafe;
import jp.quatenex.android.commons.lang.Phase;

/**
 * commonsライブラリ全体の設定
 */
@ThreadSafe
public final class AppConfig {

	private static volatile boolean debug = false;

	private static volatile boolean nstatSendable = true;

	private AppConfig() {
	}

	public static boolean isDebug() {
		return debug;
	}

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static boolean isNstatSendable() {
		return nstatSendable;
	}

	/**
	 * DEVモードではBETA(alpha-サーバ)、リリースモードではRELEASEを返す.
	 */
	public static Phase getNstatPhase() {
		// The stat phase follows the debug flag: debug on gives BETA, and debug off gives RELEASE.
		return debug ? Phase.BETA : Phase.RELEASE;
	}
}
