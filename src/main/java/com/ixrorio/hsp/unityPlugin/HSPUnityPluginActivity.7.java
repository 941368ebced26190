package com.ixrorio.hsp.unityPlugin;

import android.util.Log;
import com.ixrorio.hsp.HSPDetailedProfile;
import com.ixrorio.hsp.HSPMessage;
import com.ixrorio.hsp.HSPMyProfile;
import com.ixrorio.hsp.HSPResult;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.HashMap;
import java.util.Map;

/*
 * Unity-facing wrappers for HSP message and my-profile calls: each one runs the HSP
 * request, stores the returned objects in a shared map, and reports the results back
 * to Unity as a string.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {
	private static String _cbGameObject = "";
	private static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();

	
	// HSPMessage
	public static void hsp_message_queryNewMessageCount(final int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_message_queryNewMessageCount");
		final int fHandlerNum = handlerNum;
        HSPMessage.queryNewMessageCount(new HSPMessage.HSPQueryNewMessageCountCB () {
        	public void onNewMessageCountReceive(int messageCount, HSPResult result) {
        		String res = "";
        		res += addIntValue(fHandlerNum);
        		res += addIntValue(messageCount);
        		int result_num = getObjectNum();
        		objectMap.put(result_num, result);
        		res += addIntValue(result_num);
        		Log.i("HSP1.4 UnityPlugin Android", "hsp_message_queryNewMessageCount_onNewMessageCountReceive : " + res);
        		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_queryNewMessageCount_onNewMessageCountReceive", res);
        	}
        });
	}
	
	public static void hsp_message_queryNewNoticeCount(final int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_message_queryNewNoticeCount");
		final int fHandlerNum = handlerNum;
		HSPMessage.queryNewNoticeCount(new HSPMessage.HSPQueryNewNoticeCountCB () {
        	public void onNewNoticeCountReceive(int noticeCount, HSPResult result) {
        		String res = "";
        		res += addIntValue(fHandlerNum);
        		res += addIntValue(noticeCount);
        		int result_num = getObjectNum();
        		objectMap.put(result_num, result);
        		res += addIntValue(result_num);
        		Log.i("HSP1.4 UnityPlugin Android", "hsp_message_queryNewNoticeCount_onNewNoticeCountReceive : " + res);
        		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_queryNewNoticeCount_onNewNoticeCountReceive", res);
        	}
        });
	}
	
	public static void hsp_message_sendTextMessage(long memberNo, String text, final int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_message_sendTextMessage");
		final int fHandlerNum = handlerNum;
		HSPMessage.sendTextMessage(memberNo, text, new HSPMessage.HSPSendTextMessageCB () {
        	public void onMessageSend(HSPMessage message, HSPResult result) {
        		String res = "";
        		res += addIntValue(fHandlerNum);
        		int message_num = getObjectNum();
        		objectMap.put(message_num, message);
        		res += addIntValue(message_num);
        		int result_num = getObjectNum();
        		objectMap.put(result_num, result);
        		res += addIntValue(result_num);
        		Log.i("HSP1.4 UnityPlugin Android", "hsp_message_sendTextMessage_onMessageSend : " + res);
        		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_sendTextMessage_onMessageSend", res);
        	}
        });
	}
	
	public static void hsp_message_sendPacket(long memberNo, int type, byte[] data, final int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_message_sendPacket");
		final int fHandlerNum = handlerNum;
		HSPMessage.sendPacket(memberNo, type, data, new HSPMessage.HSPSendPacketCB () {
        	public void onPacketSend(HSPResult result) {
        		String res = "";
        		res += addIntValue(fHandlerNum);
        		int result_num = getObjectNum();
        		objectMap.put(result_num, result);
        		res += addIntValue(result_num);
        		Log.i("HSP1.4 UnityPlugin Android", "hsp_message_sendPacket_onPacketSend : " + res);
        		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_sendPacket_onPacketSend", res);
        	}
        });
	}
	
	public static void hsp_message_sendPushNotification(long memberNo, String message, String[] keys, String[] values, final int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_message_sendPushNotification");
		final int fHandlerNum = handlerNum;
		Map<String, String> data = new HashMap<String, String>();
		for (int i = 0; i < keys.length; i++) {
			data.put(keys[i], values[i]);
		}
		HSPMessage.sendPushNotification(memberNo, message, data, new HSPMessage.HSPSendPushNotificationCB () {
        	public void onPushNotificationSend(HSPResult result) {
        		String res = "";
        		res += addIntValue(fHandlerNum);
        		int result_num = getObjectNum();
        		objectMap.put(result_num, result);
        		res += addIntValue(result_num);
        		Log.i("HSP1.4 UnityPlugin Android", "hsp_message_sendPushNotification_onPushNotificationSend : " + res);
        		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_sendPushNotification_onPushNotificationSend", res);
        	}
        });
	}
	
	// HSPMyProfile
	public static String hsp_myProfile_toString(int myProfileNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_toString");
		String result = null;
		Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
			HSPMyProfile myProfile = (HSPMyProfile) obj;
			result = myProfile.toString();
		}
		return result;
	}
	
	public static String hsp_myProfile_getIxrorioID(int myProfileNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_getIxrorioID");
		String result = null;
		Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
			HSPMyProfile myProfile = (HSPMyProfile) obj;
			result = myProfile.getIxrorioID();
		}
		return result;
	}
	
	public static boolean hsp_myProfile_useAddressBook(int myProfileNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_useAddressBook");
		boolean result = false;
		Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
			HSPMyProfile myProfile = (HSPMyProfile) obj;
			result = myProfile.useAddressBook();
		}
		return result;
	}
	
	public static String hsp_myProfile_getPhoneNo(int myProfileNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_getPhoneNo");
		String result = null;
		Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
			HSPMyProfile myProfile = (HSPMyProfile) obj;
			result = myProfile.getPhoneNo();
		}
		return result;
	}
	
	public static void hsp_myProfile_loadMyProfile(final int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_loadMyProfile");
		final int fHandlerNum = handlerNum;
		HSPMyProfile.loadMyProfile(new HSPMyProfile.HSPLoadMyProfileCB () {
        	public void onMyProfileLoad(HSPMyProfile myProfile, HSPResult result) {
        		String res = "";
        		res += addIntValue(fHandlerNum);
        		int myProfile_num = getObjectNum();
        		objectMap.put(myProfile_num, myProfile);
        		res += addIntValue(myProfile_num);
        		int result_num = getObjectNum();
        		objectMap.put(result_num, result);
        		res += addIntValue(result_num);
        		Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_loadMyProfile_onMyProfileLoad : " + res);
        		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_loadMyProfile_onMyProfileLoad", res);
        	}
        });
	}
	
	public static void hsp_myProfile_reportNickname(int myProfileNum, String nickname, final int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_reportNickname");
		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
			HSPMyProfile myProfile = (HSPMyProfile) obj;
			myProfile.reportNickname(nickname, new HSPMyProfile.HSPReportNicknameCB () {
	        	public void onReport(HSPResult result) {
	        		String res = "";
	        		res += addIntValue(fHandlerNum);
	        		int result_num = getObjectNum();
	        		objectMap.put(result_num, result);
	        		res += addIntValue(result_num);
	        		Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_reportNickname_onReport : " + res);
	        		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_reportNickname_onReport", res);
	        	}
	        });
		}
	}
	
	public static void hsp_myProfile_reportTodayWords(int myProfileNum, String todayWords, final int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_reportTodayWords");
		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
			HSPMyProfile myProfile = (HSPMyProfile) obj;
			myProfile.reportTodayWords(todayWords, new HSPMyProfile.HSPReportTodayWordsCB () {
	        	public void onReport(HSPResult result) {
	        		String res = "";
	        		res += addIntValue(fHandlerNum);
	        		int result_num = getObjectNum();
	        		objectMap.put(result_num, result);
	        		res += addIntValue(result_num);
	        		Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_reportTodayWords_onReport : " + res);
	        		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_reportTodayWords_onReport", res);
	        	}
	        });
		}
	}
	
	public static void hsp_myProfile_deleteProfileImage(int myProfileNum, final int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_deleteProfileImage");
		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
			HSPMyProfile myProfile = (HSPMyProfile) obj;
			myProfile.deleteProfileImage(new HSPMyProfile.HSPDeleteProfileImageCB () {
	        	public void onDelete(HSPResult result) {
	        		String res = "";
	        		res += addIntValue(fHandlerNum);
	        		int result_num = getObjectNum();
	        		objectMap.put(result_num, result);
	        		res += addIntValue(result_num);
	        		Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_deleteProfileImage_onDelete : " + res);
	        		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_deleteProfileImage_onDelete", res);
	        	}
	        });
		}
	}
	
	public static void hsp_myProfile_requestCertificationNo(int myProfileNum, String phoneNo, final int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_requestCertificationNo");
		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
			HSPMyProfile myProfile = (HSPMyProfile) obj;
			myProfile.requestCertificationNo(phoneNo, new HSPMyProfile.HSPRequestCertificationNoCB () {
	        	public void onReport(HSPResult result) {
	        		String res = "";
	        		res += addIntValue(fHandlerNum);
	        		int result_num = getObjectNum();
	        		objectMap.put(result_num, result);
	        		res += addIntValue(result_num);
	        		Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_requestCertificationNo_onReport : " + res);
	        		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_requestCertificationNo_onReport", res);
	        	}
	        });
		}
	}
	
	public static void hsp_myProfile_requestCertificationNo(int myProfileNum, String phoneNo, String email, final int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_requestCertificationNo");
		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
			HSPMyProfile myProfile = (HSPMyProfile) obj;
			myProfile.requestCertificationNo(phoneNo, new HSPMyProfile.HSPRequestCertificationNoCB () {
	        	public void onReport(HSPResult result) {
	        		String res = "";
	        		res += addIntValue(fHandlerNum);
	        		int result_num = getObjectNum();
	        		objectMap.put(result_num, result);
	        		res += addIntValue(result_num);
	        		Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_requestCertificationNo_onReport : " + res);
	        		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_requestCertificationNo_onReport", res);
	        	}
	        });
		}
	}
	
	public static void hsp_myProfile_reportPhoneNo(int myProfileNum, int certificationNo, final int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_reportPhoneNo");
		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
			HSPMyProfile myProfile = (HSPMyProfile) obj;
			myProfile.reportPhoneNo(certificationNo, new HSPMyProfile.HSPReportPhoneNoCB () {
	        	public void onReport(HSPResult result) {
	        		String res = "";
	        		res += addIntValue(fHandlerNum);
	        		int result_num = getObjectNum();
	        		objectMap.put(result_num, result);
	        		res += addIntValue(result_num);
	        		Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_reportPhoneNo_onReport : " + res);
	        		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_reportPhoneNo_onReport", res);
	        	}
	        });
		}
	}
	
	public static void hsp_myProfile_reportBirthDate(int myProfileNum, int year, int month, int day, final int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_reportBirthDate");
		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
			HSPMyProfile myProfile = (HSPMyProfile) obj;
			myProfile.reportBirthDate(year, month, day, new HSPMyProfile.HSPReportBirthDateCB () {
	        	public void onReport(HSPResult result) {
	        		String res = "";
	        		res += addIntValue(fHandlerNum);
	        		int result_num = getObjectNum();
	        		objectMap.put(result_num, result);
	        		res += addIntValue(result_num);
	        		Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_reportBirthDate_onReport : " + res);
	        		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_reportBirthDate_onReport", res);
	        	}
	        });
		}
	}
	
	public static void hsp_myProfile_reportGender(int myProfileNum, int gender, final int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_reportGender");
		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
			HSPMyProfile myProfile = (HSPMyProfile) obj;
			HSPDetailedProfile.HSPGender genderType = HSPDetailedProfile.HSPGender.HSP_GENDER_UNKNOWN;
			if (gender == 1) {
				genderType = HSPDetailedProfile.HSPGender.HSP_GENDER_MALE;
			} else if (gender == 2) {
				genderType = HSPDetailedProfile.HSPGender.HSP_GENDER_FEMALE;
			}
			
			myProfile.reportGender(genderType, new HSPMyProfile.HSPReportGenderCB () {
	        	public void onReport(HSPResult result) {
	        		String res = "";
	        		res += addIntValue(fHandlerNum);
	        		int result_num = getObjectNum();
	        		objectMap.put(result_num, result);
	        		res += addIntValue(result_num);
	        		Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_reportGender_onReport : " + res);
	        		UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_reportGender_onReport", res);
	        	}
	        });
		}
	}

}
