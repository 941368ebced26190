/*
 * Bridges a Unity game to the HSP library on Android. Unity calls the public static methods
 * directly, and asynchronous library callbacks answer through UnityPlayer.UnitySendMessage.
 * Library objects that Unity cannot hold are stored in objectMap under an increasing integer from
 * getObjectNum, and Unity passes that integer back to the many accessor methods, which look it up,
 * check its type and return a plain value. Each callback payload is one '$'-delimited string built
 * by the add*Value helpers, usually the caller's handler number first, then data, then the number
 * of the stored HSPResult. hsp_core_createInstance must run before the rest, because it stores the
 * receiving game object name and registers the global listeners.
 */
package com.ixrorio.hsp.unityPlugin;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import com.ixrorio.hsp.HSPAchievement;
import com.ixrorio.hsp.HSPBip;
import com.ixrorio.hsp.HSPConfiguration;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.auth.login.HSPLoginService;
import com.ixrorio.hsp.cgp.HSPCGP;
import com.ixrorio.hsp.cgp.model.PromotionInfo;
import com.ixrorio.hsp.cgp.model.PromotionState;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Base64;
import com.ixrorio.hsp.HSPDetailedProfile;
import com.ixrorio.hsp.HSPGameMate;
import com.ixrorio.hsp.HSPMessage;
import com.ixrorio.hsp.HSPMyProfile;
import com.ixrorio.hsp.HSPServiceProperties;
import com.ixrorio.hsp.HSPState;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.HSPGame;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.ixrorio.hsp.HSPGameLog;
import java.util.ArrayList;
import com.ixrorio.hsp.HSPMessage.HSPLoadMessagesCB;
import com.ixrorio.hsp.HSPMessage.HSPMessageContentType;
import com.ixrorio.hsp.HSPMessage.HSPReceiveMessageListener;
import com.ixrorio.hsp.HSPMessage.HSPReceivePacketListener;
import com.ixrorio.hsp.HSPMessage.HSPReceivePushNotificationListener;
import com.ixrorio.hsp.itemdelivery.HSPItemDelivery;
import com.ixrorio.hsp.itemdelivery.HSPItemDelivery.RequestItemDeliveryCallback;
import com.ixrorio.hsp.itemdelivery.model.ItemInfo;
import com.ixrorio.hsp.line.HSPLine;
import com.ixrorio.hsp.line.HSPLine.HSPQueryLineFriendsCB;
import com.ixrorio.hsp.line.HSPLine.HSPQueryMidsCB;
import com.ixrorio.hsp.line.HSPLine.HSPSendAppLinkMessageCB;
import com.ixrorio.hsp.line.HSPLineProfile;
import java.util.Iterator;
import com.ixrorio.hsp.HSPProfile;
import com.ixrorio.hsp.payment.HSPPayment;
import com.ixrorio.hsp.HSPProfile.HSPLoadDetailedProfileCB;
import com.ixrorio.hsp.HSPRanking;
import com.ixrorio.hsp.HSPRanking.HSPLoadRankingCB;
import com.ixrorio.hsp.HSPRanking.HSPLoadRankingsCB;
import com.ixrorio.hsp.HSPRanking.HSPQueryScoresByScopeCB;
import com.ixrorio.hsp.HSPRanking.HSPQueryScoresCB;
import com.ixrorio.hsp.HSPRanking.HSPRankingKey;
import com.ixrorio.hsp.HSPRanking.HSPRankingPeriod;
import com.ixrorio.hsp.HSPRanking.HSPRankingScope;
import com.ixrorio.hsp.HSPRanking.HSPReportRankingCB;
import com.ixrorio.hsp.HSPScore;
import com.ixrorio.hsp.HSPSocial;
import android.graphics.BitmapFactory;
import com.ixrorio.hsp.HSPUtil;
import com.ixrorio.hsp.sns.HSPFacebook;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.HSPUiUri;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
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
import java.io.File;


