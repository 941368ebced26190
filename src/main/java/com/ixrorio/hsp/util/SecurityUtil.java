/*
 * Hashes a string's UTF-8 bytes with MD5 into 32 lowercase hex characters.
 */
package com.ixrorio.hsp.util;

import java.security.MessageDigest;

/**
 * 해시 관련 유틸리티
 *
 */
public final class SecurityUtil {
	private static final String TAG = "SecurityUtil";

	private SecurityUtil() {
	}

	/**
	 * MD5 해시를 소문자 hex 문자열(32자)로 반환한다.
	 */
	public static String makeMD5(String plain) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] hash = md5.digest(plain.getBytes("UTF-8"));
			StringBuilder builder = new StringBuilder(hash.length * 2);
			for (byte b : hash) {
				// Masking with 0xFF keeps each byte at two digits, so -1 gives ff.
				builder.append(String.format("%02x", b & 0xFF));
			}
			return builder.toString();
		} catch (Exception e) {
			// Any failure, including a null plain, is logged and yields null.
			Log.e(TAG, e.toString(), e);
			return null;
		}
	}
}
