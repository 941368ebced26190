package com.ixrorio.hsp.auth;

import static com.ixrorio.hsp.ui.HSPUiLauncherTest.find;
import static com.ixrorio.hsp.ui.HSPUiLauncherTest.showUi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.ixrorio.hsp.CoreTest;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandIns;

/**
 * The login server's pages in the HSP screens: the account mapping page, and the login page of a device's first
 * manual login. The test plays the WebView: it loads the page the screen shows, signs in with the page's form, and
 * hands the page's HSPLSP:// completion link to the screen's WebViewClient.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthPagesTest {
	@Test
	public void mappingPageThenFirstManualLoginOnTheLoginPage() throws Exception {
		CoreTest.login();
		HSPCore core = HSPCore.getInstance();
		// Turned off so the login after the reset below is a manual one through the welcome
		// screen, not a device login.
		core.getConfiguration().setEnforcedDeviceLogin(false);
		long deviceMember = core.getMemberNo();

		// A one-element array lets the anonymous callback hand its result back, since a captured
		// local must be final.
		final HSPResult[] mapped = new HSPResult[1];
		core.requestMappingToAccount(new HSPCore.HSPRequestMappingToAccountCB() {
			public void onIdpIDMap(HSPResult result) {
				mapped[0] = result;
			}
		});
		WebView web = find(showUi().getWindow().getDecorView(), WebView.class);
		signIn(web, "/login/hsp/mappingDeviceToHID.nhn?", "alice", "secret");
		assertTrue(CoreTest.await(mapped).toString(), mapped[0].isSuccess());
		// Mapping keeps the device's member number; only the member ID becomes alice.
		assertEquals(deviceMember, core.getMemberNo());
		assertEquals("alice", core.getMemberID());

		// the device is reset: its first manual login shows the welcome screen, where the person agrees and picks the
		// login page; signing in there as alice gives back the member mapped above
		final HSPResult[] reset = new HSPResult[1];
		core.resetAccount(new HSPCore.HSPResetAccountCB() {
			public void onAccountReset(HSPResult result) {
				reset[0] = result;
			}
		});
		assertTrue(CoreTest.await(reset).isSuccess());

		final HSPResult[] login = new HSPResult[1];
		core.login(Robolectric.buildActivity(Activity.class).setup().get(), true, new HSPCore.HSPLoginCB() {
			public void onLogin(HSPResult result, boolean isPlayable) {
				login[0] = result;
			}
		});
		View root = showUi().getWindow().getDecorView();
		((CheckBox) root.findViewWithTag("hsp.auth.welcome.agreement.checkbox")).setChecked(true);
		root.findViewWithTag("hsp.auth.welcome.ixrorio.login.textview").performClick();
		// Runs the click's queued work so the WebView has loaded the login page before signIn
		// reads its last URL.
		ShadowLooper.idleMainLooper();
		signIn(find(root, WebView.class), "/login/hsp/login.nhn?", "alice", "secret");
		assertTrue(CoreTest.await(login).toString(), login[0].isSuccess());
		assertEquals(HSPState.HSP_STATE_ONLINE, core.getState());
		assertEquals(deviceMember, core.getMemberNo());
		assertEquals("alice", core.getMemberID());
	}

	/** Signs in on the page the WebView shows and follows the answer's completion link as the WebView does. */
	private static void signIn(WebView web, String page, String id, String password) throws Exception {
		String url = shadowOf(web).getLastLoadedUrl();
		// Only a prefix is checked, because the query after the "?" is not fixed.
		assertTrue(url, url.startsWith(StandIns.httpBase() + page));
		// A GET first makes sure the page is the sign-in form before anything is posted.
		assertTrue(read((HttpURLConnection) new URL(url).openConnection()).contains("<form method=\"post\">"));
		// A second connection is opened because a connection whose response was read cannot send a
		// body.
		HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
		post.setDoOutput(true);
		OutputStream out = post.getOutputStream();
		// The values are not URL-encoded, so only plain ids and passwords such as "alice" and
		// "secret" post correctly.
		out.write(("id=" + id + "&password=" + password).getBytes("UTF-8"));
		out.close();
		Matcher link = Pattern.compile("href=\"(HSPLSP://[^\"]+)\"").matcher(read(post));
		assertTrue(link.find());
		// The shadow WebView follows no links, so the completion link goes to the screen's client
		// as if the page had navigated to it.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
	}

	private static String read(HttpURLConnection connection) throws Exception {
		assertEquals(200, connection.getResponseCode());
		InputStream in = connection.getInputStream();
		try {
			// "\\A" makes next() return the whole body; an empty body makes next() throw
			// NoSuchElementException.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}
}
