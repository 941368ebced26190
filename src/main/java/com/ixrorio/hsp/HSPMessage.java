package com.ixrorio.hsp;

import android.graphics.Bitmap;

import com.ixrorio.hsp.core.HSPHttpResHandler;
import com.ixrorio.hsp.core.HSPProperties;
import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.core.HSPUiHttpResHandler;
import com.ixrorio.hsp.core.HSPUiResHandler;
import com.ixrorio.hsp.core.HandlerDelegator;
import com.ixrorio.hsp.core.MashupMessageUtil;
import com.ixrorio.hsp.push.HSPPushManager;
import com.ixrorio.hsp.server.HSPBIPService;
import com.ixrorio.hsp.server.HSPImageService;
import com.ixrorio.hsp.server.HSPNoticeService;
import com.ixrorio.hsp.serverpush.ServerPushService;
import com.ixrorio.hsp.util.CalendarUtil;
import com.ixrorio.hsp.util.HSPLocaleUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetNewMsg;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetReceivedMsgs;
import com.ixrorio.hsp.xdr.hsp13.request.ReqSendMsg;
import com.ixrorio.hsp.xdr.hsp13.request.ReqSendPacket;
import com.ixrorio.hsp.xdr.hsp13.request.ReqSendPushMsg;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetNewMsg;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetReceivedMsgs;
import com.ixrorio.hsp.xdr.hsp13.response.AnsSendMsg;
import com.ixrorio.hsp.xdr.hsp13.response.AnsSendPacket;
import com.ixrorio.hsp.xdr.hsp13.response.AnsSendPushMsg;
import com.ixrorio.hsp.xdr.hsp13.response.MsgInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * <b>[1:1메시지, 패킷]</b> 멤버번호기반의 메시지 송수신, 패킷 전송, 패킷 수신, 푸시 메시지 전송 기능을 제공한다.<br>
 * </p>
 *
 *  <ul>
 * <li>수신한 메시지 리스트 제공
 * <li>1:1 메시지 전송: 이미지 전송 가능
 * <li>1:1 메시지 수신
 * <li>패킷 전송: 멤버번호 기반의 메시지 송신
 * <li>패킷 수신: 멤버번호 기반의 메시지 수신
 * </ul>
 *
 * <ul>
 * <li>{@link HSPReceiveMessageListener} 를 등록하여서 메시지를 수신할 수 있도록 한다.</li>
 * <li>{@link #sendTextMessage(long, String, HSPSendTextMessageCB)} 함수를 이용해 텍스트 메시지를 전송한다.</li>
 * <li>{@link #sendImageMessage(long, Bitmap, HSPSendImageMessageCB)} 함수를 이용해 이미지 메시지를 전송한다.</li>
 * <li>{@link HSPReceivePacketListener} 를 등록하여서 패킷을 수신할 수 있도록 한다.</li>
 * <li>{@link #sendPacket(long, int, byte[], HSPSendPacketCB)} 함수를 이용해 패킷을 전송한다.</li>
 * <li>{@link HSPReceivePushNotificationListener} 를 등록하여서 푸시 메시지를 수신할 수 있도록 한다.</li>
 * </ul>
 */
public final class HSPMessage {

	private static final String TAG = "HSPMessage";

	/**
	 * HSPMessage content type
	 *
	 */
	public enum HSPMessageContentType {
		/** Text message type */
		HSP_MESSAGECONTENTTYPE_TEXT((byte) 1), 
		/** Image message type */
		HSP_MESSAGECONTENTTYPE_IMAGE((byte) 2), ;

		private byte value;

		/**
		 * Wire code for the type: sent as messageContentType in send requests and compared against
		 * incoming MsgInfo values.
		 */
		byte getValue() {
			return value;
		}

		HSPMessageContentType(byte value) {
			this.value = value;
		}
	}

	
	/**
	 * HSPMessage Callback
	 *
	 */
	public interface HSPSendTextMessageCB {

		/**
		 * This callback is called when sending a text message is completed.
		 *
		 * @param message An object of {@link HSPMessage} describing the sent message, or null on failure.
		 * @param result  The {@link HSPResult} of the request.
		 */
		public void onMessageSend(HSPMessage message, HSPResult result);
	}

	/**
	 * HSPSendImageMessage Callback
	 *
	 */
	public interface HSPSendImageMessageCB {

		/**
		 * This callback is called when sending an image message is completed.
		 * 
		 * @param message {@linkplain HSPMessage} object, or null on failure
		 * @param result {@linkplain HSPResult} of the request
		 */
		public void onMessageSend(HSPMessage message, HSPResult result);
	}

	public interface HSPSendPacketCB {
		public void onPacketSend(HSPResult result);
	}

	public interface HSPSendPushNotificationCB {
		public void onPushNotificationSend(HSPResult result);
	}

	
	/**
	 * On success the list is never null, only possibly empty; on any failure it is null.
	 */
	public interface HSPLoadMessagesCB {

		public void onMessagesLoad(List<HSPMessage> messages, HSPResult result);		
	}

	/** 서버의 MsgInfo 로 메시지를 만든다. (메시지 목록과 메시지 수신 server push 에서 쓴다) */
	static HSPMessage fromMsgInfo(MsgInfo msgInfo) {
		HSPMessage m = new HSPMessage();
		m.mMessageNo = msgInfo.messageNo;
		m.mSenderMemberNo = msgInfo.sender.memberNo;
		m.mReceiverMemberNo = msgInfo.receiver.memberNo;
		// Only code 1 maps to TEXT; every other value, including unknown ones, becomes IMAGE.
		m.mContentType = msgInfo.messageContentType == HSPMessage.HSPMessageContentType.HSP_MESSAGECONTENTTYPE_TEXT.getValue() ?
				HSPMessage.HSPMessageContentType.HSP_MESSAGECONTENTTYPE_TEXT:
				HSPMessage.HSPMessageContentType.HSP_MESSAGECONTENTTYPE_IMAGE;

		m.mContent = msgInfo.messageContent;
		m.mSendedDate = CalendarUtil.convertString14ToDate(msgInfo.timestamp);
		// A non-zero admin game number marks that side of the message as an admin account.
		m.mIsSenderAdmin = msgInfo.senderAdminGameNo != 0;
		m.mIsReceiverAdmin = msgInfo.receiverAdminGameNo != 0;
		return m;
	}

	/**
	 * Package-private, and the class is final, so instances come only from server replies built
	 * inside this package.
	 */
	HSPMessage() {

	}

	/**
	 * Package-private so fromMsgInfo and the send handlers can fill them directly; with no
	 * setters, callers can only read them.
	 */
	long mMessageNo;
	long mSenderMemberNo;
	long mReceiverMemberNo;
	HSPMessageContentType mContentType;
	String mContent;
	Date mSendedDate;
	boolean mIsSenderAdmin;
	boolean mIsReceiverAdmin;

	/**
	 * Returns message number.
	 *
	 * @return message number
	 */
	public long getMessageNo() {
		return mMessageNo;
	}

	/**
	 * Returns message sender's member number.
	 *
	 * @return sender's member number
	 */
	public long getSenderMemberNo() {
		return mSenderMemberNo;
	}

	/**
	 * Returns message receiver's member number.
	 *
	 * @return receiver's member number
	 */
	public long getReceiverMemberNo() {
		return mReceiverMemberNo;
	}

	/**
	 * Returns message content type.
	 *
	 * @return message content type
	 */
	public HSPMessageContentType getContentType() {
		return mContentType;
	}

	/**
	 * The returned string contains message
	 * which varies depend on the content type:
	 * <li>If the type of the content is text,
	 * a text message itself can be received.
	 * <li>If the type of the content is image,
	 * a message containing the url of the image file can be received.
	 *
	 * @return message content.
	 */
	public String getContent() {
		return mContent;
	}

	/**
	 * Returns sended date.
	 *
	 * @return sended date
	 */
	public Date getSendedDate() {
		return mSendedDate;
	}

	public boolean isSenderAdmin(){
		return mIsSenderAdmin;
	}

	public boolean isReceiverAdmin(){
		return mIsReceiverAdmin;
	}


	/**
	 * Loads up to <i>count</i> received messages starting from message
	 * number <i>messageNo</i> on the server side.
	 *
	 * @param messageNo load messages list from this number message
	 * @param count
	 *        number of messages to load
	 * @param callback
	 *        call backed when loading is succeeded or failed. On failure
	 *        the message list is null.
	 */
	public static void loadMessagesFromMessageNo(long messageNo, int count,
			final HSPLoadMessagesCB callback) {
		Log.i(TAG, "loadMessagesFromMessageNo"
				+ "(messageNo=" + messageNo
				+ ",count=" + count + ")");

		// Every response handler here keeps the same order. A transport failure passes its result
		// through unchanged. A reply whose header status is non-zero becomes a MASHUP result
		// carrying that status, and only status 0 counts as success. With a null callback the
		// request is still sent and the reply is ignored.
		HSPResHandler resHandler = new HSPUiResHandler() {

			@Override
			public void onReceive(Object context,
					HSPResult result, byte[] resData) {

				if (callback != null) {

					if (result.isSuccess()) {
						AnsGetReceivedMsgs ansMsg = new AnsGetReceivedMsgs();
						MashupMessageUtil.load(ansMsg, resData);
						// Transport success is not enough; the reply's own header status must also
						// be 0.
						if (ansMsg.header.status == 0) {

							List<HSPMessage> messages = new ArrayList<HSPMessage>();

							Iterator itr = ansMsg.msgList.iterator();
							while (itr.hasNext()) {
								messages.add(fromMsgInfo((MsgInfo)itr.next()));

							}

							// The transport success result is reused as the callback result.
							callback.onMessagesLoad(messages, result);

						} else {
							// The list is null here even though the transport call itself
							// succeeded.
							callback.onMessagesLoad(null, HSPResult.getResult("MASHUP", ansMsg.header.status));
						}

					} else {
						callback.onMessagesLoad(null, result);
					}
				}
			}

		};

		ReqGetReceivedMsgs reqMsg = new ReqGetReceivedMsgs();
		MashupMessageUtil.makeHeader(reqMsg.header);
		// Always reads the current member's inbox; no other member's messages can be loaded
		// through this call.
		reqMsg.receiverMemberNo = HSPCore.getInstance().getMemberNo();
		reqMsg.beginMessageNo = messageNo;
		reqMsg.count = count;

		MashupMessageUtil.request(reqMsg, resHandler);

	}

	
	public interface HSPQueryNewMessageCountCB {
		
		/**
		 * @param newMessageCount number of unread messages
		 * @param hspResult {@link HSPResult} of the request
		 */
		public void onNewMessageCountReceive(int newMessageCount,
				HSPResult hspResult);
	}

	/**
	 * 안읽은 1:1메시지 건수를 수신한다.
	 * <p>
	 * {@link HSPMessageContentType} 관계없이 안읽은 1:1메시지 건수를 모두 수신한다.<br>
	 *
	 * @param callback
	 *        {@link HSPQueryNewMessageCountCB}
	 */
	public static void queryNewMessageCount(HSPQueryNewMessageCountCB callback) {

		Log.i(TAG, "queryNewMessageCount()");

		HSPResHandler resHandler = new HSPUiResHandler() {

			@Override
			public void onReceive(Object context,
					HSPResult result, byte[] resData) {

				if (callback != null) {
					if (result.isSuccess()) {
						AnsGetNewMsg ansMsg = new AnsGetNewMsg();
						MashupMessageUtil.load(ansMsg, resData);

						if (ansMsg.header.status == 0) {

							callback.onNewMessageCountReceive(ansMsg.msgCount, result);

						} else {
							// The count is 0 on every failure, so callers must check the result to
							// tell a failure from no unread messages.
							callback.onNewMessageCountReceive(0, HSPResult.getResult("MASHUP", ansMsg.header.status));
						}

					} else {
						callback.onNewMessageCountReceive(0, result);
					}


				}
			}

		};

		ReqGetNewMsg reqMsg = new ReqGetNewMsg();
		MashupMessageUtil.makeHeader(reqMsg.header);
		reqMsg.memberNo = HSPCore.getInstance().getMemberNo();

		MashupMessageUtil.request(reqMsg, resHandler);

	}

	public interface HSPQueryNewNoticeCountCB {

		/**
		 * @param newNoticeCount number of unread notices
		 * @param result {@link HSPResult} of the request
		 */
		public void onNewNoticeCountReceive(int newNoticeCount, HSPResult result);
	}
	
	/**
	 * 안읽은 공지사항 건수를 수신한다.
	 * <p>
	 * 한국 및 글로벌 로케일이 아니면 0건으로 바로 응답한다.
	 *
	 * @param callback
	 *        {@link HSPQueryNewNoticeCountCB}
	 */
	@SuppressWarnings("deprecation")
	public static void queryNewNoticeCount(HSPQueryNewNoticeCountCB callback) {

		Log.i(TAG, "queryNewNoticeCount()");

		// Outside Korean and global locales no request is made. The callback gets 0 with a
		// NOTICESERVICE code 0 result at once, on the calling thread.
		if (HSPLocaleUtil.isKorea() == false && HSPLocaleUtil.isGlobal() == false) {
			HSPResult result = HSPResult.getResult("NOTICESERVICE", 0);
			if (callback != null) {
				callback.onNewNoticeCountReceive(0, result);
			}
			return;
		}

		HSPHttpResHandler resHandler = new HSPUiHttpResHandler() {

			@Override
			public void onReceive(Object context,
				HSPResult result, int statusCode, Object param) {

				if (callback != null) {
					if (result.isSuccess()) {
						try {
							if (param instanceof String) {
								String res = (String) param;
								// The body is plain text. Newlines and surrounding whitespace are
								// stripped, so "3\n" gives 3 and an empty body gives 0.
								// Non-numeric text throws and lands in the catch below.
								res = res.replace("\n", "");
								res = res.trim();
								int newNoticeCount = res.length() > 0 ? Integer.parseInt(res) : 0;
								callback.onNewNoticeCountReceive(newNoticeCount, result);
							}

						} catch (Exception e) {
							Log.e(TAG, e.toString(), e);

							HSPResult errResult = HSPResult.getSuccessResult("NOTICESERVICE");
							callback.onNewNoticeCountReceive(0, errResult);
						}
					} else {
						// The failure code is kept but moved into the NOTICESERVICE domain.
						callback.onNewNoticeCountReceive(0, HSPResult.getResult("NOTICESERVICE", result.getCode()));
					}
				}
			}

		};

		HSPNoticeService.requestNewNoticeCount(resHandler);
	}


	/**
	 * Sends a text message to receiver. The text message means that its content type is
	 * {@linkplain HSPMessageContentType#HSP_MESSAGECONTENTTYPE_TEXT}.
	 *
	 * @param receiverMemberNo a receiver member number
	 * @param text a text message to send
	 * @param callback call backed when a text is sended or failed at the server.
	 */
	public static void sendTextMessage(final long receiverMemberNo, final String text,
			final HSPSendTextMessageCB callback) {

		Log.i(TAG, "sendTextMessage"
				+ "(memberNo=" + receiverMemberNo
				+ ",text=" + text
				+ ")");

		HSPResHandler resHandler = new HSPUiResHandler() {

			@Override
			public void onReceive(Object context,
					HSPResult result, byte[] resData) {

				if (callback != null) {
					if (result.isSuccess()) {
						AnsSendMsg ansMsg = new AnsSendMsg();
						MashupMessageUtil.load(ansMsg, resData);

						if (ansMsg.header.status == 0) {

							HSPMessage msg = new HSPMessage();
							msg.mMessageNo = ansMsg.msg.messageNo;
							msg.mSenderMemberNo = ansMsg.msg.sender.memberNo;
							msg.mReceiverMemberNo = ansMsg.msg.receiver.memberNo;
							// The content type comes from what was requested, not from the reply.
							msg.mContentType = HSPMessage.HSPMessageContentType.HSP_MESSAGECONTENTTYPE_TEXT;
							msg.mContent = ansMsg.msg.messageContent;
							msg.mSendedDate = CalendarUtil.convertString14ToDate(ansMsg.msg.timestamp);
							msg.mIsSenderAdmin = ansMsg.msg.senderAdminGameNo != 0;
							msg.mIsReceiverAdmin = ansMsg.msg.receiverAdminGameNo != 0;

							callback.onMessageSend(msg, result);

							// Usage stats are sent only on success and after the caller's callback
							// returns. This runs inside the null check, so it happens only when a
							// callback was given.
							sendBipForSendingMessage();

						} else {
							callback.onMessageSend(null, HSPResult.getResult("MASHUP", ansMsg.header.status));
						}

					} else {
						callback.onMessageSend(null, result);
					}
				}
			}

		};

		ReqSendMsg reqMsg = new ReqSendMsg();
		MashupMessageUtil.makeHeader(reqMsg.header);
		reqMsg.senderMemberNo = HSPCore.getInstance().getMemberNo();
		reqMsg.receiverMemberNo = receiverMemberNo;
		reqMsg.messageContentType = HSPMessageContentType.HSP_MESSAGECONTENTTYPE_TEXT.value;
		reqMsg.messageContent = text;

		MashupMessageUtil.request(reqMsg, resHandler);

	}

	/**
	 * Sends an image message to receiver. The image is uploaded first, and the
	 * returned download url is sent as the message content.
	 * 
	 * @param receiverMemberNo
	 *        a receiver member number
	 * @param image
	 *        an image to send
	 * @param callback
	 *        call backed when an image message is sent or failed.
	 */
	public static void sendImageMessage(final long receiverMemberNo, final Bitmap image,
			final HSPSendImageMessageCB callback) {

		Log.i(TAG, "sendImageMessage"
				+ "(memberNo=" + receiverMemberNo
				+ ")");

		// Declared first and final because the upload handler below starts this send step once the
		// image URL is known.
		final HSPResHandler resSendImageMessageHandler = new HSPUiResHandler() {

			@Override
			public void onReceive(Object context,
					HSPResult result, byte[] resData) {

				if (callback != null) {
					if (result.isSuccess()) {
						AnsSendMsg ansMsg = new AnsSendMsg();
						MashupMessageUtil.load(ansMsg, resData);

						if (ansMsg.header.status == 0) {

							HSPMessage msg = new HSPMessage();
							msg.mMessageNo = ansMsg.msg.messageNo;
							msg.mSenderMemberNo = ansMsg.msg.sender.memberNo;
							msg.mReceiverMemberNo = ansMsg.msg.receiver.memberNo;
							msg.mContentType = HSPMessage.HSPMessageContentType.HSP_MESSAGECONTENTTYPE_IMAGE;
							msg.mContent = ansMsg.msg.messageContent;
							msg.mSendedDate = CalendarUtil.convertString14ToDate(ansMsg.msg.timestamp);
							msg.mIsSenderAdmin = ansMsg.msg.senderAdminGameNo != 0;
							msg.mIsReceiverAdmin = ansMsg.msg.receiverAdminGameNo != 0;

							callback.onMessageSend(msg, result);

							sendBipForSendingMessage();

						} else {
							callback.onMessageSend(null, HSPResult.getResult("MASHUP", ansMsg.header.status));
						}

					} else {
						callback.onMessageSend(null, result);
					}
				}
			}
		};


		// Step one of two: the image is uploaded, then its download URL is sent as an IMAGE-type
		// message. The send starts only inside the callback null check, so with a null callback
		// the image is uploaded but no message goes out.
		final HSPHttpResHandler resUploadImageHandler = new HSPUiHttpResHandler() {

			@Override
			public void onReceive(Object context,	HSPResult result, int statusCode, Object param) {
				if (callback != null) {
					if (result.isSuccess()) {
						// Only HTTP 200 counts. Any other status that arrives with a success
						// result is reported as UNKNOWN_ERROR.
						if (statusCode == 200) {
							try {
								if (param instanceof String) {
									String stringResult = (String) param;
									JSONObject jsonResult = new JSONObject(stringResult);
									// The upload reply must be a JSON object with a "downUrl"
									// string. A missing key or malformed body gives a JSON_PARSING
									// result.
									String downloadURL = jsonResult.getString("downUrl");
									ReqSendMsg reqMsg = new ReqSendMsg();
									MashupMessageUtil.makeHeader(reqMsg.header);
									reqMsg.senderMemberNo = HSPCore.getInstance().getMemberNo();
									reqMsg.receiverMemberNo = receiverMemberNo;
									reqMsg.messageContentType = HSPMessageContentType.HSP_MESSAGECONTENTTYPE_IMAGE.value;
									// The URL becomes the message content, which getContent
									// returns and downloadImage later fetches.
									reqMsg.messageContent = downloadURL;

									MashupMessageUtil.request(reqMsg, resSendImageMessageHandler);

								} else {
									callback.onMessageSend(null, HSPResult.getResult("PHOTOSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNKNOWN_ERROR));
								}

							} catch (JSONException e) {
								callback.onMessageSend(null, HSPResult.getResult("PHOTOSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_JSON_PARSING));
							} catch (Exception e) {
								callback.onMessageSend(null, HSPResult.getResult("PHOTOSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNKNOWN_ERROR));
							}

						} else {
							callback.onMessageSend(null, HSPResult.getResult("PHOTOSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNKNOWN_ERROR));
						}

					} else {
						callback.onMessageSend(null, result);
					}
				}
			}

		};


		HSPImageService.sendImageMessage(receiverMemberNo, image, resUploadImageHandler);

	}


	/**
	 * 
	 * 1:1 패킷 전송 기능을 제공한다.
	 * <p>
	 * {@link HSPMessageContentType}과 관계 없음
	 *
	 * @param receiverMemberNo
	 *        패킷 수신자 멤버번호
	 * @param type
	 *        패킷 타입
	 * @param data
	 *        패킷의 메시지를 바이트 배열로 전달한다.
	 * @param callback
	 *        {@link HSPSendPacketCB} 을 이용하면, 패킷 전송의 성공/실패를 알릴 수 있다.
	 */
	@SuppressWarnings("boxing")
	public static void sendPacket(long receiverMemberNo, int type,
			byte[] data, final HSPSendPacketCB callback) {

		Log.i(TAG, "sendPacket"
				+ "(memberNo=" + receiverMemberNo
				+ ",type=" + type
				+ ")");

		HSPResHandler resHandler = new HSPUiResHandler() {

			@Override
			public void onReceive(Object context,
					HSPResult result, byte[] resData) {

				if (callback != null) {
					if (result.isSuccess()) {
						AnsSendPacket ansMsg = new AnsSendPacket();
						MashupMessageUtil.load(ansMsg, resData);
						if (ansMsg.header.status == 0) {

							callback.onPacketSend(result);

						} else {
							callback.onPacketSend(HSPResult.getResult("MASHUP", ansMsg.header.status));
						}

					} else {
						callback.onPacketSend(result);
					}
				}
			}

		};

		ReqSendPacket reqMsg = new ReqSendPacket();
		MashupMessageUtil.makeHeader(reqMsg.header);
		reqMsg.senderMemberNo = HSPCore.getInstance().getMemberNo();
		reqMsg.receiverMemberNo = receiverMemberNo;
		reqMsg.gameNo = HSPCore.getInstance().getGameNo();
		reqMsg.type = type;

		// Each byte is boxed into the request's packet list. An empty array sends an empty packet,
		// and a null array throws before any request is made.
		for (int i = 0; i < data.length; i++) {
			reqMsg.packet.add(data[i]);
		}

		MashupMessageUtil.request(reqMsg, resHandler);

	}

	/**
	 * 수신자에게 푸시 메시지를 전송한다.
	 *
	 * @param receiverMemberNo
	 *        푸시 수신자 멤버번호
	 * @param message
	 *        푸시 메시지
	 * @param pushMessage
	 *        푸시 메시지와 함께 전달되는 Key/Value 파라미터
	 * @param callback
	 *        {@link HSPSendPushNotificationCB} 을 이용해서, 메시지 전달의 성공 여부를 알 수 있다.
	 */
	@SuppressWarnings("boxing")
	public static void sendPushNotification(final long receiverMemberNo, String message,
			Map<String, String> pushMessage,
			final HSPSendPushNotificationCB callback) {
		
		Log.i(TAG, "sendPushNotification"
				+ "(memberNo=" + receiverMemberNo
				+ ",message=" + message
				+ ")");
		
		HSPResHandler resHandler = new HSPUiResHandler() {

			@Override
			public void onReceive(Object context,
					HSPResult result, byte[] resData) {

				if (callback != null) {
					if (result.isSuccess()) {
						AnsSendPushMsg ansMsg = new AnsSendPushMsg();
						MashupMessageUtil.load(ansMsg, resData);
						if (ansMsg.header.status == 0) {

							callback.onPushNotificationSend(result);

						} else {
							callback.onPushNotificationSend(HSPResult.getResult("MASHUP", ansMsg.header.status));
						}

					} else {
						callback.onPushNotificationSend(result);
					}
				}
			}

		};

		ReqSendPushMsg reqMsg = new ReqSendPushMsg();
		MashupMessageUtil.makeHeader(reqMsg.header);
		// Here memberNo is the receiver; no sender is set in this request. The push is tagged with
		// this game's number and the OS type.
		reqMsg.memberNo = receiverMemberNo;
		reqMsg.gameNo = HSPCore.getInstance().getGameNo();
		reqMsg.osNo = HSPProperties.OS_TYPE;
		reqMsg.message = message;
		reqMsg.param.putAll(pushMessage);

		MashupMessageUtil.request(reqMsg, resHandler);

	}

	
	/**
	 * Downloads image file in a content type of the {@linkplain HSPMessage} object.
	 * <p>
	 *
	 * @param callback call backed when the downloading is completed.
	 *        Its type of parameter is Bitmap.
	 */
	@SuppressWarnings("deprecation")
	public void downloadImage(final HSPDownloadImageCB callback) {
		
		Log.i(TAG, "downloadImage()");
		
		HSPHttpResHandler resHandler = new HSPUiHttpResHandler() {

			@Override
			public void onReceive(Object context,
					HSPResult result, int statusCode, Object param) {

				if (callback != null) {
					if (result.isSuccess()) {
						// The cast expects the image service to deliver a Bitmap on success. The
						// transport result is replaced with a fresh ICONSERVICE success.
						callback.onImageDownload((Bitmap)param, HSPResult.getSuccessResult("ICONSERVICE"));
					} else {
						callback.onImageDownload(null, HSPResult.getResult("ICONSERVICE", result.getCode()));
					}
				}
			}

		};

		// A non-image message is rejected without any network call. The INVALID_PARAMETER result
		// is handed to the same handler, whose failure branch rewraps its code under ICONSERVICE
		// with a null bitmap.
		if (mContentType != HSPMessageContentType.HSP_MESSAGECONTENTTYPE_IMAGE) {
			
			HSPResult hspResult = HSPResult.getResult("ETC", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_PARAMETER);
			HandlerDelegator.delegateEventHolder(resHandler, null, hspResult);
							
		} else {
			HSPImageService.downloadImage(mContent, resHandler);
		}

	}

	
	/**
	 * Downloads image file in a content type of the {@linkplain HSPMessage} object as a given {@code width} and {@code height}.
	 * <p>
	 * 
	 * @param width width
	 * @param height height
	 * @param callback call backed when the downloading is completed. <br>
	 *        Its type of parameter is Bitmap.
	 */
	@SuppressWarnings("deprecation")
	public void downloadResizedImage(int width, int height,
			final HSPDownloadResizedImageCB callback) {
		
		Log.i(TAG, "downloadResizedImage()");
		
		HSPHttpResHandler resHandler = new HSPUiHttpResHandler() {

			@Override
			public void onReceive(Object context,
					HSPResult result, int statusCode, Object param) {

				if (callback != null) {
					if (result.isSuccess()) {
						// Same as downloadImage, but results are reported in the PHOTOSERVICE
						// domain.
						callback.onImageDownload((Bitmap)param, HSPResult.getSuccessResult("PHOTOSERVICE"));
					} else {
						callback.onImageDownload(null, HSPResult.getResult("PHOTOSERVICE", result.getCode()));
					}
				}
			}

		};

		// Same type check as downloadImage. Width and height are passed through without checks.
		if (mContentType != HSPMessageContentType.HSP_MESSAGECONTENTTYPE_IMAGE) {
			
			HSPResult hspResult = HSPResult.getResult("ETC", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_PARAMETER);
			HandlerDelegator.delegateEventHolder(resHandler, null, hspResult);
						
		} else {

			HSPImageService.downloadResizeImageMessage(mContent, width, height, resHandler);
		}

	}


	/**
	 * Listen to the event during receiving messages from HSP Server.
	 *
	 */
	public interface HSPReceiveMessageListener {

		public void onMessageReceive(HSPMessage message);

	}
	
	public interface HSPDownloadImageCB {

		public void onImageDownload(Bitmap bitmap, HSPResult result);

	}
	
	public interface HSPDownloadResizedImageCB {
		public void onImageDownload(Bitmap bitmap, HSPResult result);
	}


	/**
	 * LinkedHashSet keeps one entry per listener and notifies listeners in registration order.
	 * Every access, including dispatch, synchronizes on the set itself.
	 */
	static final Set<HSPReceiveMessageListener> sReceiveMessageListenerSet = new LinkedHashSet<HSPReceiveMessageListener>();

	
	/**
	 * {@link HSPReceiveMessageListener} 객체를 등록한다.
	 * <ul>
	 * <li>수신 메시지가 발생했을때, 등록된 객체가 있으면, 수신 메시지가 자동으로 전달된다.
	 * <li>등록된 객체가 없으면, 수신 메시지를 받을 수 없다.
	 * <li>같은 객체를 중복되어서 등록하더라도, 단 1개만 유지되는 것을 보장한다.
	 * </ul>
	 *
	 * @param listener
	 *        수신 메시지를 받고자 하는 객체
	 */
	public static void addMessageReceiveListener(
			HSPReceiveMessageListener listener) {

		Log.i(TAG, "addMessageReceiveListener()");
		
		// A null listener is ignored with a warning rather than stored.
		if (listener == null) {
			Log.w(TAG, "listener is null");
			return;
		}

		synchronized (sReceiveMessageListenerSet) {
			sReceiveMessageListenerSet.add(listener);
		}

	}

	
	/**
	 * {@link HSPReceiveMessageListener} 객체의 등록을 취소한다.
	 *
	 * @param listener
	 *        등록을 취소하고자 하는 객체
	 */	
	public static void removeMessageReceiveListener(
			HSPReceiveMessageListener listener) {

		Log.i(TAG, "removeMessageReceiveListener()");
		
		if (listener == null) {
			Log.w(TAG, "listener is null");
			return;
		}

		synchronized (sReceiveMessageListenerSet) {
			sReceiveMessageListenerSet.remove(listener);
		}

	}

	
	/**
	 * 
	 * 1:1 패킷 수신 이벤트를 수신한다.
	 *
	 */
	public interface HSPReceivePacketListener {
		
		public void onPacketReceive(int gameNo, int type, long senderMemberNo, byte[] data);
		
	}
	
	/**
	 * Same rules as the message listener set: no duplicates, registration order, and all access
	 * synchronized on the set.
	 */
	static final Set<HSPReceivePacketListener> sReceivePacketListenerSet = new LinkedHashSet<HSPReceivePacketListener>();
	
	
	public interface HSPReceivePushNotificationListener {

		/**
		 * 푸시 메시지 패킷을 수신했을때 발생한다.
		 *
		 * @param senderPlatformNo
		 * 		플랫폼 번호
		 * @param senderGameNo
		 * 		게임 번호
		 * @param message
		 *      푸시 메시지
		 */
		public void onPushNotificationReceive(int senderPlatformNo, int senderGameNo, String message);
	}
	
	
	/**
	 * Adds {@link HSPReceivePacketListener} object.
	 * <ul>
	 * <li>Every time a packet is received, the listener automatically receives packet data (type and byte data).
	 * <li>If a listener is not set, receiving a packet is not activated.
	 * <li>Multiple same listeners are certainly maintained as a single listener.
	 * </ul>
	 * 
	 * @param listener
	 * 		a listener object to set to receive a packet data.
	 */			
	public static void addPacketReceiveListener(
			HSPReceivePacketListener listener) {

		Log.i(TAG, "addPacketReceiveListener()");
		
		if (listener == null) {
			Log.w(TAG, "listener is null");
			return;
		}

		synchronized (sReceivePacketListenerSet) {
			sReceivePacketListenerSet.add(listener);
		}

	}
	
	/**
	 * Removes {@link HSPReceivePacketListener} object.
	 *
	 * @param listener
	 * 		the listener object to remove
	 */
	public static void removePacketReceiveListener(
			HSPReceivePacketListener listener) {

		Log.i(TAG, "removePacketReceiveListener()");
		
		if (listener == null) {
			Log.w(TAG, "listener is null");
			return;
		}

		synchronized (sReceivePacketListenerSet) {
			sReceivePacketListenerSet.remove(listener);
		}

	}
	
	/**
	 * Push listeners are kept by HSPPushManager, not in a set of this class, so no lock is taken
	 * here.
	 */
	public static void addPushNotificationReceiveListener(
			HSPReceivePushNotificationListener listener) {
		
		Log.i(TAG, "addPushNotificationReceiveListener()");
		
		if (listener == null) {
			Log.w(TAG, "listener is null");
			return;
		}
		
		HSPPushManager.getInstance().addPushNotificationReceiveListener(listener);
	}

	public static void removePushNotificationReceiveListener(
			HSPReceivePushNotificationListener listener) {
		
		Log.i(TAG, "removePushNotificationReceiveListener()");

		if (listener == null) {
			Log.w(TAG, "listener is null");
			return;
		}
		
		HSPPushManager.getInstance().removePushNotificationReceiveListener(listener);
	}



	@Override
	public String toString() {
		// Content is the message text or, for images, the download URL.
		return "HSPMessage " +
				"[MessageNo=" + mMessageNo +
				", SenderMemberNo=" + mSenderMemberNo +
				", ReceiverMemberNo=" + mReceiverMemberNo +
				", ContentType=" + mContentType +
				", Content=" + mContent +
				", SendedDate=" + mSendedDate +
				", IsSenderAdmin=" + mIsSenderAdmin +
				", IsReceiverAdmin=" + mIsReceiverAdmin +
				']';
	}

	
	/**
	 * Wires four server push handlers, covering the current and legacy forms of both messages and
	 * packets.
	 */
	static void registerMessageHandlers() {

		ServerPushService.registerServerPushResponseHandler(
				new ReceiveMessagePushHandler());

		ServerPushService.registerServerPushResponseHandler(
				new ReceivePacketPushHandler());

		ServerPushService.registerServerPushResponseHandler(
				new ReceiveLegacyMessagePushHandler());

		ServerPushService.registerServerPushResponseHandler(
				new ReceiveLegacyPacketPushHandler());

	}

	/**
	 * Fire-and-forget usage report for one sent message. The reply is only logged and never
	 * reaches the caller.
	 */
	private static void sendBipForSendingMessage() {

		Map<String, String> paramap = new HashMap<String, String>();
		paramap.put("inflw_path", "hsp");
		paramap.put("actn_cnt", "1");
		// The registration time is the client's current time, not the server's send timestamp.
		paramap.put("rgst_dt", CalendarUtil.getCurrentDateTimeString14());

		HSPBIPService.requestGameMetaInfo("memo_reg_bloc", paramap, new HSPUiHttpResHandler() {
			@Override
			public void onReceive(Object context, HSPResult result, int statusCode, Object param) {
				Log.d(TAG, "sendBipForSendingMessage: " + result);
			}
		});

	}
	
}
