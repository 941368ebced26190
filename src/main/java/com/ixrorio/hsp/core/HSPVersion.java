/*
 * Determines the SDK version at startup. initialize reads the app's hspsdk_version XML resource,
 * records every module element's name and version in an ordered map, and takes the version of the
 * HSPSDK module as the SDK version. If the resource is absent or has no HSPSDK module, the
 * built-in constant is used instead. The platform version is that version cut to its first two
 * dot-separated parts. The getters return the static values, and the two version strings stay null
 * until initialize has run.
 */
package com.ixrorio.hsp.core;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.ixrorio.hsp.util.Log;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * @hide
 * @brief Read HSP version from the hspsdk_version xml resource
 *
 * Read HSPSDK version
 */
public class HSPVersion {
	/** @hide*/
	private static final String TAG = "HSPVersion";

	/** @hide*/
	private static final String HSP_SDK_VERSION = "1.4.0";

	private static String sHSPVersion;
	
	private static String sHSPPlatformVersion;

	/**
	 * Insertion-ordered, so modules keep the order they have in the XML; a repeated name keeps its
	 * first position but takes the later version.
	 */
	private static Map<String, String> sVersionMap = new LinkedHashMap<String, String>();

	public static void initialize(Context context) {
		if (!loadVersion(context)) {
			sHSPVersion = HSP_SDK_VERSION;
			sHSPPlatformVersion = getPlatformVersion(HSP_SDK_VERSION);
		}
		Log.d(TAG, "HSP Version: " + sHSPVersion);
		Log.d(TAG, "HSP Platform Version: " + sHSPPlatformVersion);
	}
	
	
	/**
	 * @hpi
	 * @brief Get HSPSDK version
	 * @ingroup HSPSDK
	 */
	public static String getHSPVersion() {
		return sHSPVersion;
	}
	
	
	/**
	 * @hide
	 */
	public static String getHSPPlatformVersion() {
		return sHSPPlatformVersion;
	}


	/** @hide */
	public static Map<String, String> getVersions() {
		// Callers get the shared map itself, so any change they make is seen by later callers.
		return sVersionMap;
	}


	/**
	 * Returns true only if a module named HSPSDK, in any case, was found. A parse error after that
	 * point still returns true, and entries read before an error stay in the map.
	 */
	private static boolean loadVersion(Context context) {
		boolean isLoaded = false;
		Resources res = context.getResources();
		int hspVersionId = res.getIdentifier("hspsdk_version", "xml", context.getPackageName());
		// getIdentifier returns 0 when the app has no such resource, which sends initialize to the
		// built-in constant.
		if (hspVersionId == 0) return isLoaded;
		
		XmlResourceParser parser = res.getXml(hspVersionId);
		try {
			int eventType = parser.getEventType();
			while (eventType != XmlResourceParser.END_DOCUMENT) {
				if (eventType == XmlResourceParser.START_TAG && parser.getName().equalsIgnoreCase("module")) {
					// A missing attribute gives null, which is stored in the map as is.
					String name = parser.getAttributeValue(null, "name");
					String version = parser.getAttributeValue(null, "version");
					sVersionMap.put(name, version);
					Log.d(TAG, "Version name=" + name + ", version=" + version);
					
					if ("HSPSDK".equalsIgnoreCase(name)) {
						isLoaded = true;
						sHSPVersion = version;
						sHSPPlatformVersion = getPlatformVersion(version);
					}
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			Log.e(TAG, e.toString(), e);
		} catch (IOException e) {
			Log.e(TAG, e.toString(), e);
		} catch (Exception e) {
			Log.e(TAG, e.toString(), e);
		} finally {
			if (parser != null)
				parser.close();
		}
		return isLoaded;
	}
	
	/**
	 * Keeps the text up to the second dot: "1.4.0" gives "1.4", while "1" or "1.4" is returned
	 * unchanged.
	 */
	private static String getPlatformVersion(String version) {
		String majorMinorVersion = version;
		
		int majorVersionIndex = majorMinorVersion.indexOf('.');
		if (majorVersionIndex != -1) {
			int minorVersionIndex = majorMinorVersion.indexOf('.', majorVersionIndex + 1);
			if (minorVersionIndex != -1) {
				majorMinorVersion = majorMinorVersion.substring(0, minorVersionIndex);
			}
		}
		
		return majorMinorVersion;
	}
}
