/*
 * Stand-in for the NPush client library's NPushIntent (jp.quatenex.android.npush.common), not to be had:
 * the broadcast actions and extras the library uses to answer the app. com.ixrorio.hsp.push.NPushBroker reads them by reflection.
 */
package jp.quatenex.android.npush.common;

public class NPushIntent {

	public static final String RESPONSE_SUBSCRIBE_INTENT = "jp.quatenex.android.npush.intent.RESPONSE_SUBSCRIBE";
	public static final String RESPONSE_UNSUBSCRIBE_INTENT = "jp.quatenex.android.npush.intent.RESPONSE_UNSUBSCRIBE";
	public static final String NOTIFICATION_RECEIVE_INTENT = "jp.quatenex.android.npush.intent.NOTIFICATION_RECEIVE";

	public static final String EXTRA_TARGET_ID = "EXTRA_TARGET_ID";
	public static final String PARAM_MESSAGE = "PARAM_MESSAGE";
	public static final String PARAM_SERVICE_ID = "serviceID";
}
