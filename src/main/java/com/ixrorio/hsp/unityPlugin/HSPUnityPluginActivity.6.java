package com.ixrorio.hsp.unityPlugin;

import android.util.Base64;
import android.util.Log;
import com.ixrorio.hsp.HSPMessage;
import com.ixrorio.hsp.HSPMessage.HSPLoadMessagesCB;
import com.ixrorio.hsp.HSPMessage.HSPMessageContentType;
import com.ixrorio.hsp.HSPMessage.HSPReceiveMessageListener;
import com.ixrorio.hsp.HSPMessage.HSPReceivePacketListener;
import com.ixrorio.hsp.HSPMessage.HSPReceivePushNotificationListener;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.itemdelivery.HSPItemDelivery;
import com.ixrorio.hsp.itemdelivery.HSPItemDelivery.RequestItemDeliveryCallback;
import com.ixrorio.hsp.itemdelivery.model.ItemInfo;
import com.ixrorio.hsp.line.HSPLine;
import com.ixrorio.hsp.line.HSPLine.HSPQueryLineFriendsCB;
import com.ixrorio.hsp.line.HSPLine.HSPQueryMidsCB;
import com.ixrorio.hsp.line.HSPLine.HSPSendAppLinkMessageCB;
import com.ixrorio.hsp.line.HSPLineProfile;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HSPUnityPluginActivity extends UnityPlayerActivity {		
	
	// Name of the Unity game object that receives the callback messages
	private static String _cbGameObject = "";
	// Objects handed to Unity, keyed by the number sent along with the callback
	private static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();
	
	public static void hsp_itemDelivery_requestItemDelivery(final int _handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_itemDelivery_requestItemDelivery");
		
		final int fHandlerNum = _handlerNum;				
		HSPItemDelivery.requestItemDelivery(new RequestItemDeliveryCallback() {
			
			public void onRequestItemDelivery(final HSPResult result, 
					long transactionId,
					List<ItemInfo> items, 
					String receipt) {

				String res = "";
				res = res + addIntValue(fHandlerNum);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
						
				res = res + addLongValue(transactionId);
				
				if (items != null) {
					res = res + addIntValue(items.size());
					Iterator<ItemInfo> iter = items.iterator();
					while (iter.hasNext()) {
						ItemInfo item = (ItemInfo) iter.next();
						
						res = res + addStringValue(item.getItemId());
						res = res + addLongValue(item.getItemSequence());
						res = res + addIntValue(item.getQuantity());
					}
				} else {
					res = res + addIntValue(0);
				}
				
				res = res + addStringValue(receipt);

				Log.i("HSP1.4 UnityPlugin Android", "hsp_itemDelivery_requestItemDelivery_onRequestItemDelivery : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_itemDelivery_requestItemDelivery_onRequestItemDelivery", res);
			}
		});
	}

	public static boolean hsp_itemDelivery_finishItemDelivery(long transactionId, long[] itemSequencetList) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_itemDelivery_finishItemDelivery");

		List<Long> itemSequenceArray = new ArrayList<Long>();
		for (long itemSequence : itemSequencetList) {
			itemSequenceArray.add(itemSequence);
		}

		return HSPItemDelivery.finishItemDelivery(transactionId, itemSequenceArray);
	}
	
	public static boolean hsp_line_isInstalled() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_line_isInstalled");
		
		return HSPLine.isInstalled();
	}
	
	public static boolean hsp_line_canAuthorize() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_line_canAuthorize");
		
		return HSPLine.canAuthorize();		
	}
	
	public static boolean hsp_line_isAccountAuthorized() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_line_isAccountAuthorized");
		
		return HSPLine.isAccountAuthorized();		
	}
	
	public static void hsp_line_launchStore() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_line_launchStore");
		
		HSPLine.launchStore(UnityPlayer.currentActivity);		
	}
	
	public static void hsp_line_launchLine() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_line_launchLine");
		
		HSPLine.launchLine();		
	}
	
	public static boolean hsp_line_sendTextMessage(String sendString) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_line_sendTextMessage");
		
		return HSPLine.sendTextMessage(sendString);		
	}
	
	public static boolean hsp_line_sendImageMessage(String filePath) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_line_sendImageMessage");
		
		return HSPLine.sendImageMessage(filePath);
	}
	
	public static void hsp_line_sendAppLinkMessageWithMid(String[] receiverMids, String bodyText, String bodyImageUrl, String altText, String textField, String linkText, String appLinkURL, String messageURL, final int _handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_line_sendAppLinkMessageWithMid");
		
		final int fHandlerNum = _handlerNum;

		List<String> receiverMidArray = new ArrayList<String>();
		for (String receiverMid : receiverMids) {
			receiverMidArray.add(receiverMid);
		}
		
		HSPLine.sendAppLinkMessageWithMid(receiverMidArray, bodyText, bodyImageUrl, altText, textField, linkText, appLinkURL, messageURL, new HSPSendAppLinkMessageCB() {
			
			public void onMessageSend(final HSPResult result) {

				String res = "";
				res = res + addIntValue(fHandlerNum);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);

				Log.i("HSP1.4 UnityPlugin Android", "hsp_line_sendAppLinkMessageWithMid_onMessageSend : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_line_sendAppLinkMessageWithMid_onMessageSend", res);
			}
		});
	}
	
	public static void hsp_line_sendAppLinkMessageWithMemberNo(long[] memberNo, String bodyText, String bodyImageUrl, String altText, String textField, 
										String linkText, String appLinkURL, String messageURL, final int _handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_line_sendAppLinkMessageWithMemberNo");
		
		final int fHandlerNum = _handlerNum;

		List<Long> receiverMemberNoArray = new ArrayList<Long>();
		for (Long memberNoTemp : memberNo) {
			receiverMemberNoArray.add(memberNoTemp);
		}
		
		HSPLine.sendAppLinkMessageWithMemberNo(receiverMemberNoArray, bodyText, bodyImageUrl, altText, textField, linkText, appLinkURL, messageURL, new HSPSendAppLinkMessageCB() {
			
			public void onMessageSend(final HSPResult result) {

				String res = "";
				res = res + addIntValue(fHandlerNum);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);

				Log.i("HSP1.4 UnityPlugin Android", "hsp_line_sendAppLinkMessageWithMemberNo_onMessageSend : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_line_sendAppLinkMessageWithMemberNo_onMessageSend", res);
			}
		});
	}
	
	public static void hsp_line_queryLineFriends(int offset, int length, final int _handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_line_queryLineFriends");
		
		final int fHandlerNum = _handlerNum;

		HSPLine.queryLineFriends(offset, length, new HSPQueryLineFriendsCB() {

			@Override
			public void onFriendsReceive(List<HSPLineProfile> lineFriends, int totalLineFriendCount, HSPResult result) {
				String res = "";
				
				res = res + addIntValue(fHandlerNum);
				
				if (lineFriends != null) {
					res = res + addIntValue(lineFriends.size());
					
					Iterator<HSPLineProfile> iter = lineFriends.iterator();
					while (iter.hasNext()) {
						HSPLineProfile item = (HSPLineProfile) iter.next();
						
						res = res + addStringValue(item.getDisplayName());
						res = res + addStringValue(item.getMid());
						res = res + addStringValue(item.getPhotoUrl(true));
						res = res + addStringValue(item.getPhotoUrl(false));
						res = res + addLongValue(item.getMemberNo());
					}
				} else {
					res = res + addIntValue(0);
				}
				
				res = res + addIntValue(totalLineFriendCount);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_line_queryLineFriends_onFriendsReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_line_queryLineFriends_onFriendsReceive", res);
			}			
		});
	}
	
	public static void hsp_line_queryMids(long[] memberNos, final int _handlerNum) {
		
		Log.i("HSP1.4 UnityPlugin Android", "hsp_line_queryMids");

		final int fHandlerNum = _handlerNum;

		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}
		
		HSPLine.queryMids(memberNoArray, new HSPQueryMidsCB() {
			
			@Override
			public void onMidsReceive(Map<Long, String> midMap, HSPResult result) {
				
				String res = "";
				
				res = res + addIntValue(fHandlerNum);
				
				if (midMap != null) {
					res = res + addIntValue(midMap.size());
					
					Iterator iterator = midMap.entrySet().iterator();
				    while (iterator.hasNext()) { 
				        Map.Entry<Long, String> pair = (Map.Entry<Long, String>)iterator.next(); 
						res = res + addLongValue(pair.getKey());
						res = res + addStringValue(pair.getValue());
					}					
				} else {
					res = res + addIntValue(0);					
				}				
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);

				Log.i("HSP1.4 UnityPlugin Android", "hsp_line_queryMids_onMidsReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_line_queryMids_onMidsReceive", res);
			}			
		});
	}

	public static String hsp_message_toString(int messageNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_message_toString");
		
		Object obj = objectMap.get(messageNum);
		String ret = null;
		if (obj != null) {
			if (obj instanceof HSPMessage) {
				HSPMessage message = (HSPMessage) obj;
				ret = message.toString();
			}
		}
		return ret;		
	}

	public static long hsp_message_getMessageNo(int messageNum) {		
		Log.i("HSP1.4 UnityPlugin Android", "hsp_message_getMessageNo");
		
		Object obj = objectMap.get(messageNum);
		long ret = 0;
		if (obj != null) {
			if (obj instanceof HSPMessage) {
				HSPMessage message = (HSPMessage) obj;
				ret = message.getMessageNo();
			}
		}
		return ret;		
	}				

	public static long hsp_message_getSenderMemberNo(int messageNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_message_getSenderMemberNo");
		
		Object obj = objectMap.get(messageNum);
		long ret = 0;
		if (obj != null) {
			if (obj instanceof HSPMessage) {
				HSPMessage message = (HSPMessage) obj;
				ret = message.getSenderMemberNo();
			}
		}
		return ret;		
	}			

	public static long hsp_message_getReceiverMemberNo(int messageNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_message_getReceiverMemberNo");
		
		Object obj = objectMap.get(messageNum);
		long ret = 0;
		if (obj != null) {
			if (obj instanceof HSPMessage) {
				HSPMessage message = (HSPMessage) obj;
				ret = message.getReceiverMemberNo();
			}
		}
		return ret;		
	}	

	public static int hsp_message_getContentType(int messageNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_message_getContentType");
		
		Object obj = objectMap.get(messageNum);
		int ret = 1;
		if (obj != null) {
			if (obj instanceof HSPMessage) {
				HSPMessage message = (HSPMessage) obj;
				HSPMessageContentType contentType = message.getContentType();

				if (contentType == HSPMessageContentType.HSP_MESSAGECONTENTTYPE_IMAGE) {
					ret = 2; 
				} else {
					ret = 1;
				}
			}
		}
		return ret;		
	}	

	public static String hsp_message_getContent(int messageNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_message_getContent");
		
		Object obj = objectMap.get(messageNum);
		String ret = null;
		if (obj != null) {
			if (obj instanceof HSPMessage) {
				HSPMessage message = (HSPMessage) obj;
				ret = message.getContent();
			}
		}
		return ret;		
	}	

	public static String hsp_message_getSendedDate(int messageNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_message_getSendedDate");
		
		Object obj = objectMap.get(messageNum);
		String ret = null;
		if (obj != null) {
			if (obj instanceof HSPMessage) {
				HSPMessage message = (HSPMessage) obj;
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
				ret = sdf.format(message.getSendedDate());
			}
		}
		return ret;						
	}

	public static boolean hsp_message_isSenderAdmin(int messageNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_message_isSenderAdmin");
		
		Object obj = objectMap.get(messageNum);
		boolean ret = false;
		if (obj != null) {
			if (obj instanceof HSPMessage) {
				HSPMessage message = (HSPMessage) obj;
				ret = message.isSenderAdmin();
			}
		}
		return ret;				
	}		

	public static boolean hsp_message_isReceiverAdmin(int messageNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_message_isReceiverAdmin");
		
		Object obj = objectMap.get(messageNum);
		boolean ret = false;
		if (obj != null) {
			if (obj instanceof HSPMessage) {
				HSPMessage message = (HSPMessage) obj;
				ret = message.isReceiverAdmin();
			}
		}
		return ret;				
	}	

	public static void hsp_message_addMessageReceiveListener() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_message_addMessageReceiveListener");
		
		HSPMessage.addMessageReceiveListener(new HSPReceiveMessageListener() {
			
			@Override
			public void onMessageReceive(HSPMessage message) {
				
				String res = "";
								
				int messsageNum = getObjectNum();
				objectMap.put(messsageNum, message);
				res = res + addIntValue(messsageNum);
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_message_addMessageReceiveListener_onMessageReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_addMessageReceiveListener_onMessageReceive", res);
			}
		});
		
	}

	public static void hsp_message_addPacketReceiveListener() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_message_addPacketReceiveListener");
		
		HSPMessage.addPacketReceiveListener(new HSPReceivePacketListener() {
			
			@Override
			public void onPacketReceive(int gameNo, int type, long senderMemberNo,
					byte[] data) {
				
				String res = "";
				
				res = res + addIntValue(gameNo);
				res = res + addIntValue(type);
				res = res + addLongValue(senderMemberNo);
				res = res + addStringValue(Base64.encodeToString(data, 0));
								
				Log.i("HSP1.4 UnityPlugin Android", "hsp_message_addPacketReceiveListener_onPacketReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_addPacketReceiveListener_onPacketReceive", res);
			}
		});
	}

	public static void hsp_message_addPushNotificationReceiveListener() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_message_addPushNotificationReceiveListener");
		
		HSPMessage.addPushNotificationReceiveListener(new HSPReceivePushNotificationListener() {
			
			@Override
			public void onPushNotificationReceive(int badge, int type,
					String body) {

				String res = "";

				res = res + addIntValue(badge);
				res = res + addIntValue(type);
				res = res + addStringValue(body);
								
				Log.i("HSP1.4 UnityPlugin Android", "hsp_message_addPushNotificationReceiveListener_onPushNotificationReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_addPushNotificationReceiveListener_onPushNotificationReceive", res);
			}
		});
	}

	public static void hsp_message_loadMessagesFromMessageNo(long messageNo, int length, final int _handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_message_loadMessagesFromMessageNo");

		final int fHandlerNum = _handlerNum;
		HSPMessage.loadMessagesFromMessageNo(messageNo, length, new HSPLoadMessagesCB() {
			
			@Override
			public void onMessagesLoad(List<HSPMessage> messages, HSPResult result) {
				String res = "";

				res = res + addIntValue(fHandlerNum);

				if (messages != null) {
					res = res + addIntValue(messages.size());

					Iterator<HSPMessage> iter = messages.iterator();
					while (iter.hasNext()) {
						HSPMessage message = (HSPMessage) iter.next();

						int messageNum = getObjectNum();
						objectMap.put(messageNum, message);
						res = res + addIntValue(messageNum);
					}
				} else {
					res = res + addIntValue(0);
				}
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);

				Log.i("HSP1.4 UnityPlugin Android", "hsp_message_loadMessagesFromMessageNo_onMessagesLoad : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_loadMessagesFromMessageNo_onMessagesLoad", res);				
			}
		});
	}

}
