package com.ixrorio.hsp.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixrorio.hsp.CoreTest;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.ui.HSPUiLauncherTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.SnsStandIn;

/**
 * Facebook: login through the OAuth dialog shown in sns.oauth.webview, then a feed reaching the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HSPFacebookTest {

	@Test
	public void loginThenFeed() throws Exception {
		HSPUiLauncherTest.startCore();
		final HSPResult[] login = new HSPResult[1];
		HSPFacebook.login(false, new HSPFacebook.HSPFacebookLoginCB() {
			public void onLogin(HSPResult result) {
				login[0] = result;
			}
		});
		// Login completes only once the OAuth page is answered, so the callback is awaited after
		// approving. The result is passed as the assertion message so that a failure shows its
		// code.
		HSPTwitterTest.approveOnPage();
		assertTrue(String.valueOf(login[0]), CoreTest.await(login).isSuccess());

		final HSPResult[] feed = new HSPResult[1];
		HSPFacebook.feed(false, "new record", "http://127.0.0.1/p.png", "Game", "http://127.0.0.1/game", "caption", "desc",
				new HSPFacebook.HSPFacebookFeedCB() {
					public void onFeed(HSPResult result) {
						feed[0] = result;
					}
				});
		assertTrue(String.valueOf(feed[0]), CoreTest.await(feed).isSuccess());
		// Read from the end of the list, because the newest post is the one this feed made.
		Map<String, Object> post = SnsStandIn.POSTS.get(SnsStandIn.POSTS.size() - 1);
		assertEquals("facebook", post.get("sns"));
		assertEquals(SnsStandIn.ME, post.get("userId"));
		assertEquals("new record", post.get("text"));
		assertEquals("http://127.0.0.1/game", post.get("link"));
	}
}
