/*
 * Turns a legacy hsp12 message push into an HSPMessage and dispatches it on the UI thread through
 * DispatchReceivedMessageTask. getMessageId tells the push service which message id this handler
 * accepts. A decoding error is logged and the message dropped.
 */
package com.ixrorio.hsp;

import XDR.XDRException;

import com.ixrorio.hsp.serverpush.ServerPushService;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.CalendarUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.xdr.hsp12.response.AnsServerPushMsg;
import com.ixrorio.hsp.xdr.hsp12.response.MsgInfo;

import java.io.IOException;

/**
 * 1:1 메시지 수신 server push (이전 형식 hsp12 AnsServerPushMsg)를 메시지 수신 리스너에 전달한다.
 */
class ReceiveLegacyMessagePushHandler implements ServerPushService.ServerPushResponseHandler {

	@Override
	public int getMessageId() {
		return AnsServerPushMsg.nMsgID;
	}

	@Override
	public void onReceiveResponse(int msgId, byte[] body) {
		AnsServerPushMsg ansMsg = new AnsServerPushMsg();
		try {
			ansMsg.Load(body, 0);
			MsgInfo msgInfo = ansMsg.info;
			HSPMessage m = new HSPMessage();
			m.mMessageNo = msgInfo.messageNo;
			m.mSenderMemberNo = msgInfo.senderMemberNo;
			m.mReceiverMemberNo = msgInfo.receiverMemberNo;
			// Any content type other than the text value is treated as an image.
			m.mContentType = msgInfo.messageContentType == HSPMessage.HSPMessageContentType.HSP_MESSAGECONTENTTYPE_TEXT.getValue() ?
					HSPMessage.HSPMessageContentType.HSP_MESSAGECONTENTTYPE_TEXT:
					HSPMessage.HSPMessageContentType.HSP_MESSAGECONTENTTYPE_IMAGE;
			m.mContent = msgInfo.messageContent;
			// The timestamp arrives as a 14-character string and is converted to a Date.
			m.mSendedDate = CalendarUtil.convertString14ToDate(msgInfo.timestamp);

			// The message is built on the calling thread and handed to listeners on the UI thread;
			// the task's first argument is null.
			UiThreadUtil.runOnUiThread(new DispatchReceivedMessageTask(null, m));
		} catch (IOException e) {
			Log.e("HSPMessage", e.toString(), e);
		} catch (XDRException e) {
			Log.e("HSPMessage", e.toString(), e);
		}
	}
}
