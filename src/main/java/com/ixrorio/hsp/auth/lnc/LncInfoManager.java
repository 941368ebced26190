package com.ixrorio.hsp.auth.lnc;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPServiceProperties.HSPServerName;
import com.ixrorio.hsp.HSPServiceProperties.HSPWebName;
import com.ixrorio.hsp.util.Log;

import java.util.Map;

/**
 * LNC에서 제공되는 각종 정보를 반환한다.<br>
 *
 */
public class LncInfoManager {

	private static final String TAG = "LncInfoManager";

	// Key
	private static final String LNCKEY_FOR_IDP_INFO = "idpInfo";
	
	// Key for lnc info
	private static final String LNCKEY_FOR_SERVER_INFOS = "serverInfos";
	private static final String LNCKEY_FOR_STATE = "state";
	private static final String LNCKEY_FOR_LNC_NOTICE = "lncNotices";
	private static final String LNCKEY_FOR_CURRENT_TIME = "currentTime";
	private static final String LNCKEY_FOR_MAXRANKING_SIZE = "maxRankingSize";
	private static final String LNCKEY_FOR_PLAYABLE = "playable";
	private static final String LNCKEY_FOR_LOGINABLE = "loginable";
	private static final String LNCKEY_FOR_HOLD_IDP_LOGIN = "HOLD_IDP_LOGIN";
	private static final String LNCKEY_FOR_ENFORCED_IDP_LOGIN = "ENFORCED_IDP_LOGIN";
	
	private static final String LNCKEY_FOR_PLAYABLE_ON_ROOTING = "playableOnRootedPhone";
	private static final String LNCKEY_FOR_USE_ROOTING_DETECTION = "useRootingDetection";
	private static final String LNCKEY_FOR_PLAYABLE_ON_HACKING = "playableOnHackedPhone";
	private static final String LNCKEY_FOR_USE_HACKING_DETECTION = "useHackingDetection";
	private static final String LNCKEY_FOR_STATE_MESSAGE = "stateMessage";
	private static final String LNCKEY_FOR_SERVICE_DOMAIN = "serviceDomain";

	private static final String LNCKEY_FOR_PAYMENT = "payment";
	private static final String LNCKEY_FOR_SNS = "sns";
	private static final String LNCKEY_FOR_CGP = "cgp";
	private static final String LNCKEY_FOR_LITMUS_VERSION = "litmusVersion";
	private static final String LNCKEY_FOR_HEARTBEAT_INTERVAL = "heartBeatInterval";
	private static final String LNCKEY_FOR_CACHE_TTL_TIME = "cacheTTLSec";
	
	private static final String LNCKEY_FOR_SNS_CONSUMER_KEY = "consumerKey";
	private static final String LNCKEY_FOR_SNS_CONSUMER_SECRET = "consumerSecret";
	private static final String LNCKEY_FOR_SNS_REDIRECTION_URL = "redirectionUrl";
	
	private static final String TRUE = "Y";
	private static final String FALSE = "N";
	
	/**
	 * Unlike getLaunchingInfoMap, this check logs nothing, so it can test for launching info
	 * without producing an error log.
	 */
	public static boolean isExistLaunchingInfo() {
		return HSPLaunchingService.getLaunchingInfoMap() != null;
	}
	
	public static Map<String, Object> getLaunchingInfoMap() {
		Map<String, Object> lncMap = HSPLaunchingService.getLaunchingInfoMap();
		if(lncMap == null) {
			// This is logged on every call while launching info is missing, and callers still get
			// null and must handle it.
			Log.e(TAG, "LaunchingInfoMap is null");
		}
		return lncMap;
	}
	
	/**
	 * LNC 정보 중 ServerInfo 중 hash 를 얻는다 
	 * 
	 * @return
	 */
	public static Map<String, Object> getServerInfoMap() {
		Map<String, Object> launchingInfoMap = getLaunchingInfoMap();
		// The value under "serverInfos" must be a map or absent, or this cast throws
		// ClassCastException. The same rule holds for payment, sns, cgp and idpInfo below.
		return launchingInfoMap == null? null:(Map<String, Object>) launchingInfoMap.get(LNCKEY_FOR_SERVER_INFOS);
	}
	
