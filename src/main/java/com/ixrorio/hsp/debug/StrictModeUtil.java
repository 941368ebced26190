/*
 * Turns on Android StrictMode's default policies by looking up the class and its static
 * enableDefaults method through reflection, so the code still runs where either is missing. Each
 * step is skipped when the one before it failed, and the caught failures are only logged at info
 * level.
 */
package com.ixrorio.hsp.debug;

import com.ixrorio.hsp.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * @hide
 * @brief Enables StrictMode defaults via reflection when the class is available
 * @ingroup Debug
 */
final class StrictModeUtil {
	private static final String LOG = "StrictModeUtil";
	
	static void enableStrictMode() {
		Class<?> c = null;
		try {		
			c = Class.forName("android.os.StrictMode");
		} catch (ClassNotFoundException e) {
			Log.i(LOG, e.getMessage());
		}
		
		Method m = null;
		if (c != null) {
			try {
				m = c.getMethod("enableDefaults");
			} catch (NoSuchMethodException e) {
				Log.i(LOG, e.getMessage());
			}
		}
		
		if (m != null) {
			try {
				// The receiver is null because enableDefaults is static.
				m.invoke(null);
			} catch (IllegalArgumentException e) {
				Log.i(LOG, e.getMessage());
			} catch (IllegalAccessException e) {
				Log.i(LOG, e.getMessage());
			} catch (InvocationTargetException e) {
				Log.i(LOG, e.getMessage());
			}
		}
	}
}
