/*
 * Resets the view list, registers each UI action name with the view class that handles it and its
 * default URI parameters, then loads the UI theme. Many actions share HSPWebView. The ones
 * registered with useHSPWebUiBase=true make it build its URL from the action name, while plain
 * "webview" uses the base class URL. Two OAuth action names map to the same OAuth web view.
 */
package com.ixrorio.hsp.ui.view;

import android.content.Context;

import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.view.oauth.HSPSnsOAuthWebview;
import com.ixrorio.hsp.ui.view.sns.HSPSnsFeedView;

/**
 * HSP View를 관리하기 위한 Initializer
 */
public final class ViewInitializer {
	public static void initialize(Context context) {
		// viewList 초기화
		ViewListManager.clearViewList();
		
		// uri 등록
		HSPUiFactory.registerUiUri( "topbar", TopBarView.class.getName());
		// The default parameter strings go to the factory with the class name. Here they switch
		// off the navigation bar and history for these views.
		HSPUiFactory.registerUiUri( "webview", HSPWebView.class.getName(), "_gnbShow=false&_history=false");
		HSPUiFactory.registerUiUri( "sns.oauth.webview", HSPSnsOAuthWebview.class.getName(), "_gnbShow=false&_history=false&_usewebclient=false");
		HSPUiFactory.registerUiUri( "sns.auth.webview", HSPSnsOAuthWebview.class.getName(), "_gnbShow=false&_history=false&_usewebclient=false");
		HSPUiFactory.registerUiUri( "sns.feed", HSPSnsFeedView.class.getName(), "_gnbShow=false&_history=false");
		
		// Each action here must have a matching branch in HSPWebView.getHSPWebUrl, or launching it
		// shows an error dialog.
		HSPUiFactory.registerUiUri( "message.list", HSPWebView.class.getName(), "useHSPWebUiBase=true");
		HSPUiFactory.registerUiUri( "gameplus", HSPWebView.class.getName(), "useHSPWebUiBase=true");
		HSPUiFactory.registerUiUri( "supports.cscenter", HSPWebView.class.getName(), "useHSPWebUiBase=true");
		HSPUiFactory.registerUiUri( "supports.notice", HSPWebView.class.getName(), "useHSPWebUiBase=true");
		HSPUiFactory.registerUiUri( "supports.faq", HSPWebView.class.getName(), "useHSPWebUiBase=true");
		HSPUiFactory.registerUiUri( "supports.terms.privacy", HSPWebView.class.getName(), "useHSPWebUiBase=true");
		HSPUiFactory.registerUiUri( "supports.terms.use", HSPWebView.class.getName(), "useHSPWebUiBase=true");
		HSPUiFactory.registerUiUri( "supports.terms.ixrorio", HSPWebView.class.getName(), "useHSPWebUiBase=true");
		HSPUiFactory.registerUiUri( "supports.terms.punish", HSPWebView.class.getName(), "useHSPWebUiBase=true");
		HSPUiFactory.registerUiUri( "profile.userprofile", HSPWebView.class.getName(), "useHSPWebUiBase=true");
		
		// UI Theme 초기화
		HSPUiTheme.initialize(context);
	}
}
