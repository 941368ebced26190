/*
 * Compares the device's SDK_INT with API levels 14 and 11, so callers can branch on the platform
 * version.
 */
package com.ixrorio.hsp.util;

public final class AndroidVersionUtil {

    public static boolean isICSAndAbove() {
	int sdkVersion = android.os.Build.VERSION.SDK_INT;
	if (sdkVersion>=14) {
	    return true;
	}
	return false;
    }

    public static boolean isHoneyCombAndAbove() {
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        if(sdkVersion >= 11) {
            return true;
        }
        return false;
    }


}
