/*
 * Hosts an SNS sign-in page in a web view and writes its result into the view's UI URI parameters
 * before closing. The constructor reads idpCode and redirectUrl, removes all cookies so no earlier
 * session carries over, and exposes a JavaScript bridge named "sns". For the Facebook IDP,
 * onPageStarted cuts the access token out of the redirect URL. For Twitter it takes the
 * oauth_verifier, and on the authorize page onPageFinished injects script that sends the page's
 * first code element back through the bridge as a PIN. The success paths mark the previous view
 * with _history=true and close this one.
 */
package com.ixrorio.hsp.ui.view.oauth;

import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.ixrorio.hsp.HSPDetailedProfile;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.ui.view.HSPWebView;
import com.ixrorio.hsp.util.Log;

public class HSPSnsOAuthWebview extends HSPWebView {
	private static final String TAG = "HSPSnsOAuthWebview";
	private static final String JS_INTERFACE_NAME_SNS = "sns";

	/**
	 * Defaults to "" when the parameter is absent, and an empty prefix makes the startsWith checks
	 * in onPageStarted match every URL.
	 */
	private String mRedirectUrl = null;
	private String mIdpCode = null;

	public HSPSnsOAuthWebview(HSPUiUri uri) {
		super(uri);

		Log.v(TAG, "WebPageView: title=" + mWebView.getTitle());
		
		// Must be present, because onPageStarted and onPageFinished call equals on it.
		mIdpCode = uri.getParameter("idpCode");
		mRedirectUrl = uri.getParameter("redirectUrl");
		if(mRedirectUrl == null)
			mRedirectUrl = "";

		//쿠키를 삭제한다.
		CookieSyncManager.createInstance(ResourceUtil.getContext());
		final CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();

		mWebView.addJavascriptInterface(new GetPincodeJavaScriptInterface(), JS_INTERFACE_NAME_SNS);
	}

	/**
	 * Page script calls getPinCode through window.sns. The previous view is marked before the PIN
	 * is checked, and an empty PIN only logs and leaves this view open.
	 */
	public class GetPincodeJavaScriptInterface {
		@JavascriptInterface
		public void getPinCode(String pin) {

			setPreviousViewShow();
			
			if (pin.length() > 0) {
				Log.i(TAG, "PIN :: received");
				getUiUri().setParameter("pinCode", pin);

				closeView();
			} else {
				Log.i(TAG, "AccessToken :: get Pin Failed....");
			}
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

		Log.d(TAG, "onPageStarted : " + url);

		if (mIdpCode.equals(HSPDetailedProfile.HSPIDPCode.HSP_IDP_FACEBOOK.getName()) && url.startsWith(mRedirectUrl)) {
			
			setPreviousViewShow();
			
			String SUB_STRING_ACCESS_TOKEN = "access_token=";
			String SUB_STRING_EXPIRES_IN = "expires_in=";
			
			String temp = url;
			int idx = temp.indexOf(SUB_STRING_ACCESS_TOKEN);
			
			if (idx >= 0) {
				// Example: "...#access_token=ABC&expires_in=3600" leaves temp as
				// "ABC&expires_in=3600". lastIndexOf gives 4, endIdx becomes 3, and the token is
				// "ABC". Without expires_in, the cut falls at the first '&' or at the end of the
				// string.
				temp = temp.substring(idx + SUB_STRING_ACCESS_TOKEN.length());
				int endIdx = temp.lastIndexOf(SUB_STRING_EXPIRES_IN) - 1;
				if (endIdx < 0)
					endIdx = temp.indexOf('&') >= 0 ? temp.indexOf('&') : temp.length();
				String accessToken = temp.substring(0, endIdx);
				
				getUiUri().setParameter("accessToken", accessToken);
				closeView();
			} else {
				closeView();
			}
		}
		else if(mIdpCode.equals(HSPDetailedProfile.HSPIDPCode.HSP_IDP_TWITTER.getName()) && url.startsWith(mRedirectUrl))
		{
			String SUB_STRING_VERIFIER = "oauth_verifier=";

			String temp = url;
			int verifierIdx = temp.indexOf(SUB_STRING_VERIFIER);

			if(verifierIdx >= 0)
			{
				verifierIdx = temp.indexOf(SUB_STRING_VERIFIER);
				// The verifier is everything after oauth_verifier=, including any parameters that
				// follow it.
				String verifier = temp.substring(verifierIdx + SUB_STRING_VERIFIER.length());

				getUiUri().setParameter("accessVerifier", verifier);
				
				setPreviousViewShow();
				
				closeView();
			}
		}

	}

	@Override
	protected void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Log.d(TAG, "onPageFinished : " + url);

		if (mIdpCode.equals(HSPDetailedProfile.HSPIDPCode.HSP_IDP_TWITTER.getName())
				&& url.equals("https://api.twitter.com/oauth/authorize")) {

			// Script passes the innerHTML of the first code element to getPinCode on the "sns"
			// bridge.
			view.loadUrl("javascript:window.sns.getPinCode("
					+ "document.getElementsByTagName('code')[0].innerHTML);");
		}
	}
	
	private void setPreviousViewShow(){
		if(getPreviousView() != null){
			getPreviousView().setParameter("_history", "true");
		}
	}

	/**
	 * Going back closes the view without setting any result parameter.
	 */
	@Override
	protected void onBackButtonPressed() {
		super.onBackButtonPressed();
		closeView();
	}
}
