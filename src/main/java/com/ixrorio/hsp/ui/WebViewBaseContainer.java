/*
 * Hosts a page in a WebView inside a full-screen container and routes its links either to the HSP
 * web client, to an external app, or back into the same view. The constructor reads the
 * container's URI parameters, sets up the WebView and installs two private client classes that
 * forward every WebView and WebChromeClient callback to overridable hooks on the container. The
 * first onResume after onCreate loads the "weburl" parameter, and onPause writes the current page
 * URL back into it so a recreated container resumes on the same page. File uploads pass a callback
 * from openFileChooser to onActivityResult through one shared field.
 */
package com.ixrorio.hsp.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPWebClient;
import com.ixrorio.hsp.util.AppUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.UriData;

/**
 * 웹페이지 처리를 위한 WebView Wrapper
 * 
 */
public abstract class WebViewBaseContainer extends ContentViewContainer {
    private static final String TAG = "WebViewBaseContainer";
    private static final String MARKET_SCHEME = "market";
    private static final String SCHEME_DELEMETER = "://";

    /**
     * True unless the "_usewebclient" parameter equals "false" in any letter case; when false,
     * handleWebClient returns false at once and every link falls through to
     * shouldOverrideUrlLoading.
     */
    protected final boolean mUseWebClient;
    /**
     * Set when the container URI carries "_title"; that title then stays fixed and page titles
     * from onReceivedTitle are ignored.
     */
    protected final boolean mUseUserTitle;
    protected final WebView mWebView;
    protected final WebSettings mWebSettings;
    private final WebViewClientImpl mWebViewClient;
    private final WebChromeClientImpl mWebChromeClient;
    /**
     * Guards onResume so the start URL is loaded once per onCreate rather than on every resume.
     */
    private boolean misFirstLoad = true;
    /**
     * Upload callback waiting for a chooser result; it holds at most one pending request and is
     * cleared after its single delivery.
     */
    private ValueCallback<Uri> mUploadMessage = null;
    /**
     * Request code that lets onActivityResult recognise results from the chooser started in
     * openFileChooser.
     */
    private static final int FILECHOOSER_REQ_CODE = 1;

    protected WebViewBaseContainer(HSPUiUri uri) {
        super(uri);

        // A missing parameter also keeps the web client on, since equalsIgnoreCase returns false
        // for null.
        mUseWebClient = !"false".equalsIgnoreCase(uri.getParameter("_usewebclient"));
        mUseUserTitle = uri.containsParameter("_title");
        
        if (mUseUserTitle) {
            String title = uri.getParameter("_title");
            setTitle(title);
        }

        // create view
        mWebView = new WebView(ResourceUtil.getActivity());

        // init settings
        mWebSettings = mWebView.getSettings();
        // JavaScript must stay enabled because handleWebClient answers the page by loading
        // javascript: URLs into the view.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setCacheMode(0);
        mWebSettings.setSavePassword(false);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setPluginsEnabled(true);

        // set listener
        mWebViewClient = new WebViewClientImpl(this);
        mWebChromeClient = new WebChromeClientImpl(this);

        // Both clients forward to this container, so subclasses react by overriding the hooks
        // below rather than replacing these clients.
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setVerticalScrollbarOverlay(true);

        // set view
        final ViewGroup mainView = new FrameLayout(ResourceUtil.getContext());
        mainView.setBackgroundColor(ResourceUtil.getColor("hsp.common.background"));
        mainView.addView(mWebView);
        // The WebView is added to the background frame before requesting focus, so key events
        // reach the page once the view is shown.
        mWebView.requestFocus();
        setView(mainView);
    }

    @Override
    protected void onCreate() {
        // Re-arms the first-load check so the next onResume loads the start URL again.
        misFirstLoad = true;
    }

    @Override
    protected void onResume() {
        // Only the first resume after onCreate loads a page; later resumes leave the WebView
        // showing whatever it already has.
        if (misFirstLoad) {
            String url = getWebUrl();
            Log.d(TAG, "Web URL: " + url);
            if (url != null) {
                // A start URL with an external scheme is handed to another app and the container
                // closes, since it would otherwise stay empty.
                if (handleCustomScheme(url)) {
                    closeView();
                } else {
                    mWebView.loadUrl(url);
                }
            }
            misFirstLoad = false;
        }
    }

    /**
     * Stores the URL currently shown under "weburl", the same parameter getWebUrl reads, so a
     * recreated container reopens the last page instead of the first one.
     */
    @Override
    protected void onPause() {
        // Record the last URL to enable resume from pause
        getUiUri().setParameter("weburl", mWebView.getUrl());
    }

    @Override
    protected void onBackButtonPressed() {
        // While the WebView has history, back steps within the page history after stopping any
        // load in progress; only when history is empty does the container's own back handling run.
        if (mWebView.canGoBack()) {
            mWebView.stopLoading();
            mWebView.goBack();
        } else {
            super.onBackButtonPressed();
        }
    }

