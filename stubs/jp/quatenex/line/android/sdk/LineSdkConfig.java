/*
 * Stand-in for the LINE SDK's LineSdkConfig (jp.quatenex.line.android.sdk), not to be had.
 */
package jp.quatenex.line.android.sdk;

public class LineSdkConfig {

	private static boolean sShowProgress = true;

	public static void disableProgress() {
		sShowProgress = false;
	}

	public static boolean isShowProgress() {
		return sShowProgress;
	}
}
