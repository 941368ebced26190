/*
 * Registers which view class and default display parameters each authentication UI key resolves
 * to, picking one of three exclusive setups: LINE game, Japanese locale, or everything else.
 * Within the Japanese setup, GB games get the native welcome view and other games a web view for
 * the welcome key. Only the Japanese setup registers the "auth.login.oauth" key.
 */
package com.ixrorio.hsp.ui.view.auth;

import android.content.Context;

import com.ixrorio.hsp.core.HSPServiceDomain;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.view.HSPWebView;
import com.ixrorio.hsp.ui.view.auth.line.LineMappingView;
import com.ixrorio.hsp.ui.view.auth.line.LineWelcomeView;
import com.ixrorio.hsp.ui.view.oauth.HSPSnsOAuthWebview;
import com.ixrorio.hsp.util.HSPLocaleUtil;

/**
 * 인증에 관련된 View 초기화 관련 클래스
 * 
 */
public final class AuthViewInitializer {
	/**
	 * 인증에 관련된 View 초기화 함수
	 * 
	 * @param context
	 *            Context
	 */
	public static void initialize(final Context context) {
		// LINE games are checked first, so they get the LINE views even when the locale is also
		// Japan.
		if (HSPServiceDomain.isLineGame()) {
			// Under LINE, "auth.welcome" and "auth.login" both resolve to the same welcome view.
			HSPUiFactory.registerUiUri("auth.welcome",
					LineWelcomeView.class.getName(),
					"_topbarShow=false&_gnbShow=false");
			HSPUiFactory.registerUiUri("auth.login",
					LineWelcomeView.class.getName(),
					"_topbarShow=false&_gnbShow=false");
			HSPUiFactory.registerUiUri("auth.mapping",
					LineMappingView.class.getName(),
					"_topbarShow=false&_gnbShow=false");
		} else if (HSPLocaleUtil.isJapan()) {
			// GB 게임 여부에 따라 웰컴 UI를 달리한다.
			if (HSPServiceDomain.isGBGame()) {
				HSPUiFactory.registerUiUri("auth.welcome",
						com.ixrorio.hsp.ui.view.auth.WelcomeView.class
								.getName(),
						"_topbarShow=false&_gnbShow=false");
			} else {
				HSPUiFactory.registerUiUri("auth.welcome",
						HSPWebView.class.getName(),
						"_topbarShow=false&_gnbShow=false");
			}
			// Unlike the welcome entries, login and mapping here keep the top bar and hide only
			// the navigation bar.
			HSPUiFactory.registerUiUri("auth.login",
					HSPWebView.class.getName(), "_gnbShow=false");
			HSPUiFactory.registerUiUri("auth.mapping",
					HSPWebView.class.getName(), "_gnbShow=false");
			HSPUiFactory.registerUiUri("auth.login.oauth",
					HSPSnsOAuthWebview.class.getName(), "_gnbShow=false");
		} else {
			HSPUiFactory.registerUiUri("auth.welcome",
					WelcomeView.class.getName(),
					"_topbarShow=false&_gnbShow=false");

			// Only this default setup adds _history=false to the login and mapping pages.
			HSPUiFactory.registerUiUri("auth.login", HSPWebView.class.getName(),
					"_gnbShow=false&_history=false");
			
			HSPUiFactory.registerUiUri("auth.mapping",
					HSPWebView.class.getName(),
					"_gnbShow=false&_history=false");
		}
	}
}
