/*
 * Read access to the launching information from the Launching server: server addresses, web URLs,
 * the launching state and the maximum ranking size. loadServiceProperties starts a load through
 * HSPLaunchingService and reports the result to an optional callback. The getters read whatever
 * LncInfoManager holds at the moment of the call and return null when its maps are null. The enums
 * map public names to the keys and state numbers used in that information.
 */
package com.ixrorio.hsp;

import com.ixrorio.hsp.auth.lnc.HSPLaunchingService;
import com.ixrorio.hsp.auth.lnc.LncInfoManager;
import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.core.HSPUiResHandler;
import com.ixrorio.hsp.util.Log;

import java.util.Map;

/**
 * Launching 서버로부터 받은 서버 주소, Web URL, Launching 상태를 제공하는 클래스입니다.
 */
public final class HSPServiceProperties {

	private static final String TAG = "HSPServiceProperties";

	/**
	 * 서버 이름 (Launching 정보 serverInfos의 key)
	 */
	public enum HSPServerName {
		HSP_SERVERNAME_NOTICE("NOTICE"),
		HSP_SERVERNAME_GAME_INDICATOR_BIP("GAME_INDICATOR_BIP"),
		HSP_SERVERNAME_MFS("MFS"),
		HSP_SERVERNAME_CS("CS"),
		HSP_SERVERNAME_IMAGE("IMAGE"),
		HSP_SERVERNAME_IMAGE_RESIZE("IMAGE_RESIZE"),
		HSP_SERVERNAME_GAME_PLUS("GAME_PLUS"),
		HSP_SERVERNAME_STABILITY_BIP("STABILITY_BIP"),
		HSP_SERVERNAME_SILOS("SILOS"),
		HSP_SERVERNAME_LOGIN("LOGIN"),
		HSP_SERVERNAME_GAMESVR("GAMESVR"),
		HSP_SERVERNAME_NOMAD("NOMAD"),
		HSP_SERVERNAME_RTA_BIP("RTA_BIP"),
		HSP_SERVERNAME_PHOTO("PHOTO"),
		HSP_SERVERNAME_LCS("LCS");

		/**
		 * Key that getServerAddress looks up in the server info map.
		 */
		private final String mKey;

		private HSPServerName(String key) {
			mKey = key;
		}
	}

	/**
	 * Web URL 이름 (Launching 정보의 key)
	 */
	public enum HSPWebName {
		HSP_WEBNAME_PRIVACY_URL("privacyUrl"),
		HSP_WEBNAME_TERMS_URL("termsUrl"),
		HSP_WEBNAME_SMART_TERMS_URL("smartTermsUrl"),
		HSP_WEBNAME_DOWNLOAD_URL("downloadUrl"),
		HSP_WEBNAME_SMS_CERT_HELP_URL("smsCertHelpUrl"),
		HSP_WEBNAME_FAQ_URL("faqUrl"),
		HSP_WEBNAME_PUNISH_INFO_URL("punishInfoUrl"),
		HSP_WEBNAME_MINI_BANNER_URL("miniBannerUrl"),
		HSP_WEBNAME_WEB_CS_URL("webCSUrl"),
		HSP_WEBNAME_GAME_REDIRECTION("gameRedirectionUrl"),
		HSP_WEBNAME_WEBUIBASE("webUiBase"),
		HSP_WEBNAME_MAINTENANCE_INFO_URL("maintenanceInfoUrl");

		/**
		 * Key that getWebURL looks up directly in the launching info map, not in the server info
		 * map.
		 */
		private final String mKey;

		private HSPWebName(String key) {
			mKey = key;
		}
	}

	/**
	 * Launching 상태 (Launching 정보 state 값)
	 */
	public enum HSPLaunchingState {
		/**
		 * Each state pairs the state number from the launching information with the HSPResult code
		 * reported for it.
		 */
		HSP_LAUNCHINGSTATE_OK(0, HSPResult.HSPResultCode.HSP_RESULT_CODE_SUCCESS),
		HSP_LAUNCHINGSTATE_GAME_INFO_FAIL(1, HSPResult.HSPResultCode.HSP_RESULT_CODE_GAMEINFO_FAIL),
		HSP_LAUNCHINGSTATE_CLIENT_VERSION_FAIL(2, HSPResult.HSPResultCode.HSP_RESULT_CODE_CLIENT_VERSION_FAIL),
		HSP_LAUNCHINGSTATE_CLIENT_LATESET_VERSION_EXIST(3, HSPResult.HSPResultCode.HSP_RESULT_CODE_CLIENT_LATEST_VERSION_EXIST),
		HSP_LAUNCHINGSTATE_IXRORIO_INSPECTION(4, HSPResult.HSPResultCode.HSP_RESULT_CODE_IXRORIO_INSPECTION),
		HSP_LAUNCHINGSTATE_GAME_INSPECTION(8, HSPResult.HSPResultCode.HSP_RESULT_CODE_GAME_INSPECTION),
		HSP_LAUNCHINGSTATE_PLATFORM_INSPECTION(0xA, HSPResult.HSPResultCode.HSP_RESULT_CODE_PLATFORM_INSPECTION),
		HSP_LAUNCHINGSTATE_BLOCKED_DEVICE(0x5B, HSPResult.HSPResultCode.HSP_RESULT_CODE_BLOCKED_DEVICE),
		HSP_LAUNCHINGSTATE_NOT_USABLE_DEVICE(0x5C, HSPResult.HSPResultCode.HSP_RESULT_CODE_NOT_USABLE_DEVICE),
		HSP_LAUNCHINGSTATE_INTERNAL_ERROR(0x63, HSPResult.HSPResultCode.HSP_RESULT_CODE_INTERNAL_ERROR),
		HSP_LAUNCHINGSTATE_ACCESS_DENIED(0xFF, HSPResult.HSPResultCode.HSP_RESULT_CODE_ADMIN_NOT_LOGINABLE),
		/**
		 * Both use -1, which getLaunchingState never matches, so these states never come from the
		 * launching information; toString gives their enum names instead.
		 */
		HSP_LAUNCHINGSTATE_RESOURCE_UPDATE_FAIL(-1, HSPResult.HSPResultCode.HSP_RESULT_CODE_RESOURCE_UPDATE_FAIL),
		HSP_LAUNCHINGSTATE_SERVICE_CLOSED(-1, HSPResult.HSPResultCode.HSP_RESULT_CODE_SERVICE_CLOSED);

