package com.ixrorio.hsp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixrorio.hsp.CoreTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandIns;

/**
 * Platform screens: a screen launched through HSPUiLauncher comes up in HSPUiActivity with the shipped layouts,
 * loads its page from the launching answer, a link of the page calls the SDK back (hsplsp://), and the close
 * button closes back to the game.
 */
@RunWith(RobolectricTestRunner.class)
public class HSPUiLauncherTest {
	/** Starts the SDK as a game does, with the launching answer that the screens read. */
	public static void startCore() throws Exception {
		// The load with the service properties that startCore returns must succeed.
		assertTrue(CoreTest.load(CoreTest.startCore().getServiceProperties()).isSuccess());
	}

	/** Brings up the HSPUiActivity that HSPUiLauncher started (Robolectric only records the start). */
	public static HSPUiActivity showUi() throws Exception {
		// Robolectric records the start only; startedActivity creates the recorded activity.
		return CoreTest.startedActivity(HSPUiActivity.class).get();
	}

	/**
	 * Depth-first search in child order that checks the view itself first. It returns the first
	 * match, or null when there is none.
	 */
	public static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void screenLaunchedAndClosed() throws Exception {
		startCore();
		final List<String> events = new ArrayList<String>();
		// Only show, hide and close are recorded; rotation and user interaction are ignored.
		HSPUiLauncher.getInstance().addUiEventListener(new HSPUiLauncher.HSPUiEventListener() {
			public void onShow() {
				events.add("show");
			}

			public void onHide() {
				events.add("hide");
			}

			public void onClose() {
				events.add("close");
			}

			public void onRotate(int orientation) {
			}

			public void onUserInteraction() {
			}
		});

		HSPUiUri uri = HSPUiFactory.getUiUri("supports.terms.use");
		assertTrue(HSPUiLauncher.getInstance().launch(uri).isSuccess());
		HSPUiActivity activity = showUi();

		assertTrue(HSPUiLauncher.getInstance().isShow());
		// The current view is the very uri instance that was launched.
		assertSame(uri, HSPUiLauncher.getInstance().getCurrentView());
		assertTrue(events.contains("show"));
		View root = activity.getWindow().getDecorView();
		assertEquals("Terms of Use", ((TextView) root.findViewWithTag("hsp.topbar.title")).getText().toString());
		WebView webView = find(root, WebView.class);
		assertNotNull(webView);
		assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().startsWith(StandIns.httpBase() + "/web/terms?"));

		// a link of the page calls the SDK back: hsplsp://ShowUserProfile opens the user's profile page
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "hsplsp://ShowUserProfile?sno=42");
		CoreTest.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "profile.userprofile".equals(HSPUiLauncher.getInstance().getCurrentView().getAction());
			}
		});
		// Idles so the profile screen loads its page. The web view is looked up again after the
		// screen change.
		ShadowLooper.idleMainLooper();
		webView = find(root, WebView.class);
		assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().endsWith("&memberNo=42"));

		((ViewGroup) root.findViewWithTag("hsp.topbar.button")).getChildAt(0).performClick();
		ShadowLooper.idleMainLooper();

		assertFalse(HSPUiLauncher.getInstance().isShow());
		assertTrue(activity.isFinishing());
		// Closing fires the close event to the listeners.
		assertTrue(events.toString(), events.contains("close"));
	}
}
