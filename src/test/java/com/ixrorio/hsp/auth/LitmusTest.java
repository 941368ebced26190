package com.ixrorio.hsp.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.ixrorio.hsp.CoreTest;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPUtil;
import com.ixrorio.hsp.ui.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.LaunchingStandIn;

/**
 * The Litmus gate: HSPUtil.checkCrackedDevice and the login's root check against the launching answer's flags.
 * This JVM host counts as rooted by CheckRootClass.CheckRoot's /proc scan: there is no "zygote" process, so the
 * zygote pid stays 0, and pid 1 runs as uid 0 with parent 0 - "a root process started by zygote".
 */
@RunWith(RobolectricTestRunner.class)
public class LitmusTest {
	private static final int LOGINSERVICE_LITMUS_DETECTED = HSPResult.HSPResultCode.HSP_RESULT_CODE_DETECTED_CRACKING;

	@Test
	public void rootedDeviceIsReportedAndRefusedLoginWhenNotPlayable() throws Exception {
		HSPCore core = CoreTest.startCore();
		final Boolean[] cracked = new Boolean[1];
		HSPUtil.checkCrackedDevice(new HSPUtil.HSPCheckCrackedDeviceCB() {
			public void onCrackedDeviceCheck(boolean isCracked, HSPResult result) {
				// The check counts only when it reports cracked and also succeeds.
				cracked[0] = isCracked && result.isSuccess();
			}
		});
		assertTrue(CoreTest.await(cracked));

		// The launching answer marks the device not playable, so the root check refuses the login.
		LaunchingStandIn.setPlayableOn(false, false);
		// Enforced device login keeps the login off the welcome screen, so the root check decides
		// the result.
		core.getConfiguration().setEnforcedDeviceLogin(true);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		assertEquals(LOGINSERVICE_LITMUS_DETECTED, CoreTest.login(core, activity).getCode());
		// The login posts its alert to the main looper, so the looper must run before the latest
		// dialog can be read.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(alert);
		assertEquals(ResourceUtil.getString("hsp.lnc.status.alert.find.rooting"),
				Shadows.shadowOf(alert).getMessage().toString());
	}
}
