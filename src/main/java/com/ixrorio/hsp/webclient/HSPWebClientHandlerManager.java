/*
 * Routes URIs from a web view to native code by a key built from the URI's scheme and action.
 * initialize fills a static map with handlers under the HSP and HSPLSP schemes, often one handler
 * instance under several keys, and setWebClientHandler and removeWebClientHandler change the map
 * afterwards. isSupportedURI tells whether a URI has a target, and process dispatches it. HSPUI
 * URIs go to the UI launcher on the UI thread, mapped keys run their handler on the thread pool,
 * and unparsable or unknown URIs get an invalid-argument result through the callback on the UI
 * thread. initialize has to run before the built-in actions can be found.
 */
package com.ixrorio.hsp.webclient;

import android.content.Context;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPWebClient;
import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.HSPLocaleUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.UriData;
import com.ixrorio.hsp.webclient.hsp.CheckGameInstalledHandler;
import com.ixrorio.hsp.webclient.hsp.CloseAllViewHandler;
import com.ixrorio.hsp.webclient.hsp.CloseViewHandler;
import com.ixrorio.hsp.webclient.hsp.GetMemberIdHandler;
import com.ixrorio.hsp.webclient.hsp.GetMemberNoHandler;
import com.ixrorio.hsp.webclient.hsp.GetNoticeLastReadTimeHandler;
import com.ixrorio.hsp.webclient.hsp.GetTicketHandler;
import com.ixrorio.hsp.webclient.hsp.LaunchGameHandler;
import com.ixrorio.hsp.webclient.hsp.LaunchStoreHandler;
import com.ixrorio.hsp.webclient.hsp.LogHandler;
import com.ixrorio.hsp.webclient.hsp.OpenBrowserHandler;
import com.ixrorio.hsp.webclient.hsp.SetNoticeLastReadTimeHandler;
import com.ixrorio.hsp.webclient.hsp.SetOrientationHandler;
import com.ixrorio.hsp.webclient.hsplsp.DeviceLoginHandler;
import com.ixrorio.hsp.webclient.hsplsp.IDPLoginHandler;
import com.ixrorio.hsp.webclient.hsplsp.LaunchOAuthLoginViewHandler;
import com.ixrorio.hsp.webclient.hsplsp.MappingDeviceToIDPIDHandler;
import com.ixrorio.hsp.webclient.hsplsp.ShowUserProfileHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * <code>WebView</code>와 HSP 간의 요청과 응답을 처리하는 <code>HSPWebClientHandler</code>를 관리한다.
 * 
 */
public final class HSPWebClientHandlerManager {
	private final static String TAG = "HSPWebClientHandlerManager";

	private static final Map<String, HSPWebClientHandler> sHandlerList = 
			new HashMap<String, HSPWebClientHandler>();

	private static final String SCHEME_DELEMETER = "://";

	private static final String SCHEME_HSP = "HSP";
	private static final String SCHEME_HSPLSP = "HSPLSP";
	/**
	 * URIs with this scheme never go through the handler map; the UI factory resolves them by
	 * action instead.
	 */
	private static final String SCHEME_HSPUI = "HSPUI";

