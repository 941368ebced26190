/*
 * Builds a short language tag from a Locale: the language, with the old code "in" replaced by
 * "id", plus a script subtag for Chinese only. Chinese with no country, or with the
 * simplified-Chinese country, gets "Hans", and any other country gets "Hant". For example zh_TW
 * gives "zh-Hant" and plain zh gives "zh-Hans". A null locale or one without a language gives "".
 */
package jp.quatenex.android.commons.util;

import java.util.Locale;

import jp.quatenex.android.commons.lang.StringUtils;

public final class LanguageTagBuilder {

	private LanguageTagBuilder() {
	}

	public static String build(Locale locale) {
		if (locale == null) {
			return "";
		}
		String lang = locale.getLanguage();
		if (StringUtils.isEmpty(lang)) {
			return "";
		}
		if ("in".equals(lang)) {
			lang = "id";
		}
		String script = null;
		if ("zh".equals(lang)) {
			String country = locale.getCountry();
			if (StringUtils.isEmpty(country)
					|| Locale.SIMPLIFIED_CHINESE.getCountry().equals(country)) {
				script = "Hans";
			} else {
				script = "Hant";
			}
		}
		return build(lang, script, null);
	}

	// region is not used in the tag
	static String build(String language, String script, String region) {
		if (StringUtils.isEmpty(language)) {
			return "";
		}
		StringBuilder sb = new StringBuilder(10);
		sb.append(language);
		if (StringUtils.isNotEmpty(script)) {
			sb.append('-').append(script);
		}
		return sb.toString();
	}
}
