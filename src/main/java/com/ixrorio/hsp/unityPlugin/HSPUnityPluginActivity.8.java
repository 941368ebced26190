package com.ixrorio.hsp.unityPlugin;

import android.util.Log;
import com.ixrorio.hsp.HSPDetailedProfile;
import com.ixrorio.hsp.HSPMyProfile;
import com.ixrorio.hsp.HSPProfile;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.payment.HSPPayment;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSPUnityPluginActivity extends UnityPlayerActivity {
	private static String _cbGameObject = "";
	private static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();
	 
	 public static void hsp_myProfile_reportIdpID(int myProfileNum, int idpCode, String id, int handlerNum) {
			Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_reportIdpID");
			final int fHandlerNum = handlerNum;
			Object obj = objectMap.get(myProfileNum);
			if (obj != null && obj instanceof HSPMyProfile) {
				final HSPMyProfile myProfile = (HSPMyProfile)obj;
				HSPDetailedProfile.HSPIDPCode idpCodeType = HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
				if (idpCode == 0) {
					idpCodeType = HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
				} else if (idpCode == 1) {
					idpCodeType = HSPDetailedProfile.HSPIDPCode.HSP_IDP_TWITTER;
				}
				myProfile.reportIdpID(idpCodeType, id, new HSPMyProfile.HSPReportIdpIDCB() {
					public void onReport(HSPResult result) {
						String res = "";
						res += addIntValue(fHandlerNum);
						
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);
						
						Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_reportIdpID_onReport : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_reportIdpID_onReport", res);
					}
				});
			}
	 }
	 
	 public static void hsp_myProfile_reportGameUserData(int myProfileNum, String gameUserData, int handlerNum) {
			Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_reportGameUserData");
			final int fHandlerNum = handlerNum;
			Object obj = objectMap.get(myProfileNum);
			if (obj != null && obj instanceof HSPMyProfile) {
				final HSPMyProfile myProfile = (HSPMyProfile)obj;
				myProfile.reportGameUserData(gameUserData, new HSPMyProfile.HSPReportGameUserDataCB() {
					public void onReport(HSPResult result) {
						String res = "";
						res += addIntValue(fHandlerNum);
						
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);
						
						Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_reportGameUserData_onReport : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_reportGameUserData_onReport", res);
					}
				});
			}
	 }
	 
	 public static void hsp_myProfile_confirmToExposeOnline(int myProfileNum, boolean confirm, int handlerNum) {
			Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_confirmToExposeOnline");
			final int fHandlerNum = handlerNum;
			Object obj = objectMap.get(myProfileNum);
			if (obj != null && obj instanceof HSPMyProfile) {
				final HSPMyProfile myProfile = (HSPMyProfile)obj;
				myProfile.confirmToExposeOnline(confirm, new HSPMyProfile.HSPConfirmToExposeOnlineCB() {
					public void onConfirm(HSPResult result) {
						String res = "";
						res += addIntValue(fHandlerNum);
						
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);
						
						Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_confirmToExposeOnline_onConfirm : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_confirmToExposeOnline_onConfirm", res);
					}
				});
			}
	 }
	 
	 public static void hsp_myProfile_confirmToExposeAge(int myProfileNum, boolean confirm, int handlerNum) {
			Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_confirmToExposeAge");
			final int fHandlerNum = handlerNum;
			Object obj = objectMap.get(myProfileNum);
			if (obj != null && obj instanceof HSPMyProfile) {
				final HSPMyProfile myProfile = (HSPMyProfile)obj;
				myProfile.confirmToExposeAge(confirm, new HSPMyProfile.HSPConfirmToExposeAgeCB() {
					public void onConfirm(HSPResult result) {
						String res = "";
						res += addIntValue(fHandlerNum);
						
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);
						
						Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_confirmToExposeAge_onConfirm : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_confirmToExposeAge_onConfirm", res);
					}
				});
			}
	 }
	 
	 public static void hsp_myProfile_confirmToExposeGender(int myProfileNum, boolean confirm, int handlerNum) {
			Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_confirmToExposeGender");
			final int fHandlerNum = handlerNum;
			Object obj = objectMap.get(myProfileNum);
			if (obj != null && obj instanceof HSPMyProfile) {
				final HSPMyProfile myProfile = (HSPMyProfile)obj;
				myProfile.confirmToExposeGender(confirm, new HSPMyProfile.HSPConfirmToExposeGenderCB() {
					public void onConfirm(HSPResult result) {
						String res = "";
						res += addIntValue(fHandlerNum);
						
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);
						
						Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_confirmToExposeGender_onConfirm : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_confirmToExposeGender_onConfirm", res);
					}
				});
			}
	 }
	 
	 public static void hsp_myProfile_confirmToExposeIdpID(int myProfileNum, int idpCode, boolean confirm, int handlerNum) {
			Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_confirmToExposeIdpID");
			final int fHandlerNum = handlerNum;
			Object obj = objectMap.get(myProfileNum);
			if (obj != null && obj instanceof HSPMyProfile) {
				final HSPMyProfile myProfile = (HSPMyProfile)obj;
				HSPDetailedProfile.HSPIDPCode idpCodeType = HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
				if (idpCode == 0) {
					idpCodeType = HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
				} else if (idpCode == 1) {
					idpCodeType = HSPDetailedProfile.HSPIDPCode.HSP_IDP_TWITTER;
				}
				myProfile.confirmToExposeIdpID(idpCodeType, confirm, new HSPMyProfile.HSPConfirmToExposeIdpIDCB() {
					public void onConfirm(HSPResult result) {
						String res = "";
						res += addIntValue(fHandlerNum);
						
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);
						
						Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_confirmToExposeIdpID_onConfirm : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_confirmToExposeIdpID_onConfirm", res);
					}
				});
			}
	 }
	 
	 public static void hsp_myProfile_confirmToUseAddressbook(int myProfileNum, boolean confirm, int handlerNum) {
			Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_confirmToUseAddressbook");
			final int fHandlerNum = handlerNum;
			Object obj = objectMap.get(myProfileNum);
			if (obj != null && obj instanceof HSPMyProfile) {
				final HSPMyProfile myProfile = (HSPMyProfile)obj;
				myProfile.confirmToUseAddressbook(confirm, new HSPMyProfile.HSPConfirmToUseAddressbookCB() {
					public void onConfirm(HSPResult result) {
						String res = "";
						res += addIntValue(fHandlerNum);
						
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);
						
						Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_confirmToUseAddressbook_onConfirm : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_confirmToUseAddressbook_onConfirm", res);
					}
				});
			}
	 }
	 
	 public static boolean hsp_payment_purchase(String productId, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_payment_purchase");
		
		final int fHandlerNum = handlerNum;
		return HSPPayment.purchase(UnityPlayer.currentActivity, productId, new HSPPayment.PurchaseCB() {
			public void onPurchase(HSPResult result, Object purchaseInfo) {
				String res = "";
				res += addIntValue(fHandlerNum);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_payment_purchase_onPurchase : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_payment_purchase_onPurchase", res);
			}
		});	
	 }
	 
	 public static boolean hsp_payment_purchase2(String productId, long receiverMemberNo, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_payment_purchase2");
		
		final int fHandlerNum = handlerNum;
		return HSPPayment.purchase(UnityPlayer.currentActivity, productId, receiverMemberNo, new HSPPayment.PurchaseCB() {
			public void onPurchase(HSPResult result, Object purchaseInfo) {
				String res = "";
				res += addIntValue(fHandlerNum);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_payment_purchase_onPurchase : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_payment_purchase_onPurchase", res);
			}
		});	
	 }
	 
	 public static boolean hsp_payment_closePaymentService() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_payment_closePaymentService");
		return HSPPayment.closePaymentService();
	 }
	 
	 public static String hsp_profile_toString(int profileNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_profile_toString");
		String ret = null;
		Object obj = objectMap.get(profileNum);
		if (obj != null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			ret = profile.getNickname();
		}
		return ret;
	 }
		
	 public static long hsp_profile_getMemberNo(int profileNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_profile_getMemberNo");
		long ret = 0;
		Object obj = objectMap.get(profileNum);
		if (obj != null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			ret = profile.getMemberNo();
		}
		return ret;
	 }
		
	 public static boolean hsp_profile_isOnline(int profileNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_profile_isOnline");
		boolean ret = false;
		Object obj = objectMap.get(profileNum);
		if (obj != null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			ret = profile.isOnline();
		}
		return ret;
	 }
		
	 public static String hsp_profile_getNickname(int profileNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_profile_getNickname");
		String ret = null;
		Object obj = objectMap.get(profileNum);
		if (obj != null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			ret = profile.getNickname();
		}
		return ret;
	 }

	 public static boolean hsp_profile_isValid(int profileNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_profile_isValid");
		boolean ret = false;
		Object obj = objectMap.get(profileNum);
		if (obj != null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			ret = profile.isValid();
		}
		return ret;
	 }
		
	 public static boolean hsp_profile_isOnlineExposed(int profileNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_profile_isOnlineExposed");
		boolean ret = false;
		Object obj = objectMap.get(profileNum);
		if (obj != null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			ret = profile.isOnlineExposed();
		}
		return ret;
	 }
		
	 public static String hsp_profile_getLastLoginDate(int profileNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_profile_getLastLoginDate");
		String ret = null;
		Object obj = objectMap.get(profileNum);
		if (obj != null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			ret = dateFormat.format(profile.getLastLoginDate());
		}
		return ret;
	 }
		
	 public static int hsp_profile_getRecentPlayedGameNo(int profileNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_profile_getRecentPlayedGameNo");
		int ret = 0;
		Object obj = objectMap.get(profileNum);
		if (obj != null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			ret = profile.getRecentPlayedGameNo();
		}
		return ret;
	 }
		
	 public static int hsp_profile_getDetailedProfile(int profileNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_profile_getDetailedProfile");
		int ret = -1;
		Object obj = objectMap.get(profileNum);
		if (obj != null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			HSPDetailedProfile detailedProfile = profile.getDetailedProfile();
			ret = getObjectNum();
			objectMap.put(ret, detailedProfile);
		}
		return ret;
	 }
		
	 public static String hsp_profile_getProfileImageURL(int profileNum, boolean isThumbnail) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_profile_getProfileImageURL");
		String ret = null;
		Object obj = objectMap.get(profileNum);
		if (obj != null && obj instanceof HSPProfile) {
			HSPProfile profile = (HSPProfile)obj;
			ret = profile.getProfileImageURL(isThumbnail);
		}
		return ret;
	 }
		
	 public static void hsp_profile_requestProfileImageUrls(long[] memberNos, boolean isThumbnail, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_profile_requestProfileImageUrls");
		final int fHandlerNum = handlerNum;
		
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}
		HSPProfile.requestProfileImageUrls(memberNoArray, isThumbnail, new HSPProfile.HSPRequestProileImageUrlsCB() {
			
			public void onProfileImageUrlsReceive(List<String> profileUrls, HSPResult profileUrlResult) {
				String res = "";
				res += addIntValue(fHandlerNum);
				
				if (profileUrls != null) {
					res += addIntValue(profileUrls.size());
					for (String url : profileUrls) {
						res += addStringValue(url);
					}
				} else {
					res += addIntValue(0);
				}
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, profileUrlResult);
				res += addIntValue(resultNum);
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_profile_requestProfileImageUrls_onProfileImageUrlsReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_profile_requestProfileImageUrls_onProfileImageUrlsReceive", res);
			}
		});
	 }
		
	 public static void hsp_profile_loadProfiles(long[] memberNos, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_profile_loadProfiles");
		final int fHandlerNum = handlerNum;
		
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}
		HSPProfile.loadProfiles(memberNoArray, new HSPProfile.HSPLoadProfilesCB() {
			
			public void onProfilesLoad(List<HSPProfile> profiles, HSPResult profilesResult) {
				String res = "";
				res += addIntValue(fHandlerNum);
				
				if (profiles != null) {
					res += addIntValue(profiles.size());
					for (HSPProfile profile : profiles) {
						int profileNum = getObjectNum();
						objectMap.put(profileNum, profile);
						res += addIntValue(profileNum);
					}
				} else {
					res += addIntValue(0);
				}
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, profilesResult);
				res += addIntValue(resultNum);
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_profile_loadProfiles_onProfilesLoad : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_profile_loadProfiles_onProfilesLoad", res);
			}
		});		
	 }
}
