/*
 * Web view container that either uses the base class URL or, when its URI carries
 * useHSPWebUiBase=true, builds the URL itself from the URI action. getHSPWebUrl maps each known
 * action to a service address from HSPCore and appends device, game and member parameters. For
 * Japan, the gameplus and cscenter actions get a separate parameter set. The container also shows
 * a progress dialog while a page loads and turns the page's JavaScript alert and confirm calls
 * into native dialogs. For the message.list action it reloads the page's messages whenever a new
 * message arrives while the view is resumed.
 */
package com.ixrorio.hsp.ui.view;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.ixrorio.hsp.HSPConfiguration;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPMessage;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPServiceProperties;
import com.ixrorio.hsp.HSPUtil;
import com.ixrorio.hsp.core.HSPProperties;
import com.ixrorio.hsp.ui.DialogManager;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.WebViewBaseContainer;
import com.ixrorio.hsp.util.HSPLocaleUtil;
import com.ixrorio.hsp.util.HSPResultUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.StringUtil;
import com.ixrorio.hsp.util.TimeZoneUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * HSP 공통 Url를 표시하기 위한 View
 */
public class HSPWebView extends WebViewBaseContainer {
	
	private static final String TAG = "HSPWebView";
	
	/**
	 * Set once from the URI and read by getWebUrl. It is false when the parameter is missing,
	 * because "true".equalsIgnoreCase(null) is false.
	 */
	private final boolean mUseHSPWebUiBase;
	
	
	/**
	 * Registered in onResume and removed in onPause. It stays null for any action other than
	 * message.list.
	 */
	private HSPMessage.HSPReceiveMessageListener mReceiveMessageListener;
	
