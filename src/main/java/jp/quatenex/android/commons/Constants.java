/*
 * Non-instantiable holder for a string constant shared across the library.
 */
package jp.quatenex.android.commons;

public final class Constants {

	public static final String NULL_STR = "";

	private Constants() {
	}
}
