/*
 * Holds HSP settings in a process-wide singleton built from two XML sources. The
 * hsp_launching_zone xml resource is parsed first into a map of named zones. The
 * HSPConfiguration.xml asset is parsed next, and each of its configuration entries is routed by
 * key into a typed field and also kept raw in an item map. Zone and debug-level entries go through
 * their setters, so a zone named in the asset must exist in the resource map. Every setter except
 * setEnforcedDeviceLogin does nothing once HSPCore reports itself initialized, so changes must
 * come before initialization.
 */
package com.ixrorio.hsp;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.ixrorio.hsp.debug.DebugManager;
import com.ixrorio.hsp.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * HSPConfiguration Class.
 * <p>
 * This class configures HSP Settings with the given keys of the
 * HSPConfiguration.xml file, and the launching zones listed in the
 * hsp_launching_zone xml resource.
 * </p>
 * <p>
 * HSPConfiguration.xml is read from <br/>
 * "projectFolder://assets/HSPConfiguration.xml".
 * </p>
 * Sample configuration:
 * <p>
 * 
 * <pre>
 * &lt;HSPConfiguration&gt;
 * 	&lt;configuration key=&quot;HSP_LAUNCHING_ZONE&quot; value=&quot;ALPHA-KR&quot; /&gt;
 *  &lt;configuration key=&quot;HSP_MARKET&quot; value=&quot;KG&quot; /&gt;
 *  &lt;configuration key=&quot;HSP_DEBUG_LEVEL&quot; value=&quot;HIGH&quot; /&gt;
 *  &lt;configuration key=&quot;HSP_TIMEOUT_TCP&quot; value=&quot;5&quot; /&gt;
 *  &lt;configuration key=&quot;HSP_TIMEOUT_HTTP&quot; value=&quot;10&quot; /&gt;
 *  &lt;configuration key=&quot;HSP_SHOW_UI_WELCOMEMESSAGE&quot; value=&quot;true&quot; /&gt;
 *  &lt;configuration key=&quot;HSP_SHOW_UI_VERSIONCHECK&quot; value=&quot;true&quot; /&gt;
 *  &lt;configuration key=&quot;HSP_SHOW_UI_MAINTENANCE&quot; value=&quot;true&quot; /&gt;
 *  &lt;configuration key=&quot;HSP_SHOW_UI_RECOMMENDGAME&quot; value=&quot;true&quot; /&gt;
 *  &lt;configuration key=&quot;HSP_USE_PUSH&quot; value=&quot;false&quot; /&gt;    
 *  &lt;configuration key=&quot;HSP_LAUNCHING_REFRESH_TIMEINTERVAL&quot; value=&quot;300&quot; /&gt;
 *  &lt;configuration key=&quot;HSP_HEARTBEAT_TIMEINTERVAL&quot; value=&quot;120&quot; /&gt;
 *  &lt;configuration key=&quot;HSP_RESEND_FAILED_DATA&quot; value=&quot;true&quot; /&gt;
 *  &lt;configuration key=&quot;HSP_SUSPEND_DELAY_TIME&quot; value=&quot;10&quot; /&gt;  
 * &lt;/HSPConfiguration&gt;
 * </pre>
 * 
 * </p>
 */
public final class HSPConfiguration {

	private static final String TAG = "HSPConfiguration";
	
	/********************************
	 * Constant Fields.
	 ********************************/
	public static final String HSP_DEBUG_LOW = "LOW";
	public static final String HSP_DEBUG_MIDDLE = "MIDDLE";
	public static final String HSP_DEBUG_HIGH = "HIGH";
	public static final String HSP_DEBUG_NONE = "NONE";
	
	public static final String HSP_BOOLEAN_TRUE = "true";
	public static final String HSP_BOOLEAN_FALSE = "false";
	
