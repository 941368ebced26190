/*
 * Turns a legacy hsp12 packet push into a byte array and hands it to
 * ReceivePacketPushHandler.dispatchPacket on the UI thread, using sourceMemberNo as the sender. A
 * decoding error is logged and the packet dropped.
 */
package com.ixrorio.hsp;

import XDR.XDRException;

import com.ixrorio.hsp.serverpush.ServerPushService;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.xdr.hsp12.response.AnsServerPushPacket;

import java.io.IOException;

/**
 * 1:1 패킷 수신 server push (이전 형식 hsp12 AnsServerPushPacket)를 패킷 수신 리스너에 전달한다.
 */
class ReceiveLegacyPacketPushHandler implements ServerPushService.ServerPushResponseHandler {

	@Override
	public int getMessageId() {
		return AnsServerPushPacket.nMsgID;
	}

	@Override
	public void onReceiveResponse(int msgId, byte[] body) {
		final AnsServerPushPacket ansMsg = new AnsServerPushPacket();
		try {
			ansMsg.Load(body, 0);
			// The decoded packet is a collection of boxed bytes, copied element by element into a
			// primitive array.
			final byte[] packet = new byte[ansMsg.packet.size()];
			for (int i = 0; i < packet.length; i++) {
				packet[i] = ansMsg.packet.elementAt(i);
			}
			// ansMsg and packet are final so that the Runnable can read them later on the UI
			// thread.
			UiThreadUtil.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ReceivePacketPushHandler.dispatchPacket(ansMsg.gameNo, ansMsg.type, ansMsg.sourceMemberNo, packet);
				}
			});
		} catch (IOException e) {
			Log.e("HSPMessage", e.toString(), e);
		} catch (XDRException e) {
			Log.e("HSPMessage", e.toString(), e);
		}
	}
}
