/*
 * Tests for empty strings, URL-encodes values as UTF-8, and builds GET URLs by appending encoded
 * parameters to a base.
 */
package com.ixrorio.hsp.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 문자열 관련 유틸리티
 *
 */
public final class StringUtil {
	private static final String TAG = "StringUtil";

	private StringUtil() {
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * UTF-8 로 URL 인코딩한 문자열을 반환한다.
	 */
	public static String getUrlEncodedString(String str) {
		if (str == null) {
			// Null encodes to empty, so a null value gives key=.
			return "";
		}
		try {
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, e.toString(), e);
			return str;
		}
	}

	/**
	 * url 뒤에 파라미터를 붙인 요청 URL을 만든다. (url?key=value&key=value)
	 */
	public static String makeRequestURLString(String url, Map<String, String> params) {
		if (url == null) {
			return null;
		}
		StringBuilder builder = new StringBuilder(url);
		if (params != null && params.isEmpty() == false) {
			// A base that already holds ? continues its query with &.
			char separator = (url.indexOf('?') < 0) ? '?' : '&';
			for (Map.Entry<String, String> entry : params.entrySet()) {
				builder.append(separator).append(entry.getKey()).append('=')
						.append(getUrlEncodedString(entry.getValue()));
				separator = '&';
			}
		}
		return builder.toString();
	}
}
