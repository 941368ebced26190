/*
 * Stand-in for the NPush client library's NPushMessaging (jp.quatenex.android.npush.register), not to be had.
 * com.ixrorio.hsp.push.NPushBroker calls it by reflection; answers come back as broadcasts (NPushIntent).
 */
package jp.quatenex.android.npush.register;

import android.content.Context;
import android.content.Intent;

import jp.quatenex.android.npush.common.NPushIntent;
import jp.quatenex.android.npush.service.NPushMessageService;

public class NPushMessaging {

	public static boolean requestSubscribe(Context context, String serviceId) {
		if (serviceId == null || serviceId.length() == 0) {
			return false;
		}
		String targetId = NPushMessageService.subscribe(context, serviceId);
		NPushMessageService.broadcast(context, new Intent(NPushIntent.RESPONSE_SUBSCRIBE_INTENT).putExtra(NPushIntent.EXTRA_TARGET_ID, targetId), serviceId);
		return true;
	}

	public static boolean requestUnsubscribe(Context context, String serviceId) {
		if (serviceId == null || NPushMessageService.getTargetId(context, serviceId) == null) {
			return false;
		}
		NPushMessageService.unsubscribe(context, serviceId);
		NPushMessageService.broadcast(context, new Intent(NPushIntent.RESPONSE_UNSUBSCRIBE_INTENT), serviceId);
		return true;
	}

	/** true while targetId is still this device's subscription of serviceId. */
	public static boolean requestCheckKeepAlive(Context context, String serviceId, String targetId) {
		return targetId != null && targetId.equals(NPushMessageService.getTargetId(context, serviceId));
	}
}
