/*
 * Shows a full-screen terms page in a WebView, with Cancel and Allow buttons in a bottom bar.
 * Allow starts one of two logins, chosen once in the constructor from the URI's "authType"
 * parameter: lineLogin for the Line value, deviceLogin for any other value. mIsProcessing is
 * guarded by lock and is set when a login starts. The login's result callback clears it again, and
 * until then both buttons do nothing. The WebView clients keep a progress dialog up while a page
 * loads and copy the page title into the top bar. onRotate resizes the bottom bar for each
 * orientation.
 */
package com.ixrorio.hsp.ui.view.auth.line;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPServiceProperties;
import com.ixrorio.hsp.auth.login.HSPLineService;
import com.ixrorio.hsp.auth.login.HSPLoginService;
import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.ui.ContentViewContainer;
import com.ixrorio.hsp.ui.DeviceController;
import com.ixrorio.hsp.ui.DialogManager;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.HSPResultUtil;
import com.ixrorio.hsp.util.Log;

public class LineGameTermsView extends ContentViewContainer {

	private static final String TAG = "LineGameTermsView";

	/**
	 * These are the values expected in the "authType" URI parameter. Only PARAM_LINE_LOGIN is
	 * compared here, so PARAM_GUEST_PLAY, a missing parameter or any other value all lead to
	 * deviceLogin.
	 */
	final static String PARAM_LINE_LOGIN = "LineLogin";
	final static String PARAM_GUEST_PLAY = "GuestPlay";

	private final View mView;
	private final WebView mWebView;

	/**
	 * This zero-length array is used only as the monitor for reads and writes of mIsProcessing.
	 */
	private final Object[] lock = new Object[0];
	/**
	 * Set when a login request starts and cleared in that request's callback; while it is true,
	 * Cancel and Allow clicks are ignored.
	 */
	private boolean mIsProcessing = false;
	private final boolean mIsLineLogin;

	public LineGameTermsView(HSPUiUri uri) {
		super(uri);

		Log.d(TAG, "LineGameTermsView");

		// The value is read once, so changing the URI parameter after construction does not switch
		// the login type of this view.
		mIsLineLogin = PARAM_LINE_LOGIN.equals(uri.getParameter("authType"));

		mView = ResourceUtil.getLayout("hsp_auth_line_game_terms");

		// The WebView is built in code rather than taken from the layout, and initView adds it to
		// the content container.
		mWebView = new WebView(ResourceUtil.getContext());

		mWebView.loadUrl(HSPCore.getInstance().getServiceProperties().getWebURL(HSPServiceProperties.HSPWebName.HSP_WEBNAME_TERMS_URL));
		mWebView.setWebViewClient(new CustomWebViewClient());
		mWebView.setWebChromeClient(new CustomWebChromeClient());

		// Wiring happens before setView, so the view that is shown already contains the WebView
		// and has its button listeners.
		initView(mView);

		// FULLSCREEN 
		ResourceUtil.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// On Rotate
		onRotate(DeviceController.getOrientation());

		// Set View
		setView(mView);
	}

	/**
	 * Only the bottom bar's height depends on orientation, and its width always fills the parent.
	 * The dip value becomes pixels through the display density and is then truncated: at density
	 * 2.0, portrait 57.33 dip gives 114 px, and landscape 480 * 0.1 = 48 dip gives 96 px. Any
	 * orientation other than portrait takes the second branch.
	 */
	@Override
	protected void onRotate(int rotation) {

		int width;
		int height;

		// Rotate
		if (rotation == Configuration.ORIENTATION_PORTRAIT) {
			width = LayoutParams.FILL_PARENT;
			height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 57.33f, ResourceUtil.getContext().getResources()
					.getDisplayMetrics());
		} else {
			width = LayoutParams.FILL_PARENT;
			height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 480 * 0.1f, ResourceUtil.getContext().getResources()
					.getDisplayMetrics());
		}

		// Set Layout
		((RelativeLayout) mView.findViewWithTag("hsp.auth.line.game.terms.bottom")).setLayoutParams(new LinearLayout.LayoutParams(width,
				height));
	}

	/**
	 * Must run before the view is shown, because it attaches the WebView and sets both button
	 * listeners on the tagged children.
	 */
	private void initView(final View view) {

		// Add WebView
		((ViewGroup) view.findViewWithTag("hsp.auth.line.game.terms.content")).addView(mWebView);

		// Cancel
		view.findViewWithTag("hsp.auth.line.game.terms.button.cancel").setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing is skipped while a login is pending, so the login's callback is the one
				// that decides whether this view closes.
				synchronized (LineGameTermsView.this.lock) {
					if (!mIsProcessing) {
						closeView();
					}
				}
			}
		});

		// Allow
		view.findViewWithTag("hsp.auth.line.game.terms.button.allow").setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!mIsProcessing) {
					if (mIsLineLogin) {
						lineLogin();
					} else {
						deviceLogin();
					}
				}
			}
		});
	}

	/**
	 * The progress dialog opens before the request, and the callback clears the flag and closes
	 * all progress dialogs. A failure logs the result code and shows an error alert but keeps this
	 * view open, so Allow can be tapped again. A success is not handled further here.
	 */
	private void deviceLogin() {
		mIsProcessing = true;
		DialogManager.showProgressDialog(false);
		HSPLoginService.deviceLogin(new HSPResHandler() {
			@Override
			public void onReceive(Object context, HSPResult result, byte[] recData) {
				synchronized (lock) {
					mIsProcessing = false;
				}
				DialogManager.closeAllProgressDialog();
				if (!result.isSuccess()) {
					Log.e(TAG, "deviceLogin failed: " + result.getCode());
					HSPResultUtil.showErrorAlertDialog(result);
				}
			}
		});
	}

	/**
	 * "_history" is set to "false" on this view's URI before the Line login starts. In the
	 * callback, a user cancel closes the view at once, and any other failure shows an error alert
	 * that closes the view when it is clicked. A success is not handled further here.
	 */
	private void lineLogin() {
		mIsProcessing = true;
		DialogManager.showProgressDialog(false);
		getUiUri().setParameter("_history", "false");
		HSPLineService.lineA2ALogin(ResourceUtil.getActivity(), HSPLineService.HSPLineAuthType.LOGIN, new HSPResHandler() {
			@Override
			public void onReceive(Object context, HSPResult result, byte[] recData) {
				synchronized (lock) {
					mIsProcessing = false;
					DialogManager.closeAllProgressDialog();

					if (!result.isSuccess()) {
						if (result.getCode() == HSPResult.HSPResultCode.HSP_RESULT_CODE_USER_CANCELED) {
							closeView();
						} else {
							HSPResultUtil.showErrorAlertDialog(result, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									closeView();
								}
							});
						}
					}
				}
			}
		});
	}

	/**
	 * Shows a progress dialog when a page load starts and closes every progress dialog when the
	 * load finishes or fails.
	 */
	private class CustomWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			DialogManager.showProgressDialog();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			DialogManager.closeAllProgressDialog();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			DialogManager.closeAllProgressDialog();
		}

	}

	/**
	 * Puts the loaded page's title into the top bar's TextView.
	 */
	private class CustomWebChromeClient extends WebChromeClient {

		@Override
		public void onReceivedTitle(WebView view, String title) {
			((TextView) mView.findViewWithTag("hsp.auth.line.game.terms.topbar")).setText(title);
		}
	}
}
