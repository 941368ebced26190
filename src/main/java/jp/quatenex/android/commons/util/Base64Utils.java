/*
 * Converts strings to and from Base64 text with Apache Commons Codec. The string becomes bytes in
 * the named charset, is encoded or decoded, and the result becomes a string in that same charset.
 * Under ISO-8859-1 each char maps to one byte, and chars above 255 become '?'. The UTF8 variants
 * keep them.
 */
package jp.quatenex.android.commons.util;

import java.io.UnsupportedEncodingException;

import jp.quatenex.android.commons.annotation.ThreadSafe;

import org.apache.commons.codec.binary.Base64;

@ThreadSafe
public final class Base64Utils {

	private Base64Utils() {
	}

	// using the ISO-8859-1 character set

	public static String decode(String data) {
		return decode(data, "ISO-8859-1");
	}

	public static String decodeUTF8(String data) {
		return decode(data, "UTF-8");
	}

	public static String encode(String data) {
		return encode(data, "ISO-8859-1");
	}

	public static String encodeUTF8(String data) {
		return encode(data, "UTF-8");
	}

	private static String decode(String data, String charsetName) {
		try {
			byte[] decodeData = Base64.decodeBase64(data.getBytes(charsetName));
			return new String(decodeData, charsetName);
		} catch (UnsupportedEncodingException notOccurred) {
			// Both charsets are required on every Java platform, so this is not expected. It is
			// rethrown unchecked so callers need not declare it.
			throw new RuntimeException(notOccurred);
		}
	}

	private static String encode(String data, String charsetName) {
		try {
			byte[] encodeData = Base64.encodeBase64(data.getBytes(charsetName));
			return new String(encodeData, charsetName);
		} catch (UnsupportedEncodingException notOccurred) {
			throw new RuntimeException(notOccurred);
		}
	}
}
