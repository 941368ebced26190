/*
 * Opens the app's private SharedPreferences file named HSP, fetching it from the context on each
 * call instead of caching it.
 */
package com.ixrorio.hsp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrorio.hsp.ui.ResourceUtil;

/**
 * HSP 환경 정보 (SharedPreferences)
 *
 */
public final class PreferenceUtil {

	private static final String PREF_NAME = "HSP";

	private PreferenceUtil() {
	}

	public static SharedPreferences getPreferences() {
		return ResourceUtil.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}
}