	/**
	 * Country codes taken from the JDK locales, "JP" and "KR". HSP_LOCALE_KR is the starting value
	 * of mLocale, and a zone's locale from the resource replaces it.
	 */
	public static final String HSP_LOCALE_JP = Locale.JAPAN.getCountry();
	public static final String HSP_LOCALE_KR = Locale.KOREA.getCountry();
	public static final String HSP_LOCALE_GLOBAL = "GLOBAL";
	
	public static final String HSP_MARKET_JG = "JG";
	public static final String HSP_MARKET_KT = "KT";
	public static final String HSP_MARKET_KL = "KL";
	public static final String HSP_MARKET_KS = "KS";
	public static final String HSP_MARKET_KG = "KG";
	
	/********************************
	 * Fields.
	 ********************************/
	private static HSPConfiguration sInstance;
	/**
	 * Maps a zone name to its resource attributes; loadLaunchingZone fills it and setLaunchingZone
	 * reads it. A later element with the same name replaces an earlier one.
	 */
	private final Map<String, LaunchingZoneData> launchingZoneMap = new HashMap<String, LaunchingZoneData>();
	
	/**
	 * These defaults stay in effect for any key the asset omits; a listed key overwrites them
	 * during construction.
	 */
	private String mLaunchingZone = "ALPHA-KR";
	private String mAddressLaunching = "http://203.0.113.10:10080/hsp/lnc/";
	private boolean mRealLaunchingZone = false;
	private long mHeartBeatTimeInterval = 120;
	private long mLncRefreshTimeInterval = 300;
	
	private String mDebugLevel = HSP_DEBUG_HIGH;
    private String mLocale = HSP_LOCALE_KR;
    private String mMarketCode = "KG";
    
    private long mTimeoutTCP = 5;
	private long mTimeoutHTTP = 10;
	private boolean mShowUiWelcomeMessage = true;
	private boolean mShowUiVersionCheck = true;
	private boolean mShowUiMaintenance = true;
	private boolean mShowUiRecommendGame = true;
	private boolean mUsePush = false;
	
	private boolean mResendFailedData = true;
	private long mSuspendDelayTime = 10;
	
	private boolean mEnforcedDeviceLogin = false;
	
	/**
	 * Holds raw key/value pairs from every asset configuration entry, recognised or not, plus
	 * whatever setConfigurationItem stores. Keys keep their original case, so lookups here are
	 * case-sensitive even though processConfigurationItem matches keys case-insensitively.
	 */
	private final Map<String, String> mConfigurationItemMap = new HashMap<String, String>();
	
	/********************************
	 * Public Static Methods.
	 ********************************/
	public synchronized static HSPConfiguration getInstance(Context context) {
		// Any exception from loading is logged and leaves sInstance null: a missing zone resource
		// or asset, an unknown zone name or a non-numeric number. That call then returns null, and
		// the next call runs the whole load again.
		if (sInstance == null) {
			try {
				sInstance = new HSPConfiguration(context.getApplicationContext());
			} catch (Exception ex) {
				Log.e(TAG, ex.toString(), ex);
			}
		}
		
		return sInstance;
	}
	
	private HSPConfiguration(Context context) throws Exception {
		// Zones must load first, because an HSP_LAUNCHING_ZONE entry in the asset is looked up in
		// launchingZoneMap. If the map were still empty, setLaunchingZone would throw.
		loadLaunchingZone(context);
		loadConfiguration(context);
	}
	
	/********************************
	 * Public Methods.
	 ********************************/
	/**
	 * Get the current Launching Zone. You can use the zone code to get the
	 * launching server address returned by {#link
	 * HSPConfiguration_getAddressLaunching()} method.
	 * 
	 * @return Launching Zone Code.
	 * @see {#link HSPConfiguration_getAddressLaunching()}
	 */
	public String getLaunchingZone() {
		return mLaunchingZone;
	}
	
