/*
 * Stand-in for the LINE SDK's LineSdkConfig (jp.quatenex.line.android.sdk), not to be had.
 * The stand-in's login shows no progress, so there is nothing to disable.
 */
package jp.quatenex.line.android.sdk;

public class LineSdkConfig {

	public static void disableProgress() {
	}
}
