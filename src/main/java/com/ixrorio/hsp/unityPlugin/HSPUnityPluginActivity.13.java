package com.ixrorio.hsp.unityPlugin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.sns.HSPFacebook;
import com.ixrorio.hsp.sns.HSPFacebook.HSPFacebookFeedByUICB;
import com.ixrorio.hsp.sns.HSPFacebook.HSPFacebookRequestUserNameCB;
import com.ixrorio.hsp.sns.HSPFacebook.HSPFacebookUploadImageByUICB;
import com.ixrorio.hsp.sns.HSPTwitter;
import com.ixrorio.hsp.sns.HSPTwitter.HSPTwitterFeedByUICB;
import com.ixrorio.hsp.sns.HSPTwitter.HSPTwitterFeedCB;
import com.ixrorio.hsp.sns.HSPTwitter.HSPTwitterLoginCB;
import com.ixrorio.hsp.sns.HSPTwitter.HSPTwitterLogoutCB;
import com.ixrorio.hsp.sns.HSPTwitter.HSPTwitterRequestFriendInfosCB;
import com.ixrorio.hsp.sns.HSPTwitter.HSPTwitterRequestFriendListCB;
import com.ixrorio.hsp.sns.HSPTwitter.HSPTwitterRequestUserNameCB;
import com.ixrorio.hsp.sns.HSPTwitter.HSPTwitterVerifyAuthenticationCB;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Unity-facing entry points for Facebook and Twitter calls. Each one runs an SNS request and
// reports the result back to Unity as a packed string.
public class HSPUnityPluginActivity extends UnityPlayerActivity {
	
	private static String _cbGameObject = "";
	
	private static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();