    @Override
    protected void onTopBarPressed() {
        // pageUp(true) scrolls straight to the top of the page rather than by one screen.
        mWebView.pageUp(true);
    }

    /**
     * Subclasses may override this to compute the start URL; the default reads "weburl", which
     * onPause overwrites.
     */
    protected String getWebUrl() {
        return getUiUri().getParameter("weburl");
    }

    /**
     * Returns true when the URL was handed to the platform's default viewer: mailto, tel, geo URLs
     * with the "0,0?q=" prefix, and anything starting with "market". All other URLs return false
     * so callers load them in the WebView.
     */
    private boolean handleCustomScheme(String url) {
        boolean ret = true;

        if (url.startsWith("mailto:") || url.startsWith("tel:") || url.startsWith("geo:0,0?q=")) {
            final Uri uri = Uri.parse(url);
            AppUtil.launchDefaultViewer(uri);
        } else if (url.startsWith(MARKET_SCHEME)) {
            final Uri uri = Uri.parse(url);
            AppUtil.launchDefaultViewer(uri);
        } else {
            ret = false;
        }

        return ret;
    }
    
    protected final void removeAllCookies() {
    	// The sync manager instance is created before CookieManager is used, as older platform
    	// versions require; removeAllCookie then clears every cookie in the app's WebView cookie
    	// store.
    	CookieSyncManager.createInstance(ResourceUtil.getContext());        
    	final CookieManager cookieManager = CookieManager.getInstance();
    	cookieManager.removeAllCookie();
    }

    //
    // Derived class interface
    //

    // WebViewClient functions
    protected void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {}

    /**
     * Like its neighbours in this section, this is an empty hook that WebViewClientImpl forwards
     * to; subclasses override only the ones they need.
     */
    protected void onFormResubmission(WebView view, Message dontResend, Message resend) {}

    protected void onLoadResource(WebView view, String url) {}

    protected void onPageFinished(WebView view, String url) {}

    protected void onPageStarted(WebView view, String url, Bitmap favicon) {}

    protected void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {}

    protected void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {}

    protected void onScaleChanged(WebView view, float oldScale, float newScale) {}

    protected void onUnhandledKeyEvent(WebView view, KeyEvent event) {}