	/**
	 * LNC 정보 중 Payment 를 얻는다 
	 * 
	 * @return
	 */
	public static Map<String, Object> getPaymentInfoMap() {
		Map<String, Object> launchingInfoMap = getLaunchingInfoMap();
		return launchingInfoMap == null? null:(Map<String, Object>) launchingInfoMap.get(LNCKEY_FOR_PAYMENT);
	}
	
	public static Map<String, Object> getSnsMap() {
		Map<String, Object> launchingInfoMap = getLaunchingInfoMap();
		return launchingInfoMap == null? null:(Map<String, Object>) launchingInfoMap.get(LNCKEY_FOR_SNS);
	}
	
	public static Map<String, Object> getCGPInfoMap() {
		Map<String, Object> launchingInfoMap = getLaunchingInfoMap();
		return launchingInfoMap == null? null:(Map<String, Object>) launchingInfoMap.get(LNCKEY_FOR_CGP);
	}
	
	// LNC 정보 중 IDP 정보를 반환한다.
	public static Map<String, Object> getIdpInfoMap() {
		Map<String, Object> launchingInfoMap = getLaunchingInfoMap();
		return launchingInfoMap == null? null:(Map<String, Object>) launchingInfoMap.get(LNCKEY_FOR_IDP_INFO);
	}
	
	/**
	 * LNC Request URL 를 얻는다. 
	 * 
	 * @return
	 */
	public static String getLncRequestUrl() {
		return HSPLaunchingService.getLncRequestUrl();
	}
	
	/**
	 * ServerInfos로부터 stability-bip url을 구한다.
	 * 
	 * @return
	 */
	public static String getStabilityBipServerUrl() {
		// Server addresses are read from the service properties, not from the "serverInfos" map of
		// the launching info.
		return getServerUrl(HSPServerName.HSP_SERVERNAME_STABILITY_BIP);
	}

	/**
	 * ServerInfos로부터 rta-bip url을 구한다.
	 * 
	 * @return
	 */
	public static String getRtaBipServerUrl() {
		return getServerUrl(HSPServerName.HSP_SERVERNAME_RTA_BIP);
	}	

	/**
	 * ServerInfos로부터 game-indicator-bip url을 구한다.
	 * 
	 * @return game-indicator-bip Server Url
	 */
	public static String getGameIndicatorBipServerUrl() {
		return getServerUrl(HSPServerName.HSP_SERVERNAME_GAME_INDICATOR_BIP);
	}	

	
	/**
	 * ServerInfos로부터 auth server url을 구한다.
	 * 
	 * @return
	 */
	public static String getLoginServerUrl() {
		return getServerUrl(HSPServerName.HSP_SERVERNAME_LOGIN);
	}
	
	/**
	 * ServerInfos로부터 image server url을 구한다.
	 * 
	 * @return
	 */
	public static String getImageServerUrl() {
		return getServerUrl(HSPServerName.HSP_SERVERNAME_IMAGE);
	}
	
	/**
	 * ServerInfos로부터 image resize server url을 구한다.
	 * 
	 * @return
	 */
	public static String getImageResizeServerUrl() {
		return getServerUrl(HSPServerName.HSP_SERVERNAME_IMAGE_RESIZE);
	}
	
	
	/**
	 * ServerInfos로부터 photo server url을 구한다.
	 * 
	 * @return
	 */
    public static String getPhotoServerUrl() {
        return getServerUrl(HSPServerName.HSP_SERVERNAME_PHOTO);
    }
	
	/**
	 * ServerInfos로부터 notice server url을 구한다.
	 * 
	 * @return
	 */
	public static String getNoticeServerUrl() {
		return getServerUrl(HSPServerName.HSP_SERVERNAME_NOTICE);
	}
	
