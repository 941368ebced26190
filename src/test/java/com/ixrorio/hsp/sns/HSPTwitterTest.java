package com.ixrorio.hsp.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.ixrorio.hsp.CoreTest;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.ui.HSPUiActivity;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiLauncherTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.SnsStandIn;

/**
 * Twitter: login through the OAuth 1.0a page shown in sns.oauth.webview, then a tweet reaching the stand-in;
 * a feed without login and without doAuthentication is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class HSPTwitterTest {

	@Test
	public void loginThenFeed() throws Exception {
		HSPUiLauncherTest.startCore();
		final HSPResult[] refused = new HSPResult[1];
		// Before any login, and with doAuthentication false, the feed is refused.
		HSPTwitter.feed(false, "not yet", new HSPTwitter.HSPTwitterFeedCB() {
			public void onFeed(HSPResult result) {
				refused[0] = result;
			}
		});
		assertFalse(CoreTest.await(refused).isSuccess());

		final HSPResult[] login = new HSPResult[1];
		HSPTwitter.login(false, new HSPTwitter.HSPTwitterLoginCB() {
			public void onLogin(HSPResult result) {
				login[0] = result;
			}
		});
		approveOnPage();
		assertTrue(String.valueOf(login[0]), CoreTest.await(login).isSuccess());

		final HSPResult[] feed = new HSPResult[1];
		HSPTwitter.feed(false, "hello from HSP", new HSPTwitter.HSPTwitterFeedCB() {
			public void onFeed(HSPResult result) {
				feed[0] = result;
			}
		});
		assertTrue(String.valueOf(feed[0]), CoreTest.await(feed).isSuccess());
		Map<String, Object> post = SnsStandIn.POSTS.get(SnsStandIn.POSTS.size() - 1);
		assertEquals("twitter", post.get("sns"));
		assertEquals(SnsStandIn.ME, post.get("userId"));
		assertEquals("hello from HSP", post.get("text"));
	}

	/**
	 * Plays the browser on the OAuth page the SDK shows: loads the page's URL from the stand-in (which approves at
	 * once and redirects) and hands the redirect to the web view, as the WebView would.
	 */
	static void approveOnPage() throws Exception {
		// The page URL is read from the web view the SDK loaded in the UI screen.
		HSPUiActivity activity = HSPUiLauncherTest.showUi();
		WebView webView = HSPUiLauncherTest.find(activity.getWindow().getDecorView(), WebView.class);
		assertNotNull(webView);
		String page = shadowOf(webView).getLastLoadedUrl();
		assertNotNull(page);
		HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
		// The redirect must not be followed, so its Location can be handed to the web view as a
		// page start.
		connection.setInstanceFollowRedirects(false);
		assertEquals(302, connection.getResponseCode());
		String redirect = connection.getHeaderField("Location");
		// The SDK reads the redirect in onPageStarted, as it would from a real WebView.
		shadowOf(webView).getWebViewClient().onPageStarted(webView, redirect, null);
		// The screen hides once the SDK has finished with the redirect.
		CoreTest.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !HSPUiLauncher.getInstance().isShow();
			}
		});
	}
}
