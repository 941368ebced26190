/*
 * Holds values from the login response in one process-wide map keyed by string until the app reads
 * or removes them; every access locks on the map, and the whole map is wiped before each new
 * online request.
 */
package com.ixrorio.hsp.mashup;

import com.ixrorio.hsp.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 *  Temporary storage for data received with the login (online) response,
 *  kept until the app extracts it by a defined key.
 */
public class HSPLoginResult {
	
	public static final String ITEM_DELIVERY_INFO_KEY = "ItemDeliveryInfo";

	private static final String TAG = "HSPLoginResult";
	/**
	 * A containsKey followed by get is two separately locked calls, so another thread may remove
	 * the key between them.
	 */
	private static final Map<String, Object> sDataMap = new HashMap<String, Object>();
	
	private HSPLoginResult() {
	}
	
	public static Object get(String key) {
		synchronized (sDataMap) {
			return sDataMap.get(key);
		}
	}
	
	public static void set(String key, Object value) {
        Log.d(TAG, "set(key="+key+",value="+value+")");

		synchronized (sDataMap) {
			sDataMap.put(key, value);
		}
	}
	
	public static boolean containsKey(String key) {
		synchronized (sDataMap) {
			boolean rtn = sDataMap.containsKey(key);
	        Log.d(TAG, "containsKey(key="+key+") returns "+rtn);
			return rtn;			
		}
	}
	
	public static Object remove(String key) {
        Log.d(TAG, "remove(key="+key+")");
		synchronized (sDataMap) {
			return sDataMap.remove(key);
		}
	}
	
	static void clear() {
		synchronized (sDataMap) {
			sDataMap.clear();
		}
	}
}
