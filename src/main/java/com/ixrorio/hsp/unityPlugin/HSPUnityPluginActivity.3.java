package com.ixrorio.hsp.unityPlugin;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPDetailedProfile;
import com.ixrorio.hsp.HSPGameMate;
import com.ixrorio.hsp.HSPMessage;
import com.ixrorio.hsp.HSPMyProfile;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPServiceProperties;
import com.ixrorio.hsp.HSPState;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.HashMap;
import java.util.Map;

public class HSPUnityPluginActivity extends UnityPlayerActivity {
	
	static private Map<Integer, Object> objectMap = new HashMap<Integer, Object>();
	static private String _cbGameObject = "";

	public static boolean hsp_core_createInstance(final int gameNo, String gameID, String gameVersion, String cbGameObject) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_core_createInstance");
		_cbGameObject = cbGameObject;
		boolean res = HSPCore.createInstance(UnityPlayer.currentActivity, gameNo, gameID, gameVersion);
		if (res) {
			HSPCore.getInstance().addAfterLoginListener(new HSPCore.HSPAfterLoginListener() {
				@Override
				public void onAfterLogin() {
					String res = "";
					Log.i("HSP1.4 UnityPlugin Android", "hsp_core_addAfterLoginListener_onAfterLogin : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addAfterLoginListener_onAfterLogin", res);
				}
			});
			HSPCore.getInstance().addAfterLogoutListener(new HSPCore.HSPAfterLogoutListener() {
				@Override
				public void onAfterLogout() {
					String res = "";
					Log.i("HSP1.4 UnityPlugin Android", "hsp_core_addAfterLogoutListener_onAfterLogout : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addAfterLogoutListener_onAfterLogout", res);
				}
			});
			HSPCore.getInstance().addAfterResetAccountListener(new HSPCore.HSPAfterResetAccountListener() {
				@Override
				public void onAfterResetAccount() {
					String res = "";
					Log.i("HSP1.4 UnityPlugin Android", "hsp_core_addAfterResetAccountListener_onAfterResetAccount : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addAfterResetAccountListener_onAfterResetAccount", res);
				}
			});
			HSPCore.getInstance().addBeforeLoginListener(new HSPCore.HSPBeforeLoginListener() {
				@Override
				public void onBeforeLogin() {
					String res = "";
					Log.i("HSP1.4 UnityPlugin Android", "hsp_core_addBeforeLoginListener_onBeforeLogin : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addBeforeLoginListener_onBeforeLogin", res);
				}
			});
			HSPCore.getInstance().addBeforeLogoutListener(new HSPCore.HSPBeforeLogoutListener() {
				@Override
				public void onBeforeLogout() {
					String res = "";
					Log.i("HSP1.4 UnityPlugin Android", "hsp_core_addBeforeLogoutListener_onBeforeLogout : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addBeforeLogoutListener_onBeforeLogout", res);
				}
			});
			HSPCore.getInstance().addBeforeResetAccountListener(new HSPCore.HSPBeforeResetAccountListener() {
				@Override
				public void onBeforeResetAccount() {
					String res = "";
					Log.i("HSP1.4 UnityPlugin Android", "hsp_core_addBeforeResetAccountListener_onBeforeResetAccount : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_addBeforeResetAccountListener_onBeforeResetAccount", res);
				}
			});
			HSPMessage.addMessageReceiveListener(new HSPMessage.HSPReceiveMessageListener() {
				@Override
				public void onMessageReceive(HSPMessage message) {
					String res = "";
					int messageNum = getObjectNum();
					objectMap.put(messageNum, message);
					res += addIntValue(messageNum);
					Log.i("HSP1.4 UnityPlugin Android", "hsp_message_addMessageReceiveListener_onMessageReceive : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_addMessageReceiveListener_onMessageReceive", res);
				}
			});
			HSPMessage.addPacketReceiveListener(new HSPMessage.HSPReceivePacketListener() {
				@Override
				public void onPacketReceive(int gameNo, int type, long senderMemberNo, byte[] data) {
					String res = "";
					res += addIntValue(gameNo);
					res += addIntValue(type);
					res += addLongValue(senderMemberNo);
					res += addStringValue(Base64.encodeToString(data, 0));
					Log.i("HSP1.4 UnityPlugin Android", "hsp_message_addPacketReceiveListener_onPacketReceive : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_addPacketReceiveListener_onPacketReceive", res);
				}
			});
			HSPMessage.addPushNotificationReceiveListener(new HSPMessage.HSPReceivePushNotificationListener() {
				@Override
				public void onPushNotificationReceive(int id, int badge, String content) {
					String res = "";
					res += addIntValue(id);
					res += addIntValue(badge);
					res += addStringValue(content);
					Log.i("HSP1.4 UnityPlugin Android", "hsp_message_addPushNotificationReceiveListener_onPushNotificationReceive : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_message_addPushNotificationReceiveListener_onPushNotificationReceive", res);
				}
			});
			HSPMyProfile.addMyProfileChangeListener(new HSPMyProfile.HSPChangeMyProfileListener() {
				@Override
				public void onMyProfileAllPropertiesChange() {
					String res = "";
					Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_addMyProfileChangeListener_onMyProfileAllPropertiesChange : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileAllPropertiesChange", res);
				}
				@Override
				public void onMyProfileBirthDateChange(int age) {
					String res = "";
					res += addIntValue(age);
					Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_addMyProfileChangeListener_onMyProfileBirthDateChange : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileBirthDateChange", res);
				}
				@Override
				public void onMyProfileExposeAgeChange(boolean expose) {
					String res = "";
					res += addBooleanValue(expose);
					Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_addMyProfileChangeListener_onMyProfileExposeAgeChange : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileExposeAgeChange", res);
				}
				@Override
				public void onMyProfileExposeGenderChange(boolean expose) {
					String res = "";
					res += addBooleanValue(expose);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileExposeGenderChange", res);
				}
				@Override
				public void onMyProfileExposeIdpIDChange() {
					String res = "";
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileExposeIdpIDChange", res);
				}
				@Override
				public void onMyProfileExposeOnlineChange(boolean expose) {
					String res = "";
					res += addBooleanValue(expose);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileExposeOnlineChange", res);
				}
				@Override
				public void onMyProfileGameUserDataChange(String gameUserData) {
					String res = "";
					res += addStringValue(gameUserData);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileGameUserDataChange", res);
				}
				@Override
				public void onMyProfileGenderChange(HSPDetailedProfile.HSPGender gender) {
					String res = "";
					res += addIntValue(getGenderValue(gender));
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileGenderChange", res);
				}
				@Override
				public void onMyProfileIdpIDChange() {
					String res = "";
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileIdpIDChange", res);
				}
				@Override
				public void onMyProfileImageChange(Bitmap image) {
					String res = "";
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileImageChange", res);
				}
				@Override
				public void onMyProfileNicknameChange(String nickname) {
					String res = "";
					res += addStringValue(nickname);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileNicknameChange", res);
				}
				@Override
				public void onMyProfilePhoneNoChange(String phoneNo) {
					String res = "";
					res += addStringValue(phoneNo);
					Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_addMyProfileChangeListener_onMyProfilePhoneNoChange : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfilePhoneNoChange", res);
				}
				@Override
				public void onMyProfileTodayWordsChange(String todayWords) {
					String res = "";
					res += addStringValue(todayWords);
					Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_addMyProfileChangeListener_onMyProfileTodayWordsChange : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileTodayWordsChange", res);
				}
				@Override
				public void onMyProfileUseAddressBookChange(boolean use) {
					String res = "";
					res += addBooleanValue(use);
					Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_addMyProfileChangeListener_onMyProfileUseAddressBookChange : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_addMyProfileChangeListener_onMyProfileUseAddressBookChange", res);
				}
			});
			HSPUiLauncher.getInstance().addUiEventListener(new HSPUiLauncher.HSPUiEventListener() {
				@Override
				public void onShow() {
					String res = "";
					Log.i("HSP1.4 UnityPlugin Android", "hsp_uiLauncher_uiEventListener_onShow : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_uiLauncher_uiEventListener_onShow", res);
				}
				@Override
				public void onHide() {
				}
				@Override
				public void onClose() {
					String res = "";
					Log.i("HSP1.4 UnityPlugin Android", "hsp_uiLauncher_uiEventListener_onClose : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_uiLauncher_uiEventListener_onClose", res);
				}
				@Override
				public void onUserInteraction() {
				}
				@Override
				public void onRotate(int orientation) {
				}
			});
			HSPGameMate.addGameMateRequestProposalListener(new HSPGameMate.HSPGameMateRequestProposalListener() {
				@Override
				public void onGameMatePropasalReceive(long memberNo) {
					String res = "";
					res += addLongValue(memberNo);
					Log.i("HSP1.4 UnityPlugin Android", "hsp_addGameMateRequestProposalListener_onGameMatePropasalReceive : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_addGameMateRequestProposalListener_onGameMatePropasalReceive", res);
				}
			});
			HSPGameMate.addGameMateRequestAcceptionListener(new HSPGameMate.HSPGameMateRequestAcceptionListener() {
				@Override
				public void onGameMatePropasalAccept(long memberNo) {
					String res = "";
					res += addLongValue(memberNo);
					Log.i("HSP1.4 UnityPlugin Android", "hsp_addGameMateRequestAcceptionListener_onGameMatePropasalAccept : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_addGameMateRequestAcceptionListener_onGameMatePropasalAccept", res);
				}
			});
			HSPGameMate.addGameMateRequestRejectionListener(new HSPGameMate.HSPGameMateRequestRejectionListener() {
				@Override
				public void onGameMatePropasalReject(long memberNo) {
					String res = "";
					res += addLongValue(memberNo);
					Log.i("HSP1.4 UnityPlugin Android", "hsp_addGameMateRequestRejectionListener_onGameMatePropasalReject : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_addGameMateRequestRejectionListener_onGameMatePropasalReject", res);
				}
			});
			HSPGameMate.addGameMateRemovalListener(new HSPGameMate.HSPGameMateRemovalListener() {
				@Override
				public void onGameMatePropasalRemove(long memberNo) {
					String res = "";
					res += addLongValue(memberNo);
					Log.i("HSP1.4 UnityPlugin Android", "hsp_addGameMateRemovalListener_onGameMatePropasalRemove : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_addGameMateRemovalListener_onGameMatePropasalRemove", res);
				}
			});
		}
		return res;
	}
	
	public static int hsp_core_getServiceProperties() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_core_getServiceProperties");
		HSPServiceProperties serviceProperties = null;
		HSPCore core = HSPCore.getInstance();
		if (core != null) {
			serviceProperties = core.getServiceProperties();
			if (serviceProperties != null) {
				return 0;
			} else {
				return -1;
			}
		}
		return -1;
	}

	public static int hsp_core_getGameNo() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_core_getGameNo");
		int gameNo = 0;
		HSPCore core = HSPCore.getInstance();
		if (core != null) {
			gameNo = core.getGameNo();
		}
		return gameNo;
	}

	public static String hsp_core_getGameID() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_core_getGameID");
		String gameID = null;
		HSPCore core = HSPCore.getInstance();
		if (core != null) {
			gameID = core.getGameID();
		}
		return gameID;
	}

	public static String hsp_core_getGameVersion() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_core_getGameVersion");
		String gameVersion = null;
		HSPCore core = HSPCore.getInstance();
		if (core != null) {
			gameVersion = core.getGameVersion();
		}
		return gameVersion;
	}
	
	public static String hsp_core_getTicket() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_core_getTicket");
		String ticket = null;
		HSPCore core = HSPCore.getInstance();
		if (core != null) {
			ticket = core.getTicket();
		}
		return ticket;
	}
	
	private static int getStateValue(HSPState state) {
		int stateValue = 0;
		
		if (state == HSPState.HSP_STATE_INIT) {
		} else if (state == HSPState.HSP_STATE_ONLINE) {
			stateValue = 1;
		} else if (state == HSPState.HSP_STATE_OFFLINE) {
			stateValue = 2;
		} else if (state == HSPState.HSP_STATE_UNAVAILABLE) {
			stateValue = 3;
		}
		
		return stateValue;
	}

	public static int hsp_core_getState() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_core_getState");
		int stateVal = 0;
		HSPCore core = HSPCore.getInstance();
		if (core != null) {
			stateVal = getStateValue(core.getState());
		}
		return stateVal;
	}

	public static long hsp_core_getMemberNo() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_core_getMemberNo");
		long memberNo = 0;
		HSPCore core = HSPCore.getInstance();
		if (core != null) {
			memberNo = core.getMemberNo();
		}
		return memberNo;
	}
	
	public static void hsp_core_login(boolean manualLogin, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_core_login");
		final int fHandlerNum = handlerNum;
		HSPCore core = HSPCore.getInstance();
		if (core != null) {
			core.login(UnityPlayer.currentActivity, manualLogin, new HSPCore.HSPLoginCB() {
				@Override
				public void onLogin(HSPResult result, boolean isPlayable) {
					String res = "";
					res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					res += addBooleanValue(isPlayable);
					Log.i("HSP1.4 UnityPlugin Android", "hsp_core_login_onLogin : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_login_onLogin", res);
				}
			});
		}
	}

	public static void hsp_core_logout(int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_core_logout");
		final int fHandlerNum = handlerNum;
		HSPCore core = HSPCore.getInstance();
		if (core != null) {
			core.logout(new HSPCore.HSPLogoutCB() {
				@Override
				public void onLogout(HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					Log.i("HSP1.4 UnityPlugin Android", "hsp_core_logout_onLogout : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_logout_onLogout", res);
				}
			});
		}
	}

}
