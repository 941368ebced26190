/*
 * Stand-in for the LINE SDK's LineAuth (jp.quatenex.line.android.sdk), not to be had: the tokens of a LINE login.
 */
package jp.quatenex.line.android.sdk;

public class LineAuth {

	private final String mAccessToken;
	private final String mRefreshToken;
	private final long mExpire;

	public LineAuth(String accessToken, String refreshToken, long expire) {
		mAccessToken = accessToken;
		mRefreshToken = refreshToken;
		mExpire = expire;
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	public String getRefreshToken() {
		return mRefreshToken;
	}

	public long getExpire() {
		return mExpire;
	}

	@Override
	public String toString() {
		return "LineAuth(expire=" + mExpire + ")";
	}
}