	/**
	 * Set the current Launching Zone. Caution, you must call this method before
	 * HSP is initialized.
	 * 
	 * @param zone
	 *            Launching Zone Code.
	 */
	public void setLaunchingZone(String zone) {
		Log.i(TAG, "setLaunchingZone(" + zone + ")");
		if (isHSPInitialized()) {
			return;
		}
		
		// Only names read from the hsp_launching_zone resource are accepted. An unknown name
		// throws before any field is changed.
		LaunchingZoneData data = launchingZoneMap.get(zone);
		if (data == null) {
			String error = "invalid lanching zone setting: " + zone;
			Log.e(TAG, error);
			throw new IllegalArgumentException(error);
		}
		
		mLaunchingZone = zone;
		// Address and locale follow the chosen zone, and each of those setters repeats the
		// initialization check. isRealZone matches case-insensitively, so "TRUE" counts as a real
		// zone, while a missing attribute (null) or any other text gives false.
		setAddressLaunching(data.address);
		setLocale(data.locale);
		mRealLaunchingZone = HSP_BOOLEAN_TRUE.equalsIgnoreCase(data.isRealZone);
	}
	
	/**
	 * The Launching Server address.
	 * 
	 * @return The Launching Server address for current Launching Zone.
	 * @see {#link HSPConfiguration_getLaunchingZone()}
	 */
	public String getAddressLaunching() {
		return mAddressLaunching;
	}
	
	/**
	 * Set the Launching Server address; a trailing "/" is appended if missing.
	 * 
	 * @param address
	 *            The Launching Server address.
	 */
	public void setAddressLaunching(String address) {
		Log.i(TAG, "setAddressLaunching(" + address + ")");
		
		if (isHSPInitialized()) {
			return;
		}
		
		mAddressLaunching = address;
		// Example: "lnc" becomes "lnc/", while "lnc/" is kept unchanged.
		if (!mAddressLaunching.endsWith("/")) {
			mAddressLaunching = mAddressLaunching + "/";
		}
	}
	
	/**
	 * get is Real Launching Zone.
	 * 
	 * @return true REAL Zone.
	 * @see {#link HSPConfiguration_getLaunchingZone()}
	 */
	public boolean isRealLaunchingZone() {
		return mRealLaunchingZone;
	}
	
	/**
	 * get locale setting from configuration file
	 * 
	 * @return locale value.
	 */
	public String getLocale() {
		return mLocale;
	}
	
	/**
	 * set locale setting
	 * 
	 */
	public void setLocale(String locale) {
		Log.i(TAG, "setLocale(" + locale + ")");
		
		if (isHSPInitialized()) {
			return;
		}
		
		mLocale = locale;
	}
	
	public long getLncRefreshTimeInterval() {
		return mLncRefreshTimeInterval;
	}
	
	public void setLncRefreshTimeInterval(long time) {
		Log.i(TAG, "setLncRefreshTimeInterval(" + time + ")");
		
		if (isHSPInitialized()) {
			return;
		}
		
		mLncRefreshTimeInterval = time;
	}
	
	public long getHeartBeatTimeInterval() {
		return mHeartBeatTimeInterval;
	}
	
	public void setHeartBeatTimeInterval(long time) {
		Log.i(TAG, "setHeartBeatTimeInterval(" + time + ")");
		
		if (isHSPInitialized()) {
			return;
		}
		
		mHeartBeatTimeInterval = time;
	}
	
	/**
	 * get debug messages level
	 * 
	 * @return debug messages level.
	 */
	public String getDebugLevel() {
		return mDebugLevel;
	}
	
	/**
	 * set debug messages level
	 * 
	 */
	public void setDebugLevel(String debugLevel) {
		Log.i(TAG, "setDebugLevel(" + debugLevel + ")");
		
		if (isHSPInitialized()) {
			return;
		}
		
		mDebugLevel = debugLevel;
		// The new level is passed to DebugManager as well as stored in this field.
		DebugManager.setDebugLevel(mDebugLevel);
	}
	
	/**
	 * get MarketCode
	 * 
	 * @return MarketCode.
	 */
	public String getMarketCode() {
		return mMarketCode;
	}
	
