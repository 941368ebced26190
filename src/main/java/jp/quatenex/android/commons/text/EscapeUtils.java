/*
 * URL-encodes text as UTF-8 and treats null as empty; for example, a b becomes a+b.
 */
package jp.quatenex.android.commons.text;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jp.quatenex.android.commons.annotation.ThreadSafe;

@ThreadSafe
public final class EscapeUtils {

	private EscapeUtils() {
	}

	/**
	 * UTF-8でURLエンコードする. nullは空文字列として扱う.
	 */
	public static String encodeUrl(String str) {
		if (str == null) {
			return "";
		}
		try {
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException notOccurred) {
			// Java always supports UTF-8, so this exception is rethrown unchecked.
			throw new RuntimeException(notOccurred);
		}
	}
}
