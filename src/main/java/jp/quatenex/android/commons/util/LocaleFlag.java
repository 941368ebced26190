/*
 * Lists five supported locales, each with its tag from LanguageTagBuilder, and maps any Locale to
 * one of them by language. The lookup map is keyed by language, so both Chinese flags share "zh"
 * and only the one put last stays. getInstance then picks the Chinese flag by country, the same
 * way LanguageTagBuilder picks a script. An unsupported language or a null locale gives null.
 */
package jp.quatenex.android.commons.util;

import java.util.HashMap;
import java.util.Locale;

import jp.quatenex.android.commons.annotation.Immutable;
import jp.quatenex.android.commons.lang.StringUtils;

/**
 * ロケールの対応状態を表すフラグ
 */
@Immutable
public enum LocaleFlag {

	en(Locale.ENGLISH),
	ja(Locale.JAPANESE),
	ko(Locale.KOREAN),
	zh_CN(Locale.SIMPLIFIED_CHINESE),
	zh_TW(Locale.TRADITIONAL_CHINESE);

	private static final HashMap<String, LocaleFlag> langToFlagMap;
	static {
		langToFlagMap = new HashMap<String, LocaleFlag>();
		for (LocaleFlag flag : values()) {
			langToFlagMap.put(flag.locale.getLanguage(), flag);
		}
	}

	public final Locale locale;
	public final String languageTag;

	private LocaleFlag(Locale locale) {
		this.locale = locale;
		this.languageTag = LanguageTagBuilder.build(locale);
	}

	public static LocaleFlag getInstance(Locale locale) {
		if (locale == null) {
			return null;
		}
		LocaleFlag flag = langToFlagMap.get(locale.getLanguage());
		if (flag != null) {
			switch (flag) {
			case zh_TW:
			case zh_CN:
				// Example: zh_HK maps to zh_TW, while zh with no country and zh_CN map to zh_CN.
				String country = locale.getCountry();
				if (StringUtils.isEmpty(country)
						|| Locale.SIMPLIFIED_CHINESE.getCountry().equals(country)) {
					flag = zh_CN;
				} else {
					flag = zh_TW;
				}
				break;
			}
		}
		return flag;
	}
}
