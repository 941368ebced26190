/*
 * Builds sort keys and character classes for ordering Japanese names. getSortKey prefers a
 * non-empty phonetic reading over the display name, returns an empty string when both are missing,
 * and folds katakana to hiragana. getType puts a character into one of three classes: hiragana,
 * Latin letters (ASCII or full-width), or other.
 */
package com.ixrorio.hsp.util;

/**
 * 일본어 주소록 정렬용 유틸리티
 *
 */
public final class JapaneseUtils {

	public static final int TYPE_OTHER = 0;
	public static final int TYPE_HIRAGANA = 1;
	public static final int TYPE_ALPHABET = 2;

	private JapaneseUtils() {
	}

	/**
	 * 정렬 키: 읽기(phonetic)가 있으면 읽기, 없으면 표시 이름. 가타카나는 히라가나로 바꾼다.
	 */
	public static String getSortKey(String displayName, String phoneticName) {
		String key = (phoneticName != null && phoneticName.length() > 0) ? phoneticName : displayName;
		if (key == null) {
			return "";
		}
		StringBuilder builder = new StringBuilder(key.length());
		for (int i = 0; i < key.length(); i++) {
			char c = key.charAt(i);
			if (c >= '\u30A1' && c <= '\u30F6') {
				// Katakana from U+30A1 to U+30F6 lies 0x60 above the matching hiragana, so U+30A2
				// becomes U+3042.
				c = (char) (c - 0x60);
			}
			builder.append(c);
		}
		return builder.toString();
	}

	/**
	 * @return 1: 히라가나, 2: 알파벳, 0: 그 외
	 */
	public static int getType(char c) {
		if (c >= '\u3041' && c <= '\u309F') {
			return TYPE_HIRAGANA;
		}
		if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '\uFF21' && c <= '\uFF3A') || (c >= '\uFF41' && c <= '\uFF5A')) {
			return TYPE_ALPHABET;
		}
		return TYPE_OTHER;
	}
}
