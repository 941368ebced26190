/*
 * Compares the locale string from the HSPCore singleton's configuration, ignoring case, with a
 * Korea constant, a Japan constant or the literal "GLOBAL".
 */
package com.ixrorio.hsp.util;

import com.ixrorio.hsp.HSPConfiguration;
import com.ixrorio.hsp.HSPCore;

/** 국가/설정한 지역 정보 관련 유틸리티 */
public final class HSPLocaleUtil
{
	
	private HSPLocaleUtil()
	{
	}

	public static boolean isKorea(){
		return HSPConfiguration.HSP_LOCALE_KR.equalsIgnoreCase(HSPCore.getInstance().getConfiguration().getLocale());
	}
	public static boolean isJapan(){
		return HSPConfiguration.HSP_LOCALE_JP.equalsIgnoreCase(HSPCore.getInstance().getConfiguration().getLocale());
	}
	public static boolean isGlobal(){
		return "GLOBAL".equalsIgnoreCase(HSPCore.getInstance().getConfiguration().getLocale());
	}
}
