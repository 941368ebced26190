/*
 * Stand-in for the LINE SDK's LoginListener (jp.quatenex.line.android.sdk), not to be had.
 */
package jp.quatenex.line.android.sdk;

import jp.quatenex.line.android.sdk.auth.AuthException;

public interface LoginListener {
	void onSuccess(LineAuth lineAuth);

	void onCancel();

	void onFail(AuthException e);
}
