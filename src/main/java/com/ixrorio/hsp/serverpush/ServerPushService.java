package com.ixrorio.hsp.serverpush;

import com.ixrorio.hsp.mashup.HSPMashupService;
import com.ixrorio.hsp.util.Log;

/**
 * Mashup 서버가 요청 없이 보내는 메시지(server push)를 처리할 핸들러를 등록한다.
 */
public final class ServerPushService {

	private static final String TAG = "ServerPushService";

	/**
	 * server push 메시지 하나를 처리하는 핸들러
	 */
	public interface ServerPushResponseHandler extends HSPMashupService.ResponseHooker {
		/**
		 * @return 처리할 server push 메시지 번호
		 */
		int getMessageId();
	}

	private ServerPushService() {
	}

	public static void registerServerPushResponseHandler(ServerPushResponseHandler handler) {
		Log.d(TAG, "registerServerPushResponseHandler: " + handler.getMessageId());
		HSPMashupService.putResponseHooker(handler.getMessageId(), handler);
	}
}
