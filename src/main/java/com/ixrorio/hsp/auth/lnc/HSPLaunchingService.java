/*
 * Fetches the launching-server settings and caches them as a read-only map, which other classes
 * read through getLaunchingInfoMap(). A new request is made when forced, when nothing is cached,
 * or when the configured refresh interval has passed; otherwise the cached map is reused. The
 * first successful fetch in the process triggers HSPInitializer.lncInitialize, and each success
 * saves the server time as the notice timestamp sent back as lcnt on the next request.
 * loadLaunchingInfo runs a forced fetch on the thread pool and reports success or timeout to a
 * handler.
 */
package com.ixrorio.hsp.auth.lnc;

import android.app.Activity;
import android.os.Build;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPUtil;
import com.ixrorio.hsp.core.HSPInitializer;
import com.ixrorio.hsp.core.HSPProperties;
import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.core.HSPVersion;
import com.ixrorio.hsp.core.HandlerDelegator;
import com.ixrorio.hsp.util.HttpUtil;
import com.ixrorio.hsp.util.LocaleUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.SimpleJsonParser;
import com.ixrorio.hsp.util.StringUtil;
import com.ixrorio.hsp.util.TimestampUtil;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class HSPLaunchingService {
	private static final String TAG = "HSPLaunchingService";

	/**
	 * Shared cache, accessed under the class lock by the synchronized methods; it stays null until
	 * a fetch succeeds.
	 */
	private static Map<String, Object> mLaunchingInfoMap;
	private static String mLncRequestUrl;
	/**
	 * Time of the last successful fetch in epoch milliseconds; 0 means there has been none yet in
	 * this process.
	 */
	private static long lncLastUpdated = 0L;

	private HSPLaunchingService() {
	}

	public static void loadLaunchingInfo(final HSPResHandler handler) {
		HSPThreadPoolManager.execute(new Runnable() {
			@Override
			public void run() {
				boolean isSuccess = HSPLaunchingService.getLaunchingInfoMap(true);
				HSPResult result;
				if (isSuccess) {
					result = HSPResult.getSuccessResult("LAUNCHINGSERVICE");
				} else {
					// Every failure, including a missing launching address or an HTTP error, is
					// reported with the timeout code.
					result = HSPResult.getResult("LAUNCHINGSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_TIMEOUT);
				}
				HandlerDelegator.delegateEventHolder(handler, null, result);
			}
		});
	}

	public static synchronized Map<String, Object> getLaunchingInfoMap() {
		return mLaunchingInfoMap;
	}

	public static synchronized boolean getLaunchingInfoMap(boolean forceRefresh) {
		boolean result = false;
		String launchingServerUrl = HSPCore.getInstance().getConfiguration().getAddressLaunching();
		if (StringUtil.isEmpty(launchingServerUrl)) {
			Log.e(TAG, "HSPCore.getInstance().getConfiguration().getAddressLaunching() is null");
			return false;
		}

		// The interval is configured in seconds, so 300 becomes 300000 ms. A value of 0 or less
		// turns off time-based refresh, and the cached map is then reused until a forced call.
		long lncRefreshTimeMillis = HSPCore.getInstance().getConfiguration().getLncRefreshTimeInterval() * 1000L;
		long currentTime = System.currentTimeMillis();
		
		boolean isGetLaunchingServer = true;
		// With a 300000 ms interval, a last fetch 400000 ms ago exceeds the interval and triggers
		// a new request, while one 200000 ms ago returns the cached map.
		if ((mLaunchingInfoMap != null) && !forceRefresh && (lncRefreshTimeMillis > 0)) {
			long pastTime = currentTime - lncLastUpdated;
			isGetLaunchingServer = pastTime > lncRefreshTimeMillis;
		}

		if (isGetLaunchingServer) {
            Map<String, String> paramMap = new LinkedHashMap<String, String>();
            paramMap.put("gameNo", String.valueOf(HSPCore.getInstance().getGameNo()));
            paramMap.put("gameClientVersion", HSPCore.getInstance().getGameVersion());
            paramMap.put("platformSdkVersion", HSPVersion.getHSPPlatformVersion());
            paramMap.put("osType", Integer.toString(HSPProperties.OS_TYPE));
            paramMap.put("osVersion", Build.VERSION.RELEASE);
            paramMap.put("udid", HSPUtil.getUniqueDeviceID());
            paramMap.put("deviceModel", Build.MODEL);
            paramMap.put("market", HSPCore.getInstance().getConfiguration().getMarketCode());
            paramMap.put("lcnt", TimestampUtil.loadLncNoticeTimestamp());
            paramMap.put("language", LocaleUtil.getLanguage());
            paramMap.put("locale", HSPCore.getInstance().getConfiguration().getLocale());


			// A failed request overwrites the cache with null, so the method reports false even if
			// an older map existed.
			mLaunchingInfoMap = getLaunchingInfoMap(launchingServerUrl, paramMap);
			
			if (mLaunchingInfoMap != null) {
				// 최종 업데이트 시간 갱신
				if (lncLastUpdated == 0) {
					// lncLastUpdated=0이면 구동중 첫 Launching정보요청이므로 초기화를 수행해야함
					HSPInitializer.lncInitialize();
				}
				
				lncLastUpdated = currentTime;

				// 응답으로 받은 Lnc time값을 timestamp로 저장. 
				long serverCurrent = LncInfoManager.getCurrentTime();
				if (serverCurrent > 0) {
					TimestampUtil.saveLncNoticeTimestamp(serverCurrent);
				}
			}
		} else {
			Log.i(TAG, "Return alreay loaded launching info: " + mLaunchingInfoMap);
		}
		result = (mLaunchingInfoMap != null) ? true : false;

		return result;
	}

	private static Map<String, Object> getLaunchingInfoMap(String launchingServerUrl, Map<String, String> paramMap) {

		// The endpoint name is appended directly to the address, so any separating slash has to
		// come from the configured address.
		String url = launchingServerUrl + "getLaunchingInfos.json";
		// The built URL is kept in a field so getLncRequestUrl can return the last one, even when
		// the request failed.
		mLncRequestUrl = StringUtil.makeRequestURLString(url, paramMap);
		Log.i(TAG, "HTTP request url = " + mLncRequestUrl);
		Map<String, Object> resultMap = null;
		try {
			HttpUtil.HttpResult result = HttpUtil.queryRESTUrlWithGET(mLncRequestUrl, null, HttpUtil.ResponseType.STRING);
			String jsonString = null;
			// Only HTTP 200 yields content; any other status, a null result or an exception leaves
			// resultMap null.
			if (result != null && result.getStatusCode() == HttpURLConnection.HTTP_OK) {
				jsonString = (String) result.getContent();
				Log.w(TAG, jsonString);
			}
			
			if (jsonString != null) {
				// Wrapped as unmodifiable so callers that share the cached map cannot change it.
				resultMap = Collections.unmodifiableMap(SimpleJsonParser.json2Map(jsonString));
				Log.i(TAG, "Lnc: " + resultMap);
			}
		} catch (Exception e) {
			Log.w(TAG, "Fail to get launching server data", e);
		}

		return resultMap;
	}

	static String getLncRequestUrl() {
		return mLncRequestUrl;
	}

	/**
	 * Each call delegates to a new manager instance, and no state is kept here.
	 */
	public static void showLaunchingNotice(final Activity activity) {
		new LncNoticeManager().showLncNoticeDialog(activity);
	}

	public static boolean checkLanuchingState(Activity activity) {
		return new LncStateManager().checkLncState(activity);
	}

}
