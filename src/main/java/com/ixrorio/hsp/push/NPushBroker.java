/*
 * Loads one of two push library class sets by reflection, then calls the library's static methods
 * and reads its static constants through those classes. Each wrapper catches every exception, logs
 * it and returns a default: false for requests, "" for action names, "real" for the client type,
 * and "Not Exist" for version and package type. A failure inside the library therefore shows up as
 * that default value and is never thrown to the caller.
 */
package com.ixrorio.hsp.push;

import android.content.Context;

import com.ixrorio.hsp.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 푸시통지 기능을 관리한다.
 */
final class NPushBroker {

	private static final String TAG = "NPushBroker";

	static final String PARAM_MESSAGE = "PARAM_MESSAGE";

	static final String EXTRA_TARGET_ID = "EXTRA_TARGET_ID";

	static final String RESPONSE_SUBSCRIBE_INTENT = "RESPONSE_SUBSCRIBE_INTENT";
	static final String RESPONSE_UNSUBSCRIBE_INTENT = "RESPONSE_UNSUBSCRIBE_INTENT";
		
	static final String NOTIFICATION_RECEIVE_INTENT = "NOTIFICATION_RECEIVE_INTENT";

	/**
	 * Created by getInstance. If the constructor throws, the field stays null, so the next call
	 * tries loading again.
	 */
	static NPushBroker instance;

	private Class<?> nPushMessagingClass;
	private Class<?> nPushConstantClass;
	private Class<?> nPushIntentClass;
	
	private HSPPushManager.NPushType npushType;
	
	static synchronized NPushBroker getInstance() {
		if (instance == null) {
			instance = new NPushBroker();
		}
		return instance;
	}

	private NPushBroker() {
		// The LINE set is tried first, so it wins when both are present. A partly loaded first set
		// is overwritten by the second attempt, and the constructor throws only when both attempts
		// fail.
		boolean success = initLineNPush();
		if (success) {
			npushType = HSPPushManager.NPushType.LINE;
		} else {
			success = initIxrorioNPush();
			if (success) {
				npushType = HSPPushManager.NPushType.IXRORIO;
			} else {
				throw new RuntimeException("NPush library init failed");
			}
		}
	}

	private boolean initIxrorioNPush() {
		try {
			nPushMessagingClass = Class.forName("kr.ixrorio.android.npush.register.NPushMessaging");
			nPushConstantClass = Class.forName("kr.ixrorio.android.npush.common.NPushConstant");
			nPushIntentClass = Class.forName("kr.ixrorio.android.npush.common.NPushIntent");
			return true;
		} catch (Exception e) {
			Log.i(TAG, e.toString());
			return false;
		}

	}

	private boolean initLineNPush() {
		try {
			nPushMessagingClass = Class.forName("jp.quatenex.android.npush.register.NPushMessaging");
			nPushConstantClass = Class.forName("jp.quatenex.android.npush.common.NPushConstant");
			nPushIntentClass = Class.forName("jp.quatenex.android.npush.common.NPushIntent");
			return true;
		} catch (Exception e) {
			Log.i(TAG, e.toString());
			return false;
		}

	}		
	
	boolean isReleaseVersion(Context context) {
		String clientType = getClientType(context);
		// Example: "real" or "realXYZ" gives true, and "beta" gives false.
		return clientType.startsWith("real");
	}

	/**
	 * Push 구독을 요청함
	 * @param context
	 * @param serviceId
	 * @return
	 */
	boolean requestSubscribe(Context context, String serviceId) {
		boolean result = false;
		try {
			Method method = nPushMessagingClass.getDeclaredMethod("requestSubscribe", 
					Context.class, String.class);
			// Invoked with a null receiver because the target is static. The Boolean result is
			// unboxed, and any exception leaves result false.
			result = (Boolean)method.invoke(null, context, serviceId);
		} catch (Exception ex) {
			Log.e(TAG, ex.toString(), ex);
		}
		return result;
	}

	/**
	 * push 구독 해제를 요청함
	 * @param context
	 * @param serviceId
	 * @return
	 */
	boolean requestUnsubscribe(Context context, String serviceId) {
		boolean result = false;
		try {
			Method method = nPushMessagingClass.getDeclaredMethod("requestUnsubscribe", 
					Context.class, String.class);
			result = (Boolean)method.invoke(null, context, serviceId);
		} catch (Exception ex) {
			Log.e(TAG, ex.toString(), ex);
		}
		return result;
	}	
	boolean requestCheckKeepAlive(Context context, String serviceId, String targetId) {
		boolean result = false;
		try {
			Method method = nPushMessagingClass.getDeclaredMethod("requestCheckKeepAlive", 
					Context.class, String.class, String.class);
			result = (Boolean)method.invoke(null, context, serviceId, targetId);
		} catch (Exception ex) {
			Log.e(TAG, ex.toString(), ex);
		}
		return result;
	}
	String getNPushIntentBundleKey(String fieldName) {
		// Defaults to "", so a failed lookup never equals a broadcast action in HSPPushReceiver.
		String result = "";
		try {
			Field field = nPushIntentClass.getDeclaredField(fieldName);
			result = (String)field.get(null);
		} catch (Exception ex) {
			Log.e(TAG, ex.toString(), ex);
		}
		return result;
	}

	String getClientType(Context context) {
		// Defaults to "real" when the call fails, which makes isReleaseVersion return true.
		String result = "real";
		try {
			Method method = nPushConstantClass.getDeclaredMethod("getClientType", Context.class);
			result = method.invoke(null, context).toString();
		} catch (Exception ex) {
			Log.e(TAG, ex.toString(), ex);
		}
		return result;
	}
	
	String getPackageType() {
		String result = "Not Exist";
		try {
			// Reads a static constant and returns its toString form, or "Not Exist" if the field
			// cannot be read.
			result = nPushConstantClass.getDeclaredField("PACKAGE_TYPE").get(null).toString();
		} catch (Exception ex) {
			Log.e(TAG, ex.toString(), ex);
		}
		return result;
	}
	
	String getVersion() {
		String result = "Not Exist";
		try {
			result = nPushConstantClass.getDeclaredField("VERSION_CODE").get(null).toString();
		} catch (Exception ex) {
			Log.e(TAG, ex.toString(), ex);
		}
		return result;
	}	
	HSPPushManager.NPushType getNPushType() {
		return npushType;
	}
}