	/**
	 * <code>HSPWebClientHandler</code>를 초기화한다.
	 * 
	 * @param context
	 *            SNS 애플리케이션 Context
	 */
	public static void initialize(Context context) {
		HSPWebClientHandler handler;

		// 사용자 프로필 표시 핸들러
		handler = new ShowUserProfileHandler();
		setWebClientHandler(SCHEME_HSPLSP, "ShowUserProfile", handler);

		//IDP 로그인 완료에 따른 처리 핸들러
		handler = new IDPLoginHandler();
		setWebClientHandler(SCHEME_HSPLSP, "ProcessCompletionForIDPLogin", handler);

		//IDPID로 Device 맵핑 완료에 따른 처리 핸들러
		handler = new MappingDeviceToIDPIDHandler();
		setWebClientHandler(SCHEME_HSPLSP, "ProcessCompletionForMappingDeviceToIDPID", handler);

		//Device 로그인 완료에 따른 처리 핸들러
		handler = new DeviceLoginHandler();
		setWebClientHandler(SCHEME_HSPLSP, "ProcessCompletionForDeviceLogin", handler);
		
		// OpenIdpLogin is registered only when the locale check reports Japan; elsewhere that
		// action has no key, and process answers it as unregistered.
		if (HSPLocaleUtil.isJapan()) {
			// 해외 인증 요청 핸들러 
			handler = new LaunchOAuthLoginViewHandler();
			setWebClientHandler(SCHEME_HSPLSP, "OpenIdpLogin", handler);
		}

		// SNS 정보 요청 핸들러
		handler = new GetMemberNoHandler();
		setWebClientHandler(SCHEME_HSP, "getMemeberNo", handler);

		handler = new GetMemberIdHandler();
		setWebClientHandler(SCHEME_HSP, "getMemeberId", handler);
		// The same instance is stored under both keys and receives the full URI text in either
		// case.
		setWebClientHandler(SCHEME_HSPLSP, "GetUserHID", handler);

		handler = new GetNoticeLastReadTimeHandler();
		setWebClientHandler(SCHEME_HSP, "getNoticeLastReadTime", handler);
		setWebClientHandler(SCHEME_HSPLSP, "GetNoticeLastReadTime", handler);

		handler = new SetNoticeLastReadTimeHandler();
		setWebClientHandler(SCHEME_HSP, "setNoticeLastReadTime", handler);
		setWebClientHandler(SCHEME_HSPLSP, "SetNoticeLastReadTime", handler);

		// 다른 게임 Launch 핸들러
		handler = new LaunchGameHandler();
		setWebClientHandler(SCHEME_HSP, "launchGame", handler);
		setWebClientHandler(SCHEME_HSPLSP, "OpenGame", handler);

		// 게임 다운로드 핸들러
		handler = new LaunchStoreHandler();
		setWebClientHandler(SCHEME_HSP, "launchStore", handler);
		setWebClientHandler(SCHEME_HSPLSP, "DownloadGame", handler);

		// 게임 설치 여부 체크 핸들러
		handler = new CheckGameInstalledHandler();
		setWebClientHandler(SCHEME_HSP, "checkGameInstalled", handler);
		setWebClientHandler(SCHEME_HSPLSP, "CanOpenURLScheme", handler);
		// Three keys across two schemes share this one instance.
		setWebClientHandler(SCHEME_HSPLSP, "URLScheme", handler);

		// 화면 회전 설정을 위한 핸들러
		handler = new SetOrientationHandler();
		setWebClientHandler(SCHEME_HSP, "setOrientation", handler);

		// 브라우저 띄우기를 위한 핸들러
		handler = new OpenBrowserHandler();
		setWebClientHandler(SCHEME_HSP, "openBrowser", handler);

		// Top View (=WebView) 닫기를 위한 핸들러
		handler = new CloseViewHandler();
		setWebClientHandler(SCHEME_HSP, "closeView", handler);
		setWebClientHandler(SCHEME_HSPLSP, "close", handler);

		// 모든 View 닫기를 위한 핸들러
		handler = new CloseAllViewHandler();
		setWebClientHandler(SCHEME_HSP, "closeAllView", handler);		

		//SessionKey 반환
		handler = new GetTicketHandler();
		// Four keys share this one GetTicketHandler instance.
		setWebClientHandler(SCHEME_HSP, "getTicket", handler);
		setWebClientHandler(SCHEME_HSPLSP, "GetSessionAuthData", handler);
		setWebClientHandler(SCHEME_HSPLSP, "GetSNOLoggedIn", handler);
		setWebClientHandler(SCHEME_HSPLSP, "GetUserNo", handler);
		
	    //로그 출력
		handler = new LogHandler();
		setWebClientHandler(SCHEME_HSP, "log", handler);
	}

