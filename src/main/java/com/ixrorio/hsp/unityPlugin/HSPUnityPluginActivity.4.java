package com.ixrorio.hsp.unityPlugin;

import android.util.Log;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPDetailedProfile;
import com.ixrorio.hsp.HSPGame;
import com.ixrorio.hsp.HSPResult;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unity-facing wrappers for HSP core callbacks, detailed profile queries, and game queries.
 * Result objects are stored in a shared map and handed to Unity by handle number.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {
	private static String _cbGameObject = "";
	private static Map<Integer, Object> objectMap = new HashMap<>();

	public static void hsp_core_suspend(int handlerNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_core_suspend");

		final int fHandlerNum = handlerNum;
		HSPCore csCore = HSPCore.getInstance();
		if(csCore != null) {
			csCore.suspend(new HSPCore.HSPSuspendCB() {
				public void onSuspend(HSPResult result) {
					String res = "";
					res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += HSPUnityPluginActivity.addIntValue(resultNum);
					
					Log.i("HSP1.4 UnityPlugin Android" , "hsp_core_suspend_onSuspend : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_suspend_onSuspend", res);
				}
			});
		}
	}


	public static void hsp_core_resetAccount(int handlerNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_core_resetAccount");

		final int fHandlerNum = handlerNum;
		HSPCore csCore = HSPCore.getInstance();
		if(csCore != null) {
			csCore.resetAccount(new HSPCore.HSPResetAccountCB() {
				public void onAccountReset(HSPResult result) {
					String res = "";
					res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += HSPUnityPluginActivity.addIntValue(resultNum);

					Log.i("HSP1.4 UnityPlugin Android" , "hsp_core_resetAccount_onAccountReset : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_resetAccount_onAccountReset", res);
				}
			});
		}
	}


	public static void hsp_core_requestMappingToAccount(int handlerNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_core_requestMappingToAccount");

		final int fHandlerNum = handlerNum;
		HSPCore csCore = HSPCore.getInstance();
		if(csCore != null) {
			csCore.requestMappingToAccount(new HSPCore.HSPRequestMappingToAccountCB() {
				public void onIdpIDMap(HSPResult result) {
					String res = "";
					res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += HSPUnityPluginActivity.addIntValue(resultNum);

					Log.i("HSP1.4 UnityPlugin Android" , "hsp_core_requestMappingToAccount_onIdpIDMap : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_requestMappingToAccount_onIdpIDMap", res);
				}
			});
		}
	}


	public static void hsp_core_requestServerUTC(int handlerNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_core_requestServerUTC");

		final int fHandlerNum = handlerNum;
		HSPCore csCore = HSPCore.getInstance();
		if(csCore != null) {
			csCore.requestServerUTC(new HSPCore.HSPRequestServerUTCCB() {
				public void onServerUTCReceive(Date serverTime, HSPResult result) {
					String res = "";
					res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
					res += HSPUnityPluginActivity.addStringValue(new SimpleDateFormat("yyyyMMddHHmmss").format(serverTime));
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += HSPUnityPluginActivity.addIntValue(resultNum);

					Log.i("HSP1.4 UnityPlugin Android" , "hsp_core_requestServerUTC_onServerUTCReceive : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_requestServerUTC_onServerUTCReceive", res);
				}
			});
		}
	}
	


	public static String hsp_detailedProfile_toString(int detailedProfileNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_detailedProfile_toString");

		String ret = null;
		Object obj = objectMap.get(detailedProfileNum);
		if(obj != null && obj instanceof HSPDetailedProfile) {
			HSPDetailedProfile detailedProfile = (HSPDetailedProfile) obj;
			ret = detailedProfile.toString();
		}

		return ret;
	}


	public static boolean hsp_detailedProfile_isAdmin(int detailedProfileNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_detailedProfile_isAdmin");

		boolean ret = false;
		Object obj = objectMap.get(detailedProfileNum);
		if(obj != null && obj instanceof HSPDetailedProfile) {
			HSPDetailedProfile detailedProfile = (HSPDetailedProfile) obj;
			ret = detailedProfile.isAdmin();
		}

		return ret;
	}


	public static int hsp_detailedProfile_getRelationTypeFromMe(int detailedProfileNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_detailedProfile_getRelationTypeFromMe");

		int ret = 0;
		Object obj = objectMap.get(detailedProfileNum);
		if(obj != null && obj instanceof HSPDetailedProfile) {
			HSPDetailedProfile detailedProfile = (HSPDetailedProfile) obj;
			HSPDetailedProfile.HSPRelationType relationType = detailedProfile.getRelationTypeFromMe();
			if(relationType == HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_FOLLOW) {
				ret = 1;
			} else if(relationType == HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_BLOCK) {
				ret = 2;
			}
		}

		return ret;
	}


	public static int hsp_detailedProfile_getRelationTypeToMe(int detailedProfileNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_detailedProfile_getRelationTypeToMe");

		int ret = 0;
		Object obj = objectMap.get(detailedProfileNum);
		if(obj != null && obj instanceof HSPDetailedProfile) {
			HSPDetailedProfile detailedProfile = (HSPDetailedProfile) obj;
			HSPDetailedProfile.HSPRelationType relationType = detailedProfile.getRelationTypeToMe();
			if(relationType == HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_FOLLOW) {
				ret = 1;
			} else if(relationType == HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_BLOCK) {
				ret = 2;
			}
		}

		return ret;
	}
	

	public static boolean hsp_detailedProfile_isNicknameChanged(int detailedProfileNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_detailedProfile_isNicknameChanged");

		boolean ret = false;
		Object obj = objectMap.get(detailedProfileNum);
		if(obj != null && obj instanceof HSPDetailedProfile) {
			HSPDetailedProfile detailedProfile = (HSPDetailedProfile) obj;
			ret = detailedProfile.isNicknameChanged(); 
		}

		return ret;
	}

	public static int hsp_detailedProfile_getAge(int detailedProfileNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_detailedProfile_getAge");

		int ret = 0;
		Object obj = objectMap.get(detailedProfileNum);
		if(obj != null && obj instanceof HSPDetailedProfile) {
			HSPDetailedProfile detailedProfile = (HSPDetailedProfile) obj;
			ret = detailedProfile.getAge(); 
		}

		return ret;
	}

	private static int getGenderValue(HSPDetailedProfile.HSPGender gender) {
		int ret = 0;
		if(gender == HSPDetailedProfile.HSPGender.HSP_GENDER_MALE) {
			ret = 1;
		} else if(gender == HSPDetailedProfile.HSPGender.HSP_GENDER_FEMALE) {
			ret = 2;
		}
		return ret;
	}
	
	public static int hsp_detailedProfile_getGender(int detailedProfileNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_detailedProfile_getGender");

		int ret = 0;
		Object obj = objectMap.get(detailedProfileNum);
		if(obj != null && obj instanceof HSPDetailedProfile) {
			HSPDetailedProfile detailedProfile = (HSPDetailedProfile) obj;
			ret = getGenderValue(detailedProfile.getGender()); 
		}

		return ret;
	}


	public static String hsp_detailedProfile_getTodayWords(int detailedProfileNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_detailedProfile_getTodayWords");

		String ret = null;
		Object obj = objectMap.get(detailedProfileNum);
		if(obj != null && obj instanceof HSPDetailedProfile) {
			HSPDetailedProfile detailedProfile = (HSPDetailedProfile) obj;
			ret = detailedProfile.getTodayWords(); 
		}

		return ret;
	}

	public static boolean hsp_detailedProfile_isAgeExposed(int detailedProfileNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_detailedProfile_isAgeExposed");

		boolean ret = false;
		Object obj = objectMap.get(detailedProfileNum);
		if(obj != null && obj instanceof HSPDetailedProfile) {
			HSPDetailedProfile detailedProfile = (HSPDetailedProfile) obj;
			ret = detailedProfile.isAgeExposed(); 
		}

		return ret;
	}
	

	public static boolean hsp_detailedProfile_isGenderExposed(int detailedProfileNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_detailedProfile_isGenderExposed");

		boolean ret = false;
		Object obj = objectMap.get(detailedProfileNum);
		if(obj != null && obj instanceof HSPDetailedProfile) {
			HSPDetailedProfile detailedProfile = (HSPDetailedProfile) obj;
			ret = detailedProfile.isGenderExposed(); 
		}

		return ret;
	}


	public static int hsp_detailedProfile_getPunishmentCount(int detailedProfileNum, int type)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_detailedProfile_getPunishmentCount");

		int ret = 0;
		Object obj = objectMap.get(detailedProfileNum);
		if(obj != null && obj instanceof HSPDetailedProfile) {
			HSPDetailedProfile detailedProfile = (HSPDetailedProfile) obj;
			if(type == 0) {
				ret = detailedProfile.getPunishmentCount(HSPDetailedProfile.HSPPunishmentType.HSP_PUNISHTYPE_TODAYWORDS); 
			} else if(type == 1) {
				ret = detailedProfile.getPunishmentCount(HSPDetailedProfile.HSPPunishmentType.HSP_PUNISHTYPE_PROFILEIMAGE); 
			}
		}

		return ret;
	}


	public static String hsp_detailedProfile_getPunishmentEndDate(int detailedProfileNum, int type)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_detailedProfile_getPunishmentEndDate");

		String ret = null;
		Object obj = objectMap.get(detailedProfileNum);
		if(obj != null && obj instanceof HSPDetailedProfile) {
			HSPDetailedProfile detailedProfile = (HSPDetailedProfile) obj;
			HSPDetailedProfile.HSPPunishmentType punishType = HSPDetailedProfile.HSPPunishmentType.HSP_PUNISHTYPE_TODAYWORDS;
			if(type == 0) {
				punishType = HSPDetailedProfile.HSPPunishmentType.HSP_PUNISHTYPE_TODAYWORDS;
			} else {
				punishType = HSPDetailedProfile.HSPPunishmentType.HSP_PUNISHTYPE_PROFILEIMAGE;
			}
			ret = new SimpleDateFormat("yyyyMMddHHmmss").format(detailedProfile.getPunishmentEndDate(punishType));
		}

		return ret;
	}
	

	public static boolean hsp_detailedProfile_isIdpIDExposed(int detailedProfileNum, int code)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_detailedProfile_isIdpIDExposed");

		boolean ret = false;
		Object obj = objectMap.get(detailedProfileNum);
		if(obj != null && obj instanceof HSPDetailedProfile) {
			HSPDetailedProfile detailedProfile = (HSPDetailedProfile) obj;
			HSPDetailedProfile.HSPIDPCode idpCode = HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
			if(code == 0) {
				idpCode = HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
			} else {
				idpCode = HSPDetailedProfile.HSPIDPCode.HSP_IDP_TWITTER;
			}

			ret = detailedProfile.isIdpIDExposed(idpCode);
		}

		return ret;
	}


	public static String hsp_detailedProfile_getIdpID(int detailedProfileNum, int code)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_detailedProfile_getIdpID");

		String ret = null;
		Object obj = objectMap.get(detailedProfileNum);
		if(obj != null && obj instanceof HSPDetailedProfile) {
			HSPDetailedProfile detailedProfile = (HSPDetailedProfile) obj;
			if(code == 0) {
				ret = detailedProfile.getIdpID(HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY);
			} else if(code == 1) {
				ret = detailedProfile.getIdpID(HSPDetailedProfile.HSPIDPCode.HSP_IDP_TWITTER);
			}
		}

		return ret;
	}

	public static String hsp_detailedProfile_getPlayedGameNoList(int detailedProfileNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_detailedProfile_getPlayedGameNoList");

		String ret = null;
		Object obj = objectMap.get(detailedProfileNum);
		if(obj != null && obj instanceof HSPDetailedProfile) {
			HSPDetailedProfile detailedProfile = (HSPDetailedProfile) obj;
			List<Integer> gameNoList = detailedProfile.getPlayedGameNoList();

			if(gameNoList != null) {
				ret = "";
				ret += HSPUnityPluginActivity.addIntValue(gameNoList.size());
				for(int i = 0; i < gameNoList.size(); i++) {
					int gameNo = gameNoList.get(i);
					ret += HSPUnityPluginActivity.addIntValue(gameNo);
				}
			}
		}

		return ret;
	}


	public static String hsp_detailedProfile_getGameUserData(int detailedProfileNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_detailedProfile_getGameUserData");

		String ret = null;
		Object obj = objectMap.get(detailedProfileNum);
		if(obj != null && obj instanceof HSPDetailedProfile) {
			HSPDetailedProfile detailedProfile = (HSPDetailedProfile) obj;
			ret = detailedProfile.getGameUserData();
		}

		return ret;
	}

	
	public static String hsp_game_toString(int gameNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_game_toString");

		String ret = null;
		Object obj = objectMap.get(gameNum);
		if(obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			ret = game.toString();
		}
		
		return ret;
	}


	public static int hsp_game_getGameNo(int gameNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_game_getGameNo");

		int ret = 0;
		Object obj = objectMap.get(gameNum);
		if(obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			ret = game.getGameNo();
		}
		
		return ret;
	}


	public static String hsp_game_getGameID(int gameNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_game_getGameID");

		String ret = null;
		Object obj = objectMap.get(gameNum);
		if(obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			ret = game.getGameID();
		}
		
		return ret;
	}


	public static String hsp_game_getGameName(int gameNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_game_getGameName");

		String ret = null;
		Object obj = objectMap.get(gameNum);
		if(obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			ret = game.getGameName();
		}
		
		return ret;
	}


	public static String hsp_game_getGameIconURL(int gameNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_game_getGameIconURL");

		String ret = null;
		Object obj = objectMap.get(gameNum);
		if(obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			ret = game.getGameIconURL();
		}
		
		return ret;
	}


	public static String hsp_game_getStatusCode(int gameNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_game_getStatusCode");

		String ret = null;
		Object obj = objectMap.get(gameNum);
		if(obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			ret = game.getStatusCode();
		}
		
		return ret;
	}


	public static long hsp_game_getAdminMemberNo(int gameNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_game_getAdminMemberNo");

		long ret = 0;
		Object obj = objectMap.get(gameNum);
		if(obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			ret = game.getAdminMemberNo();
		}
		
		return ret;
	}


	public static String hsp_game_getRedirectionURL(int gameNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_game_getRedirectionURL");

		String ret = null;
		Object obj = objectMap.get(gameNum);
		if(obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			ret = game.getRedirectionURL();
		}
		
		return ret;
	}


	public static String hsp_game_getBundleID(int gameNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_game_getBundleID");

		String ret = null;
		Object obj = objectMap.get(gameNum);
		if(obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			ret = game.getBundleID();
		}
		
		return ret;
	}


	public static String hsp_game_getCustomURL(int gameNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_game_getCustomURL");

		String ret = null;
		Object obj = objectMap.get(gameNum);
		if(obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			ret = game.getCustomURL();
		}
		
		return ret;
	}


	public static boolean hsp_game_isSupported(int gameNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_game_isSupported");

		boolean ret = false;
		Object obj = objectMap.get(gameNum);
		if(obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			ret = game.isSupported();
		}
		
		return ret;
	}


	public static boolean hsp_game_isInstalled(int gameNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_game_isInstalled");

		boolean ret = false;
		Object obj = objectMap.get(gameNum);
		if(obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			ret = game.isInstalled();
		}
		
		return ret;
	}



	public static boolean hsp_game_launchApp(int gameNum, String requesterURI)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_game_launchApp");

		boolean ret = false;
		Object obj = objectMap.get(gameNum);
		if(obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			ret = game.launchApp(requesterURI);
		}
		
		return ret;
	}


	public static boolean hsp_game_launchStore(int gameNum, String requesterURI)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_game_launchStore");

		boolean ret = false;
		Object obj = objectMap.get(gameNum);
		if(obj != null && obj instanceof HSPGame) {
			HSPGame game = (HSPGame) obj;
			ret = game.launchStore(requesterURI);
		}
		
		return ret;
	}

	
}
