/*
 * Stand-in for the LINE SDK's AuthException (jp.quatenex.line.android.sdk.auth), not to be had.
 */
package jp.quatenex.line.android.sdk.auth;

public class AuthException extends Exception {

	public AuthException(String message) {
		super(message);
	}

	public String getDefaultErrorMessage() {
		return getMessage();
	}
}
