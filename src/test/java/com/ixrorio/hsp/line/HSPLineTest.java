/*
 * Runs a first login of a LINE-domain game under Robolectric, from the launching extras through
 * the welcome and terms screens to an online core. The test starts the core with those extras,
 * registers the LINE app package, starts a login and then clicks through the screens the login
 * opens. Only after both clicks does it await the login callback.
 */
package com.ixrorio.hsp.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.view.View;

import com.ixrorio.hsp.CoreTest;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPState;
import com.ixrorio.hsp.ui.HSPUiActivity;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiLauncherTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import standin.StandIns;

/**
 * LINE game: the first login shows the LINE welcome screen; "Log in with LINE", the game terms, then the LINE
 * app's login logs in to Silos by OAuth (provider LINE) and the game is ONLINE.
 */
@RunWith(RobolectricTestRunner.class)
public class HSPLineTest {

	@Test
	public void lineLoginReachesOnline() throws Exception {
		StandIns.start();
		// These go in before startCore, so the core starts with LINEGAME as the service domain and
		// a line IDP entry.
		StandIns.LAUNCHING_EXTRA.put("serviceDomain", "LINEGAME");
		StandIns.LAUNCHING_EXTRA.put("idpInfo", Collections.singletonMap("line", "1341010101"));
		Application app = RuntimeEnvironment.getApplication();
		HSPUiLauncherTest.startCore();
		// Registers a package under this name with the shadow package manager, so package lookups
		// for the LINE app find it.
		PackageInfo line = new PackageInfo();
		line.packageName = "jp.quatenex.line.android";
		shadowOf(app.getPackageManager()).installPackage(line);

		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		final HSPResult[] login = new HSPResult[1];
		// The callback only stores the result; it is awaited after the two clicks have driven the
		// login forward.
		HSPCore.getInstance().login(game, true, new HSPCore.HSPLoginCB() {
			public void onLogin(HSPResult result, boolean isPlayable) {
				login[0] = result;
			}
		});

		HSPUiActivity ui = HSPUiLauncherTest.showUi();
		assertEquals("auth.welcome", HSPUiLauncher.getInstance().getCurrentView().getAction());
		click(ui, "hsp.auth.line.welcome.line.connect.button");
		assertEquals("auth.login.line.terms", HSPUiLauncher.getInstance().getCurrentView().getAction());
		click(ui, "hsp.auth.line.game.terms.button.allow");

		CoreTest.await(login);
		assertTrue(login[0].toString(), login[0].isSuccess());
		assertEquals(HSPState.HSP_STATE_ONLINE, HSPCore.getInstance().getState());
		assertTrue(HSPCore.getInstance().getMemberNo() > 0);
		assertTrue(HSPLine.isAccountAuthorized());
	}

	private static void click(HSPUiActivity ui, String tag) {
		// Idling first runs any screen change already posted to the main looper, so the tag is
		// looked up on the current view; idling after runs the click's own posted work.
		ShadowLooper.idleMainLooper();
		View button = ui.getWindow().getDecorView().findViewWithTag(tag);
		assertNotNull(tag, button);
		assertTrue(button.performClick());
		ShadowLooper.idleMainLooper();
	}
}