	/**
	 * ServerInfos로부터 silos server url을 구한다.
	 * 
	 * @return
	 */
	public static String getSilosServerUrl() {
		return getServerUrl(HSPServerName.HSP_SERVERNAME_SILOS);
	}
	
	/**
	 * ServerInfos로부터 mfs server url을 구한다.
	 * 
	 * @return
	 */
	public static String getMFSServerUrl() {
		return getServerUrl(HSPServerName.HSP_SERVERNAME_MFS);
	}
	
	/**
	 * ServerInfos로부터 nomad server url을 구한다.
	 * 
	 * @return
	 */
	public static String getNomadServerUrl() {
		return getServerUrl(HSPServerName.HSP_SERVERNAME_NOMAD);
	}
	

	/**
	 * LNC로부터 download url을 구한다.
	 * 
	 * @return
	 */
	public static String getDownloadUrl() {
		// Web URLs are also read from the service properties, not from the launching map.
		return getWebUrl(HSPWebName.HSP_WEBNAME_DOWNLOAD_URL);
	}
	
	/**
	 * LNC로부터 maintenance url을 구한다.
	 * 
	 * @return
	 */
	public static String getMaintenanceInfoUrl() {
		return getWebUrl(HSPWebName.HSP_WEBNAME_MAINTENANCE_INFO_URL);
	}

	/**
	 * LNC로부터 state를 구한다.
	 * 
	 * @return
	 */
	public static int getState() {
		// Returns -1 when the state is absent or is not a parseable integer.
		return getLanchingInfoInt(LNCKEY_FOR_STATE);
	}


	/**
	 * LNC로부터 litmusVersion을 구한다.
	 * 
	 * @return
	 */
	public static String getLitmusVersion() {
		return getLanchingInfoString(LNCKEY_FOR_LITMUS_VERSION);
	}	
	
	/**
	 * LNC로부터 heartBeatInterval을 구한다.
	 * 
	 * @return
	 */
	public static int getHeartBeatInterval() {
		return getLanchingInfoInt(LNCKEY_FOR_HEARTBEAT_INTERVAL);
	}
	

	/**
	 * LNC로부터 LNC Notices 를 구한다.
	 * 
	 * @return
	 * 		null : not found
	 */
	public static Object getLncNotices() {
		// The value is returned as is. LncNoticeManager parses its toString() as a JSON list.
		return getLanchingInfo(LNCKEY_FOR_LNC_NOTICE);
	}
	
	/**
	 * LNC로부터 currentTime 을 구한다.
	 * 
	 * @return
	 * 		-1 : not found
	 */
	public static long getCurrentTime() {
		return getLanchingInfoLong(LNCKEY_FOR_CURRENT_TIME);
	}
	
	/**
	 * LNC로부터 maxRankingSize 을 구한다.
	 * 
	 * @return
	 * 		-1 : not found
	 */
	public static int getMaxRankingSize() {
		return getLanchingInfoInt(LNCKEY_FOR_MAXRANKING_SIZE);
	}

	
	/**
	 * LNC로부터 플레이가능한지 여부를 가져온다. 
	 * 
	 * @return
	 * 		true : playable
	 * 		false : not playable
	 */
	public static boolean isPlayable() {
		String value = getLanchingInfoString(LNCKEY_FOR_PLAYABLE);
		// This defaults to true. Only "N" in any case blocks play, while a missing key, a
		// non-string value or any other text allows it.
		return !FALSE.equalsIgnoreCase(value);
	}
	

	/**
	 * LNC로부터 로그인 가능한지 여부를 가져온다. 
	 * 
	 * @return
	 * 		true : loginable
	 * 		false : not loginable
	 */
	public static boolean isLoginable() {
		String value = getLanchingInfoString(LNCKEY_FOR_LOGINABLE);
		// This uses the same default-open rule as isPlayable: only "N" in any case blocks login.
		return !FALSE.equalsIgnoreCase(value);
	}
	
	
	public static boolean useRootingDetection() {
		String value = getLanchingInfoString(LNCKEY_FOR_USE_ROOTING_DETECTION);
		// This defaults to false. Only "Y" in any case enables it, and a missing or non-string
		// value gives false. The rooted, hacked, hold and enforced flags below follow the same
		// rule.
		return TRUE.equalsIgnoreCase(value);
	}
	
