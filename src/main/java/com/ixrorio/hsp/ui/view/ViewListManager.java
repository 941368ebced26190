/*
 * Map from action name to its current URI, with every access synchronized on one lock. Adding an
 * action that is already present replaces the earlier entry, and getView returns null for an
 * unknown action.
 */
package com.ixrorio.hsp.ui.view;

import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * action별 View 목록을 관리한다.
 */
public final class ViewListManager {
	private static final String TAG = "ViewListManager";

	private final static Object lock = new Object[0];
	
	private final static Map<String, HSPUiUri> sUriMap = new HashMap<String, HSPUiUri>();
	
	/**
	 * Package-private, so the list is reset from inside this package, where ViewInitializer calls
	 * it before registering actions.
	 */
	static void clearViewList() {
		synchronized (lock) {
			Log.d(TAG, "clearViewList()");
			sUriMap.clear();
		}		
	}
	
	public static void addView(String action, HSPUiUri uri) {
		synchronized (lock) {
			sUriMap.put(action, uri);
		}
	}
	
	public static void removeView(String action) {
		synchronized (lock) {
			sUriMap.remove(action);
		}
	}
	
	public static HSPUiUri getView(String action) {
		synchronized (lock) {
			return sUriMap.get(action);
		}
	}
}
