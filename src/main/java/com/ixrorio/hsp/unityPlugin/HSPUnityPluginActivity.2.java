package com.ixrorio.hsp.unityPlugin;

import android.app.Activity;
import android.util.Log;
import com.ixrorio.hsp.HSPConfiguration;
import com.ixrorio.hsp.HSPCore;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

// Static bridge methods that read and write HSP configuration values for Unity.
// Each one uses the core's configuration if HSP is initialized, otherwise the global one.
public class HSPUnityPluginActivity extends UnityPlayerActivity
{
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
}
