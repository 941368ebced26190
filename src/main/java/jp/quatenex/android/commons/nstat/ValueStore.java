/*
 * Reads and writes values in the app-private "_commons_core_prefs" SharedPreferences file.
 * getUserId returns the stored id or, on first use, an MD5 hash of a random UUID that it saves, so
 * later calls with a context return the same id. With a null context, a new unsaved id is made on
 * each call. The NNB value has its own key.
 */
package jp.quatenex.android.commons.nstat;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import jp.quatenex.android.commons.annotation.NotThreadSafe;
import jp.quatenex.android.commons.lang.StringUtils;
import jp.quatenex.android.commons.util.MD5;

@NotThreadSafe
final class ValueStore {

	private ValueStore() {
	}

	static String getNNB(Context context) {

		if (context != null) {
			SharedPreferences section = getSharedPreferences(context);
			return section.getString("lcs_NNB", null);
		}

		return null;
	}

	static void setNNB(Context context, String afterModeNNB) {
		// A null context or empty value is ignored, leaving any earlier value in place.
		if (context != null && StringUtils.isEmpty(afterModeNNB) == false) {

			SharedPreferences secPref = getSharedPreferences(context);
			SharedPreferences.Editor editor = secPref.edit();
			editor.putString("lcs_NNB", afterModeNNB);

			// commit writes synchronously on the calling thread.
			editor.commit();
		}
	}

	static String getUserId(Context context) {
		String userId;
		if (context == null) {
			userId = generateUserId();
		} else {
			SharedPreferences pref = getSharedPreferences(context);
			userId = pref.getString("nStat_user_id", null);
			// isEmpty also catches a stored empty string, which is then replaced with a new id.
			if (StringUtils.isEmpty(userId)) {
				userId = generateUserId();
				saveUserId(pref, userId);
			}
		}
		return userId;
	}

	private static String generateUserId() {
		return MD5.getMD5(UUID.randomUUID().toString());
	}


	private static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences("_commons_core_prefs", Context.MODE_PRIVATE);
	}

	private static void saveUserId(SharedPreferences pref, String userId) {
		if (StringUtils.isEmpty(userId) == false) {
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("nStat_user_id", userId);
			editor.commit();
		}
	}
}
