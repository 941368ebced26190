package com.ixrorio.hsp.unityPlugin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPSocial;
import com.ixrorio.hsp.HSPUtil;
import com.ixrorio.hsp.sns.HSPFacebook;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSPUnityPluginActivity extends UnityPlayerActivity {

	private static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();
	
	private static String _cbGameObject = "";
	
	public static void hsp_social_queryFollowingMemberIDs(int idpCode, int index, int count, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryFollowingMemberIDs");
		
		final int fHandlerNum = handlerNum;
		
		HSPSocial.queryFollowingMemberIDs(getIDPCode(idpCode), index, count, new HSPSocial.HSPQueryFollowingMemberIDsCB() {
			@Override
			public void onMemberIDsReceive(List<Long> memberNoList, List<String> idpIds, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				if(memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for(Long memberNo : memberNoList) {
						res += addLongValue(memberNo);
					}
				} else {
					res += addIntValue(0);
				}
				
				if(idpIds != null) {
					res += addIntValue(idpIds.size());
					for(String idpId : idpIds) {
						res += addStringValue(idpId);
					}
				} else {
					res += addIntValue(0);
				}
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryFollowingMemberIDs_onMemberIDsReceive : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowingMemberIDs_onMemberIDsReceive", res);
			}
		});
	}
	
	public static void hsp_social_queryMembersWithPhoneNo(int idpCode, int index, int count, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryMembersWithPhoneNo");
	}
	
	public static void hsp_social_sendRecommendingSMS(String senderPhoneNo, String receiverPhoneNo, String receiverName, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_sendRecommendingSMS");
		
		final int fHandlerNum = handlerNum;
		
		HSPSocial.sendRecommendingSMS(senderPhoneNo, receiverPhoneNo, receiverName, new HSPSocial.HSPSendRecommendingSMSCB() {
			@Override
			public void onSMSSend(HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_sendRecommendingSMS_onSMSSend : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_sendRecommendingSMS_onSMSSend", res);
			}
		});
	}

	public static void hsp_social_sendRecommendingEmail(String senderEmail, String receiverEmail, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_sendRecommendingEmail");
		
		final int fHandlerNum = handlerNum;
		HSPSocial.sendRecommendingEmail(senderEmail, receiverEmail, new HSPSocial.HSPSendRecommendingEmailCB() {
			@Override
			public void onEmailSend(HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_sendRecommendingEmail_onEmailSend : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_sendRecommendingEmail_onEmailSend", res);
			}
		});
	}
	
	public static String hsp_util_getHSPVersion() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_util_getHSPVersion");
		return HSPUtil.getHSPVersion();
	}
	
	public static void hsp_util_checkCrackedDevice(int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_util_checkCrackedDevice");
		
		final int fHandlerNum = handlerNum;
		
		HSPUtil.checkCrackedDevice(new HSPUtil.HSPCheckCrackedDeviceCB() {
			@Override
			public void onCrackedDeviceCheck(boolean isCracked, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				res += addBooleanValue(isCracked);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_util_checkCrackedDevice_onCrackedDeviceCheck : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_util_checkCrackedDevice_onCrackedDeviceCheck", res);
			}
		});
	}
	
	public static void hsp_util_checkCheating(int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_util_checkCheating");
		
		final int fHandlerNum = handlerNum;
		
		HSPUtil.checkCheating(new HSPUtil.HSPCheckCheatingCB() {
			@Override
			public void onCheatingCheck(boolean isCheated, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				res += addBooleanValue(isCheated);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_util_checkCheating_onCheatingCheck : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_util_checkCheating_onCheatingCheck", res);
			}
		});
	}
	
	public static String hsp_util_getUniqueDeviceID() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_util_getUniqueDeviceID");
		return HSPUtil.getUniqueDeviceID();
	}
	
	public static boolean hsp_uiLauncher_launch(int uiUriNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_uiLauncher_launch");
		Object obj = objectMap.get(uiUriNum);
		
		if(obj != null && obj instanceof HSPUiUri) {
			HSPUiUri uiUri = (HSPUiUri) obj;
			Log.i("HSP1.4 UnityPlugin Android", "hsp_uiLauncher_launch : "+uiUri);
			HSPResult result = HSPUiLauncher.getInstance().launch(uiUri);
			return result.isSuccess();
		}
		return false;
	}
	
	public static int hsp_uiLauncher_getCurrentView() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_uiLauncher_getCurrentView");
		HSPUiUri uiUri = HSPUiLauncher.getInstance().getCurrentView();
		
		int uiUriNum = getObjectNum();
		objectMap.put(uiUriNum, uiUri);
		
		return uiUriNum;
	}
	
	public static void hsp_uiLauncher_closeAllView() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_uiLauncher_closeAllView");
		HSPUiLauncher.getInstance().closeAllView();
	}
	
	public static boolean hsp_uiLauncher_isShow() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_uiLauncher_isShow");
		return HSPUiLauncher.getInstance().isShow();
	}
	
	public static String hsp_uiUri_toString(int uiUriNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_uiUri_toString");
		Object obj = objectMap.get(uiUriNum);
		
		if(obj != null && obj instanceof HSPUiUri) {
			HSPUiUri uiUri = (HSPUiUri) obj;
			return uiUri.toString();
		}
		return null;
	}
	
	public static String hsp_uiUri_getAction(int uiUriNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_uiUri_getAction");
		Object obj = objectMap.get(uiUriNum);
		
		if(obj != null && obj instanceof HSPUiUri) {
			HSPUiUri uiUri = (HSPUiUri) obj;
			return uiUri.getAction();
		}
		return null;
	}
	
	public static String hsp_uiUri_getClassName(int uiUriNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_uiUri_getClassName");
		Object obj = objectMap.get(uiUriNum);
		
		if(obj != null && obj instanceof HSPUiUri) {
			HSPUiUri uiUri = (HSPUiUri) obj;
			return uiUri.getClassName();
		}
		return null;
	}
	
	public static boolean hsp_uiUri_containsParameter(int uiUriNum, String key) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_uiUri_containsParameter");
		Object obj = objectMap.get(uiUriNum);
		
		if(obj != null && obj instanceof HSPUiUri) {
			HSPUiUri uiUri = (HSPUiUri) obj;
			return uiUri.containsParameter(key);
		}
		return false;
	}
	
	public static String hsp_uiUri_getParameter(int uiUriNum, String key) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_uiUri_getParameter");
		Object obj = objectMap.get(uiUriNum);
		
		if(obj != null && obj instanceof HSPUiUri) {
			HSPUiUri uiUri = (HSPUiUri) obj;
			return uiUri.getParameter(key);
		}
		return null;
	}
	
	public static void hsp_uiUri_setParameter(int uiUriNum, String key, String val) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_uiUri_setParameter");
		Object obj = objectMap.get(uiUriNum);
		
		if(obj != null && obj instanceof HSPUiUri) {
			HSPUiUri uiUri = (HSPUiUri) obj;
			uiUri.setParameter(key, val);
		}
	}
	
	public static void hsp_uiUri_setParameter(int uiUriNum, String[] keys, String[] vals) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_uiUri_setParameter");
		Object obj = objectMap.get(uiUriNum);
		
		if(obj != null && obj instanceof HSPUiUri) {
			Map<String, String> parameter = new HashMap<String, String>();
			
			for(int i=0; i<keys.length; i++) {
				parameter.put(keys[i], vals[i]);
			}
			
			HSPUiUri uiUri = (HSPUiUri) obj;
			uiUri.setParameter(parameter);
		}
	}
	
	public static int hsp_uiFactory_registerUiUri(String action, String className, String parameter) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_uiFactory_registerUiUri");
		HSPUiUri uiUri = HSPUiFactory.registerUiUri(action, className, parameter);
		
		int uiUriNum = getObjectNum();
		objectMap.put(uiUriNum, uiUri);
		
		return uiUriNum;
	}
	
	public static int hsp_uiFactory_registerUiUri(String action, String className, String[] keys, String[] vals) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_uiFactory_registerUiUri");
		Map<String, String> parameter = new HashMap<String, String>();
		
		for(int i=0; i<keys.length; i++) {
			parameter.put(keys[i], vals[i]);
		}
		
		HSPUiUri uiUri = HSPUiFactory.registerUiUri(action, className, parameter);
		
		int uiUriNum = getObjectNum();
		objectMap.put(uiUriNum, uiUri);
		
		return uiUriNum;
	}
	
	public static int hsp_uiFactory_getUiUri(String action) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_uiFactory_getUiUri : "+action);
		HSPUiUri uiUri = HSPUiFactory.getUiUri(action);
		
		if(uiUri == null) {
			Log.e("HSP1.4 UnityPlugin Android", "hsp_uiFactory_getUiUri Fail : HSPUiUri object is null.");
			return -1;
		}
		
		int uiUriNum = getObjectNum();
		objectMap.put(uiUriNum, uiUri);
		
		return uiUriNum;
	}
	
	public static void hsp_facebook_login(boolean force, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_facebook_login");
		
		final int fHandlerNum = handlerNum;
		
		HSPFacebook.login(force, new HSPFacebook.HSPFacebookLoginCB() {
			@Override
			public void onLogin(HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_facebook_login : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_login_onLogin", res);
			}
		});
	}
	
	public static void hsp_facebook_logout(int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_facebook_logout");
		
		final int fHandlerNum = handlerNum;
		
		HSPFacebook.logout(new HSPFacebook.HSPFacebookLogoutCB() {
			@Override
			public void onLogout(HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_facebook_logout_onLogout : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_logout_onLogout", res);
			}
		});
	}
	
	public static void hsp_facebook_verifyAuthentication(int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_facebook_verifyAuthentication");
		
		final int fHandlerNum = handlerNum;
		
		HSPFacebook.verifyAuthentication(new HSPFacebook.HSPFacebookVerifyAuthenticationCB() {
			@Override
			public void onAuthenticationVerify(Map<String, Object> myData, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_facebook_verifyAuthentication_onAuthenticationVerify : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_verifyAuthentication_onAuthenticationVerify", res);
			}
		});
	}

	public static void hsp_facebook_feed(boolean doAuthentication, String message, String imageURL, String name, String link, String captionLink, String descriptionLink, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_facebook_feed");
		
		final int fHandlerNum = handlerNum;
		
		HSPFacebook.feed(doAuthentication, message, imageURL, name, link, captionLink, descriptionLink, new HSPFacebook.HSPFacebookFeedCB() {
			@Override
			public void onFeed(HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_facebook_feed_onFeed : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_feed_onFeed", res);
			}
		});
	}
	
	public static void hsp_facebook_uploadScreenShot(boolean doAuthentication, String message, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_facebook_uploadScreenShot");
		
		final int fHandlerNum = handlerNum;
		Bitmap screenShot = null;
		
		try {
			FileInputStream in = new FileInputStream(UnityPlayer.currentActivity.getApplicationContext().getFilesDir()+"/facebookScreenShot.png");
			BufferedInputStream buf = new BufferedInputStream(in);
			screenShot = BitmapFactory.decodeStream(buf);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		HSPFacebook.uploadImage(doAuthentication, message, screenShot, new HSPFacebook.HSPFacebookUploadImageCB() {
			@Override
			public void onImageUpload(HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_facebook_uploadScreenShot_onImageUpload : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_uploadScreenShot_onImageUpload", res);
			}
		});
	}
	
	public static void hsp_facebook_uploadImagePath(boolean doAuthentication, String message, String imagePath, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_facebook_uploadImagePath");
		
		final int fHandlerNum = handlerNum;
		
		HSPFacebook.uploadImage(doAuthentication, message, imagePath, new HSPFacebook.HSPFacebookUploadImageCB() {
			@Override
			public void onImageUpload(HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_facebook_uploadImagePath_onImageUpload : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_uploadImagePath_onImageUpload", res);
			}
		});
	}

}