	public static boolean useHackingDetection() {
		String value = getLanchingInfoString(LNCKEY_FOR_USE_HACKING_DETECTION);
		return TRUE.equalsIgnoreCase(value);
	}
	
	
	/**
	 * LNC로부터 Rooted Device 에서 플레이가능한지 여부를 가져온다. 
	 * 
	 * @return
	 * 		true : playable
	 * 		false : not playable
	 */
	public static boolean isPlayableOnRootedPhone() {
		String value = getLanchingInfoString(LNCKEY_FOR_PLAYABLE_ON_ROOTING);
		return TRUE.equalsIgnoreCase(value);
	}
	
	/**
	 * LNC로부터 Hacked Device 에서 플레이가능한지 여부를 가져온다. 
	 * 
	 * @return
	 * 		true : playable
	 * 		false : not playable
	 */
	public static boolean isPlayableOnHackedPhone() {
		String value = getLanchingInfoString(LNCKEY_FOR_PLAYABLE_ON_HACKING);
		return TRUE.equalsIgnoreCase(value);
	}
	
	
	/**
	 * LNC 정보로 부터 HOLD_IDP_LOGIN 값을 얻는다
	 * 
	 * @return
	 * 		true : need hold idp login
	 * 		false : not need hold idp login
	 */
	public static boolean isHoldIdpLogin() {
		String value = getLanchingInfoString(LNCKEY_FOR_HOLD_IDP_LOGIN);
		return TRUE.equalsIgnoreCase(value);
	}

	/**
	 * LNC 정보로 부터 ENFORCED_IDP_LOGIN 값을 얻는다
	 * 
	 * @return
	 * 		true : need enforced idp login
	 * 		false : not need enforced idp login 
	 */
	public static boolean isEnforcedIdpLogin() {
		String value = getLanchingInfoString(LNCKEY_FOR_ENFORCED_IDP_LOGIN);
		return TRUE.equalsIgnoreCase(value);
	}
	
	public static String getStateMessage() {
		return getLanchingInfoString(LNCKEY_FOR_STATE_MESSAGE);
	}
	

	public static String getServiceDomain() {
		return getLanchingInfoString(LNCKEY_FOR_SERVICE_DOMAIN);
	}	

	/**
	 * LNC로부터 LINE channelId를 구한다.
	 * 
	 * @return
	 */
	public static String getLineChannelId() {
		Map<String, Object> idpInfo = getIdpInfoMap();
		// The "line" entry must be a String or absent, or this cast throws ClassCastException.
		return idpInfo != null ? (String) idpInfo.get("line") : null;
	}
	
    /**
     * LNC로부터 game redirection url을 구한다.
     * 
     * @return
     */
	public static String getGameRedirectionUrl() {
	    return getWebUrl(HSPWebName.HSP_WEBNAME_GAME_REDIRECTION);
	}
	
	//SNS Info
	
	public static String getSnsConsumerKey(String snsName) {
		Map<String, Object> snsMap = getSnsMap();
		if(snsMap != null) {
			// snsName is the key of one SNS entry. The result is null when the sns section, that
			// entry or the field is missing, and the entry must be a map.
			Map<String, Object> snsItemMap =  (Map<String, Object>) snsMap.get(snsName);
			if(snsItemMap != null) {
				return (String)snsItemMap.get(LNCKEY_FOR_SNS_CONSUMER_KEY);
			}
		}
		return null;
	}
	
