/*
 * Turns an hsp13 packet push into a byte array and delivers it on the UI thread. The static
 * dispatchPacket, which the legacy packet handler also calls, passes the packet to each listener
 * in HSPMessage.sReceivePacketListenerSet.
 */
package com.ixrorio.hsp;

import XDR.XDRException;

import com.ixrorio.hsp.serverpush.ServerPushService;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.xdr.hsp13.response.AnsServerPushPacket;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 1:1 패킷 수신 server push (AnsServerPushPacket)를 패킷 수신 리스너에 전달한다.
 */
class ReceivePacketPushHandler implements ServerPushService.ServerPushResponseHandler {

	@Override
	public int getMessageId() {
		return AnsServerPushPacket.nMsgID;
	}

	@Override
	public void onReceiveResponse(int msgId, byte[] body) {
		final AnsServerPushPacket ansMsg = new AnsServerPushPacket();
		try {
			ansMsg.Load(body, 0);
			final byte[] packet = new byte[ansMsg.packet.size()];
			for (int i = 0; i < packet.length; i++) {
				// The packet collection is untyped here, so each element is cast to Byte and
				// unboxed.
				packet[i] = (Byte) ansMsg.packet.elementAt(i);
			}
			UiThreadUtil.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Unlike the legacy format, the sender's member number comes from
					// senderProfile.
					dispatchPacket(ansMsg.gameNo, ansMsg.type, ansMsg.senderProfile.memberNo, packet);
				}
			});
		} catch (IOException e) {
			Log.e("HSPMessage", e.toString(), e);
		} catch (XDRException e) {
			Log.e("HSPMessage", e.toString(), e);
		}
	}

	static void dispatchPacket(int gameNo, int type, long senderMemberNo, byte[] packet) {
		// Listeners run on a snapshot copy taken under the set's lock. The lock is reentrant, so a
		// listener that adds or removes itself changes the original set, not the one being
		// iterated, and no ConcurrentModificationException occurs. LinkedHashSet keeps the source
		// set's iteration order.
		synchronized (HSPMessage.sReceivePacketListenerSet) {
			Set<HSPMessage.HSPReceivePacketListener> candidates = new LinkedHashSet<HSPMessage.HSPReceivePacketListener>();
			candidates.addAll(HSPMessage.sReceivePacketListenerSet);
			for (HSPMessage.HSPReceivePacketListener candidate : candidates) {
				candidate.onPacketReceive(gameNo, type, senderMemberNo, packet);
			}
		}
	}
}