	/**
	 * Mirrors the lookup in process without running anything. HSPUI URIs count as supported
	 * whatever their action, even if the UI factory later knows no UI for it. Other URIs count
	 * only if their upper-cased key is mapped, and unparsable text logs a warning and returns
	 * false.
	 */
	public static boolean isSupportedURI(String uriText) {
		boolean result = false;

		UriData uriData = UriData.createUriData(uriText);
		if (uriData == null) {
			Log.w(TAG, "uri parsing is failed: " + uriText);
		} else if (SCHEME_HSPUI.equalsIgnoreCase(uriData.getScheme())) {
			result = true;				
		} else { 
			String key = uriData.getScheme().toUpperCase()
					+ SCHEME_DELEMETER + uriData.getAction().toUpperCase();
			if (sHandlerList.containsKey(key)) {
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * Returns nothing directly. In each branch but the mapped-handler one, the outcome reaches
	 * callback.onResult on the UI thread with a null first argument. In the mapped branch, the
	 * handler receives the callback and decides when and from which thread to call it.
	 */
	public static void process(final String uriText,
			final HSPWebClient.HSPWebClientCB callback) {
		UriData uriData = UriData.createUriData(uriText);
		if (uriData == null) {
			Log.w(TAG, "uri parsing is failed: " + uriText);
			// The error is posted to the UI thread so that its callback arrives on the same thread
			// as the UI-launch branch.
			UiThreadUtil.runOnUiThread(new Runnable() {
				public void run() {
					HSPResult result = HSPResult.getResult(
							"WEBCLIENTSERVICE",
							HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_ARGUMENT,
							"Invalid Uri: " + uriText);
					callback.onResult(null, result);					
				}
			});
		} else if (SCHEME_HSPUI.equalsIgnoreCase(uriData.getScheme())) {
			// The action selects the UI; null means the factory has no UI for that action.
			final HSPUiUri hspUiUri = HSPUiFactory.getUiUri(uriData.getAction());
			if (hspUiUri != null) {
				// Parameters are set before posting, so the UI thread launches a fully configured
				// uri.
				hspUiUri.setParameter(uriData.getParameter());

				UiThreadUtil.runOnUiThread(new Runnable() {
					public void run() {
						HSPResult result = HSPUiLauncher.getInstance().launch(hspUiUri);
						callback.onResult(null, result);
					}
				});
			} else {
				UiThreadUtil.runOnUiThread(new Runnable() {
					public void run() {
						HSPResult result = HSPResult.getResult("WEBCLIENTSERVICE",
								HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_ARGUMENT,
								"Unregisted UI Uri: " + uriText);
						callback.onResult(null, result);					
					}
				});
			}
		} else { 
			String key = uriData.getScheme().toUpperCase()
					+ SCHEME_DELEMETER + uriData.getAction().toUpperCase();
			final HSPWebClientHandler handler = sHandlerList.get(key);
			if (handler != null) {
				// The handler runs off the UI thread and gets the original text rather than the
				// parsed UriData.
				HSPThreadPoolManager.execute(new Runnable() {
					public void run() {
						handler.process(uriText, callback);
					}
				});
			} else {
				UiThreadUtil.runOnUiThread(new Runnable() {
					public void run() {
						HSPResult result = HSPResult.getResult(
								"WEBCLIENTSERVICE",
								HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_ARGUMENT,
								"Unregisted Web Client Uri: " + uriText);
						callback.onResult(null, result);
					}
				});
			}
		}
	}

	/**
	 * 지정한 프로토콜에 매핑되는 <code>HSPWebClientHandler</code>를 설정한다. 지정한 프로토콜에 이전에
	 * 다른 핸들러가 설정된 경우, 새로운 핸들러로 교체된다.
	 */
	public static void setWebClientHandler(String scheme, String action,
			HSPWebClientHandler handler) {
		// All three arguments are checked before the map is touched, so a rejected call leaves the
		// registrations unchanged.
		if (scheme == null) {
			throw new IllegalArgumentException("scheme is null");
		}

		if (action == null) {
			throw new IllegalArgumentException("action is null");
		}

		if (handler == null) {
			throw new IllegalArgumentException("handler is null");
		}

		// Upper-casing both parts makes registration case-insensitive: "hsp"/"log" and "HSP"/"LOG"
		// land on the same key, and the later put replaces the earlier handler.
		String key = scheme.toUpperCase() + SCHEME_DELEMETER
				+ action.toUpperCase();
		Log.v(TAG, "setHandler(" + key + ")");
		sHandlerList.put(key, handler);
	}

	/**
	 * Builds the same upper-cased key as setWebClientHandler. Removing a key that was never
	 * registered changes nothing, and other keys sharing the same handler instance keep it.
	 */
	public static void removeWebClientHandler(String scheme, String action) {
		if (scheme == null) {
			throw new IllegalArgumentException("scheme is null");
		}

		if (action == null) {
			throw new IllegalArgumentException("action is null");
		}

		String key = scheme.toUpperCase() + SCHEME_DELEMETER
				+ action.toUpperCase();
		Log.v(TAG, "removeHandler(" + key + ")");
		sHandlerList.remove(key);
	}
}
