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

public class HSPUnityPluginActivity extends UnityPlayerActivity {
	
	private static final String TAG = "HSP1.4 UnityPlugin Android";
	
	private static Handler shandler = null;

	private static String _cbGameObject = "";
	
	// registry of objects handed to Unity by number
	private static Map<Integer, Object> objectMap = new HashMap<Integer , Object>();
	private static int sObjectNum = 0;
	
	@Override
	protected void onCreate( Bundle savedInstanceState ){
		super.onCreate( savedInstanceState );
		getWindow().setBackgroundDrawable( null );
		
		if ( shandler == null ) {
			shandler = new Handler();
		}
		
	}
	
	// values sent to Unity are joined with a "$" after each one
	public static String addByteValue( byte byteValue ) {
		return (byteValue+"$");
	}
	
	public static String addIntValue( int intValue ) {
		return (intValue+"$");
	}

	public static String addLongValue( long longValue ) {
		return (longValue+"$");
	}
	
	public static String addDoubleValue( double doubleValue ) {
		return (doubleValue+"$");
	}
	
	// strings are prefixed with their length
	public static String addStringValue( String stringValue ) {
		if ( stringValue == null ) {
			stringValue = "";
		}
		return (stringValue.length()+"$"+stringValue+"$");
	}
	
	public static String addBooleanValue( boolean boolValue ) {
		return (((boolValue == true) ? "true" : "false")+"$");
	}
	
	private static int getObjectNum() {
		return sObjectNum++;
	}
	
	// ////////////////////////////////////////////////////////////////////////
	// global
	// ////////////////////////////////////////////////////////////////////////
	public static void hsp_global_releaseObject( int objectNum ) {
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
		HSPLoginService.resetAccount( null );
	}
	
	// ////////////////////////////////////////////////////////////////////////
	// achievement
	// ////////////////////////////////////////////////////////////////////////
	public static String hsp_achievement_toString( int achievementNum ) {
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
		Log.i( TAG, "hsp_achievement_loadAchievements" );
		final int fHandlerNum = handlerNum;
		HSPAchievement.loadAchievements( gameNo, memberNo, new HSPAchievement.HSPLoadAchievementsCB() {
			@Override
			public void onAchievementsLoad( List<HSPAchievement> achievements, int totalScore, int totalCount, int totalAchievedScore, int totalAchievedCount, HSPResult result ) {
				String res = "";
				
				res += addIntValue( fHandlerNum );
				
				if ( achievements != null ) {
					res += ( addIntValue( achievements.size() ) );
					for ( HSPAchievement achievement : achievements ) {
						int achievementNum = getObjectNum();
						objectMap.put( achievementNum, achievement );
						res += ( addIntValue( achievementNum ) );
					}
				}
				else {
					res += ( addIntValue( 0 ) );
				}
				
				res += ( addIntValue( totalScore ) );
				res += ( addIntValue( totalCount ) );
				res += ( addIntValue( totalAchievedScore ) );
				res += ( addIntValue( totalAchievedCount ) );
				
				int resultNum = getObjectNum();
				objectMap.put( resultNum, result );
				res += ( addIntValue( resultNum ) );
				
				Log.i( TAG, "hsp_achievement_loadAchievements_onAchievementsLoad : " + res );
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
		
		Map<String, String> data = new HashMap<String,String>();
		for ( int i = 0; i < keys.length; i++ ) {
			data.put( keys[i], values[i] );
		}
		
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
		
		Log.i( TAG, "hsp_cgp_checkPromotion" );
		final int fHandlerNum = handlerNum;
		
		return HSPCGP.checkPromotion( null, new HSPCGP.CheckPromotionCB() {
			@Override
			public void onCheckPromotion( HSPResult result, Object user, PromotionState state ) {
				String res = "";
				
				res += addIntValue( fHandlerNum );
				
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
		HSPCore hspCore = HSPCore.getInstance();
		HSPConfiguration configuration = null;
		if ( hspCore != null ) {
			configuration = hspCore.getConfiguration();
		}
		else {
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

	public long hsp_configuration_getHeartBeatTimeInterval() {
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
}
