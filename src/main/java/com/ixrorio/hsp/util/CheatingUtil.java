/*
 * Reports a device as rooted when a file named su exists in any of a fixed list of system
 * directories, checking the directories in array order.
 */
package com.ixrorio.hsp.util;

import java.io.File;

/**
 * 부정사용 여부 관련 유틸리티 
 *
 */
public final class CheatingUtil
{
	private static final String TAG = "CheatingUtil";
	private static final String[] ROOTING_CHECK_PLACES = { 
		"/sbin/", 
		"/system/bin/",
		"/system/xbin/",
		"/data/local/xbin/",
		"/data/local/bin/",
		"/system/sd/xbin/" 
	};
	
	/** Root 권한 여부 반환 */
	public static boolean isRooting() {
		Log.i(TAG, "isCracked");
		
		for (String where : ROOTING_CHECK_PLACES) {
			File file = new File(where+"su");
			// Returns on the first match, so the directories after it are neither checked nor
			// logged.
			if (file.exists()) {
				Log.w(TAG, "Root was found here: "+where);
				return true;
			}
			Log.v(TAG, "Root was NOT found here: "+where);
		}
		return false;
	}
	
	private CheatingUtil()
	{
		
	}
}