	public HSPWebView(HSPUiUri uri) {
		super(uri);
		mUseHSPWebUiBase = "true".equalsIgnoreCase(uri.getParameter("useHSPWebUiBase"));		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Every resume builds and registers a new listener, which is why onPause must remove the
		// one registered last.
		if ("message.list".equalsIgnoreCase(getUiUri().getAction())) {
			mReceiveMessageListener = new HSPMessage.HSPReceiveMessageListener() {
				public void onMessageReceive(HSPMessage message) {
					Log.d(TAG, "Received Message and load: javascript:HspMessage.updateMessages();");
					// Runs the page's update function in place, rather than reloading the whole
					// URL.
					mWebView.loadUrl("javascript:HspMessage.updateMessages();");					
				}
			};
			HSPMessage.addMessageReceiveListener(mReceiveMessageListener);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The field is not reset after removal. The next onResume replaces it.
		if ( mReceiveMessageListener != null ) {
			HSPMessage.removeMessageReceiveListener(mReceiveMessageListener);
		}
	}

	@Override
	protected String getWebUrl() {
		// Both paths may return null. On the custom path, getHSPWebUrl has already shown the error
		// dialog before returning.
		if (mUseHSPWebUiBase) {
			return getHSPWebUrl();
		} else {
			return super.getWebUrl();
		}
	}
	
	private String getHSPWebUrl()
	{
		String action = getUiUri().getAction();

		String url = null;
		
		// Actions compare case-insensitively. For example, "message.list" with web UI base B
		// becomes the request built from B + "message.list" and the common parameter map.
		if ("message.list".equalsIgnoreCase(action)) {
			url = getHSPWebUiUrl(action);
		} else if ("profile.userprofile".equalsIgnoreCase(action)) {
			url = getHSPWebUiUrl(action);
			// The member number is appended as plain text after the built request. If the URI has
			// no memberNo, Java concatenation appends the text "null".
			url = (url == null) ? null : url + "&memberNo=" + getUiUri().getParameter("memberNo");
		} else if ("gameplus".equalsIgnoreCase(action)) {
			// In Japan this action uses the game-plus server address with the JP parameter set,
			// instead of the web UI base.
			if (HSPLocaleUtil.isJapan()) {
				url = getHSPJPWebUrl(HSPCore.getInstance().getServiceProperties()
										.getServerAddress(HSPServiceProperties.HSPServerName.HSP_SERVERNAME_GAME_PLUS));
			} else {
				url = getHSPWebUiUrl(action);
			}
		} else if ("supports.cscenter".equalsIgnoreCase(action)) {
			if (HSPLocaleUtil.isJapan()){
				url = getHSPJPWebUrl(HSPCore.getInstance().getServiceProperties()
											.getWebURL(HSPServiceProperties.HSPWebName.HSP_WEBNAME_WEB_CS_URL));
			} else {
				url = getHSPWebUiUrl(action);
			}
		} else if ("supports.notice".equalsIgnoreCase(action)) {
			// Built by direct concatenation without the parameter map, so this branch gives a
			// non-null string whatever the server address is.
			url = HSPCore.getInstance().getServiceProperties().getServerAddress(HSPServiceProperties.HSPServerName.HSP_SERVERNAME_NOTICE)+"/notice.nhn?gameNo="+HSPCore.getInstance().getGameNo();
		} else if ("supports.faq".equalsIgnoreCase(action)) {
			// The FAQ and terms actions each take their own web URL and attach the same common
			// parameter map.
			url = StringUtil.makeRequestURLString(HSPCore.getInstance().getServiceProperties().getWebURL(HSPServiceProperties.HSPWebName.HSP_WEBNAME_FAQ_URL), getHSPWebUiParamMap());
		} else if ("supports.terms.privacy".equalsIgnoreCase(action)) {
			url = StringUtil.makeRequestURLString(HSPCore.getInstance().getServiceProperties().getWebURL(HSPServiceProperties.HSPWebName.HSP_WEBNAME_PRIVACY_URL), getHSPWebUiParamMap());
		} else if ("supports.terms.use".equalsIgnoreCase(action)) {
			url = StringUtil.makeRequestURLString(HSPCore.getInstance().getServiceProperties().getWebURL(HSPServiceProperties.HSPWebName.HSP_WEBNAME_TERMS_URL), getHSPWebUiParamMap());
		} else if ("supports.terms.ixrorio".equalsIgnoreCase(action)) {
			url = StringUtil.makeRequestURLString(HSPCore.getInstance().getServiceProperties().getWebURL(HSPServiceProperties.HSPWebName.HSP_WEBNAME_SMART_TERMS_URL), getHSPWebUiParamMap());
		} else if ("supports.terms.punish".equalsIgnoreCase(action)) {
			url = StringUtil.makeRequestURLString(HSPCore.getInstance().getServiceProperties().getWebURL(HSPServiceProperties.HSPWebName.HSP_WEBNAME_PUNISH_INFO_URL), getHSPWebUiParamMap());
		}
		
		Log.d(TAG, "getHSPWebUrl(): action="+action+", url="+url);
				
		// Reached for an unknown action, or when a helper returned null because its base address
		// was missing. The user then sees an internal-error alert.
		if (url == null) {
			HSPResultUtil.showErrorAlertDialog(HSPResult.getResult("UILAUNCHER", HSPResult.HSPResultCode.HSP_RESULT_CODE_INTERNAL_ERROR));
		}
		
		return url;
	}
	
	private String getHSPWebUiUrl(String action) {
		String url = null;
		
		String baseUrl = HSPCore.getInstance().getServiceProperties().getWebURL(HSPServiceProperties.HSPWebName.HSP_WEBNAME_WEBUIBASE);
		// Returns null before building, so a missing base does not turn into a request path.
		if (baseUrl == null) return null;
		
		// The action name itself becomes the path appended to the base.
		url = StringUtil.makeRequestURLString(baseUrl+action, getHSPWebUiParamMap());
		return url;
	}
	
    private String getHSPJPWebUrl(String baseUrl) {
    	// Passes the null on to getHSPWebUrl, which then shows the error dialog.
    	if (baseUrl == null) return null;
    	
        return StringUtil.makeRequestURLString(baseUrl, getHSPWebUiJPParamMap());
    }
	
    private static Map<String, String> getHSPWebUiParamMap() {
    	HSPCore core = HSPCore.getInstance();
    	HSPConfiguration config = HSPCore.getInstance().getConfiguration();
    	
        // A fresh map on each call, so the values reflect the member, game and locale at the
        // moment the URL is built. Keys carry a leading underscore.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("_memberNo", Long.toString(core.getMemberNo()));
        paramMap.put("_gameNo", Integer.toString(core.getGameNo()));
        paramMap.put("_device", android.os.Build.MODEL);
        paramMap.put("_osNo", Integer.toString(HSPProperties.OS_TYPE));
        paramMap.put("_osVer", android.os.Build.VERSION.RELEASE);
        paramMap.put("_hspVer", HSPUtil.getHSPVersion());
        paramMap.put("_gameVer", core.getGameVersion());
        paramMap.put("_market", config.getMarketCode());
        paramMap.put("_locale",  config.getLocale());
        paramMap.put("_timezoneparam", TimeZoneUtil.getUTCTimeZoneString());

        return paramMap;
    }

    private static Map<String, String> getHSPWebUiJPParamMap() {
    	HSPCore core = HSPCore.getInstance();
    	HSPConfiguration config = HSPCore.getInstance().getConfiguration();
    	
        // The JP parameter set uses different key names and omits game number, OS type, locale and
        // time zone.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("hver", HSPUtil.getHSPVersion());
        paramMap.put("gver", core.getGameVersion());
        paramMap.put("dname", android.os.Build.MODEL);
        paramMap.put("os", android.os.Build.VERSION.RELEASE);
        paramMap.put("memberNo", Long.toString(core.getMemberNo()));
        paramMap.put("market", config.getMarketCode());

        return paramMap;
    }
	
	@Override
	protected void onPageStarted(WebView view, String url, Bitmap favicon) {
		Log.d(TAG, "onPageStarted: "+url);
		// Paired with the close calls in onReceivedError and onPageFinished, so the dialog goes
		// away whether loading succeeds or fails.
		DialogManager.showProgressDialog();
	}

	@Override
	protected void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Log.d(TAG, "onReceivedError: "+failingUrl);
		// Closes all progress dialogs, not just one, so dialogs shown for several page starts are
		// all cleared.
		DialogManager.closeAllProgressDialog();
	}
	
	@Override
	protected void onPageFinished(WebView view, String url) {
		Log.d(TAG, "onPageFinished: "+url);
		DialogManager.closeAllProgressDialog();
	}
	
	@Override
	protected boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		Log.d(TAG, "onJsAlert: "+url);
		// The page's alert() call does not return until result.confirm() runs, so OK must always
		// confirm.
		DialogManager.showAlertDialogWithOkButton(message, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				result.confirm();
			}
		});		
		// Returning true means the alert was handled here, so WebView does not show its own
		// dialog.
		return true;
	}
	
	@Override
	protected boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
		Log.d(TAG, "onJsConfirm: "+url);
		// OK confirms and Cancel cancels, which gives the page's confirm() call true or false.
		DialogManager.showAlertDialogWithOkCancelButton(message, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				result.confirm();
			}
		}, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				result.cancel();				
			}
		});
		return true;
	}
	
}