	//facebook
	public static void hsp_facebook_feedByUI(boolean doAuthentication, String message, String imageURL,String name,String link,String captionLink,String descriptionLink,int handlerNum){
		Log.i("HSP1.4 UnityPlugin Android","hsp_facebook_feedByUI");
		final int fHandlerNum = handlerNum;
		HSPFacebook.feedByUI(doAuthentication, message, imageURL, name, link, captionLink, descriptionLink,
			new HSPFacebookFeedByUICB() {	
				@Override
				public void onFeed(HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					Log.i("HSP1.4 UnityPlugin Android","hsp_facebook_feedByUI_onFeed : "+res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_feedByUI_onFeed", res);
				}
			});
	}
	
	public static void hsp_facebook_uploadScreenShotByUI(boolean doAuthentication, String message,int handlerNum){
		Log.i("HSP1.4 UnityPlugin Android","hsp_facebook_uploadScreenShotByUI");
		final int fHandlerNum = handlerNum;	
		
		Bitmap screenShot = null;
		
		try {
			File filePath = UnityPlayer.currentActivity.getApplicationContext().getFilesDir();
			String fileName = "facebookScreenShot.png";		
			FileInputStream in = new FileInputStream(filePath + "/" + fileName);
			BufferedInputStream buf = new BufferedInputStream(in);
			screenShot = BitmapFactory.decodeStream(buf);		
		} catch (Exception e) {
			e.printStackTrace();		
		}	
		
		HSPFacebook.uploadImageByUI(doAuthentication, message, screenShot,
			new HSPFacebookUploadImageByUICB() {	
				@Override
				public void onImageUpload(HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					Log.i("HSP1.4 UnityPlugin Android","hsp_facebook_uploadScreenShotByUI_onImageUpload : "+res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_uploadScreenShotByUI_onImageUpload", res);
				}
			});
	}
	
	public static void hsp_facebook_uploadImagePathByUI(boolean doAuthentication,String message,String imagePath,int handlerNum){
		Log.i("HSP1.4 UnityPlugin Android","hsp_facebook_uploadImagePathByUI");
		final int fHandlerNum = handlerNum;
		HSPFacebook.uploadImageByUI(doAuthentication, message, imagePath,
			new HSPFacebookUploadImageByUICB() {
				@Override
				public void onImageUpload(HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					Log.i("HSP1.4 UnityPlugin Android","hsp_facebook_uploadImagePathByUI_onImageUpload : "+res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_uploadImagePathByUI_onImageUpload", res);
				}
			});
	}
	
	public static void hsp_facebook_requestUserName(String idCode ,int handlerNum){
		Log.i("HSP1.4 UnityPlugin Android","hsp_facebook_requestUserName");
		final int fHandlerNum = handlerNum;
		HSPFacebook.requestUserName(idCode ,
			new HSPFacebookRequestUserNameCB() {
				@Override
				public void onUserNameReceive(String name , HSPResult result) {
					String res = "";	
					res += addIntValue(fHandlerNum);
					res += addStringValue(name);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					Log.i("HSP1.4 UnityPlugin Android","hsp_facebook_requestUserName_onUserNameReceive : "+res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_requestUserName_onUserNameReceive", res);
				}
			});
	}
	
	//twitter
	public static void hsp_twitter_login(boolean force,int handlerNum){
		Log.i("HSP1.4 UnityPlugin Android","hsp_twitter_login");
		final int fHandlerNum = handlerNum;
		HSPTwitter.login(force, 
			new HSPTwitterLoginCB() {
				@Override
				public void onLogin(HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					Log.i("HSP1.4 UnityPlugin Android","hsp_twitter_login_onLogin : "+res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_login_onLogin", res);
				}
			});
	}
	
	public static void hsp_twitter_logout(int handlerNum){
		Log.i("HSP1.4 UnityPlugin Android","hsp_twitter_logout");
		final int fHandlerNum = handlerNum;
		HSPTwitter.logout(
			new HSPTwitterLogoutCB() {
				@Override
				public void onLogout(HSPResult result)
				{
					String res = "";
					res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					Log.i("HSP1.4 UnityPlugin Android","hsp_twitter_logout_onLogout : "+res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_logout_onLogout", res);
				}
			});
	}
	
	public static void hsp_twitter_verifyAuthentication(int handlerNum){	
		Log.i("HSP1.4 UnityPlugin Android","hsp_twitter_verifyAuthentication");	
		final int fHandlerNum = handlerNum;
		HSPTwitter.verifyAuthentication(
			new HSPTwitterVerifyAuthenticationCB() {
				@Override
				public void onAuthenticationVerify(Map<String, Object> myData, HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);	
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					Log.i("HSP1.4 UnityPlugin Android","hsp_twitter_verifyAuthentication_onAuthenticationVerify : "+res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_verifyAuthentication_onAuthenticationVerify", res);
				}
			});
	}
	
	public static void hsp_twitter_feed(boolean doAuthentication, String message, int handlerNum){	
		Log.i("HSP1.4 UnityPlugin Android","hsp_twitter_feed");	
		final int fHandlerNum = handlerNum;
		HSPTwitter.feed(doAuthentication, message,
			new HSPTwitterFeedCB(){
				@Override
				public void onFeed(HSPResult result){
					String res = "";
					res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					Log.i("HSP1.4 UnityPlugin Android","hsp_twitter_feed_onFeed : "+res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_feed_onFeed", res);
				}
			});
	}
	
	public static void hsp_twitter_feedScreenShot(boolean doAuthentication, String message, int handlerNum){		
		Log.i("HSP1.4 UnityPlugin Android","hsp_twitter_feedScreenShot");	
		Bitmap screenShot = null;
		
		try {
			File filePath = UnityPlayer.currentActivity.getApplicationContext().getFilesDir();
			String fileName = "twitterScreenShot.png";
			
			FileInputStream in = new FileInputStream(filePath + "/" + fileName);
			BufferedInputStream buf = new BufferedInputStream(in);
			screenShot = BitmapFactory.decodeStream(buf);		
		} catch (Exception e) {
			e.printStackTrace();		
		}	
		
		final int fHandlerNum = handlerNum;
		HSPTwitter.feed(doAuthentication, message, screenShot, 
			new HSPTwitterFeedCB() {	
				@Override
				public void onFeed(HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					Log.i("HSP1.4 UnityPlugin Android","hsp_twitter_feedScreenShot_onFeed : "+res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_feedScreenShot_onFeed", res);
				}
			});
	}
	
	public static void hsp_twitter_feedImagePath(boolean doAuthentication, String message, String imagePath, int handlerNum){
		
		Log.i("HSP1.4 UnityPlugin Android","hsp_twitter_feedImagePath");	
		final int fHandlerNum = handlerNum;
		
		HSPTwitter.feed(doAuthentication, message, imagePath,
			new HSPTwitterFeedCB() {	
				@Override
				public void onFeed(HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					Log.i("HSP1.4 UnityPlugin Android","hsp_twitter_feedImagePath_onFeed : "+res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_feedImagePath_onFeed", res);
				}
			});
	}
	
	public static void hsp_twitter_feedByUI(boolean doAuthentication,String message,int handlerNum){
		Log.i("HSP1.4 UnityPlugin Android","hsp_twitter_feedByUI");	
		final int fHandlerNum = handlerNum;
		HSPTwitter.feedByUI(doAuthentication, message,
			new HSPTwitterFeedByUICB() {	
				@Override
				public void onFeed(HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					Log.i("HSP1.4 UnityPlugin Android","hsp_twitter_feedByUI_onFeed : "+res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_feedByUI_onFeed", res);
				}
			});
	}
	
	public static void hsp_twitter_feedScreenShotByUI(boolean doAuthentication, String message, int handlerNum){
		
		Log.i("HSP1.4 UnityPlugin Android","hsp_twitter_feedScreenShotByUI");	
		
		Bitmap screenShot = null;
		
		try {
			File filePath = UnityPlayer.currentActivity.getApplicationContext().getFilesDir();
			String fileName = "twitterScreenShot.png";
			
			FileInputStream in = new FileInputStream(filePath + "/" + fileName);
			BufferedInputStream buf = new BufferedInputStream(in);
			screenShot = BitmapFactory.decodeStream(buf);		
		} catch (Exception e) {
			e.printStackTrace();		
		}	
		
		final int fHandlerNum = handlerNum;
		
		HSPTwitter.feedByUI(doAuthentication, message, screenShot, 
			new HSPTwitterFeedByUICB() {	
				@Override
				public void onFeed(HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					Log.i("HSP1.4 UnityPlugin Android","hsp_twitter_feedScreenShotByUI_onFeed : "+res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_feedScreenShotByUI_onFeed", res);
				}
			});
	}
	
	public static void hsp_twitter_feedImagePathByUI(boolean doAuthentication, String message, String imagePath, int handlerNum){
		Log.i("HSP1.4 UnityPlugin Android","hsp_twitter_feedImagePathByUI");	
		final int fHandlerNum = handlerNum;
		HSPTwitter.feedByUI(doAuthentication, message, imagePath,
			new HSPTwitterFeedByUICB() {	
				@Override
				public void onFeed(HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					Log.i("HSP1.4 UnityPlugin Android","hsp_twitter_feedImagePathByUI_onFeed : "+res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_feedImagePathByUI_onFeed", res);
				}
			});
	}
	
	public static void hsp_twitter_requestUserName(String idCode ,int handlerNum){
		Log.i("HSP1.4 UnityPlugin Android","hsp_twitter_requestUserName");
		final int fHandlerNum = handlerNum;
		
		HSPTwitter.requestUserName(idCode ,
			new HSPTwitterRequestUserNameCB() {	
				@Override
				public void onUserNameReceive(String name , HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);
					res += addStringValue(name);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					Log.i("HSP1.4 UnityPlugin Android","hsp_facebook_requestUserName_onUserNameReceive : "+res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_facebook_requestUserName_onUserNameReceive", res);
				}
			});
	}
	
	public static void hsp_twitter_requestFriendList(String idCode ,int handlerNum){
		Log.i("HSP1.4 UnityPlugin Android","hsp_twitter_requestFriendList");
		final int fHandlerNum = handlerNum;	 	
		HSPTwitter.requestFriendList(idCode ,
			new HSPTwitterRequestFriendListCB() {
				@Override
				public void onFriendListReceive(List<Long> friendIds, HSPResult result){
					String res = "";
					res += addIntValue(fHandlerNum);
					if(friendIds != null)
					{
						res += addIntValue(friendIds.size());
						for(Long friendId : friendIds)
						{
							res += addLongValue(friendId);
						}
					}
					else
					{
						res += addIntValue(0);
					}
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					Log.i("HSP1.4 UnityPlugin Android","hsp_twitter_requestFriendList_onFriendListReceive : "+res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_requestFriendList_onFriendListReceive", res);
				}
			});
	}
	
	public static void hsp_twitter_requestFriendInfos(long[] ids,int handlerNum){
		Log.i("HSP1.4 UnityPlugin Android","hsp_twitter_requestFriendInfos");
		final int fHandlerNum = handlerNum;
		List<Long> idList = new ArrayList<Long>();
		for(long id : ids)
		{
			idList.add(id);
		}		
		HSPTwitter.requestFriendInfos(idList, 
			new HSPTwitterRequestFriendInfosCB() {	
				@Override
				public void onFriendInfosReceive(List<Long> idArray,List<String> nameArray,List<String> imageUrlArray,HSPResult result){
					String res = "";
					res += addIntValue(fHandlerNum);
					if(idArray != null)
					{
						res += addIntValue(idArray.size());
						for(Long id : idArray)
						{
							res += addLongValue(id);
						}
					}
					else
					{
						res += addIntValue(0);
					}
					if(nameArray != null)
					{
						res += addIntValue(nameArray.size());
						for(String name : nameArray)
						{
							res += addStringValue(name);
						}
					}
					else
					{
						res += addIntValue(0);
					}
					
					if(imageUrlArray != null)
					{
						res += addIntValue(imageUrlArray.size());
						for(String imageUrl : imageUrlArray)
						{
							res += addStringValue(imageUrl);
						}
					}
					else
					{
						res += addIntValue(0);
					}
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					Log.i("HSP1.4 UnityPlugin Android","hsp_twitter_requestFriendInfos_onFriendInfosReceive : "+res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_requestFriendInfos_onFriendInfosReceive", res);
				}
			});
	}
}