    /**
     * Returning false leaves the key event to the WebView itself.
     */
    protected boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return false;
    }

    // HSP Client
    private boolean handleWebClient(final WebView view, String url) {
        // Returns true when the URL belongs to the HSP web client and is being processed, which
        // stops any other handling of that link; malformed URLs and unsupported scheme/action
        // pairs return false.
        boolean ret = false;
        Log.d(TAG, "handleWebClient: " + url);

        if (mUseWebClient) {
            final UriData uri = UriData.createUriData(url);
            if (uri == null) {
                Log.e(TAG, "Illegal URL: " + url);
            } else if (HSPWebClient.isSupportedURI(uri.getScheme() + SCHEME_DELEMETER + uri.getAction())) {
                // True is returned before the result arrives; processing and the callback below
                // complete later.
                ret = true;
                HSPWebClient.process(url,
                        new HSPWebClient.HSPWebClientCB() {
                            @Override
                            public void onResult(final String javascript, final HSPResult result) {
                                // When no script comes back, nothing is loaded and
                                // handleWebClientHandlerResult is not called for that request.
                                if (javascript != null) {
                                    // The callback may arrive off the UI thread, and WebView
                                    // methods must run on it, so the script load and result hook
                                    // are posted there.
                                    UiThreadUtil.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.v(TAG, "call javascript: " + javascript);
                                            view.loadUrl(javascript);
                                            // The script is loaded into the page before subclasses
                                            // see the result, keeping the page's response and the
                                            // container's reaction in that order.
                                            handleWebClientHandlerResult(uri, result);
                                        }
                                    });
                                }
                            }
                        });
            }
        }

        return ret;
    }

    /**
     * Default link handling once the HSP client has declined: external schemes go to
     * handleCustomScheme, everything else loads in this same WebView. Subclasses can override this
     * to route links differently.
     */
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Load only if it's not custom scheme
        if (view != null && url != null) {
            if (!handleCustomScheme(url)) {
                view.loadUrl(url);
            }
        }
        // Always returning true tells the WebView not to load the URL itself, because any load has
        // already been started above. A null view or URL is therefore dropped silently.
        return true;
    }

    /**
     * Called on the UI thread after the page's script is loaded, with the parsed request URI and
     * its HSPResult.
     */
    protected void handleWebClientHandlerResult(UriData uri, HSPResult result) {}

    // WebChromeClient functions
    protected final Bitmap getDefaultVideoPoster() {
        // This getter and the next two call through to the default WebChromeClient behaviour,
        // since WebChromeClientImpl does not override them.
        return mWebChromeClient.getDefaultVideoPoster();
    }

    protected final View getVideoLoadingProgressView() {
        return mWebChromeClient.getVideoLoadingProgressView();
    }

    protected final void getVisitedHistory(ValueCallback<String[]> callback) {
        mWebChromeClient.getVisitedHistory(callback);
    }

    protected void onCloseWindow(WebView window) {}

    protected void onConsoleMessage(String message, int lineNumber, String sourceID) {}

    /**
     * Returning false declines popup windows, so links that open a new window do not create one.
     */
    protected boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    protected void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
            long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {}

    protected void onGeolocationPermissionsHidePrompt() {}

    protected void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {}

    protected void onHideCustomView() {}

    /**
     * Returning false from this and the other JavaScript dialog hooks lets the WebView show its
     * own default dialog.
     */
    protected boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    protected boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return false;
    }

    protected boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    protected boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    protected boolean onJsTimeout() {
        return false;
    }

    protected void onProgressChanged(WebView view, int newProgress) {}

    protected void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {}

    protected void onReceivedIcon(WebView view, Bitmap icon) {}

    /**
     * Page titles replace the container title only when no "_title" parameter was given.
     */
    protected void onReceivedTitle(WebView view, String title) {
        Log.d(TAG, "onReceivedTitle: " + title);
        if (!mUseUserTitle) {
            setTitle(title);
        }
    }

    protected void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {}

    protected void onRequestFocus(WebView view) {}

    protected void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {}

    /**
     * Shared by all three openFileChooser overloads in WebChromeClientImpl; it accepts any MIME
     * type and ignores accept-type and capture hints.
     */
    protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
        Log.d(TAG, "openFileChooser");

        // A second request before a result arrives replaces the earlier callback, which then never
        // receives a value.
        mUploadMessage = uploadMsg;

        final Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_REQ_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: " + requestCode + " : " + resultCode);
        // Other request codes are ignored here, and a result with no pending callback is dropped.
        if (requestCode == FILECHOOSER_REQ_CODE) {
            if (null != mUploadMessage) {
                Uri result = null;
                // A cancelled chooser or missing data delivers null, which still completes the
                // page's pending upload request.
                if (null != data && resultCode == Activity.RESULT_OK) {
                    result = data.getData();
                }
                mUploadMessage.onReceiveValue(result);
                // Cleared so the same callback is never called twice.
                mUploadMessage = null;
            }
        }
    }

    //
    // WebView callbacks
    //
    private static class WebViewClientImpl extends WebViewClient {
        /**
         * Back-reference to the container; every WebViewClient callback is forwarded through it
         * unchanged, except link loading.
         */
        private final WebViewBaseContainer mInstance;

        private WebViewClientImpl(WebViewBaseContainer instance) {
            mInstance = instance;
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            mInstance.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            mInstance.onFormResubmission(view, dontResend, resend);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            mInstance.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mInstance.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mInstance.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mInstance.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            mInstance.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            mInstance.onScaleChanged(view, oldScale, newScale);
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            mInstance.onUnhandledKeyEvent(view, event);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return mInstance.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The HSP web client gets the first chance at every link; only URLs it does not take
            // reach the overridable shouldOverrideUrlLoading.
            boolean isWebClient = mInstance.handleWebClient(view, url);
            if (isWebClient) {
                return true;
            }
            return mInstance.shouldOverrideUrlLoading(view, url);
        }
    }

    //
    // WebChromeClient callbacks
    //
    private static class WebChromeClientImpl extends WebChromeClient {
        /**
         * Back-reference to the container; each WebChromeClient callback below is forwarded to the
         * hook of the same name.
         */
        private final WebViewBaseContainer mInstance;

        private WebChromeClientImpl(WebViewBaseContainer instance) {
            mInstance = instance;
        }

        @Override
        public void onCloseWindow(WebView window) {
            mInstance.onCloseWindow(window);
        }

        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            mInstance.onConsoleMessage(message, lineNumber, sourceID);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return mInstance.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            mInstance
                    .onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            mInstance.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            mInstance.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onHideCustomView() {
            mInstance.onHideCustomView();
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return mInstance.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return mInstance.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return mInstance.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return mInstance.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsTimeout() {
            return mInstance.onJsTimeout();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mInstance.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            mInstance.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            mInstance.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            mInstance.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            mInstance.onReceivedTouchIconUrl(view, url, precomposed);
        }

        @Override
        public void onRequestFocus(WebView view) {
            mInstance.onRequestFocus(view);
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            mInstance.onShowCustomView(view, callback);
        }

        /**
         * Each of the three openFileChooser signatures accepts a different parameter list but
         * forwards only the callback, so a single container method handles all file-selection
         * requests.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mInstance.openFileChooser(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mInstance.openFileChooser(uploadMsg);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) { 
            mInstance.openFileChooser(uploadMsg);
        }
    }

}
