/*
 * Saves and reads one string, the local library path, in a private SharedPreferences file named
 * npush_user_data.
 */
package jp.quatenex.android.npush.register;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * NPushライブラリが端末に保存する値
 */
public class NPushUserData {

	private static final String PREF_NAME = "npush_user_data";
	private static final String KEY_LOCAL_LIBRARY_PATH = "local_library_path";

	public static String loadLocalLibraryPath(Context context) {
		// Returns null until a path has been saved.
		return getPreferences(context).getString(KEY_LOCAL_LIBRARY_PATH, null);
	}

	public static void saveLocalLibraryPath(Context context, String path) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString(KEY_LOCAL_LIBRARY_PATH, path);
		// commit persists the change before returning rather than in the background.
		editor.commit();
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}
}
