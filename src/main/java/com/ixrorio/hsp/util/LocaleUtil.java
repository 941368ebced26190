/*
 * Reads the language and country of the default Locale on each call, so a later change of the
 * default is picked up.
 */
package com.ixrorio.hsp.util;

import java.util.Locale;

/**
 * 단말 Locale 정보
 *
 */
public final class LocaleUtil {

	private LocaleUtil() {
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public static String getCountry() {
		return Locale.getDefault().getCountry();
	}
}
