/*
 * Stand-in for the NPush client library's push connection service (jp.quatenex.android.npush.service.NPushMessageService),
 * not to be had. It keeps the subscriptions of this device (service id -> target id) and hands the messages the push
 * server sends to the app as broadcasts. There is no NPush server here: deliver() is what the server's message would do.
 */
package jp.quatenex.android.npush.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.UUID;

import jp.quatenex.android.npush.common.NPushIntent;

public class NPushMessageService extends Service {

	private static final String PREF_NAME = "npush_subscriptions";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/** Subscribes this device to serviceId and returns its target id (kept for later subscriptions). */
	public static synchronized String subscribe(Context context, String serviceId) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		String targetId = pref.getString(serviceId, null);
		if (targetId == null) {
			targetId = UUID.randomUUID().toString().replace("-", "");
			pref.edit().putString(serviceId, targetId).commit();
		}
		return targetId;
	}

	public static synchronized void unsubscribe(Context context, String serviceId) {
		context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().remove(serviceId).commit();
	}

	/** Target id of serviceId, null when not subscribed. */
	public static synchronized String getTargetId(Context context, String serviceId) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(serviceId, null);
	}

	/**
	 * A push message of serviceId reaching this device: broadcast to the app as the library does.
	 * @param message JSON text, e.g. {"content":"hello","badge":1}
	 * @return false when the device is not subscribed to serviceId
	 */
	public static boolean deliver(Context context, String serviceId, String message) {
		if (getTargetId(context, serviceId) == null) {
			return false;
		}
		broadcast(context, new Intent(NPushIntent.NOTIFICATION_RECEIVE_INTENT).putExtra(NPushIntent.PARAM_MESSAGE, message), serviceId);
		return true;
	}

	/** Sends the library's broadcast of serviceId to this app. */
	public static void broadcast(Context context, Intent intent, String serviceId) {
		intent.setPackage(context.getPackageName());
		intent.putExtra(NPushIntent.PARAM_SERVICE_ID, serviceId);
		context.sendBroadcast(intent);
	}
}