	/**
	 * set MarketCode
	 * 
	 */
	public void setMarketCode(String marketCode) {
		Log.i(TAG, "setMarketCode(" + marketCode + ")");
		
		if (isHSPInitialized()) {
			return;
		}
		
		mMarketCode = marketCode;
	}
	
	public long getTimeoutTCP() {
		return mTimeoutTCP;
	}
	
	public void setTimeoutTCP(long timeout) {
		Log.i(TAG, "setTimeoutTCP(" + timeout + ")");
		
		if (isHSPInitialized()) {
			return;
		}
		
		mTimeoutTCP = timeout;
	}
	
	public long getTimeoutHTTP() {
		return mTimeoutHTTP;
	}
	
	public void setTimeoutHTTP(long timeout) {
		Log.i(TAG, "setTimeoutHTTP(" + timeout + ")");
		
		if (isHSPInitialized()) {
			return;
		}
		
		mTimeoutHTTP = timeout;
	}
	
	public boolean isShowUiWelcomeMessage() {
		return mShowUiWelcomeMessage;
	}
	
	public void setUiWelcomeMessage(boolean value) {
		Log.i(TAG, "setUiWelcomeMessage(" + value + ")");
		
		if (isHSPInitialized()) {
			return;
		}
		
		mShowUiWelcomeMessage = value;
	}
	
	public boolean isShowUiVersionCheck() {
		return mShowUiVersionCheck;
	}
	
	public void setShowUiVersionCheck(boolean value) {
		Log.i(TAG, "setShowUiVersionCheck(" + value + ")");
		
		if (isHSPInitialized()) {
			return;
		}
		
		mShowUiVersionCheck = value;
	}
	
	public boolean isShowUiMaintenance() {
		return mShowUiMaintenance;
	}
	
	public void setShowUiMaintenance(boolean value) {
		Log.i(TAG, "setShowUiMaintenance(" + value + ")");
		
		if (isHSPInitialized()) {
			return;
		}
		
		mShowUiMaintenance = value;
	}
	
	public boolean isShowUiRecommendGame() {
		return mShowUiRecommendGame;
	}
	
	public void setShowUiRecommendGame(boolean value) {
		Log.i(TAG, "setShowUiRecommendGame(" + value + ")");
		
		if (isHSPInitialized()) {
			return;
		}
		
		mShowUiRecommendGame = value;
	}

	public boolean isUsePush() {
		return mUsePush;
	}
	
	public void setIsUsePush(boolean value) {
		Log.i(TAG, "setIsUsePush(" + value + ")");
		
		if (isHSPInitialized()) {
			return;
		}
		
		mUsePush = value;
	}

	public boolean isResendFailedData() {
		return mResendFailedData;
	}
	
	public void setResendFailedData(boolean value) {
		Log.i(TAG, "setResendFailedData(" + value + ")");
		
		if (isHSPInitialized()) {
			return;
		}
		
		mResendFailedData = value;
	}
	
	public long getSuspendDelayTime() {
		return mSuspendDelayTime;
	}
	
	public void setSuspendDelayTime(long value) {
		Log.i(TAG, "setSuspendDelayTime(" + value + ")");
		
		if (isHSPInitialized()) {
			return;
		}
		
		mSuspendDelayTime = value;
	}
	
	public boolean isEnforcedDeviceLogin() {
		return mEnforcedDeviceLogin;
	}
	
	public void setEnforcedDeviceLogin(boolean value) {
		// Unlike the other setters, this one neither logs nor checks whether HSPCore is
		// initialized, so it takes effect at any time.
		mEnforcedDeviceLogin = value;
	}
	
	/**
	 * @deprecated always returns false.
	 */
	@Deprecated
	public boolean isUseAutoSuspend() {
		return false;
	}
	
	/**
	 * @deprecated the value is only logged.
	 */
	@Deprecated
	public void setUseAutoSuspend(boolean value) {
		Log.i(TAG, "setUseAutoSuspend(" + value + ")");
	}
	
