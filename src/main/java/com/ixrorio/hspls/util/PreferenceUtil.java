/*
 * Keeps one string per key in the private "HSPLS" shared preferences, where the key joins an
 * integer prefix with "AuthData" for mode 0 or "MemberInfo" for mode 1. A reader must pass the
 * same prefix and mode as the writer to reach the same entry.
 */
package com.ixrorio.hspls.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

/**
 * 환경 정보 관련 Util
 * 
 * 
 */
public final class PreferenceUtil {
	private static final String TAG = "PreferenceUtil";
	
	private PreferenceUtil() {}
	
	private static final String PREF_NAME = "HSPLS";
	
	private static final int AUTH = 0;
	private static final String AUTHDATA = "AuthData";
	private static final int MEMBER = 1;
	private static final String MEMBERINFO = "MemberInfo";
	   
   /**
	* 환경 정보를 저장 한다.
	* 
	* @param context
	* @param data
	* @param keyPrefix
	* @param mode
	* @throws Exception
	*/
   public static void setPreference(Context context, String data, int keyPrefix, int mode) throws Exception {
	   Log.d(TAG, "Preference Save");
	
	   // Any mode other than AUTH or MEMBER leaves type null, so the key ends in "null".
	   String type = null;
	   if (mode == AUTH) {
		   type = AUTHDATA;
	   } else if (mode == MEMBER) {
		   type = MEMBERINFO;
	   }
	
	   SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	   SharedPreferences.Editor editor = prefs.edit();
	   // Int plus String concatenates, e.g. prefix 3 with mode AUTH gives key "3AuthData".
	   editor.putString(keyPrefix + type, data);
	   // commit writes synchronously; a false result is only logged, not thrown.
	   if (editor.commit()) {
		   Log.d(TAG, "Success to save " + type);
	   } else {
		   Log.e(TAG, "Fail to save " + type);
	   }
   }
	   
   /**
	* 환경 정보를 읽어온다.
	* 
	* @param context
	* @param keyPrefix
	* @param mode
	* @return success(json string), fail(null)
	* @throws IOException
	*/
   public static String getPreference(Context context, int keyPrefix, int mode) throws IOException {
	   String type = null;
	   String json = null;
	   
	   if (mode == AUTH) {
		   type = AUTHDATA;
	   } else if (mode == MEMBER) {
		   type = MEMBERINFO;
	   }
	
	   SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	   // Returns null when the key was never saved.
	   if (prefs.contains(keyPrefix + type))
		   json = prefs.getString(keyPrefix + type, null);
	
	   Log.d(TAG, "Preference Load : " + (json != null ? "found" : "null"));
	
	   return json;
   }
}
