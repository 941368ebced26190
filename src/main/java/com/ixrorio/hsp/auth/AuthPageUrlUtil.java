/*
 * Builds the URLs of the login server's web pages for welcome, login, device-to-account mapping
 * and identity authentication, each starting from the login server address given by
 * LncInfoManager. The welcome, login and identity builders append the last login id, already
 * Base64- and URL-encoded by getLastLoginId, and drop the id parameter when there is none. The
 * mapping builder encodes a nickname the same way and returns null when no server address is set.
 */
package com.ixrorio.hsp.auth;

import android.text.TextUtils;
import android.util.Base64;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.auth.lnc.LncInfoManager;
import com.ixrorio.hsp.auth.login.HSPLoginService;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.StringUtil;

public final class AuthPageUrlUtil {

	private final static String TAG = "AuthPageUrlUtil";

	private AuthPageUrlUtil() {

	}

	/**
	 * The result is the server address, the welcome path and the raw game id as gid, plus id only
	 * when a last login id exists; that id is already encoded, so it is appended as is.
	 */
	public static String getWelcomePageUrl() {
		String loginServerUrl = LncInfoManager.getLoginServerUrl();
		StringBuilder sb = new StringBuilder(String.valueOf(loginServerUrl));

		sb.append("/hsp/welcome.nhn?gid=").append(HSPCore.getInstance().getGameID());
		String id = getLastLoginId();

		if (!StringUtil.isEmpty(id)) {
			sb.append("&id=").append(id);
		}

		String url = sb.toString();
		Log.d(TAG, "getWelcomePageUrl: " + url);
		return url;
	}

	public static String getLoginPageUrl() {
		String loginServerUrl = LncInfoManager.getLoginServerUrl();

		StringBuilder sb = new StringBuilder(String.valueOf(loginServerUrl));

		sb.append("/hsp/login.nhn?gid=").append(HSPCore.getInstance().getGameID());
		String id = getLastLoginId();
		if (!StringUtil.isEmpty(id)) {
			sb.append("&id=").append(id);
		}

		// This is appended after the optional id, so readonly is always the last query parameter.
		sb.append("&readonly=N");

		String url = sb.toString();

		Log.d(TAG, "getLoginPageUrl: " + url);
		return url;
	}

	public static String getMappingPageUrl(String nickName) {

		String url = null;

		String loginServerUrl = LncInfoManager.getLoginServerUrl();

		// Unlike the other builders, an empty or null server address yields null instead of a URL.
		if (TextUtils.isEmpty(loginServerUrl)) {
			return url;
		}

		String appendUrl = "/hsp/mappingDeviceToHID.nhn?gbnUI=2012&malias=";
		// The nickname is Base64-encoded without line breaks and then URL-encoded, because Base64
		// output may contain '+', '/' and '=', which have meaning in a query string.
		String encodeString = Base64.encodeToString(nickName.getBytes(), Base64.NO_WRAP);
		Log.d(TAG, "Nickname : " + nickName);
		// Here the game id is URL-encoded, while the other builders append it raw.
		url = new StringBuilder(loginServerUrl).append(appendUrl).append(StringUtil.getUrlEncodedString(encodeString)).append("&gid=")
				.append(StringUtil.getUrlEncodedString(HSPCore.getInstance().getGameID())).toString();

		Log.d(TAG, "getMappingPageUrl: " + url);
		return url;
	}

	public static String getAuthIndentityPageUrl() {
		String loginServerUrl = LncInfoManager.getLoginServerUrl();
		StringBuilder sb = new StringBuilder(String.valueOf(loginServerUrl));

		sb.append("/hsp/authIdentity.nhn?m=loginform");
		String id = getLastLoginId();

		if (!StringUtil.isEmpty(id)) {
			sb.append("&id=").append(id);
		}

		String url = sb.toString();
		Log.d(TAG, "getAuthIndentityPage: " + url);
		return url;

	}

	/**
	 * Returns null when HSPLoginService has no last login id, which makes callers skip the id
	 * parameter; otherwise the id is Base64-encoded with NO_WRAP and then URL-encoded.
	 */
	private static String getLastLoginId() {
		String lastLoginPID = HSPLoginService.getLastLoginId();
		String encodedId = null;
		if (TextUtils.isEmpty(lastLoginPID)) {
			return encodedId;
		}

		String encryptedId = Base64.encodeToString(lastLoginPID.getBytes(), Base64.NO_WRAP);
		encodedId = StringUtil.getUrlEncodedString(encryptedId);

		return encodedId;
	}

}