		private final int mState;
		private final int mResultCode;

		private HSPLaunchingState(int state, int resultCode) {
			mState = state;
			mResultCode = resultCode;
		}

		/**
		 * Launching 상태에 해당하는 결과 코드를 돌려 줍니다.
		 */
		public int getResultCode() {
			return mResultCode;
		}

		/**
		 * Launching 상태 값 (문자열 리소스 hsp.lnc.status.alert.&lt;상태 값&gt;의 키)
		 */
		@Override
		public String toString() {
			// Non-negative states print in decimal, so PLATFORM_INSPECTION (0xA) gives "10" and
			// BLOCKED_DEVICE (0x5B) gives "91"; states of -1 print the constant name.
			return mState >= 0 ? Integer.toString(mState) : name();
		}
	}

	public static interface HSPLoadServicePropertiesCB {
		public void onServicePropertiesLoad(HSPResult result);
	}

	/**
	 * Package-private constructor, so only code in this package creates instances.
	 */
	HSPServiceProperties() {
	}

	/**
	 * Launching 서버로부터 서비스 정보를 읽습니다.
	 */
	public void loadServiceProperties(final HSPLoadServicePropertiesCB callback) {
		Log.i(TAG, "loadServiceProperties()");
		HSPResHandler resHandler = new HSPUiResHandler() {
			public void onReceive(Object context, HSPResult result, byte[] extra) {
				// A null callback is allowed; the launching info is still loaded.
				if (callback != null) {
					callback.onServicePropertiesLoad(result);
				}
			}
		};
		HSPLaunchingService.loadLaunchingInfo(resHandler);
	}

	/**
	 * 서버 주소를 돌려 줍니다.
	 */
	public String getServerAddress(HSPServerName serverName) {
		Map<String, Object> serverInfoMap = LncInfoManager.getServerInfoMap();
		if (serverInfoMap == null || serverName == null) {
			return null;
		}
		// Returns the entry's toString, so a non-string value also comes back as text; a missing
		// key gives null.
		Object address = serverInfoMap.get(serverName.mKey);
		return address != null ? address.toString() : null;
	}

	/**
	 * Web URL을 돌려 줍니다.
	 */
	public String getWebURL(HSPWebName webName) {
		Map<String, Object> launchingInfoMap = LncInfoManager.getLaunchingInfoMap();
		if (launchingInfoMap == null || webName == null) {
			return null;
		}
		Object url = launchingInfoMap.get(webName.mKey);
		return url != null ? url.toString() : null;
	}

	/**
	 * Launching 상태를 돌려 줍니다.
	 */
	public HSPLaunchingState getLaunchingState() {
		// Returns the first constant whose state equals the stored non-negative state. A negative
		// or unlisted state logs an error and falls back to INTERNAL_ERROR: state 8 gives
		// GAME_INSPECTION, and state 5 gives INTERNAL_ERROR.
		int state = LncInfoManager.getState();
		for (HSPLaunchingState launchingState : HSPLaunchingState.values()) {
			if (launchingState.mState == state && state >= 0) {
				return launchingState;
			}
		}
		Log.e(TAG, "unknown launching state: " + state);
		return HSPLaunchingState.HSP_LAUNCHINGSTATE_INTERNAL_ERROR;
	}

	/**
	 * 랭킹 최대 크기를 돌려 줍니다.
	 */
	public int getMaxRankingSize() {
		return LncInfoManager.getMaxRankingSize();
	}

	@Override
	public String toString() {
		// Calls getLaunchingState, so an unknown state also logs an error each time this string is
		// built.
		return "HSPServiceProperties [LaunchingState=" + getLaunchingState() + ", MaxRankingSize=" + getMaxRankingSize() + "]";
	}
}