	public static String getSnsConsumerSecret(String snsName) {
		Map<String, Object> snsMap = getSnsMap();
		if(snsMap != null) {
			Map<String, Object> snsItemMap =  (Map<String, Object>) snsMap.get(snsName);
			if(snsItemMap != null) {
				return (String)snsItemMap.get(LNCKEY_FOR_SNS_CONSUMER_SECRET);
			}
		}
		return null;
	}
	
	public static String getSnsRedirectionUrl(String snsName) {
		Map<String, Object> snsMap = getSnsMap();
		if(snsMap != null) {
			Map<String, Object> snsItemMap =  (Map<String, Object>) snsMap.get(snsName);
			if(snsItemMap != null) {
				return (String)snsItemMap.get(LNCKEY_FOR_SNS_REDIRECTION_URL);
			}
		}
		return null;
	}
	
	public static int getCacheTTLTime() {
		// This defaults to 0 rather than -1, so a missing or bad "cacheTTLSec" reads as zero
		// seconds.
		return getLanchingInfoInt(LNCKEY_FOR_CACHE_TTL_TIME, 0);
	}
	
	private static String getServerUrl(HSPServerName serverName) {
		return HSPCore.getInstance().getServiceProperties().getServerAddress(serverName);
	}
	
	private static String getWebUrl(HSPWebName webName) {
		return HSPCore.getInstance().getServiceProperties().getWebURL(webName);
	}
	

    /**
     * LNC 응답에서 key에 해당하는 정보를 추출한다.
     * 
     * @param key
     * @return
     * 			null 이면  not found
     */
	private static Object getLanchingInfo(String key) {
    	
    	// Null means either no launching map or no value for the key, and callers cannot tell
    	// these cases apart.
    	Object value = null;
    	Map<String, Object> launchingInfoMap = getLaunchingInfoMap();
    	
    	if(launchingInfoMap != null) {
    		value = launchingInfoMap.get(key);
    	} else {
    		Log.e(TAG,  "launchingInfoMap is empty");
    	}
        
        return value;
    }
	

    private static String getLanchingInfoString(String key) {
    	String resultValue = null;
    	Object value = getLanchingInfo(key);
    	// Only actual strings pass. A numeric value such as 1 yields null here, which the Y/N flag
    	// checks then read as their default.
    	if(value instanceof String) {
    		resultValue = (String)value;
    	} else {
    		Log.w(TAG, "invalid key=" + key + ",value=" + value);
    	}
    	
    	return resultValue;
    }
    
    private static int getLanchingInfoInt(String key) {
    	return getLanchingInfoInt(key, -1);
    }
    
    /**
     * Numbers are converted with intValue(), so 2.9 becomes 2 and a long of 4294967297 wraps to 1.
     * Strings must be plain decimal ints: "30" becomes 30, while "30.5" or " 30" log an error and
     * fall back to _default.
     */
    private static int getLanchingInfoInt(String key, int _default) {
    	int obtainValue = _default;
    	Object value = getLanchingInfo(key);
    	if(value instanceof Number) {
    		obtainValue = ((Number)value).intValue();
    	} else 	if(value instanceof String){
    		try {
				obtainValue  = Integer.parseInt((String)value);
			} catch (NumberFormatException ex) {
				Log.e(TAG, ex.toString(), ex);
			}
    	}  	else {
    		Log.w(TAG, "invalid key=" + key + ",value=" + value );
    	}
    	
    	return obtainValue;
    }
    

    
    private static long getLanchingInfoLong(String key) {
    	// This follows the same rules as the int version with a fixed default of -1, so -1 means
    	// absent, non-numeric or unparseable.
    	long obtainValue = -1;
    	Object value = getLanchingInfo(key);
    	if(value instanceof Number) {
    		obtainValue = ((Number)value).longValue();
    	} else 	if(value instanceof String){
    		try {
				obtainValue  = Long.parseLong((String)value);
			} catch (NumberFormatException ex) {
				Log.e(TAG, ex.toString(), ex);
			}
    	}  	else {
    		Log.w(TAG, "invalid key=" + key + ",value=" + value );
    	}
    	
    	return obtainValue;
    }
    
}
