/*
 * Hashes a string's UTF-8 bytes with commons-codec and returns 32 lowercase hex characters.
 */
package jp.quatenex.android.commons.util;

import jp.quatenex.android.commons.annotation.ThreadSafe;

import org.apache.commons.codec.digest.DigestUtils;

@ThreadSafe
public final class MD5 {

	private MD5() {
	}

	/**
	 * UTF-8のバイト列のMD5を16進数の小文字で返す.
	 */
	public static String getMD5(String data) {
		return DigestUtils.md5Hex(data);
	}
}