/**
 * Extends the Unity player activity only to prepare the window and a Handler. Everything else is
 * static, so the bridge methods work whichever activity instance exists, and they read
 * UnityPlayer.currentActivity whenever they need a context or an activity for UI.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {
	
	/**
	 * Log tag used by the earlier method groups. Most later methods repeat the same text as a
	 * string literal instead of using this constant, so changing it here does not rename all log
	 * output.
	 */
	private static final String TAG = "HSP1.4 UnityPlugin Android";
	
	/**
	 * Built on the thread that first runs onCreate, normally the main thread, because a
	 * no-argument Handler binds to the calling thread's Looper. Being static, it outlives the
	 * activity instance that created it.
	 */
	private static Handler shandler = null;

	/**
	 * Starts empty and is only set by hsp_core_createInstance. Any callback that fires before then
	 * is addressed to a game object whose name is the empty string.
	 */
	private static String _cbGameObject = "";
	
	// registry of objects handed to Unity by number
	private static Map<Integer, Object> objectMap = new HashMap<Integer , Object>();
	/**
	 * Handles start at 0 and rise by one for each registration. None is reused, even after
	 * hsp_global_releaseObject removes its entry. Several lookup methods return -1 to mean no
	 * object, and a counter that starts at 0 does not hand that value out in normal use.
	 */
	private static int sObjectNum = 0;
	
	@Override
	protected void onCreate( Bundle savedInstanceState ){
		super.onCreate( savedInstanceState );
		// Clears the window's own background drawable, so the window paints nothing of its own
		// behind the Unity view.
		getWindow().setBackgroundDrawable( null );
		
		// This guard matters when the activity is recreated, for example on a configuration
		// change. The first Handler is kept instead of the shared static field being replaced on
		// every onCreate.
		if ( shandler == null ) {
			shandler = new Handler();
		}
		
	}
	
	// values sent to Unity are joined with a "$" after each one
	public static String addByteValue( byte byteValue ) {
		// A byte prints as its signed decimal value, so (byte) 200 is written as "-56$".
		return (byteValue+"$");
	}
	
	public static String addIntValue( int intValue ) {
		// Example: 42 becomes "42$" and -7 becomes "-7$". The Unity side splits on '$' to recover
		// each number in the order it was appended.
		return (intValue+"$");
	}

	public static String addLongValue( long longValue ) {
		// Member numbers, transaction ids and item sequences pass through here. A long prints in
		// full decimal with no suffix, so 9000000000L becomes "9000000000$".
		return (longValue+"$");
	}
	
	public static String addDoubleValue( double doubleValue ) {
		// Uses Java's Double.toString form. 3.0 becomes "3.0$", and very large or very small
		// magnitudes switch to exponent notation such as "1.0E10$", which the parsing side must
		// accept.
		return (doubleValue+"$");
	}
	
	// strings are prefixed with their length
	public static String addStringValue( String stringValue ) {
		// A null string is encoded exactly like an empty one, "0$$", so Unity cannot tell the two
		// apart from the payload alone.
		if ( stringValue == null ) {
			stringValue = "";
		}
		// The length lets the reader take the next N characters verbatim, so a value that contains
		// '$' survives: "a$b" becomes "3$a$b$". The count is String.length(), which counts UTF-16
		// code units, so a character outside the basic plane counts as two.
		return (stringValue.length()+"$"+stringValue+"$");
	}
	
	public static String addBooleanValue( boolean boolValue ) {
		// Writes the words "true$" or "false$", not 1 or 0, so the Unity parser compares text.
		return (((boolValue == true) ? "true" : "false")+"$");
	}
	
	private static int getObjectNum() {
		// Post-increment: the first call returns 0 and leaves the counter at 1. Every registration
		// in this class takes its number from here, so achievements, results, profiles and URIs
		// all share one sequence, and a number alone does not reveal its object type.
		return sObjectNum++;
	}
	
	// ////////////////////////////////////////////////////////////////////////
	// global
	// ////////////////////////////////////////////////////////////////////////
	public static void hsp_global_releaseObject( int objectNum ) {
		// Unity must call this for each number it no longer needs, because objectMap otherwise
		// keeps every registered library object reachable for the life of the process. Removing an
		// unknown or already released number only logs, so releasing twice has no other effect.
		Log.i( TAG, "hsp_global_releaseObject : " + objectNum );
		Object obj = objectMap.remove( objectNum );
		if ( obj != null ) {
			Log.i( TAG, "object removed." );
		}
		else {
			Log.i( TAG, "no object exist." );
		}
	}
	
	public static void hsp_test_resetAccount() {
		// Passes a null callback, so Unity gets no message about the outcome.
		// hsp_core_resetAccount is the form that reports back.
		HSPLoginService.resetAccount( null );
	}
	
	// ////////////////////////////////////////////////////////////////////////
	// achievement
	// ////////////////////////////////////////////////////////////////////////
	public static String hsp_achievement_toString( int achievementNum ) {
		// Every accessor in this group has the same shape. It looks the number up and calls the
		// getter only if the entry is an HSPAchievement. A missing, released or wrong-type number
		// gives null for strings, 0 for numbers and false for booleans.
		Log.i( TAG, "hsp_achievement_toString" );
		String ret = null;
		Object obj = objectMap.get( achievementNum );
		if ( obj != null && obj instanceof HSPAchievement ) {
			HSPAchievement achievement = (HSPAchievement) obj;
			ret = achievement.toString();
		}
		return ret;
	}
	
	public static String hsp_achievement_getAchievementID( int achievementNum ) {
		Log.i( TAG, "hsp_achievement_getAchievementID" );
		String ret = null;
		Object obj = objectMap.get( achievementNum );
		if ( obj != null && obj instanceof HSPAchievement ) {
			HSPAchievement achievement = (HSPAchievement) obj;
			ret = achievement.getAchievementID();
		}
		return ret;
	}
	
	public static String hsp_achievement_getTitle( int achievementNum ) {
		Log.i( TAG, "hsp_achievement_getTitle" );
		String ret = null;
		Object obj = objectMap.get( achievementNum );
		if ( obj != null && obj instanceof HSPAchievement ) {
			HSPAchievement achievement = (HSPAchievement) obj;
			ret = achievement.getTitle();
		}
		return ret;
	}

	public static String hsp_achievement_getDetail( int achievementNum ) {
		Log.i( TAG, "hsp_achievement_getDetail" );
		String ret = null;
		Object obj = objectMap.get( achievementNum );
		if ( obj != null && obj instanceof HSPAchievement ) {
			HSPAchievement achievement = (HSPAchievement) obj;
			ret = achievement.getDetail();
		}
		return ret;
	}
	
	public static int hsp_achievement_getScore( int achievementNum ) {
		// Returns 0 when the number is not an achievement. Unity cannot tell that from a real
		// score of 0 without first knowing that the number is valid.
		Log.i( TAG, "hsp_achievement_getScore" );
		int ret = 0;
		Object obj = objectMap.get( achievementNum );
		if ( obj != null && obj instanceof HSPAchievement ) {
			HSPAchievement achievement = (HSPAchievement) obj;
			ret = achievement.getScore();
		}
		return ret;
	}

	public static String hsp_achievement_getAchievedIconURL( int achievementNum ) {
		Log.i( TAG, "hsp_achievement_getAchievedIconURL" );
		String ret = null;
		Object obj = objectMap.get( achievementNum );
		if ( obj != null && obj instanceof HSPAchievement ) {
			HSPAchievement achievement = (HSPAchievement) obj;
			ret = achievement.getAchievedIconURL();
		}
		return ret;
	}

	public static String hsp_achievement_getUnachievedIconURL( int achievementNum ) {
		Log.i( TAG, "hsp_achievement_getUnachievedIconURL" );
		String ret = null;
		Object obj = objectMap.get( achievementNum );
		if ( obj != null && obj instanceof HSPAchievement ) {
			HSPAchievement achievement = (HSPAchievement) obj;
			ret = achievement.getUnachievedIconURL();
		}
		return ret;
	}

	public static boolean hsp_achievement_isAchieved( int achievementNum ) {
		// false is the answer both for an unachieved item and for an unknown number.
		Log.i( TAG, "hsp_achievement_isAchieved" );
		boolean ret = false;
		Object obj = objectMap.get( achievementNum );
		if ( obj != null && obj instanceof HSPAchievement ) {
			HSPAchievement achievement = (HSPAchievement) obj;
			ret = achievement.isAchieved();
		}
		return ret;
	}
	
	public static void hsp_achievement_loadAchievements(int gameNo, long memberNo, int handlerNum) {
		// Returns at once. The library calls onAchievementsLoad later, and only then does Unity
		// receive the handler number, the achievement count, one object number per achievement,
		// four totals and the result number.
		Log.i( TAG, "hsp_achievement_loadAchievements" );
		// Copied into a final local because an anonymous class can capture only final, or from
		// Java 8 effectively final, locals. The same copy appears in most asynchronous methods
		// below.
		final int fHandlerNum = handlerNum;
		HSPAchievement.loadAchievements( gameNo, memberNo, new HSPAchievement.HSPLoadAchievementsCB() {
			// Runs when the library delivers the list. Nothing is sent to Unity before this point,
			// so the handler number is the only way Unity matches this reply to its request.
			@Override
			public void onAchievementsLoad( List<HSPAchievement> achievements, int totalScore, int totalCount, int totalAchievedScore, int totalAchievedCount, HSPResult result ) {
				String res = "";
				
				res += addIntValue( fHandlerNum );
				
				// A null list is sent as count 0, so the totals and the result number still sit in
				// the same relative positions after the list.
				if ( achievements != null ) {
					res += ( addIntValue( achievements.size() ) );
					for ( HSPAchievement achievement : achievements ) {
						// Each achievement is registered before its number is written. Unity can
						// call the hsp_achievement_* accessors as soon as the message arrives and
						// must release each number afterwards.
						int achievementNum = getObjectNum();
						objectMap.put( achievementNum, achievement );
						res += ( addIntValue( achievementNum ) );
					}
				}
				else {
					res += ( addIntValue( 0 ) );
				}
				
				// Example for handler 3, two achievements numbered 10 and 11, totals 50, 5, 20 and
				// 2, and result number 12: the payload is "3$2$10$11$50$5$20$2$12$".
				res += ( addIntValue( totalScore ) );
				res += ( addIntValue( totalCount ) );
				res += ( addIntValue( totalAchievedScore ) );
				res += ( addIntValue( totalAchievedCount ) );
				
				// The HSPResult is registered rather than flattened. Unity reads its code, domain
				// and success through the hsp_result_* accessors with this number.
				int resultNum = getObjectNum();
				objectMap.put( resultNum, result );
				res += ( addIntValue( resultNum ) );
				
				Log.i( TAG, "hsp_achievement_loadAchievements_onAchievementsLoad : " + res );
				// UnitySendMessage calls a method by name on the game object named in
				// _cbGameObject. The Unity script must define a method with exactly this name that
				// takes one string.
				UnityPlayer.UnitySendMessage( _cbGameObject, "hsp_achievement_loadAchievements_onAchievementsLoad", res );
			}
		});
	}

	public static void hsp_achievement_loadAchievedInfo(int gameNo, long memberNo, int handlerNum) {
		Log.i( TAG, "hsp_achievement_loadAchievedInfo" );
		final int fHandlerNum = handlerNum;
		HSPAchievement.loadAchievedInfo( gameNo, memberNo, new HSPAchievement.HSPLoadAchievedInfoCB() {
			@Override
			public void onAchievedInfoLoad( int totalAchievedScore, int totalAchievedCount, HSPResult result ) {
				// The payload has no list: handler, achieved score, achieved count, result number,
				// for example "3$20$2$13$".
				String res = "";
				
				res += addIntValue( fHandlerNum );
				res += ( addIntValue( totalAchievedScore ) );
				res += ( addIntValue( totalAchievedCount ) );
				
				int resultNum = getObjectNum();
				objectMap.put( resultNum, result );
				res += ( addIntValue( resultNum ) );
				
				Log.i( TAG, "hsp_achievement_loadAchievedInfo_onAchievedInfoLoad : " + res );
				UnityPlayer.UnitySendMessage( _cbGameObject, "hsp_achievement_loadAchievedInfo_onAchievedInfoLoad", res );
			}
		});
	}


	public static void hsp_achievement_reportAchievement(String achievementID, int handlerNum) {
		Log.i( TAG, "hsp_achievement_reportAchievement" );
		final int fHandlerNum = handlerNum;
		// achievementID is passed to the library unchanged. Unity learns whether the report worked
		// only by querying the result number in the reply.
		HSPAchievement.reportAchievement( achievementID, new HSPAchievement.HSPReportAchievementCB() {
			@Override
			public void onAchievementReport( HSPResult result ) {
				String res = "";
				
				res += addIntValue( fHandlerNum );
				
				int resultNum = getObjectNum();
				objectMap.put( resultNum, result );
				res += ( addIntValue( resultNum ) );
				
				Log.i( TAG, "hsp_achievement_reportAchievement_onAchievementReport : " + res );
				UnityPlayer.UnitySendMessage( _cbGameObject, "hsp_achievement_reportAchievement_onAchievementReport", res );
			}
		});
	}
	
	// ////////////////////////////////////////////////////////////////////////
	// bip
	// ////////////////////////////////////////////////////////////////////////

	public static void hsp_bip_reportGameMetaInfo( String type, String[] keys, String[] values, int handlerNum ) {
		Log.i( TAG, "hsp_bip_reportGameMetaInfo" );
		final int fHandlerNum = handlerNum;
		
		// Unity passes the map as two parallel arrays, and entry i pairs keys[i] with values[i].
		// values must be at least as long as keys or an ArrayIndexOutOfBoundsException is thrown.
		// Extra values are ignored, and a repeated key keeps its last value because HashMap.put
		// overwrites it.
		Map<String, String> data = new HashMap<String,String>();
		for ( int i = 0; i < keys.length; i++ ) {
			data.put( keys[i], values[i] );
		}
		
		// type and the built map go to the library as they are. The reply is the two-field form
		// used by every report call in this group: handler, then result number.
		HSPBip.reportGameMetaInfo( type, data, new HSPBip.HSPReportGameMetaInfoCB() {
			@Override
			public void onGameMetaInfoReport( HSPResult result ) {
				String res = "";
				
				res += addIntValue( fHandlerNum );
				
				int resultNum = getObjectNum();
				objectMap.put( resultNum, result );
				res += ( addIntValue( resultNum ) );
				
				Log.i( TAG, "hsp_bip_reportGameMetaInfo_onGameMetaInfoReport : " + res  );
				UnityPlayer.UnitySendMessage( _cbGameObject, "hsp_bip_reportGameMetaInfo_onGameMetaInfoReport", res );
			}
		});
	}

	public static void hsp_bip_reportInflowStep(int step, int handlerNum) {
		Log.i( TAG, "hsp_bip_reportInflowStep" );
		final int fHandlerNum = handlerNum;
		// step is forwarded unchanged. The bridge does not check its range, so any limits come
		// from the library.
		HSPBip.reportInflowStep( step, new HSPBip.HSPReportInflowStepCB() {
			@Override
			public void onInflowStepReport( HSPResult result ) {
				String res = "";
				
				res += addIntValue( fHandlerNum );
				
				int resultNum = getObjectNum();
				objectMap.put( resultNum, result );
				res += ( addIntValue( resultNum ) );
				
				Log.i( TAG, "hsp_bip_reportInflowStep_onInflowStepReport : " + res  );
				UnityPlayer.UnitySendMessage( _cbGameObject, "hsp_bip_reportInflowStep_onInflowStepReport", res );
			}
		});
	}

	public static void hsp_bip_reportConnectedInfo(int handlerNum) {
		Log.i( TAG, "hsp_bip_reportConnectedInfo" );
		final int fHandlerNum = handlerNum;
		// Takes no input from Unity besides the handler number. The reply is handler then result
		// number.
		HSPBip.reportConnectedInfo( new HSPBip.HSPReportConnectedInfoCB() {
			@Override
			public void onConnectedInfoReport( HSPResult result ) {
				String res = "";
				
				res += addIntValue( fHandlerNum );
				
				int resultNum = getObjectNum();
				objectMap.put( resultNum, result );
				res += ( addIntValue( resultNum ) );
				
				Log.i( TAG, "hsp_bip_reportConnectedInfo_onConnectedInfoReport : " + res  );
				UnityPlayer.UnitySendMessage( _cbGameObject, "hsp_bip_reportConnectedInfo_onConnectedInfoReport", res );
			}
		});
	}
	
	// ////////////////////////////////////////////////////////////////////////
	// cgp
	// ////////////////////////////////////////////////////////////////////////
	
	// 0: none, 1: promotion exists, 2: reward required
	private static int getPromotionStateValue( PromotionState state ) {
		// Starts at 0, so a null or unlisted state reads as none, the same code as CGP_NONE.
		int stateValue = 0;
		if ( state == PromotionState.CGP_NONE ) {
			stateValue = 0;
		}
		else if ( state == PromotionState.CGP_PROMOTION_EXISTS ) {
			stateValue = 1;
		}
		else if ( state == PromotionState.CGP_REWARD_REQUIRED ) {
			stateValue = 2;
		}
		return stateValue;
	}
	
	public static boolean hsp_cgp_checkPromotion(int handlerNum) {
		
		// The library's immediate boolean is the return value of this call, while the promotion
		// state arrives later through the callback as handler, state code and result number. null
		// is passed as the user object, so the callback's user argument is not used.
		Log.i( TAG, "hsp_cgp_checkPromotion" );
		final int fHandlerNum = handlerNum;
		
		return HSPCGP.checkPromotion( null, new HSPCGP.CheckPromotionCB() {
			@Override
			public void onCheckPromotion( HSPResult result, Object user, PromotionState state ) {
				String res = "";
				
				res += addIntValue( fHandlerNum );
				
				// Example: a reward-required state becomes "2$" between the handler and result
				// numbers, as in "5$2$6$".
				res += ( addIntValue( getPromotionStateValue( state ) ) );
				
				int resultNum = getObjectNum();
				objectMap.put( resultNum, result );
				res += ( addIntValue( resultNum ) );
				
				Log.i( TAG, "hsp_cgp_checkPromotion_onCheckPromotion : " + res );
				UnityPlayer.UnitySendMessage( _cbGameObject, "hsp_cgp_checkPromotion_onCheckPromotion", res );
			}
		});
	}
	
	public static int hsp_cgp_getPromotionInfo() {
		Log.i( TAG, "hsp_cgp_getPromotionInfo" );
		// -1 tells Unity that the library had no promotion info. Otherwise the info is registered,
		// and each call registers a new number even for the same info, so every returned number
		// needs its own release.
		int res = -1;
		PromotionInfo promotionInfo = HSPCGP.getPromotionInfo();
		if ( promotionInfo != null ) {
			res = getObjectNum();
			objectMap.put( res, promotionInfo );
		}
		return res;
	}
	
	public static boolean hsp_cgp_launchPromotion() {
		Log.i( TAG, "hsp_cgp_launchPromotion" );
		// Passes the current activity because launching shows UI. completePromotion below needs
		// only the application context.
		return HSPCGP.launchPromotion( UnityPlayer.currentActivity );
	}

	public static boolean hsp_cgp_completePromotion() {
		Log.i( TAG, "hsp_cgp_completePromotion" );
		return HSPCGP.completePromotion( UnityPlayer.currentActivity.getApplicationContext() );
	}
	
	// ////////////////////////////////////////////////////////////////////////
	// configuration
	// ////////////////////////////////////////////////////////////////////////
	public static boolean hsp_configuration_isEnforcedDeviceLogin() {
		Log.i( TAG, "hsp_configuration_isEnforcedDeviceLogin" );
		// Every configuration method uses the same fallback. It takes the configuration owned by
		// HSPCore once the core exists, and otherwise the one from HSPConfiguration.getInstance
		// for the current activity, so settings can be read or written before
		// hsp_core_createInstance.
		HSPCore hspCore = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if ( hspCore != null ) {
			configuration = hspCore.getConfiguration();
		}
		else {
			// This branch runs before hsp_core_createInstance has succeeded. The library decides
			// whether this instance is the same object the core later uses.
			configuration = HSPConfiguration.getInstance( UnityPlayer.currentActivity );
		}
		return configuration.isEnforcedDeviceLogin();
	}
	
	public static boolean hsp_configuration_isRealLaunchingZone() {
		Log.i( TAG, "hsp_configuration_isRealLaunchingZone" );
		HSPCore hspCore = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if ( hspCore != null ) {
			configuration = hspCore.getConfiguration();
		}
		else {
			configuration = HSPConfiguration.getInstance( UnityPlayer.currentActivity );
		}
		return configuration.isRealLaunchingZone();
	}

	public static String hsp_configuration_getAddressLaunching() {
		Log.i( TAG, "hsp_configuration_getAddressLaunching" );
		HSPCore hspCore = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if ( hspCore != null ) {
			configuration = hspCore.getConfiguration();
		}
		else {
			configuration = HSPConfiguration.getInstance( UnityPlayer.currentActivity );
		}
		return configuration.getAddressLaunching();
	}

	public static String hsp_configuration_getConfigurationItem(String key) {
		// key goes through unchanged. What an unknown key returns is up to the library, since the
		// bridge adds no default.
		Log.i( TAG, "hsp_configuration_getConfigurationItem" );
		HSPCore hspCore = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if ( hspCore != null ) {
			configuration = hspCore.getConfiguration();
		}
		else {
			configuration = HSPConfiguration.getInstance( UnityPlayer.currentActivity );
		}
		return configuration.getConfigurationItem( key );
	}

	public static String hsp_configuration_getDebugLevel() {
		Log.i( TAG, "hsp_configuration_getDebugLevel" );
		HSPCore hspCore = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if ( hspCore != null ) {
			configuration = hspCore.getConfiguration();
		}
		else {
			configuration = HSPConfiguration.getInstance( UnityPlayer.currentActivity );
		}
		return configuration.getDebugLevel();
	}

	public static long hsp_configuration_getHeartBeatTimeInterval() {
		// Returned as a long with no unit conversion, so Unity receives exactly the number the
		// configuration stores.
		Log.i( TAG, "hsp_configuration_getHeartBeatTimeInterval" );
		HSPCore hspCore = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if ( hspCore != null ) {
			configuration = hspCore.getConfiguration();
		}
		else {
			configuration = HSPConfiguration.getInstance( UnityPlayer.currentActivity );
		}
		return configuration.getHeartBeatTimeInterval();
	}

	public static String hsp_configuration_getLaunchingZone() {
		Log.i( TAG, "hsp_configuration_getLaunchingZone" );
		HSPCore hspCore = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if ( hspCore != null ) {
			configuration = hspCore.getConfiguration();
		}
		else {
			configuration = HSPConfiguration.getInstance( UnityPlayer.currentActivity );
		}
		return configuration.getLaunchingZone();
	}

	public static long hsp_configuration_getLncRefreshTimeInterval() {
		Log.i( TAG, "hsp_configuration_getLncRefreshTimeInterval" );
		HSPCore hspCore = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if ( hspCore != null ) {
			configuration = hspCore.getConfiguration();
		}
		else {
			configuration = HSPConfiguration.getInstance( UnityPlayer.currentActivity );
		}
		return configuration.getLncRefreshTimeInterval();
	}

	public static String hsp_configuration_getLocale() {
		Log.i( TAG, "hsp_configuration_getLocale" );
		HSPCore hspCore = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if ( hspCore != null ) {
			configuration = hspCore.getConfiguration();
		}
		else {
			configuration = HSPConfiguration.getInstance( UnityPlayer.currentActivity );
		}
		return configuration.getLocale();
	}

	public static String hsp_configuration_getMarketCode() {
		Log.i( TAG, "hsp_configuration_getMarketCode" );
		HSPCore hspCore = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if ( hspCore != null ) {
			configuration = hspCore.getConfiguration();
		}
		else {
			configuration = HSPConfiguration.getInstance( UnityPlayer.currentActivity );
		}
		return configuration.getMarketCode();
	}

	public static long hsp_configuration_getTimeoutHTTP() {
		// Read back as a long. The setter hsp_configuration_setTimeoutHTTP writes the same field
		// through the same fallback.
		Log.i( TAG, "hsp_configuration_getTimeoutHTTP" );
		HSPCore hspCore = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if ( hspCore != null ) {
			configuration = hspCore.getConfiguration();
		}
		else {
			configuration = HSPConfiguration.getInstance( UnityPlayer.currentActivity );
		}
		return configuration.getTimeoutHTTP();
	}

    /**
     * Whether Enforced Device Login or not
     */
	public static void hsp_configuration_setEnforcedDeviceLogin(boolean isEnforcedDeviceLogin) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_configuration_setEnforcedDeviceLogin");

		HSPCore core = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if (core != null) {
			configuration = core.getConfiguration();
		}
		else {
			Activity activity = UnityPlayer.currentActivity;
			configuration = HSPConfiguration.getInstance(activity);
		}

		// Writes through whichever configuration was picked above. Before the core exists, that is
		// the activity-based instance.
		configuration.setEnforcedDeviceLogin(isEnforcedDeviceLogin);
	}
	
	/**
	 * The address of the HSP to be launched
	 */
	public static void hsp_configuration_setAddressLaunching(String addressLaunching) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_configuration_setAddressLaunching");

		HSPCore core = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if (core != null) {
			configuration = core.getConfiguration();
		}
		else {
			Activity activity = UnityPlayer.currentActivity;
			configuration = HSPConfiguration.getInstance(activity);
		}

		configuration.setAddressLaunching(addressLaunching);
	}
	
	/**
	 * item and value are stored as a pair in the configuration with no validation here.
	 * hsp_configuration_getConfigurationItem reads them back by the same key.
	 */
	public static void hsp_configuration_setConfigurationItem(String item, String value) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_configuration_setConfigurationItem");

		HSPCore core = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if (core != null) {
			configuration = core.getConfiguration();
		}
		else {
			Activity activity = UnityPlayer.currentActivity;
			configuration = HSPConfiguration.getInstance(activity);
		}

		configuration.setConfigurationItem(item, value);
	}
	
	/**
	 * Settings of debugging output
	 */
	public static void hsp_configuration_setDebugLevel(String debugLevel) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_configuration_setDebugLevel");

		HSPCore core = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if (core != null) {
			configuration = core.getConfiguration();
		}
		else {
			Activity activity = UnityPlayer.currentActivity;
			configuration = HSPConfiguration.getInstance(activity);
		}

		configuration.setDebugLevel(debugLevel);
	}
	
	public static void hsp_configuration_setHeartBeatTimeInterval(long heartBeatTimeInterval) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_configuration_setHeartBeatTimeInterval");

		HSPCore core = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if (core != null) {
			configuration = core.getConfiguration();
		}
		else {
			Activity activity = UnityPlayer.currentActivity;
			configuration = HSPConfiguration.getInstance(activity);
		}

		configuration.setHeartBeatTimeInterval(heartBeatTimeInterval);
	}
	
	/**
	 * The bridge name says UsePush but the library setter is setIsUsePush.
	 * hsp_configuration_isUsePush reads the same value back.
	 */
	public static void hsp_configuration_setUsePush(boolean isUsePush) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_configuration_setUsePush");

		HSPCore core = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if(core != null){
			configuration = core.getConfiguration();
		}
		else{
			Activity activity = UnityPlayer.currentActivity;
			configuration = HSPConfiguration.getInstance(activity);
		}

		configuration.setIsUsePush(isUsePush);
	}
	
	public static void hsp_configuration_setLaunchingZone(String launchingZone) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_configuration_setLaunchingZone");

		HSPCore core = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if (core != null) {
			configuration = core.getConfiguration();
		}
		else {
			Activity activity = UnityPlayer.currentActivity;
			configuration = HSPConfiguration.getInstance(activity);
		}

		configuration.setLaunchingZone(launchingZone);
	}
	
	/**
	 * Takes a long and passes it unchanged. hsp_configuration_getLncRefreshTimeInterval returns
	 * the stored value without converting it.
	 */
	public static void hsp_configuration_setLncRefreshTimeInterval(long lncRefreshTimeInterval) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_configuration_setLncRefreshTimeInterval");

		HSPCore core = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if (core != null) {
			configuration = core.getConfiguration();
		}
		else {
			Activity activity = UnityPlayer.currentActivity;
			configuration = HSPConfiguration.getInstance(activity);
		}

		configuration.setLncRefreshTimeInterval(lncRefreshTimeInterval);
	}
	
	/**
	 * Locale
	 */
	public static void hsp_configuration_setLocale(String locale) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_configuration_setLocale");

		HSPCore core = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if (core != null) {
			configuration = core.getConfiguration();
		}
		else {
			Activity activity = UnityPlayer.currentActivity;
			configuration = HSPConfiguration.getInstance(activity);
		}

		configuration.setLocale(locale);
	}
	
	/**
	 * Store market code
	 */
	public static void hsp_configuration_setMarketCode(String marketCode) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_configuration_setMarketCode");

		HSPCore core = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if (core != null) {
			configuration = core.getConfiguration();
		}
		else {
			Activity activity = UnityPlayer.currentActivity;
			configuration = HSPConfiguration.getInstance(activity);
		}

		configuration.setMarketCode(marketCode);
	}
	
	/**
	 * Resend when fail
	 */
	public static void hsp_configuration_setResendFailedData(boolean isResendFailedData) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_configuration_setResendFailedData");

		HSPCore core = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if (core != null) {
			configuration = core.getConfiguration();
		}
		else {
			Activity activity = UnityPlayer.currentActivity;
			configuration = HSPConfiguration.getInstance(activity);
		}

		configuration.setResendFailedData(isResendFailedData);
	}
	
	/**
	 * Displays maintenance UI or not
	 */
	public static void hsp_configuration_setShowUiMaintenance(boolean isShowUiMaintenance) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_configuration_setShowUiMaintenance");

		HSPCore core = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if (core != null) {
			configuration = core.getConfiguration();
		}
		else {
			Activity activity = UnityPlayer.currentActivity;
			configuration = HSPConfiguration.getInstance(activity);
		}

		configuration.setShowUiMaintenance(isShowUiMaintenance);
	}
	
	/**
	 * Checking UI version or not
	 */
	public static void hsp_configuration_setShowUiVersionCheck(boolean isShowUiVersionCheck) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_configuration_setShowUiVersionCheck");

		HSPCore core = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if (core != null) {
			configuration = core.getConfiguration();
		}
		else {
			Activity activity = UnityPlayer.currentActivity;
			configuration = HSPConfiguration.getInstance(activity);
		}

		configuration.setShowUiVersionCheck(isShowUiVersionCheck);
	}
	
	/**
	 * Setting the network timeout
	 */
	public static void hsp_configuration_setTimeoutHTTP(long timeoutHTTP) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_configuration_setTimeoutHTTP");

		HSPCore core = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if (core != null) {
			configuration = core.getConfiguration();
		}
		else {
			Activity activity = UnityPlayer.currentActivity;
			configuration = HSPConfiguration.getInstance(activity);
		}

		configuration.setTimeoutHTTP(timeoutHTTP);
	}
	
	/**
	 * Setting the network timeout
	 */
	public static void hsp_configuration_setTimeoutTCP(long timeoutTCP) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_configuration_setTimeoutTCP");

		HSPCore core = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if (core != null) {
			configuration = core.getConfiguration();
		}
		else {
			Activity activity = UnityPlayer.currentActivity;
			configuration = HSPConfiguration.getInstance(activity);
		}

		configuration.setTimeoutTCP(timeoutTCP);
	}
	
	/**
	 * Determine whether to display Welcome Message UI
	 */
	public static void hsp_configuration_setUiWelcomeMessage(boolean isShowUiWelcomeMessage) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_configuration_setUiWelcomeMessage");

		HSPCore core = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if (core != null) {
			configuration = core.getConfiguration();
		}
		else {
			Activity activity = UnityPlayer.currentActivity;
			configuration = HSPConfiguration.getInstance(activity);
		}

		configuration.setUiWelcomeMessage(isShowUiWelcomeMessage);
	}
	
	/**
	 * Boolean counterpart of hsp_configuration_setUsePush. It uses the same core-or-activity
	 * fallback, so it can be queried before the core exists.
	 */
	public static boolean hsp_configuration_isUsePush() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_configuration_isUsePush");

		HSPCore core = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if (core != null) {
			configuration = core.getConfiguration();
		}
		else {
			Activity activity = UnityPlayer.currentActivity;
			configuration = HSPConfiguration.getInstance(activity);
		}

		return configuration.isUsePush();
	}
	
	public static boolean hsp_configuration_isResendFailedData() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_configuration_isResendFailedData");

		HSPCore core = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if (core != null) {
			configuration = core.getConfiguration();
		}
		else {
			Activity activity = UnityPlayer.currentActivity;
			configuration = HSPConfiguration.getInstance(activity);
		}

		return configuration.isResendFailedData();
	}
	
	/**
	 * Displays maintenance UI or not
	 */
	public static boolean hsp_configuration_isShowUiMaintenance() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_configuration_isShowUiMaintenance");

		HSPCore core = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if (core != null) {
			configuration = core.getConfiguration();
		}
		else {
			Activity activity = UnityPlayer.currentActivity;
			configuration = HSPConfiguration.getInstance(activity);
		}

		return configuration.isShowUiMaintenance();
	}
	
	/**
	 * Checking UI version or not
	 */
	public static boolean hsp_configuration_isShowUiVersionCheck() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_configuration_isShowUiVersionCheck");

		HSPCore core = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if (core != null) {
			configuration = core.getConfiguration();
		}
		else {
			Activity activity = UnityPlayer.currentActivity;
			configuration = HSPConfiguration.getInstance(activity);
		}

		return configuration.isShowUiVersionCheck();
	}
	
	/**
	 * Returns the TCP network timeout
	 */
	public static long hsp_configuration_getTimeoutTCP() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_configuration_getTimeoutTCP");

		HSPCore core = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if (core != null) {
			configuration = core.getConfiguration();
		}
		else {
			Activity activity = UnityPlayer.currentActivity;
			configuration = HSPConfiguration.getInstance(activity);
		}

		return configuration.getTimeoutTCP();
	}
	/**
	 * Determine whether to display Welcome Message UI
	 */
	public static boolean hsp_configuration_isShowUiWelcomeMessage() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_configuration_isShowUiWelcomeMessage");

		HSPCore core = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if (core != null) {
			configuration = core.getConfiguration();
		}
		else {
			Activity activity = UnityPlayer.currentActivity;
			configuration = HSPConfiguration.getInstance(activity);
		}

		return configuration.isShowUiWelcomeMessage();
	}

	

	/**
	 * Must be the first bridge call. It records cbGameObject for every later UnitySendMessage,
	 * then creates the core with the current activity. Only when creation succeeds does it
	 * register the global listeners below. On failure the name is still stored, no listener is
	 * added, and false goes back to Unity.
	 */
	public static boolean hsp_core_createInstance(final int gameNo, String gameID, String gameVersion, String cbGameObject) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_core_createInstance");
		// Stored before creation, so a listener that fires during or right after creation already
		// has a target object.
		_cbGameObject = cbGameObject;
		boolean res = HSPCore.createInstance(UnityPlayer.currentActivity, gameNo, gameID, gameVersion);
		if (res) {
			// The six lifecycle listeners below send an empty payload. The Unity method name alone
			// tells which event happened, before or after login, logout or account reset.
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
			// Each incoming message is registered, and only its number is sent. Unity reads the
			// sender, content and date through the hsp_message_* accessors and must release the
			// number when done.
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
					// Flag 0 is Base64.DEFAULT, which wraps long output and ends with a newline,
					// so the text contains newline characters that the length prefix keeps inside
					// the field. Example: 3 bytes encode to 4 characters plus a newline, written
					// as "5$" followed by those 5 characters and "$".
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
			// One change listener covers every profile field. Each event forwards only the new
			// value, or an empty payload for events that carry none, such as the two ID-provider
			// events and the image change.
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
					// Gender goes out as the code from getGenderValue: 1 male, 2 female, 0 for
					// anything else.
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
			// Only show and close reach Unity. onHide, onUserInteraction and onRotate have empty
			// bodies, so those events stop here.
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
			// The four game-mate listeners send only the other member's number as a long. Their
			// Unity method names keep the library's spelling 'Propasal', so the Unity script must
			// use that exact spelling to receive them.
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
		// The return value is the core's creation result and does not depend on the listener
		// registrations above.
		return res;
	}
	
	public static int hsp_core_getServiceProperties() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_core_getServiceProperties");
		// Returns -1 both when no core exists and when the core has no service properties.
		// Otherwise each call registers the properties object under a fresh number.
		HSPServiceProperties serviceProperties = null;
		HSPCore core = HSPCore.getInstance();
		if (core != null) {
			serviceProperties = core.getServiceProperties();
			if (serviceProperties != null) {
				int servicePropertiesNum = getObjectNum();
				objectMap.put(servicePropertiesNum, serviceProperties);
				return servicePropertiesNum;
			} else {
				return -1;
			}
		}
		return -1;
	}

	public static int hsp_core_getGameNo() {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_core_getGameNo");
		// This and the following core getters fall back to 0 or null when hsp_core_createInstance
		// has not succeeded, so the defaults cannot be told apart from real zero or empty values.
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
		// Codes: init 0, online 1, offline 2, unavailable 3. The empty init branch keeps the
		// starting 0, and a null or unlisted state also reads as 0.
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
		// Without a core this returns 0, the same code as the init state.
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
	
	/**
	 * manualLogin and the current activity go to the library unchanged. If no core exists, nothing
	 * is called, and no message ever reaches Unity for this handler number.
	 */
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
					// isPlayable comes after the result number, unlike most payloads where the
					// result number is last, for example "2$8$true$".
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
		// Like login, this is silent when no core exists. Unity waits in vain for a reply with
		// this handler number.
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


	public static void hsp_core_suspend(int handlerNum)
	{
		Log.i("HSP1.4 UnityPlugin Android" , "hsp_core_suspend");

		final int fHandlerNum = handlerNum;
		HSPCore csCore = HSPCore.getInstance();
		if(csCore != null) {
			// The reply is handler then result number. There is no suspend-specific data.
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
			// Unlike hsp_test_resetAccount, which goes through HSPLoginService with a null
			// callback, this goes through the core and reports the result to Unity.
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
				// The library names the callback onIdpIDMap, and the Unity method name follows it.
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
					// The server time goes out as a 14-digit yyyyMMddHHmmss string. A
					// SimpleDateFormat without an explicit zone uses the device's default time
					// zone, so the digits show local wall-clock time. A new formatter is built per
					// call rather than shared, since SimpleDateFormat keeps mutable state.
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

		// Every hsp_detailedProfile_* accessor takes a number registered by
		// hsp_profile_loadDetailedProfile or hsp_profile_getDetailedProfile. It answers null, 0 or
		// false when the number is unknown or not a detailed profile.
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

		// Codes: follow 1, block 2. Any other relation, and an unknown number, gives 0.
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

		// Same codes as hsp_detailedProfile_getRelationTypeFromMe, but reads the relation in the
		// other direction.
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

		// 0 is both the fallback for an unknown number and a possible real value from the library.
		int ret = 0;
		Object obj = objectMap.get(detailedProfileNum);
		if(obj != null && obj instanceof HSPDetailedProfile) {
			HSPDetailedProfile detailedProfile = (HSPDetailedProfile) obj;
			ret = detailedProfile.getAge(); 
		}

		return ret;
	}

	private static int getGenderValue(HSPDetailedProfile.HSPGender gender) {
		// Shared by the detailed-profile getter and the profile change listener, so both send the
		// same codes. hsp_myProfile_reportGender applies the inverse mapping.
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

		// type 0 selects today-words punishments and 1 selects profile-image punishments. Any
		// other type returns 0 without asking the library.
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
			// Here any type other than 0 selects profile image. The end date is formatted as
			// yyyyMMddHHmmss in the device's default time zone.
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
			// code 0 asks about ME2DAY, and every other value asks about Twitter.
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
			// Only codes 0 and 1 are mapped. Any other code returns null without asking the
			// library.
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

			// The list is encoded as a count followed by each game number, so games 3 and 7 give
			// "2$3$7$". The method returns null, not "0$", when the profile or its list is
			// missing, so Unity must check for null before parsing.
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

		// hsp_game_* accessors read HSPGame objects registered by either hsp_game_loadGames
		// overload, with the usual null, 0 or false fallback.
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

		// Member numbers are longs, and 0 is the fallback when the number is not a game.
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

		// requesterURI goes to the library unchanged. false comes back both when launching fails
		// and when the number is not a game.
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



	public static boolean hsp_game_launchAppOrStore(int gameNum, String requesterURI) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_game_launchAppOrStore");
		boolean res = false;
		Object obj = objectMap.get(gameNum);
		if( obj != null && obj instanceof HSPGame ) {
			HSPGame game = (HSPGame) obj;
			// Unlike hsp_game_launchApp and hsp_game_launchStore, this form also passes the
			// current activity to the library.
			res = game.launchAppOrStore(UnityPlayer.currentActivity, requesterURI);
		}
		return res;
	}

	public static void hsp_game_loadGames(int index, int count, int handlerNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_game_loadGames");
		// Paged form: index and count go through unchanged. Both overloads answer through the same
		// Unity method, so only the leading handler number tells the requests apart.
		final int fHandlerNum = handlerNum;
		HSPGame.loadGames(index, count,
				new HSPGame.HSPLoadGamesCB() {

					@Override
					public void onGamesLoad(List<HSPGame> games, HSPResult result) {

						String res = "";
						res += addIntValue(fHandlerNum);
						if( games != null ) {
							res += addIntValue(games.size());
							for( HSPGame game : games ) {
								int gameNum = getObjectNum();
								objectMap.put(gameNum, game);
								res += addIntValue(gameNum);
							}
						} else {
							res += addIntValue(0);
						}

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						Log.i("HSP1.4 UnityPlugin Android", "hsp_game_loadGames_onGamesLoad : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_game_loadGames_onGamesLoad", res);
					}
		});
	}

	public static void hsp_game_loadGames(int[] gameNos, int handlerNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_game_loadGames");
		final int fHandlerNum = handlerNum;
		// Unity's int array is boxed into a List<Integer> because the library takes a list. An
		// empty array gives an empty list.
		List<Integer> gameArray = new ArrayList<Integer>();
		for( int gameNo : gameNos ) {
			gameArray.add(gameNo);
		}

		HSPGame.loadGames(gameArray,
				new HSPGame.HSPLoadGamesCB() {

					@Override
					public void onGamesLoad(List<HSPGame> games, HSPResult result) {

						String res = "";
						res += addIntValue(fHandlerNum);
						if( games != null ) {
							res += addIntValue(games.size());
							for( HSPGame game : games ) {
								int gameNum = getObjectNum();
								objectMap.put(gameNum, game);
								res += addIntValue(gameNum);
							}
						} else {
							res += addIntValue(0);
						}

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						Log.i("HSP1.4 UnityPlugin Android", "hsp_game_loadGames_onGamesLoad : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_game_loadGames_onGamesLoad", res);
					}
				});
	}

	public static String hsp_gameLog_toString(int gameLogNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameLog_toString");
		// hsp_gameLog_* accessors read entries registered by hsp_gameLog_loadGameLogs.
		Object obj = objectMap.get(gameLogNum);
		String res = null;
		if( obj != null && obj instanceof HSPGameLog ) {
			HSPGameLog gameLog = (HSPGameLog) obj;
			res = gameLog.toString();
		}
		return res;
	}
	
	public static int hsp_gameLog_getGameNo(int gameLogNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameLog_getGameNo");
		Object obj = objectMap.get(gameLogNum);
		int res = 0;
		if( obj != null && obj instanceof HSPGameLog ) {
			HSPGameLog gameLog = (HSPGameLog) obj;
			res = gameLog.getGameNo();
		}
		return res;
	}

	public static String hsp_gameLog_getFirstPlayedDate(int gameLogNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameLog_getFirstPlayedDate");
		Object obj = objectMap.get(gameLogNum);
		String res = null;
		if( obj != null && obj instanceof HSPGameLog ) {
			HSPGameLog gameLog = (HSPGameLog) obj;
			// Formatted as a 14-digit yyyyMMddHHmmss string in the default time zone, matching
			// every other date this bridge sends.
			res = new SimpleDateFormat("yyyyMMddHHmmss").format(gameLog.getFirstPlayedDate());
		}
		return res;
	}

	public static String hsp_gameLog_getLastPlayedDate(int gameLogNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameLog_getLastPlayedDate");
		Object obj = objectMap.get(gameLogNum);
		String res = null;
		if( obj != null && obj instanceof HSPGameLog ) {
			HSPGameLog gameLog = (HSPGameLog) obj;
			res = new SimpleDateFormat("yyyyMMddHHmmss").format(gameLog.getLastPlayedDate());
		}
		return res;
	}

	public static void hsp_gameLog_loadGameLogs(int[] gameNos, long memberNo, int handlerNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameLog_loadGameLogs");
		final int fHandlerNum = handlerNum;
		// gameNos is boxed into a list. The logs come back for the single memberNo given.
		List<Integer> gameArray = new ArrayList<Integer>();
		for( int gameNo : gameNos ) {
			gameArray.add(gameNo);
		}

		HSPGameLog.loadGameLogs(gameArray, memberNo,
				new HSPGameLog.HSPLoadGameLogsCB() {

					@Override
					public void onGameLogsLoad(List<HSPGameLog> gameLogs, HSPResult result) {

						String res = "";
						res += addIntValue(fHandlerNum);
						// Each log entry is registered, and its number is written after the count,
						// with the result number last.
						if( gameLogs != null ) {
							res += addIntValue(gameLogs.size());
							for( HSPGameLog gameLog : gameLogs ) {
								int gameLogNum = getObjectNum();
								objectMap.put(gameLogNum, gameLog);
								res += addIntValue(gameLogNum);
							}
						} else {
							res += addIntValue(0);
						}

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						Log.i("HSP1.4 UnityPlugin Android", "hsp_gameLog_loadGameLogs_onGameLogsLoad : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameLog_loadGameLogs_onGameLogsLoad", res);
					}
				});
	}

	public static void hsp_gameMate_propose(long memberNo, int handlerNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_propose");
		// All four game-mate actions reply with handler then result number. The member concerned
		// is not echoed back.
		final int fHandlerNum = handlerNum;
		HSPGameMate.propose(memberNo,
				new HSPGameMate.HSPProposeGameMateCB() {

					@Override
					public void onGameMatePropose(HSPResult result) {

						String res = "";
						res += addIntValue(fHandlerNum);

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_propose_onGameMatePropose : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMate_propose_onGameMatePropose", res);
					}
				});
	}

	public static void hsp_gameMate_accept(long memberNo, int handlerNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_accept");
		final int fHandlerNum = handlerNum;
		HSPGameMate.accept(memberNo,
				new HSPGameMate.HSPAcceptGameMateCB() {

					@Override
					public void onGameMateAccept(HSPResult result) {

						String res = "";
						res += addIntValue(fHandlerNum);

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_accept_onGameMateAccept : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMate_accept_onGameMateAccept", res);
					}
				});
	}

	public static void hsp_gameMate_reject(long memberNo, int handlerNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_reject");
		final int fHandlerNum = handlerNum;
		HSPGameMate.reject(memberNo,
				new HSPGameMate.HSPRejectGameMateCB() {

					@Override
					public void onGameMateReject(HSPResult result) {

						String res = "";
						res += addIntValue(fHandlerNum);

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_reject_onGameMateReject : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMate_reject_onGameMateReject", res);
					}
				});
	}

	public static void hsp_gameMate_remove(long memberNo, int handlerNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_remove");
		final int fHandlerNum = handlerNum;
		HSPGameMate.remove(memberNo,
				new HSPGameMate.HSPRemoveGameMateCB() {

					@Override
					public void onGameMateRemove(HSPResult result) {

						String res = "";
						res += addIntValue(fHandlerNum);

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_remove_onGameMateRemove : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMate_remove_onGameMateRemove", res);
					}
				});
	}

	public static void hsp_gameMate_querySentProposals(int handlerNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_querySentProposals");
		final int fHandlerNum = handlerNum;
		HSPGameMate.querySentProposals(
				new HSPGameMate.HSPQuerySentGameMateProposalsCB() {

					@Override
					public void onSentGameMateProposalsReceive(List<Long> memberNos, HSPResult result) {

						String res = "";
						res += addIntValue(fHandlerNum);
						// Member numbers go out as longs after the count. Handler 4 with members
						// 100 and 200 and result 9 gives "4$2$100$200$9$".
						if( memberNos != null ) {
							res += addIntValue(memberNos.size());
							for( Long memberNo : memberNos ) {
								res += addLongValue(memberNo);
							}
						} else {
							res += addIntValue(0);
						}

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_querySentProposals_onSentGameMateProposalsReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMate_querySentProposals_onSentGameMateProposalsReceive", res);
					}
				});
	}

	public static void hsp_gameMate_queryReceivedProposals(int handlerNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_queryReceivedProposals");
		final int fHandlerNum = handlerNum;
		HSPGameMate.queryReceivedProposals(
				new HSPGameMate.HSPQueryReceivedGameMateProposalsCB() {

					@Override
					public void onReceivedGameMateProposalsReceive(List<Long> memberNos, HSPResult result) {

						String res = "";
						res += addIntValue(fHandlerNum);
						if( memberNos != null ) {
							res += addIntValue(memberNos.size());
							for( Long memberNo : memberNos ) {
								res += addLongValue(memberNo);
							}
						} else {
							res += addIntValue(0);
						}

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_queryReceivedProposals_onReceivedGameMateProposalsReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMate_queryReceivedProposals_onReceivedGameMateProposalsReceive", res);
					}
				});
	}

	public static void hsp_gameMate_queryGameMateCount(int handlerNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_queryGameMateCount");
		final int fHandlerNum = handlerNum;
		HSPGameMate.queryGameMateCount(
				new HSPGameMate.HSPQueryGameMateCountCB() {

					@Override
					public void onGameMateCountReceive(int count, HSPResult result) {

						String res = "";
						res += addIntValue(fHandlerNum);
						res += addIntValue(count);

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_queryGameMateCount_onGameMateCountReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMate_queryGameMateCount_onGameMateCountReceive", res);
					}
				});
	}

	public static void hsp_gameMate_queryGameMateList(int index, int count, int handlerNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_queryGameMateList");
		final int fHandlerNum = handlerNum;
		// index and count page through the list in the library. The reply uses the same
		// count-then-longs layout as the proposal queries.
		HSPGameMate.queryGameMateList(index, count,
				new HSPGameMate.HSPQueryGameMateListCB() {

					@Override
					public void onGameMateListReceive(List<Long> memberNos, HSPResult result) {

						String res = "";
						res += addIntValue(fHandlerNum);
						if( memberNos != null ) {
							res += addIntValue(memberNos.size());
							for( Long memberNo : memberNos ) {
								res += addLongValue(memberNo);
							}
						} else {
							res += addIntValue(0);
						}

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_queryGameMateList_onGameMateListReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMate_queryGameMateList_onGameMateListReceive", res);
					}
				});
	}

	public static void hsp_gameMate_queryRelation(long memberNo, int handlerNum) {

		Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_queryRelation");
		final int fHandlerNum = handlerNum;
		HSPGameMate.queryRelation(memberNo,
				new HSPGameMate.HSPQueryRelationCB() {

					@Override
					public void onRelationReceive(HSPGameMate.HSPGameMateRelationType relation, HSPResult result) {

						String res = "";
						res += addIntValue(fHandlerNum);
						// Codes: none 0, sent proposal 1, received proposal 2, game mate 3. A
						// relation outside these, or null, leaves 0.
						int relationVal = 0;
						if( relation == HSPGameMate.HSPGameMateRelationType.HSP_GAMEMATETYPE_NONE ) {
							relationVal =  0;
						} else if( relation == HSPGameMate.HSPGameMateRelationType.HSP_GAMEMATETYPE_SENT_PROPOSAL ) {
							relationVal =  1;
						} else if( relation == HSPGameMate.HSPGameMateRelationType.HSP_GAMEMATETYPE_RECEIVED_PROPOSAL ) {
							relationVal =  2;
						} else if( relation == HSPGameMate.HSPGameMateRelationType.HSP_GAMEMATETYPE_GAMEMATE ) {
							relationVal =  3;
						}
						res += addIntValue(relationVal);

						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += addIntValue(resultNum);

						Log.i("HSP1.4 UnityPlugin Android", "hsp_gameMate_queryRelation_onRelationReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_gameMate_queryRelation_onRelationReceive", res);
					}
				});
	}
		
	
	// Name of the Unity game object that receives the callback messages
	// Objects handed to Unity, keyed by the number sent along with the callback
	
	public static void hsp_itemDelivery_requestItemDelivery(final int _handlerNum) {
		// Unlike most callbacks, the result number comes second here, before the transaction id
		// and the items. The receipt string comes last.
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
				
				// Each item adds three fields: id as a string, sequence as a long, quantity as an
				// int. Example for handler 1, result 5, transaction 77 and one item "gem" with
				// sequence 900 and quantity 3, receipt "r": "1$5$77$1$3$gem$900$3$1$r$".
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

		// Unity sends the sequences of the items it has processed, taken from the delivery
		// callback. They are boxed into a List<Long> and passed with that callback's transaction
		// id, and the library's boolean is returned directly.
		List<Long> itemSequenceArray = new ArrayList<Long>();
		for (long itemSequence : itemSequencetList) {
			itemSequenceArray.add(itemSequence);
		}

		return HSPItemDelivery.finishItemDelivery(transactionId, itemSequenceArray);
	}
	
	public static boolean hsp_line_isInstalled() {
		// The LINE checks in this group pass the library's answer straight back and touch no
		// registry state.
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
		
		// Launching the store needs the current activity. hsp_line_launchLine below passes none.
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
		
		// receiverMids is copied into a list. The seven text and URL arguments pass through
		// unchanged, and the reply is handler then result number.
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

		// Each long is boxed as it is read, because the loop variable is declared Long.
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
				
				// Each friend adds five fields: display name, mid, the URL from getPhotoUrl(true),
				// the URL from getPhotoUrl(false), then member number. The total friend count
				// follows the list and is separate from the list's own count.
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
				
				// Pairs are written in the map's iteration order, member number then mid. Unity
				// should rebuild a map from the pairs rather than assume they follow the order of
				// memberNos.
				if (midMap != null) {
					res = res + addIntValue(midMap.size());
					
					Iterator iterator = midMap.entrySet().iterator();
				    while (iterator.hasNext()) { 
				        // The raw Iterator returns Object, hence the cast to the map's entry type.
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
		
		// hsp_message_* accessors read messages registered by the receive listeners, by
		// hsp_message_loadMessagesFromMessageNo or by hsp_message_sendTextMessage.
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
		// Content-type code: 2 for image, 1 for everything else. An unknown number also gives 1,
		// so this method never returns 0.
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
				// Built per call and formatted in the default time zone as yyyyMMddHHmmss.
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
		
		// Each call adds another listener. It reports under the same Unity method name as the
		// listener hsp_core_createInstance installs.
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
		
		// Same payload layout and Unity method name as the packet listener registered in
		// hsp_core_createInstance.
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

				// The two ints and the body are written in the order the library passes them, and
				// the body is length-prefixed.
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
		// messageNo and length go to the library unchanged, and the library decides which messages
		// they select. Every returned message is registered under its own number.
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


	
	// HSPMessage
	public static void hsp_message_queryNewMessageCount(final int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_message_queryNewMessageCount");
		final int fHandlerNum = handlerNum;
        // The new-message count arrives inline between handler and result number.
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
		// Same layout as the message count: handler, notice count, result number.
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
		// The sent message is registered as well, so Unity receives handler, message number and
		// result number, and it can release the message number independently of the result.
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
		// The byte array from Unity goes to the library unchanged. The reply carries only handler
		// and result number.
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
		// Same pairing rule as the other key and value arrays: values must be at least as long as
		// keys, and duplicate keys keep their last value.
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
		// hsp_myProfile_* accessors take the number sent by hsp_myProfile_loadMyProfile.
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
		// The profile object is registered, and its number becomes the handle every report and
		// confirm call below needs.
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
		// If the number is not a loaded HSPMyProfile, the call is dropped and no reply ever
		// reaches Unity for this handler number.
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
			// Same guard as hsp_myProfile_reportNickname. The new words go to the library
			// unchanged.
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
		// Removes the image through the library. Any image-change event reaches Unity through the
		// profile change listener, not this reply.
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
		// phoneNo goes to the library unchanged. The certification number that follows is then
		// sent with hsp_myProfile_reportPhoneNo.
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
		// certificationNo is an int, so leading zeros typed by a user are lost before it reaches
		// the library.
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
		// year, month and day pass as separate ints with no range checks here.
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
			// Inverse of getGenderValue: 1 male, 2 female, anything else unknown.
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

	 
	 public static void hsp_myProfile_reportIdpID(int myProfileNum, int idpCode, String id, int handlerNum) {
			Log.i("HSP1.4 UnityPlugin Android", "hsp_myProfile_reportIdpID");
			final int fHandlerNum = handlerNum;
			Object obj = objectMap.get(myProfileNum);
			if (obj != null && obj instanceof HSPMyProfile) {
				final HSPMyProfile myProfile = (HSPMyProfile)obj;
				// 0 and 1 pick ME2DAY and Twitter. Other values keep the ME2DAY default, the same
				// result getIDPCode gives.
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
				// gameUserData is stored as given. hsp_detailedProfile_getGameUserData reads it
				// back later from a detailed profile.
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
				// The confirm calls in this group each pass one boolean choice to the library and
				// reply with handler then result number.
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
				// Same ID-provider mapping as hsp_myProfile_reportIdpID: 0 ME2DAY, 1 Twitter,
				// anything else ME2DAY.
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
		// The library's immediate boolean is returned to Unity, and the outcome arrives later.
		// purchaseInfo is not forwarded, so Unity gets only handler and result numbers.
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
		// This form adds a receiver member number. It reports under the same Unity method name as
		// hsp_payment_purchase, so only the handler number separates the two.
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
		// Synchronous. The library's boolean is returned as it is.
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
		// hsp_profile_* accessors read HSPProfile objects registered by hsp_profile_loadProfiles.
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
			// Formatted as yyyyMMddHHmmss in the default time zone.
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
		// Returns -1 when the number is not a profile. Otherwise it registers the detailed profile
		// the library returns under a new number on every call.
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
				
				// URLs come back as a count and then one length-prefixed string per URL. A null
				// URL is sent as an empty string.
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
				
				// Each profile is registered, so Unity can pass the numbers to
				// hsp_profile_getDetailedProfile or hsp_profile_loadDetailedProfile.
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


	

	

	
	// 고급 프로필 로드
	public static void hsp_profile_loadDetailedProfile(int profileNum, int handlerNum) {
	    // The profile is looked up by number and asked to load its detailed profile. If the number
	    // is not a profile, nothing is sent. The reply is handler, new detailed profile number and
	    // result number.
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_profile_loadDetailedProfile");
	    
	    final int fHandlerNum = handlerNum;
	    Object obj = objectMap.get(profileNum);
	    if((obj != null) && (obj instanceof HSPProfile)) {
	    	HSPProfile profile = (HSPProfile)obj;
	    	
	    	profile.loadDetailedProfile(
	    			new HSPLoadDetailedProfileCB() {
	    				@Override
	    				public void onDetailedProfileLoad(HSPDetailedProfile profile, HSPResult result) {	
	    	                String res = "";
	    	                
	    	                res += addIntValue(fHandlerNum);
	    	                
	    	                int detailedProfileNum = getObjectNum();
	    			        objectMap.put(detailedProfileNum, profile);
	    			        res += addIntValue(detailedProfileNum);
	    			        
	    			        int resultNum = getObjectNum();
	    			        objectMap.put(resultNum, result);
	    			        res += addIntValue(resultNum);
	    			        
	    	                Log.i("HSP1.4 UnityPlugin Android", "hsp_profile_loadDetailedProfile_onDetailedProfileLoad : " + res);
	    	                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_profile_loadDetailedProfile_onDetailedProfileLoad", res);
	    				}
	    			}
	    		);
	    }
	}
	
	

	
	///////////////////////////////////////////
	//
	// HSPPromotionInfo 관련 함수
	//
	///////////////////////////////////////////
	public static String hsp_promotionInfo_toString(int promotionInfoNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_promotionInfo_toString");
	    
	    // hsp_promotionInfo_* accessors read the info registered by hsp_cgp_getPromotionInfo.
	    // Unknown numbers give null or 0.
	    String res = null;
	    Object obj = objectMap.get(promotionInfoNum);
	    if((obj != null) && (obj instanceof PromotionInfo)) {
	    	PromotionInfo promotionInfo = (PromotionInfo)obj;
	    	res = promotionInfo.toString();
	    }
	    
	    return res;
	}
	
	public static String hsp_promotionInfo_getEventUrl(int promotionInfoNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_promotionInfo_getEventUrl");
	    
	    String res = null;
	    Object obj = objectMap.get(promotionInfoNum);
	    if((obj != null) && (obj instanceof PromotionInfo)) {
	    	PromotionInfo promotionInfo = (PromotionInfo)obj;
	    	res = promotionInfo.getEventUrl();
	    }
	    
	    return res;
	}
	
	public static String hsp_promotionInfo_getRewardCode(int promotionInfoNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_promotionInfo_getRewardCode");
	    
	    String res = null;
	    Object obj = objectMap.get(promotionInfoNum);
	    if((obj != null) && (obj instanceof PromotionInfo)) {
	    	PromotionInfo promotionInfo = (PromotionInfo)obj;
	    	res = promotionInfo.getRewardCode();
	    }
	    
	    return res;
	}

	public static int hsp_promotionInfo_getRewardValue(int promotionInfoNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_promotionInfo_getRewardValue");
	    
	    int res = 0;
	    Object obj = objectMap.get(promotionInfoNum);
	    if((obj != null) && (obj instanceof PromotionInfo)) {
	    	PromotionInfo promotionInfo = (PromotionInfo)obj;
	    	res = promotionInfo.getRewardValue();
	    }
	    
	    return res;
	}
	
	
	public static int hsp_promotionInfo_getPromotionId(int promotionInfoNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_promotionInfo_getPromotionId");
	    
	    int res = 0;
	    Object obj = objectMap.get(promotionInfoNum);
	    if((obj != null) && (obj instanceof PromotionInfo)) {
	    	PromotionInfo promotionInfo = (PromotionInfo)obj;
	    	res = promotionInfo.getPromotionId();
	    }
	    
	    return res;
	}
	
	
	public static String hsp_promotionInfo_getBubbleText(int promotionInfoNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_promotionInfo_getBubbleText");
	    
	    String res = null;
	    Object obj = objectMap.get(promotionInfoNum);
	    if((obj != null) && (obj instanceof PromotionInfo)) {
	    	PromotionInfo promotionInfo = (PromotionInfo)obj;
	    	res = promotionInfo.getBubbleText();
	    }
	    
	    return res;
	}
	
	
	public static String hsp_promotionInfo_getButtonUrl(int promotionInfoNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_promotionInfo_getButtonUrl");
	    
	    String res = null;
	    Object obj = objectMap.get(promotionInfoNum);
	    if((obj != null) && (obj instanceof PromotionInfo)) {
	    	PromotionInfo promotionInfo = (PromotionInfo)obj;
	    	res = promotionInfo.getButtonUrl();
	    }
	    
	    return res;
	}
	
	
	public static String hsp_promotionInfo_getPromotionBannerPortUrl(int promotionInfoNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_promotionInfo_getPromotionBannerPortUrl");
	    
	    String res = null;
	    Object obj = objectMap.get(promotionInfoNum);
	    if((obj != null) && (obj instanceof PromotionInfo)) {
	    	PromotionInfo promotionInfo = (PromotionInfo)obj;
	    	res = promotionInfo.getPromotionBannerPortUrl();
	    }
	    
	    return res;
	}
	
	
	public static String hsp_promotionInfo_getPromotionBannerLandUrl(int promotionInfoNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_promotionInfo_getPromotionBannerLandUrl");
	    
	    String res = null;
	    Object obj = objectMap.get(promotionInfoNum);
	    if((obj != null) && (obj instanceof PromotionInfo)) {
	    	PromotionInfo promotionInfo = (PromotionInfo)obj;
	    	res = promotionInfo.getPromotionBannerLandUrl();
	    }
	    
	    return res;
	}
	
	
	public static int hsp_promotionInfo_getTypeCode(int promotionInfoNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_promotionInfo_getTypeCode");
	    
	    int res = 0;
	    Object obj = objectMap.get(promotionInfoNum);
	    if((obj != null) && (obj instanceof PromotionInfo)) {
	    	PromotionInfo promotionInfo = (PromotionInfo)obj;
	    	res = promotionInfo.getTypeCode();
	    }
	    
	    return res;
	}
	
	/////////////////////////////////////////////////////////////////////////////////////
	
	
	
	///////////////////////////////////////////
	//
	// HSPRanking 관련 함수
	//
	///////////////////////////////////////////
	public static String hsp_ranking_toString(int rankingNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_getName");
	    
	    String res = null;
	    Object obj = objectMap.get(rankingNum);
	    if((obj != null) && (obj instanceof HSPRanking)) {
	    	HSPRanking ranking = (HSPRanking)obj;
	    	res = ranking.toString();
	    }
	    
	    return res;
	}
	
	
	public static int hsp_ranking_getFactor(int rankingNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_getFactor");
	    
	    // hsp_ranking_* accessors read rankings registered by hsp_ranking_loadRankings or
	    // hsp_ranking_loadRanking.
	    int res = 0;
	    Object obj = objectMap.get(rankingNum);
	    if((obj != null) && (obj instanceof HSPRanking)) {
	    	HSPRanking ranking = (HSPRanking)obj;
	    	res = ranking.getFactor();
	    }
	    
	    return res;
	}
	
	
	public static String hsp_ranking_getName(int rankingNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_getName");
	    
	    String res = null;
	    Object obj = objectMap.get(rankingNum);
	    if((obj != null) && (obj instanceof HSPRanking)) {
	    	HSPRanking ranking = (HSPRanking)obj;
	    	res = ranking.getName();
	    }
	    
	    return res;
	}
	
	
	private static int getRankingPeriodValue(HSPRankingPeriod rankingPeriod) {
		// Codes: daily 0, weekly 1, monthly 2, total 3. Any other value also gives 0, the same as
		// daily.
		int rankingPeriodValue = 0;
		
		if(rankingPeriod == HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY) {
			rankingPeriodValue = 0;
		}
		else if(rankingPeriod == HSPRankingPeriod.HSP_RANKINGPERIOD_WEEKLY) {
			rankingPeriodValue = 1;
		}
		else if(rankingPeriod == HSPRankingPeriod.HSP_RANKINGPERIOD_MONTHLY) {
			rankingPeriodValue = 2;
		}
		else if(rankingPeriod == HSPRankingPeriod.HSP_RANKINGPERIOD_TOTAL) {
			rankingPeriodValue = 3;
		}
		
		return rankingPeriodValue;
	}


	private static HSPRankingPeriod getRankingPeriod(int rankingPeriodValue) {
		// Inverse of getRankingPeriodValue. Any value outside 0 to 3 becomes daily.
		HSPRankingPeriod rankingPeriod = HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY;
		
		if(rankingPeriodValue == 0) {
			rankingPeriod = HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY;
		}
		else if(rankingPeriodValue == 1) {
			rankingPeriod = HSPRankingPeriod.HSP_RANKINGPERIOD_WEEKLY;
		}
		else if(rankingPeriodValue == 2) {
			rankingPeriod = HSPRankingPeriod.HSP_RANKINGPERIOD_MONTHLY;
		}
		else if(rankingPeriodValue == 3) {
			rankingPeriod = HSPRankingPeriod.HSP_RANKINGPERIOD_TOTAL;
		}
		
		return rankingPeriod;
	}


	public static String hsp_ranking_getPeriods(int rankingNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_getPeriods");

	    String res = null;
	    Object obj = objectMap.get(rankingNum);
	    if((obj != null) && (obj instanceof HSPRanking)) {
	    	HSPRanking ranking = (HSPRanking)obj;
	    	
	    	List<HSPRankingPeriod> rankingPeriodList = ranking.getPeriods();
			// Example: periods weekly and total give "2$1$3$". The method returns null, not "0$",
			// when the ranking or its list is missing.
			if(rankingPeriodList != null) {
		        res = "";
		        res += addIntValue(rankingPeriodList.size());
		        
		        for (int i = 0; i < rankingPeriodList.size(); i++) {
		        	HSPRankingPeriod rankingPeriod = rankingPeriodList.get(i);
		        	int rankingPeriodValue = getRankingPeriodValue(rankingPeriod);
		        	res += addIntValue(rankingPeriodValue);
		        }
	   		}
	    }

	    return res;
	}


	public static String hsp_ranking_getUnit(int rankingNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_getUnit");

	    String res = null;
	    Object obj = objectMap.get(rankingNum);
	    if((obj != null) && (obj instanceof HSPRanking)) {
	    	HSPRanking ranking = (HSPRanking)obj;
	        res = ranking.getUnit();
	    }

	    return res;
	}
	
	
	public static String hsp_ranking_getResetTime(int rankingNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_getResetTime");

	    String res = null;
	    Object obj = objectMap.get(rankingNum);
	    if((obj != null) && (obj instanceof HSPRanking)) {
	    	HSPRanking ranking = (HSPRanking)obj;
	    	// Reset time goes out as yyyyMMddHHmmss in the default time zone.
	    	res = new SimpleDateFormat("yyyyMMddHHmmss").format(ranking.getResetTime());
	    }

	    return res;
	}

	
	// 랭킹 목록 load 
	public static void hsp_ranking_loadRankings(int gameNo, int handlerNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_loadRankings");
	    
	    final int fHandlerNum = handlerNum;
	   
	    HSPRanking.loadRankings(
	    		gameNo,
	    		new HSPLoadRankingsCB() {
	    			@Override
	    			public void onRankingsLoad(List<HSPRanking> rankingList, int repFactor, HSPRankingPeriod repPeriod, HSPResult result) {
		                String res = "";
		                
		                res += addIntValue(fHandlerNum);
		                
		                if(rankingList != null) {
			                res += addIntValue(rankingList.size());
			                for (HSPRanking ranking : rankingList) {
			                	int rankingNum = getObjectNum();
						        objectMap.put(rankingNum, ranking);
						        res += addIntValue(rankingNum);
					        }
		                }
		                else {
			                res += addIntValue(0);
		                }
		                
		                // After the ranking list come the representative factor and its period
		                // code from getRankingPeriodValue, then the result number.
		                res += addIntValue(repFactor);
		                res += addIntValue(getRankingPeriodValue(repPeriod));
		                
		                int resultNum = getObjectNum();
				        objectMap.put(resultNum, result);
				        res += addIntValue(resultNum);
		                
		                Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_loadRankings_onRankingsLoad : " + res);
		                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_loadRankings_onRankingsLoad", res);
	    			}
	    		}
	    	);
	}
	

	// 특정 랭킹 load
	public static void hsp_ranking_loadRanking(int gameNo, int factor, int handlerNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_loadRanking");
	    
	    final int fHandlerNum = handlerNum;
	   
	    HSPRanking.loadRanking(
	    		gameNo,
	    		factor,
	    		new HSPLoadRankingCB() {
	    			@Override
	    			public void onRankingLoad(HSPRanking ranking, HSPResult result) {
		                String res = "";
		                
		                res += addIntValue(fHandlerNum);
		                
		                // The single ranking is registered even when the load fails, so the reply
		                // always has the same three fields.
		                int rankingNum = getObjectNum();
				        objectMap.put(rankingNum, ranking);
				        res += addIntValue(rankingNum);
		                
		                int resultNum = getObjectNum();
				        objectMap.put(resultNum, result);
				        res += addIntValue(resultNum);
		                
		                Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_loadRanking_onRankingLoad : " + res);
		                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_loadRanking_onRankingLoad", res);
	    			}
	    		}
	    	);
	}
	
	
	// 랭킹 스코어 조회
	public static void hsp_ranking_queryScores(long memberNo, int gameNo, int[] rankingFactors, int[] rankingPeriods, int handlerNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_queryScores");
	    
	    final int fHandlerNum = handlerNum;
	    
	    List<HSPRanking.HSPRankingKey> rankingKeyArray = new ArrayList<HSPRankingKey>();
	    // Builds one key per factor, pairing rankingFactors[i] with period code rankingPeriods[i].
	    // rankingPeriods must be at least as long as rankingFactors. Example: factors {1, 2} with
	    // periods {0, 3} ask for factor 1 daily and factor 2 total.
	    for(int i = 0, size = rankingFactors.length; i < size; i++) {
	    	rankingKeyArray.add(HSPRanking.HSPRankingKey.getRankingKey(rankingFactors[i], getRankingPeriod(rankingPeriods[i])));
	    }
	   
	    HSPRanking.queryScores(
	    		memberNo,
	    		gameNo,
	    		rankingKeyArray,
	    		new HSPQueryScoresCB() {
	    			@Override
	    			public void onScoresReceive(List<HSPScore> scoreList, HSPResult result) {
		                String res = "";
		                
		                res += addIntValue(fHandlerNum);
		                
		                if(scoreList != null) {
			                res += addIntValue(scoreList.size());
			                for(HSPScore score : scoreList) {
			                	int scoreNum = getObjectNum();
						        objectMap.put(scoreNum, score);
						        res += addIntValue(scoreNum);
			                }
		                }
		                else {
			                res += addIntValue(0);
		                }
		                
		                int resultNum = getObjectNum();
				        objectMap.put(resultNum, result);
				        res += addIntValue(resultNum);
		                
		                Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_queryScores_onScoresReceive : " + res);
		                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_queryScores_onScoresReceive", res);
	    			}
	    		}
	    	);
	}
	
	
	// 팩터별 스코어 설정
	public static void hsp_ranking_reportRankingScore(double score, int factor, String extraData, int handlerNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_reportRankingScore");
	    
	    final int fHandlerNum = handlerNum;
	   
	    // score is a double and extraData a free string, and both pass unchanged. Which ranking
	    // the score goes to is chosen by factor.
	    HSPRanking.reportRankingScore(
	    		score,
	    		factor,
	    		extraData,
	    		new HSPReportRankingCB() {
	    			@Override
	    			public void onRankingReport(HSPResult result) {
		                String res = "";
		                
		                res += addIntValue(fHandlerNum);
		                
		                int resultNum = getObjectNum();
				        objectMap.put(resultNum, result);
				        res += addIntValue(resultNum);
		                
		                Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_reportRankingScore_onRankingReport : " + res);
		                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_reportRankingScore_onRankingReport", res);
	    			}
	    		}
	    	);
	}


	private static HSPRankingScope getRankingScope(int rankingScope) {
		// 0 means all and 1 means friends. Other values fall back to all.
		HSPRankingScope rankingScopeVal = HSPRankingScope.HSP_RANKINGSCOPE_ALL;
		
		if(rankingScope == 0) {
			rankingScopeVal = HSPRankingScope.HSP_RANKINGSCOPE_ALL;
		}
		else if(rankingScope == 1) {
			rankingScopeVal = HSPRankingScope.HSP_RANKINGSCOPE_FRIEND;
		}
		
		return rankingScopeVal;
	}
	
	
	public static void hsp_ranking_queryScoresByScope(int rankingNum, int scope, int period, int index, int count, int handlerNum) {
	    Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_queryScoresByScope");
	    
	    final int fHandlerNum = handlerNum;
	    
	    Object rankingObj = objectMap.get(rankingNum);
	    if((rankingObj != null) && (rankingObj instanceof HSPRanking)) {
	    	HSPRanking ranking = (HSPRanking)rankingObj;
	    
	    	ranking.queryScoresByScope(
	    			getRankingScope(scope),
	    			getRankingPeriod(period),
	    			index,
	    			count,
	    			new HSPQueryScoresByScopeCB() {
	    				@Override
	    				public void onScoresReceive(HSPScore myScore, List<HSPScore> scoreList, HSPResult result) {
			                String res = "";
			                
			                res += addIntValue(fHandlerNum);
			                
			                // myScore is registered before the list, so its number is always lower
			                // than any score number in the same reply.
			                int myScoreNum = getObjectNum();
					        objectMap.put(myScoreNum, myScore);
					        res += addIntValue(myScoreNum);
			                
			                if(scoreList != null) {
				                res += addIntValue(scoreList.size());
				                for(HSPScore score : scoreList) {
				                	int scoreNum = getObjectNum();
							        objectMap.put(scoreNum, score);
							        res += addIntValue(scoreNum);
				                }
			                }
			                else {
				                res += addIntValue(0);
			                }
			                
			                int resultNum = getObjectNum();
					        objectMap.put(resultNum, result);
					        res += addIntValue(resultNum);
			                
			                Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_queryScoresByScope_onScoresReceive : " + res);
			                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_queryScoresByScope_onScoresReceive", res);
	    				}
	    			}
			);
	    }
	}
	/////////////////////////////////////////////////////////////////////////////////////


	//ranking
	public static void hsp_ranking_queryPreviousScoresByScope(int rankingNum, int scope, int period, int index, int count, final int handlerNum)
	{
		// handlerNum is declared final in the signature, so the callback reads it directly without
		// the usual copy.
		Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_queryPreviousScoresByScope");
		Object obj = objectMap.get(rankingNum);
		if (obj != null && obj instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking)obj;
			ranking.queryPreviousScoresByScope(getRankingScope(scope),
									   getRankingPeriod(period), index, count,
									   new HSPRanking.HSPQueryScoresByScopeCB() {
										@Override
										public void onScoresReceive(HSPScore myScore, List<HSPScore> scoreList, HSPResult result) {
											String res = "";

											res += addIntValue(handlerNum);
											
											int myScoreNum = getObjectNum();
											objectMap.put(myScoreNum, myScore);
											res += addIntValue(myScoreNum);

											if (scoreList != null) {
												res += addIntValue(scoreList.size());
												for (HSPScore score : scoreList) {
													int scoreNum = getObjectNum();
													objectMap.put(scoreNum, score);
													res += addIntValue(scoreNum);
												}
											} else {
												res += addIntValue(0);
											}

											int resultNum = getObjectNum();
											objectMap.put(resultNum, result);
											res += addIntValue(resultNum);

											Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_queryPreviousScoresByScope_onScoresReceive : " + res);
											UnityPlayer.UnitySendMessage(_cbGameObject, 
																		 "hsp_ranking_queryPreviousScoresByScope_onScoresReceive", res);
										}
			});
		}
	}

	public static void hsp_ranking_queryScoresAroundMemberNo(int rankingNum, long memberNo, int period, int upCount, int downCount, final int handlerNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_queryScoresAroundMemberNo");
		Object obj = objectMap.get(rankingNum);
		if (obj != null && obj instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking)obj;
			// upCount and downCount pass unchanged. The reply has no separate own-score entry,
			// only the list.
			ranking.queryScoresAroundMemberNo(memberNo, 
											  getRankingPeriod(period), upCount, downCount, 
											  new HSPRanking.HSPQueryScoresAroundMemberNoCB() {
												  @Override
												  public void onScoresReceive(List<HSPScore> scoreList, HSPResult result) {
													  String res = "";

													  res += addIntValue(handlerNum);

													  if (scoreList != null) {
														  res += addIntValue(scoreList.size());
														  for (HSPScore score : scoreList) {
															  int scoreNum = getObjectNum();
															  objectMap.put(scoreNum, score);
															  res += addIntValue(scoreNum);
														  }
													  } else {
														  res += addIntValue(0);
													  }

													  int resultNum = getObjectNum();
													  objectMap.put(resultNum, result);
													  res += addIntValue(resultNum);

													  Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_queryScoresAroundMemberNo_onScoresReceive : " + res);
													  UnityPlayer.UnitySendMessage(_cbGameObject, 
																				   "hsp_ranking_queryScoresAroundMemberNo_onScoresReceive", res);
												  }
											  });
		}
	}

	public static void hsp_ranking_queryPreviousScoresAroundMemberNo(int rankingNum, long memberNo, int period, int upCount, int downCount, final int handlerNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_queryPreviousScoresAroundMemberNo");
		Object obj = objectMap.get(rankingNum);
		if (obj != null && obj instanceof HSPRanking) {
			HSPRanking ranking = (HSPRanking)obj;
			// Same layout as hsp_ranking_queryScoresAroundMemberNo, but asks the library for the
			// previous period's scores.
			ranking.queryPreviousScoresAroundMemberNo(memberNo, 
													  getRankingPeriod(period), upCount, downCount, 
													  new HSPRanking.HSPQueryScoresAroundMemberNoCB() {
														  @Override
														  public void onScoresReceive(List<HSPScore> scoreList, HSPResult result) {
															  String res = "";

															  res += addIntValue(handlerNum);

															  if (scoreList != null) {
																  res += addIntValue(scoreList.size());
																  for (HSPScore score : scoreList) {
																	  int scoreNum = getObjectNum();
																	  objectMap.put(scoreNum, score);
																	  res += addIntValue(scoreNum);
																  }
															  } else {
																  res += addIntValue(0);
															  }

															  int resultNum = getObjectNum();
															  objectMap.put(resultNum, result);
															  res += addIntValue(resultNum);

															  Log.i("HSP1.4 UnityPlugin Android", "hsp_ranking_queryPreviousScoresAroundMemberNo_onScoresReceive : " + res);
															  UnityPlayer.UnitySendMessage(_cbGameObject, 
																						   "hsp_ranking_queryPreviousScoresAroundMemberNo_onScoresReceive", res);
														  }
													  });
		}
	}

	//result
	public static String hsp_result_toString(int resultNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_result_toString");
		// hsp_result_* accessors read the HSPResult numbers that nearly every callback sends, with
		// null, 0 or false for unknown numbers.
		Object obj = objectMap.get(resultNum);
		if (obj != null && obj instanceof HSPResult) {
			HSPResult result = (HSPResult)obj;
			return result.toString();
		} else {
			return null;
		}
		
	}
	public static String hsp_result_getDomain(int resultNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_result_getDomain");
		Object obj = objectMap.get(resultNum);
		if (obj != null && obj instanceof HSPResult) {
			HSPResult result = (HSPResult)obj;
			return result.getDomain();
		} else {
			return null;
		}
	}
	public static int hsp_result_getCode(int resultNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_result_getCode");
		Object obj = objectMap.get(resultNum);
		if (obj != null && obj instanceof HSPResult) {
			HSPResult result = (HSPResult)obj;
			return result.getCode();
		} else {
			return 0;
		}
	}
	public static String hsp_result_getDetail(int resultNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_result_getDetail");
		Object obj = objectMap.get(resultNum);
		if (obj != null && obj instanceof HSPResult) {
			HSPResult result = (HSPResult)obj;
			return result.getDetail();
		} else {
			return null;
		}
	}
	public static boolean hsp_result_isSuccess(int resultNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_result_isSuccess");
		Object obj = objectMap.get(resultNum);
		if (obj != null && obj instanceof HSPResult) {
			HSPResult result = (HSPResult)obj;
			return result.isSuccess();
		} else {
			return false;
		}
	}
	public static void hsp_result_requestResultPageURL(int resultNum, final int handlerNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_result_requestResultPageURL");
		Object obj = objectMap.get(resultNum);
		if (obj != null && obj instanceof HSPResult) {
			HSPResult result = (HSPResult)obj;
			// The callback's own HSPResult is registered under a new number. The original number
			// stays valid and must be released separately.
			result.requestResultPageURL(new HSPResult.HSPRequestResultPageURLCB() {
				@Override
				public void onResultPageURLReceive(String resultPageURL, HSPResult result) {
					String res = "";

					res += addIntValue(handlerNum);
					res += addStringValue(resultPageURL);

					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);

					Log.i("HSP1.4 UnityPlugin Android", "hsp_result_requestResultPageURL_onResultPageURLReceive : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, 
												 "hsp_result_requestResultPageURL_onResultPageURLReceive", res);
				}
			});
		}
	}

	//score
	public static String hsp_score_toString(int scoreNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_score_toString");
		// hsp_score_* accessors read score numbers sent by the ranking queries.
		Object obj = objectMap.get(scoreNum);
		if (obj != null && obj instanceof HSPScore) {
			HSPScore score = (HSPScore)obj;
			return score.toString();
		} else {
			return null;
		}
	}
	public static double hsp_score_getScore(int scoreNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_score_getScore");
		Object obj = objectMap.get(scoreNum);
		if (obj != null && obj instanceof HSPScore) {
			HSPScore score = (HSPScore)obj;
			return score.getScore();
		} else {
			// The float literal 0f widens to the double return type, so an unknown number gives
			// 0.0.
			return 0f;
		}
	}
	public static int hsp_score_getGrade(int scoreNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_score_getGrade");
		Object obj = objectMap.get(scoreNum);
		if (obj != null && obj instanceof HSPScore) {
			HSPScore score = (HSPScore)obj;
			return score.getGrade();
		} else {
			return 0;
		}
	}
	public static int hsp_score_getChangeGrade(int scoreNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_score_getChangeGrade");
		Object obj = objectMap.get(scoreNum);
		if (obj != null && obj instanceof HSPScore) {
			HSPScore score = (HSPScore)obj;
			return score.getChangeGrade();
		} else {
			return 0;
		}
	}
	public static long hsp_score_getMemberNo(int scoreNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_score_getMemberNo");
		Object obj = objectMap.get(scoreNum);
		if (obj != null && obj instanceof HSPScore) {
			HSPScore score = (HSPScore)obj;
			return score.getMemberNo();
		} else {
			return 0;
		}
	}
	public static String hsp_score_getExtraData(int scoreNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_score_getExtraData");
		Object obj = objectMap.get(scoreNum);
		if (obj != null && obj instanceof HSPScore) {
			HSPScore score = (HSPScore)obj;
			return score.getExtraData();
		} else {
			return null;
		}
	}

	//serviceProperties
	public static void hsp_serviceProperties_loadServiceProperties(final int handlerNum)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_serviceProperties_loadServiceProperties");
		
		// Goes straight through HSPCore.getInstance(), so the core must exist. The reply is
		// handler then result, and Unity then reads values through the hsp_serviceProperties_*
		// methods.
		HSPCore.getInstance().getServiceProperties().loadServiceProperties(new HSPServiceProperties.HSPLoadServicePropertiesCB() {
			@Override
			public void onServicePropertiesLoad(HSPResult result) {
				String res = "";

				res += addIntValue(handlerNum);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				Log.i("HSP1.4 UnityPlugin Android", "hsp_serviceProperties_loadServiceProperties_onServicePropertiesLoad : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, 
											 "hsp_serviceProperties_loadServiceProperties_onServicePropertiesLoad", res);
			}
		});
	}
	
	private static HSPServiceProperties.HSPWebName getWebName(String webNameValue) {
		// Matches the exact, case-sensitive names Unity sends. Any other string falls back to the
		// privacy URL entry, and a null name throws a NullPointerException from equals.
		if (webNameValue.equals("privacyUrl")) return HSPServiceProperties.HSPWebName.HSP_WEBNAME_PRIVACY_URL;
		else if (webNameValue.equals("termsUrl")) return HSPServiceProperties.HSPWebName.HSP_WEBNAME_TERMS_URL;
		else if (webNameValue.equals("smartTermsUrl")) return HSPServiceProperties.HSPWebName.HSP_WEBNAME_SMART_TERMS_URL;
		else if (webNameValue.equals("downloadUrl")) return HSPServiceProperties.HSPWebName.HSP_WEBNAME_DOWNLOAD_URL;
		else if (webNameValue.equals("smsCertHelpUrl")) return HSPServiceProperties.HSPWebName.HSP_WEBNAME_SMS_CERT_HELP_URL;
		else if (webNameValue.equals("faqUrl")) return HSPServiceProperties.HSPWebName.HSP_WEBNAME_FAQ_URL;
		else if (webNameValue.equals("punishInfoUrl")) return HSPServiceProperties.HSPWebName.HSP_WEBNAME_PUNISH_INFO_URL;
		else if (webNameValue.equals("miniBannerUrl")) return HSPServiceProperties.HSPWebName.HSP_WEBNAME_MINI_BANNER_URL;
		else if (webNameValue.equals("webCSUrl")) return HSPServiceProperties.HSPWebName.HSP_WEBNAME_WEB_CS_URL;
		else if (webNameValue.equals("gameRedirectionUrl")) return HSPServiceProperties.HSPWebName.HSP_WEBNAME_GAME_REDIRECTION;
		else if (webNameValue.equals("webUiBase")) return HSPServiceProperties.HSPWebName.HSP_WEBNAME_WEBUIBASE;
		else return HSPServiceProperties.HSPWebName.HSP_WEBNAME_PRIVACY_URL;
	}

	public static String hsp_serviceProperties_getWebURL(int servicePropertiesNum, String webName)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_serviceProperties_getWebURL");
		// Needs a number from hsp_core_getServiceProperties and returns null otherwise.
		Object obj = objectMap.get(servicePropertiesNum);
		if (obj != null && obj instanceof HSPServiceProperties) {
			HSPServiceProperties serviceProperties = (HSPServiceProperties)obj;
			return serviceProperties.getWebURL(getWebName(webName));
		} else {
			return null;
		}
	}
	
	private static HSPServiceProperties.HSPServerName getServerName(String serverNameValue) {
		// Same style as getWebName: case-sensitive names, and unknown strings fall back to NOTICE.
		if (serverNameValue.equals("NOTICE")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_NOTICE;
		else if (serverNameValue.equals("GAME_INDICATOR_BIP")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_GAME_INDICATOR_BIP;
		else if (serverNameValue.equals("MFS")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_MFS;
		else if (serverNameValue.equals("CS")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_CS;
		else if (serverNameValue.equals("IMAGE")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_IMAGE;
		else if (serverNameValue.equals("IMAGE_RESIZE")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_IMAGE_RESIZE;
		else if (serverNameValue.equals("GAME_PLUS")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_GAME_PLUS;
		else if (serverNameValue.equals("STABILITY_BIP")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_STABILITY_BIP;
		else if (serverNameValue.equals("SILOS")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_SILOS;
		else if (serverNameValue.equals("LOGIN")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_LOGIN;
		else if (serverNameValue.equals("GAMESVR")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_GAMESVR;
		else if (serverNameValue.equals("NOMAD")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_NOMAD;
		else if (serverNameValue.equals("RTA_BIP")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_RTA_BIP;
		else if (serverNameValue.equals("PHOTO")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_PHOTO;
		else if (serverNameValue.equals("LCS")) return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_LCS;
		else return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_NOTICE;
	}

	public static String hsp_serviceProperties_getServerAddress(String serverName)
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_serviceProperties_getServerAddress");
		String url = null;
		// Unlike hsp_serviceProperties_getWebURL, this takes no number and reads the properties
		// from the core directly.
		HSPServiceProperties serviceProperties = HSPCore.getInstance().getServiceProperties();
		if (serviceProperties != null) {
			url = serviceProperties.getServerAddress(getServerName(serverName));
		}
		return url;
	}
	
	private static int getLaunchingStateValue(HSPServiceProperties.HSPLaunchingState launchingState) {
		// Codes: OK 0, GAME_INFO_FAIL 1, CLIENT_VERSION_FAIL 2, CLIENT_LATESET_VERSION_EXIST 3,
		// the three inspection states 4, 8 and 10, BLOCKED_DEVICE 91, NOT_USABLE_DEVICE 92,
		// INTERNAL_ERROR 99, ACCESS_DENIED 255. Unlisted states read as 0, like OK.
		if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_OK) return 0;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_GAME_INFO_FAIL) return 1;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_CLIENT_VERSION_FAIL) return 2;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_CLIENT_LATESET_VERSION_EXIST) return 3;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_IXRORIO_INSPECTION) return 4;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_GAME_INSPECTION) return 8;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_PLATFORM_INSPECTION) return 0xA;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_BLOCKED_DEVICE) return 0x5B;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_NOT_USABLE_DEVICE) return 0x5C;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_INTERNAL_ERROR) return 0x63;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_ACCESS_DENIED) return 0xFF;
		else return 0;
	}
	
	public static int hsp_serviceProperties_getLaunchingState()
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_serviceProperties_getLaunchingState");
		HSPServiceProperties serviceProperties = HSPCore.getInstance().getServiceProperties();
		// Missing properties also give 0, the same code as the OK state.
		if (serviceProperties != null) {
			HSPServiceProperties.HSPLaunchingState launchingState = serviceProperties.getLaunchingState();
			return getLaunchingStateValue(launchingState);
		} else {
			return 0;
		}
	}
	public static int hsp_serviceProperties_getMaxRankingSize()
	{
		Log.i("HSP1.4 UnityPlugin Android", "hsp_serviceProperties_getMaxRankingSize");
		HSPServiceProperties serviceProperties = HSPCore.getInstance().getServiceProperties();
		// -1 marks missing properties, which no real size returns.
		if (serviceProperties != null) {
			return serviceProperties.getMaxRankingSize();
		} else {
			return -1;
		}
	}


	

	// Unknown values fall back to ME2DAY
	private static HSPDetailedProfile.HSPIDPCode getIDPCode(int idp) {
		if (idp==0) return HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
		else if (idp==1) return HSPDetailedProfile.HSPIDPCode.HSP_IDP_TWITTER;
		else return HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
	}
	
	public static void hsp_social_followMembers(long[] memberNos, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_followMembers");
		final int fHandlerNum = handlerNum;
		// The reply lists the member numbers from the callback, not the ones sent, each as a long
		// after a count.
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long value : memberNos) {
			memberNoArray.add(value);
		}
		HSPSocial.followMembers(memberNoArray, new HSPSocial.HSPFollowMembersCB() {
			@Override
			public void onMembersFollow(List<Long> memberNoList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (Long value : memberNoList) {
						res += addLongValue(value);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);				
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_followMembers_onMembersFollow : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_followMembers_onMembersFollow", res);
			}
		});
	}

	public static void hsp_social_blockMembers(long[] memberNos, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_blockMembers");
		final int fHandlerNum = handlerNum;
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long value : memberNos) {
			memberNoArray.add(value);
		}
		HSPSocial.blockMembers(memberNoArray, new HSPSocial.HSPBlockMembersCB() {
			@Override
			public void onMembersBlock(List<Long> memberNoList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (Long value : memberNoList) {
						res += addLongValue(value);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);				
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_blockMembers_onMembersBlock : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_blockMembers_onMembersBlock", res);
			}
		});
	}

	public static void hsp_social_unfollowMembers(long[] memberNos, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_unfollowMembers");
		final int fHandlerNum = handlerNum;
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long value : memberNos) {
			memberNoArray.add(value);
		}
		// Unfollow and unblock reply with handler and result only, with no member list.
		HSPSocial.unfollowMembers(memberNoArray, new HSPSocial.HSPUnfollowMembersCB() {
			@Override
			public void onMembersUnfollow(HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);				
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_unfollowMembers_onMembersUnfollow : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_unfollowMembers_onMembersUnfollow", res);
			}
		});
	}

	public static void hsp_social_unblockMembers(long[] memberNos, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_unblockMembers");
		final int fHandlerNum = handlerNum;
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long value : memberNos) {
			memberNoArray.add(value);
		}
		HSPSocial.unblockMembers(memberNoArray, new HSPSocial.HSPUnblockMembersCB() {
			@Override
			public void onMembersUnblock(HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);				
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_unblockMembers_onMembersUnblock : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_unblockMembers_onMembersUnblock", res);
			}
		});
	}

	public static void hsp_social_queryFollowingMemberCount(int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryFollowingMemberCount");
		final int fHandlerNum = handlerNum;
		// The count arrives inline as an int, as in hsp_social_queryBlockingMemberCount.
		HSPSocial.queryFollowingMemberCount(new HSPSocial.HSPQueryFollowingMemberCountCB() {
			@Override
			public void onMemberCountReceive(int count, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				res += addIntValue(count);
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);				
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryFollowingMemberCount_onMemberCountReceive : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowingMemberCount_onMemberCountReceive", res);
			}
		});
	}

	public static void hsp_social_queryBlockingMemberCount(int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryBlockingMemberCount");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryBlockingMemberCount(new HSPSocial.HSPQueryBlockingMemberCountCB() {
			@Override
			public void onMemberCountReceive(int count, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				res += addIntValue(count);
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);				
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryBlockingMemberCount_onMemberCountReceive : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryBlockingMemberCount_onMemberCountReceive", res);
			}
		});
	}

	public static void hsp_social_queryFollowingMembers(int index, int count, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryFollowingMembers");
		final int fHandlerNum = handlerNum;
		// The member queries below share one layout: handler, count, member numbers as longs,
		// result number.
		HSPSocial.queryFollowingMembers(index, count, new HSPSocial.HSPQueryFollowingMembersCB() {
			@Override
			public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (Long value : memberNoList) {
						res += addLongValue(value);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);				
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryFollowingMembers_onMembersReceive : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowingMembers_onMembersReceive", res);
			}
		});
	}

	public static void hsp_social_queryBlockingMembers(int index, int count, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryBlockingMembers");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryBlockingMembers(index, count, new HSPSocial.HSPQueryBlockingMembersCB() {
			@Override
			public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (Long value : memberNoList) {
						res += addLongValue(value);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);				
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryBlockingMembers_onMembersReceive : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryBlockingMembers_onMembersReceive", res);
			}
		});
	}

	public static void hsp_social_queryFollowers(int index, int count, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryFollowers");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryFollowers(index, count, new HSPSocial.HSPQueryFollowersCB() {
			@Override
			public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (Long value : memberNoList) {
						res += addLongValue(value);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);				
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryFollowers_onMembersReceive : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowers_onMembersReceive", res);
			}
		});
	}

	public static void hsp_social_queryMembersRecommended(int gameNo, int index, int count, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryMembersRecommended");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryMembersRecommended(gameNo, index, count, new HSPSocial.HSPQueryMembersRecommendedCB() {
			@Override
			public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (Long value : memberNoList) {
						res += addLongValue(value);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);				
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryMembersRecommended_onMembersReceive : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryMembersRecommended_onMembersReceive", res);
			}
		});
	}

	public static void hsp_social_queryMembersWithNickname(String nickname, int index, int count, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryMembersWithNickname");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryMembersWithNickname(nickname, index, count, new HSPSocial.HSPQueryMembersWithNicknameCB() {
			@Override
			public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (Long value : memberNoList) {
						res += addLongValue(value);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);				
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryMembersWithNickname_onMembersReceive : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryMembersWithNickname_onMembersReceive", res);
			}
		});
	}

	public static void hsp_social_queryMembersPlayedGame(int gameNo, int index, int count, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryMembersPlayedGame");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryMembersPlayedGame(gameNo, index, count, new HSPSocial.HSPQueryMembersPlayedGameCB() {
			@Override
			public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (Long value : memberNoList) {
						res += addLongValue(value);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);				
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryMembersPlayedGame_onMembersReceive : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryMembersPlayedGame_onMembersReceive", res);
			}
		});
	}

	public static void hsp_social_queryFollowingMembersPlayedGame(int gameNo, int index, int count, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryFollowingMembersPlayedGame");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryFollowingMembersPlayedGame(gameNo, index, count, new HSPSocial.HSPQueryFollowingMembersPlayedGameCB() {
			@Override
			public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				if (memberNoList != null) {
					res += addIntValue(memberNoList.size());
					for (Long value : memberNoList) {
						res += addLongValue(value);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);				
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryFollowingMembersPlayedGame_onMembersReceive : "+res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowingMembersPlayedGame_onMembersReceive", res);
			}
		});
	}


	
	
	public static void hsp_social_queryFollowingMemberIDs(int idpCode, int index, int count, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryFollowingMemberIDs");
		
		final int fHandlerNum = handlerNum;
		
		// The idpCode int is mapped by getIDPCode. Two lists follow the handler, each with its own
		// count: member numbers and then ID-provider ids. Example with one member 50 and id "ab",
		// result 7, handler 2: "2$1$50$1$2$ab$7$".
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
	
	public static void hsp_social_queryMembersWithPhoneNo(String[] phoneNos, long[] memberNos, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryMembersWithPhoneNo");
		
		final int fHandlerNum = handlerNum;
		// Both arrays are boxed into lists and passed side by side to the library.
		List<String> phoneNoArray = new ArrayList<String>();
		for (String value : phoneNos) {
			phoneNoArray.add(value);
		}
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long value : memberNos) {
			memberNoArray.add(value);
		}
		
		HSPSocial.queryMembersWithPhoneNo(phoneNoArray, memberNoArray, new HSPSocial.HSPQueryMembersWithPhoneNoCB() {
			@Override
			public void onMembersReceive(Map<String, Long> memberNoMap, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				// Pairs are written in the map's iteration order, phone number string then member
				// number.
				if(memberNoMap != null) {
					res += addIntValue(memberNoMap.size());
					for(Map.Entry<String, Long> entry : memberNoMap.entrySet()) {
						res += addStringValue(entry.getKey());
						res += addLongValue(entry.getValue());
					}
				} else {
					res += addIntValue(0);
				}
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				Log.i("HSP1.4 UnityPlugin Android", "hsp_social_queryMembersWithPhoneNo_onMembersReceive : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryMembersWithPhoneNo_onMembersReceive", res);
			}
		});
	}
	
	public static void hsp_social_sendRecommendingSMS(String senderPhoneNo, String receiverPhoneNo, String receiverName, int handlerNum) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_social_sendRecommendingSMS");
		
		final int fHandlerNum = handlerNum;
		
		// Phone numbers and name pass unchanged, and the reply is handler then result number.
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
		// Synchronous, and returns the library's version string directly.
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
				// The check's boolean sits between handler and result number, written as "true$"
				// or "false$".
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
				// Same layout as the cracked-device check: handler, boolean, result number.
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
		
		// Launches synchronously and returns isSuccess of the immediate result. That result object
		// is not registered.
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
		// Each call registers the current view under a new number, so repeated calls need separate
		// releases.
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
		// hsp_uiUri_* accessors read URIs registered by hsp_uiLauncher_getCurrentView or the
		// hsp_uiFactory_* methods.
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
			// Changes the stored object itself, so a later hsp_uiLauncher_launch with the same
			// number sees the new parameter.
			uiUri.setParameter(key, val);
		}
	}
	
	public static void hsp_uiUri_setParameter(int uiUriNum, String[] keys, String[] vals) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_uiUri_setParameter");
		Object obj = objectMap.get(uiUriNum);
		
		if(obj != null && obj instanceof HSPUiUri) {
			// keys[i] pairs with vals[i]. vals must be at least as long as keys, and a repeated
			// key keeps its last value.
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
		// The parameter string goes to the library as it is. A new number is registered for the
		// returned URI.
		HSPUiUri uiUri = HSPUiFactory.registerUiUri(action, className, parameter);
		
		int uiUriNum = getObjectNum();
		objectMap.put(uiUriNum, uiUri);
		
		return uiUriNum;
	}
	
	public static int hsp_uiFactory_registerUiUri(String action, String className, String[] keys, String[] vals) {
		Log.i("HSP1.4 UnityPlugin Android", "hsp_uiFactory_registerUiUri");
		Map<String, String> parameter = new HashMap<String, String>();
		
		// Same parallel-array pairing as hsp_uiUri_setParameter before the URI is registered.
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
		
		// -1 tells Unity that no URI is registered for this action, and the failure is logged as
		// an error.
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
		
		// force passes unchanged. The reply is handler then result number.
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
		
		// myData from the callback is not forwarded. Unity gets only handler and result number.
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
		
		// All six text arguments pass unchanged to the library.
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
			// Reads facebookScreenShot.png from the app's files directory, which the Unity side
			// must write before calling. If opening fails, the exception is only printed, and
			// uploadImage still runs with a null bitmap.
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
		
		// The path string goes to the library unchanged, and the bridge reads no file itself.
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

	
	

	//facebook
	public static void hsp_facebook_feedByUI(boolean doAuthentication, String message, String imageURL,String name,String link,String captionLink,String descriptionLink,int handlerNum){
		Log.i("HSP1.4 UnityPlugin Android","hsp_facebook_feedByUI");
		final int fHandlerNum = handlerNum;
		// UI form of hsp_facebook_feed with the same arguments. It replies through its own Unity
		// method name.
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
			// Same screenshot file and same fallback as hsp_facebook_uploadScreenShot: a failed
			// read leaves the bitmap null.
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
		// UI form of the path upload. The library reads the image from imagePath.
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
					// The name sits between handler and result number as a length-prefixed string.
					// A null name is sent as empty.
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
		// force passes unchanged, mirroring hsp_facebook_login.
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
		// myData is dropped here too. Only handler and result reach Unity.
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
		// Text-only tweet. The reply is handler then result number.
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
			// Reads twitterScreenShot.png, a separate file from the one the Facebook uploads use.
			// A failed read leaves the bitmap null before HSPTwitter.feed is called.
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
		
		// The image path goes to the library unchanged.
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
		// UI form of hsp_twitter_feed, answering through its own Unity method name.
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
			// Same twitterScreenShot.png read and null fallback as hsp_twitter_feedScreenShot.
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
		// UI form of the path tweet.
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
					// The name is length-prefixed, so a null name arrives as an empty string.
					res += addStringValue(name);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					Log.i("HSP1.4 UnityPlugin Android","hsp_twitter_requestUserName_onUserNameReceive : "+res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_requestUserName_onUserNameReceive", res);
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
					// Friend ids are longs after a count. A null list is sent as count 0.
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
		// ids is boxed into a list for the library.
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
					// Three lists are written one after another, each with its own count: ids,
					// names, image URLs. Unity matches entries by position across the three lists.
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
