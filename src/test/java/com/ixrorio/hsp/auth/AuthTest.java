package com.ixrorio.hsp.auth;

import static com.ixrorio.hsp.CoreTest.await;
import static com.ixrorio.hsp.CoreTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPState;
import com.ixrorio.hsp.auth.login.HSPLoginService;
import com.ixrorio.hsp.core.HSPInternalState;
import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hspls.model.OAuthData;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import standin.SilosStandIn;

/**
 * Login, suspend/resume, server time, logout and reset through HSPCore, and the login pages' IDP login, OAuth
 * export and IDP auto login, against the launching, Silos and Mashup stand-ins (no person at the device: the
 * first login of a device is an enforced device login).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AuthTest {
	private static final int LOGINSERVICE_ILLEGAL_STATE = HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_INTERNAL_STATE;
	private static final int LOGINSERVICE_NOT_LOGGED_IN = HSPResult.HSPResultCode.HSP_RESULT_CODE_NOT_LOGIN;

	/**
	 * The methods run in name order (a_, b_, c_), and each starts with its own login().
	 */
	@Test
	public void a_loginSuspendResumeServerTimeLogout() throws Exception {
		// a new device: the server recommends the welcome page; the enforced device login goes without it
		Activity activity = login();
		HSPCore core = HSPCore.getInstance();
		core.getConfiguration().setEnforcedDeviceLogin(false);
		assertEquals(HSPState.HSP_STATE_ONLINE, core.getState());
		long memberNo = core.getMemberNo();
		assertTrue(memberNo > 0);
		assertEquals(SilosStandIn.getDeviceMemberNo(HSPLoginService.getUdid(activity)), memberNo);
		// The ticket is 24 digits followed by at least 32 lowercase hex characters.
		assertTrue(core.getTicket(), core.getTicket().matches("\\d{24}[0-9a-f]{32,}"));

		Date serverUtc = serverUtc(core);
		SimpleDateFormat gmt = new SimpleDateFormat("yyyyMMddHHmmss");
		gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
		// Now is formatted in GMT and parsed in the default zone, so at 12:00:00 GMT the result
		// reads 12:00:00 local; the server's date is compared on that same wall-clock basis.
		Date expected = new SimpleDateFormat("yyyyMMddHHmmss").parse(gmt.format(new Date()));
		// The server and local clocks may differ by up to one minute (60000 ms).
		assertTrue(serverUtc + " vs " + expected, Math.abs(serverUtc.getTime() - expected.getTime()) < 60000);

		// suspend: the timer (HSP_SUSPEND_DELAY_TIME, here 1 s) takes the Mashup connection offline
		core.getConfiguration().setSuspendDelayTime(1);
		final HSPResult[] suspend = new HSPResult[1];
		core.suspend(new HSPCore.HSPSuspendCB() {
			public void onSuspend(HSPResult result) {
				suspend[0] = result;
			}
		});
		await(suspend);
		assertTrue(suspend[0].isSuccess());
		// Polls for up to 200 × 50 ms = 10 s, because the suspend timer fires after the callback
		// has already answered.
		for (int i = 0; i < 200 && !HSPLoginService.isSuspended(); i++)
			Thread.sleep(50);
		assertTrue(HSPLoginService.isSuspended());
		assertEquals(HSPState.HSP_STATE_OFFLINE, core.getState());

		// resume: the next login checks the Silos session and goes online again as the same member
		assertTrue(login(core, activity).isSuccess());
		assertEquals(HSPState.HSP_STATE_ONLINE, core.getState());
		assertEquals(memberNo, core.getMemberNo());

		assertTrue(logout(core).isSuccess());
		assertEquals(HSPState.HSP_STATE_INIT, core.getState());
		// After logout the member number is -1.
		assertEquals(-1, core.getMemberNo());

		// offline: logout and Mashup calls are refused
		assertEquals(LOGINSERVICE_ILLEGAL_STATE, logout(core).getCode());
		final HSPResult[] utc = new HSPResult[1];
		core.requestServerUTC(new HSPCore.HSPRequestServerUTCCB() {
			public void onServerUTCReceive(Date serverUTC, HSPResult result) {
				utc[0] = result;
			}
		});
		await(utc);
		assertEquals(LOGINSERVICE_ILLEGAL_STATE, utc[0].getCode());
	}

	@Test
	public void b_resetGivesTheDeviceANewMember() throws Exception {
		Activity activity = login();
		HSPCore core = HSPCore.getInstance();
		core.getConfiguration().setEnforcedDeviceLogin(false);
		long before = core.getMemberNo();

		final HSPResult[] reset = new HSPResult[1];
		core.resetAccount(new HSPCore.HSPResetAccountCB() {
			public void onAccountReset(HSPResult result) {
				reset[0] = result;
			}
		});
		await(reset);
		assertTrue(reset[0].toString(), reset[0].isSuccess());
		assertEquals(HSPState.HSP_STATE_INIT, core.getState());
		String udid = HSPLoginService.getUdid(activity);
		assertEquals(0, SilosStandIn.getDeviceMemberNo(udid));

		// a reset device is not logged in automatically
		assertEquals(LOGINSERVICE_NOT_LOGGED_IN, login(core, activity).getCode());

		// Only an enforced device login creates the device's new member.
		core.getConfiguration().setEnforcedDeviceLogin(true);
		assertTrue(login(core, activity).isSuccess());
		assertNotEquals(before, core.getMemberNo());
		assertEquals(SilosStandIn.getDeviceMemberNo(udid), core.getMemberNo());
	}

	/** The login page's IDP login (HSPLSP://ProcessCompletionForIDPLogin), then the account exported to NAVER OAuth. */
	@Test
	public void c_idpLoginThenExportByOAuth() throws Exception {
		login();
		HSPCore core = HSPCore.getInstance();
		long deviceMember = core.getMemberNo();

		final HSPResult[] idp = new HSPResult[1];
		HSPLoginService.idpLogin("alice", "42", "idp-ticket", new HSPResHandler() {
			public void onReceive(Object context, HSPResult result, byte[] extra) {
				idp[0] = result;
			}
		});
		assertTrue(await(idp).toString(), idp[0].isSuccess());
		assertEquals("alice", core.getMemberID());
		assertNotEquals(deviceMember, core.getMemberNo());

		final HSPResult[] export = new HSPResult[1];
		OAuthData data = new OAuthData(2, null, "key", null, null, null, null, "naver-token", null, null);
		HSPLoginService.exportByOAuth(OAuthProviderData.NAVER, data, new HSPResHandler() {
			public void onReceive(Object context, HSPResult result, byte[] extra) {
				export[0] = result;
			}
		});
		assertTrue(await(export).toString(), export[0].isSuccess());
		// The kept OAuth info takes its provider and user id from the export; "naver-token" comes
		// back as the user id.
		assertEquals(OAuthProviderData.NAVER.getCode(), HSPLoginService.getOAuthInfo().getProviderId());
		assertEquals("naver-token", HSPLoginService.getOAuthInfo().getUserId());

		// the next start of the game: the server recommends the IDP auto login with the kept auto-login data
		long alice = core.getMemberNo();
		// Puts the core back into the initialized state without a logout, so the next login
		// behaves as a new start of the game.
		HSPInternalState.setCurrentState(HSPInternalState.HSP_STATE_INITIALIZED);
		core.getConfiguration().setEnforcedDeviceLogin(false);
		assertTrue(login(core, Robolectric.buildActivity(Activity.class).setup().get()).isSuccess());
		assertEquals(alice, core.getMemberNo());
	}

	/**
	 * Blocks until the logout callback has answered and returns its result.
	 */
	public static HSPResult logout(HSPCore core) throws Exception {
		final HSPResult[] result = new HSPResult[1];
		core.logout(new HSPCore.HSPLogoutCB() {
			public void onLogout(HSPResult r) {
				result[0] = r;
			}
		});
		return await(result);
	}

	private static Date serverUtc(HSPCore core) throws Exception {
		final Date[] date = new Date[1];
		final HSPResult[] result = new HSPResult[1];
		core.requestServerUTC(new HSPCore.HSPRequestServerUTCCB() {
			public void onServerUTCReceive(Date serverUTC, HSPResult r) {
				date[0] = serverUTC;
				result[0] = r;
			}
		});
		assertTrue(await(result).toString(), result[0].isSuccess());
		assertNotNull(date[0]);
		return date[0];
	}
}