	/**
	 * Returns the raw value stored for the given configuration key.
	 * 
	 * @param key
	 * @return the stored value, or null if none.
	 */
	public String getConfigurationItem(String key) {
		return mConfigurationItemMap.get(key);
	}
	
	/**
	 * Stores a configuration item; ignored once HSP is initialized.
	 * 
	 * @param key
	 * @param value
	 */
	public void setConfigurationItem(String key, String value) {
		Log.i(TAG, "setConfigurationItem(key=" + key + ",value=" + value + ")");
		
		if (isHSPInitialized()) {
			return;
		}
		
		mConfigurationItemMap.put(key, value);
	}
	
	@Override
	public String toString() {
		// Shows only the raw item map, so values changed through typed setters such as
		// setTimeoutTCP do not appear here.
		return "HSPConfiguration: " + mConfigurationItemMap.toString();
	}
	
	private boolean isHSPInitialized() {
		// result is true while HSPCore is not yet initialized. The error is logged only in the
		// initialized case, and the method returns the negation, which equals
		// HSPCore.isInitialized().
		boolean result = !HSPCore.isInitialized();
		
		if (!result) {
			Log.e(TAG, "HSP is aleady initialized");
		}
		
		return !result;
	}
	
	private void loadLaunchingZone(Context context) throws Exception {
		// Limits the map to the entries of this resource.
		launchingZoneMap.clear();
		
		Resources res = context.getResources();
		// getIdentifier returns 0 when the package has no xml resource of that name. That case is
		// reported as FileNotFoundException, which aborts construction.
		final int RESOURCE_ID = res.getIdentifier("hsp_launching_zone", "xml", context.getPackageName());
		if (RESOURCE_ID == 0) {
			throw new FileNotFoundException("hsp_launching_zone file is not exist");
		}
		
		XmlResourceParser xml = res.getXml(RESOURCE_ID);
		try {
			int evt = xml.getEventType();
			// Walks every parser event and uses only start tags named launchingZone, in any case.
			// Their name, address, locale and isRealZone attributes are copied as raw strings,
			// with null for a missing attribute.
			while (evt != XmlResourceParser.END_DOCUMENT) {
				if (evt == XmlPullParser.START_TAG) {
					String name = xml.getName();
					if (name.equalsIgnoreCase("launchingZone")) {
						LaunchingZoneData data = new LaunchingZoneData();
						data.name = xml.getAttributeValue(null, "name");
						data.address = xml.getAttributeValue(null, "address");
						data.locale = xml.getAttributeValue(null, "locale");
						data.isRealZone = xml.getAttributeValue(null, "isRealZone");
						launchingZoneMap.put(data.name, data);
					}
				}
				evt = xml.next();
			}
		} finally {
			if (xml != null) {
				// Closes the resource parser even when parsing throws.
				xml.close();
			}
		}
	}
	
