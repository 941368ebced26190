package com.ixrorio.hsp.ui;

import com.ixrorio.hsp.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 어플리케이션의 임시 컨텐츠 Object를 저장, 관리하는 Class
 * <br/><em>저장된 Object를 어플리케이션 종료전에 명시적으로 삭제해 주어야한다.
 * <br/><em>Object가 제거 되지 않을 경우 어플리케이션 종료 이전까지 Heap 메모리를 차지할 수 있다.
 *
 */
public final class AppBundle {
	/**
	 * Log 출력용 TAG
	 */
	private static final String TAG = "AppBundle";

	/**
	 * AppBundle 쓰기, 읽기, 지우기 동기화용 Lock Object
	 */
	private static final Object lock = new Object[0];
	/**
	 * Bundle 정보를 저장하는 Container
	 */
	private static final Map<String, Object> sAppBundle = new HashMap<String, Object>();

	/**
	 * Constructor
	 * AppBundle Instance 생성 방어용
	 */
	private AppBundle() {
	};

	/**
	 * 어플리케이션의 임시 컨텐츠를 App Bundle에 설정한다.TTL설정이 없다. 사용 후 명시적으로 삭제를 해주어야한다.
	 *
	 *
	 * @param key
	 *            App Bundle에 해당 컨텐츠를 찾기 위한 키.
	 * @param value
	 *            App Bundle에 저장할 어플리케이션의 컨텐츠.
	 */
	public static void setBundle(String key, Object value) {
		// Entries have no expiry. A value stays in this static map, and cannot be collected, until
		// removeBundle or clearAppBundle drops its key.
		synchronized (lock) {
			Log.v(TAG, "setAppBundle(" + key + "=" + value + ")");
			// Replaces any earlier value under the same key. HashMap also accepts a null key or
			// value.
			sAppBundle.put(key, value);
		}
	}

	/**
	 * App Bundle에 설정된 임시 컨텐츠를 얻어온다.
	 *
	 * @param key
	 *            App Bundle에 설정한 임시 컨텐츠의 key 값.
	 * @return App Bundle에 설정된 임시 컨텐츠.
	 */
	public static Object getBundle(String key) {
		synchronized (lock) {
			// Returns null both for an absent key and for a key stored with a null value.
			return sAppBundle.get(key);
		}
	}

	/**
	 * App Bundle에서 컨텐츠를 삭제한다.
	 *
	 * @param key
	 *            App Bundle에서 삭제할 컨텐츠의 key 값.
	 */
	public static void removeBundle(String key) {
		synchronized (lock) {
			Log.v(TAG, "removeBundle(" + key + ")");
			sAppBundle.remove(key);
		}
	}

	/**
	 * App Bundle 컨텐츠를 초기화한다.
	 */
	static void clearAppBundle() {
		synchronized (lock) {
			Log.v(TAG, "clearAppBundle()");
			sAppBundle.clear();
		}
	}
}
