/*
 * Server push handler for a single message id. It decodes the pushed body as an AnsServerPushMsg,
 * turns its message into an HSPMessage and posts a DispatchReceivedMessageTask to the UI thread. A
 * body that fails to decode is only logged.
 */
package com.ixrorio.hsp;

import XDR.XDRException;

import com.ixrorio.hsp.serverpush.ServerPushService;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.xdr.hsp13.response.AnsServerPushMsg;

import java.io.IOException;

/**
 * 1:1 메시지 수신 server push (AnsServerPushMsg)를 메시지 수신 리스너에 전달한다.
 */
class ReceiveMessagePushHandler implements ServerPushService.ServerPushResponseHandler {

	@Override
	public int getMessageId() {
		// The message id this handler answers to, taken from AnsServerPushMsg.
		return AnsServerPushMsg.nMsgID;
	}

	@Override
	public void onReceiveResponse(int msgId, byte[] body) {
		AnsServerPushMsg ansMsg = new AnsServerPushMsg();
		try {
			ansMsg.Load(body, 0);
			UiThreadUtil.runOnUiThread(new DispatchReceivedMessageTask(this, HSPMessage.fromMsgInfo(ansMsg.msg)));
		} catch (IOException e) {
			Log.e("HSPMessage", e.toString(), e);
		} catch (XDRException e) {
			Log.e("HSPMessage", e.toString(), e);
		}
	}
}