	private void loadConfiguration(Context context) throws Exception {
		InputStream istream = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			String strNode;

			String path = "HSPConfiguration.xml";
			// The whole asset is read into one buffer sized by available() and parsed from a
			// string. A missing asset throws an IOException out of the constructor.
			istream = context.getAssets().open(path, AssetManager.ACCESS_BUFFER);
			int size = istream.available();
			byte[] buffer = new byte[size];
			istream.read(buffer);
			String xml = new String(buffer);
			
			xpp.setInput(new StringReader(xml));
			int evt = xpp.getEventType();
			// Only start tags named configuration, in any case, are handled. Each key/value pair
			// goes to processConfigurationItem in document order, so a key repeated later
			// overrides the earlier value.
			while (evt != XmlPullParser.END_DOCUMENT) {
				switch (evt) {
					case XmlPullParser.START_TAG:
						strNode = xpp.getName();
						if (strNode.equalsIgnoreCase("configuration")) {
							String key = xpp.getAttributeValue(null, "key");
							String value = xpp.getAttributeValue(null, "value");
							processConfigurationItem(key, value);
						}
				}
				evt = xpp.next();
			}
		} finally {
			if (istream != null) {
				try {
					// A close failure is only logged, not rethrown, so an exception from parsing
					// still propagates.
					istream.close();
				} catch (IOException e) {
					Log.e(TAG, e.toString(), e);
				}
			}
		}
	}
	
	private void processConfigurationItem(String key, String value) {
		// Keys match case-insensitively, and a missing key attribute (null) matches no branch, so
		// it is only stored raw. Zone and debug level use their setters for validation and the
		// DebugManager update. The other keys write fields directly, skipping the log and the
		// initialization check.
		if ("HSP_LAUNCHING_ZONE".equalsIgnoreCase(key)) {
			setLaunchingZone(value);
		} else if ("HSP_MARKET".equalsIgnoreCase(key)) {
            // The market code is taken as given, with no check against the HSP_MARKET_ constants.
            mMarketCode = value;
        } else if ("HSP_USE_PUSH".equalsIgnoreCase(key)) {
			// Boolean entries become true only for "true" in any case; for example, "yes", "1" or
			// a missing value give false.
			mUsePush = HSP_BOOLEAN_TRUE.equalsIgnoreCase(value);
		} else if ("HSP_DEBUG_LEVEL".equalsIgnoreCase(key)) {
			setDebugLevel(value);
		} else if ("HSP_TIMEOUT_TCP".equalsIgnoreCase(key)) {
			// Numeric entries use Long.parseLong, so "5" gives 5. A value such as "5s", or a
			// missing one, throws NumberFormatException, and getInstance then returns null.
			mTimeoutTCP = Long.parseLong(value);
		} else if ("HSP_TIMEOUT_HTTP".equalsIgnoreCase(key)) {
			mTimeoutHTTP = Long.parseLong(value);
		} else if ("HSP_LAUNCHING_REFRESH_TIMEINTERVAL".equalsIgnoreCase(key)) {
			mLncRefreshTimeInterval = Long.parseLong(value);
		} else if ("HSP_HEARTBEAT_TIMEINTERVAL".equalsIgnoreCase(key)) {
			mHeartBeatTimeInterval = Long.parseLong(value);
		} else if ("HSP_SHOW_UI_WELCOMEMESSAGE".equalsIgnoreCase(key)) {
			mShowUiWelcomeMessage = HSP_BOOLEAN_TRUE.equalsIgnoreCase(value);
		} else if ("HSP_SHOW_UI_VERSIONCHECK".equalsIgnoreCase(key)) {
			mShowUiVersionCheck = HSP_BOOLEAN_TRUE.equalsIgnoreCase(value);
		} else if ("HSP_SHOW_UI_MAINTENANCE".equalsIgnoreCase(key)) {
			mShowUiMaintenance = HSP_BOOLEAN_TRUE.equalsIgnoreCase(value);
		} else if ("HSP_SHOW_UI_RECOMMENDGAME".equalsIgnoreCase(key)) {
			mShowUiRecommendGame = HSP_BOOLEAN_TRUE.equalsIgnoreCase(value);
		} else if ("HSP_RESEND_FAILED_DATA".equalsIgnoreCase(key)) {
			mResendFailedData = HSP_BOOLEAN_TRUE.equalsIgnoreCase(value);
		} else if ("HSP_SUSPEND_DELAY_TIME".equalsIgnoreCase(key)) {
			mSuspendDelayTime = Long.parseLong(value);
		} else if ("HSP_ENFORCED_DEVICE_LOGIN".equalsIgnoreCase(key)) {
			mEnforcedDeviceLogin = HSP_BOOLEAN_TRUE.equalsIgnoreCase(value);
		}
		
		// Every entry is stored raw after its branch, recognised or not, so getConfigurationItem
		// can return keys this method does not interpret.
		mConfigurationItemMap.put(key, value);
	}
	
	/**
	 * Holds the attribute strings of one launchingZone element, kept unparsed. isRealZone is
	 * turned into a boolean only in setLaunchingZone.
	 */
	private static class LaunchingZoneData {
		private String name;
		private String address;
		private String locale;
		private String isRealZone;
	}
}
