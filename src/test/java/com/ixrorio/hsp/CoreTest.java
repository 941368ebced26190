package com.ixrorio.hsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import com.ixrorio.hsp.HSPServiceProperties.HSPLaunchingState;
import com.ixrorio.hsp.HSPServiceProperties.HSPServerName;
import com.ixrorio.hsp.HSPServiceProperties.HSPWebName;
import com.ixrorio.hsp.core.HSPServiceDomain;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.Callable;

import standin.LaunchingStandIn;
import standin.StandIns;

/**
 * The SDK starts: HSPCore.createInstance from the shipped manifest, resources and assets/HSPConfiguration.xml
 * (zone LOCAL = the launching stand-in), then the service properties from the launching answer.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CoreTest {
	/**
	 * Passed to createInstance and checked back in the launching request.
	 */
	private static final int GAME_NO = 1001;
	private static final long TIMEOUT_MS = 30000;

	/**
	 * Tests run in name order and share one SDK, so a test that changes the launching state puts
	 * it back here for the next one.
	 */
	@After
	public void resetState() {
		LaunchingStandIn.setState(LaunchingStandIn.STATE_OK, null);
	}

	/** A zone that hsp_launching_zone.xml does not list is refused and the shipped zone stays (runs first). */
	@Test
	public void a_unknownZoneIsRefused() {
		HSPConfiguration config = HSPConfiguration.getInstance(RuntimeEnvironment.getApplication());
		assertNotNull(config);
		try {
			// A refused zone must throw and leave both the zone and the launching address as
			// shipped.
			config.setLaunchingZone("NOWHERE");
			fail("unknown zone accepted");
		} catch (IllegalArgumentException expected) {
		}
		assertEquals("LOCAL", config.getLaunchingZone());
		assertEquals("http://127.0.0.1:" + StandIns.HTTP_PORT + "/hsp/lnc/", config.getAddressLaunching());
	}

	@Test
	public void b_createInstanceThenServicePropertiesFromLaunchingAnswer() throws Exception {
		HSPCore core = startCore();
		assertEquals(GAME_NO, core.getGameNo());
		assertEquals("1.4.0", HSPUtil.getHSPVersion());

		HSPServiceProperties properties = core.getServiceProperties();
		assertEquals(HSPResult.HSPResultCode.HSP_RESULT_CODE_SUCCESS, load(properties).getCode());

		// The last recorded request is the one that load just sent.
		Map<String, String> request = LaunchingStandIn.LAUNCHING_REQUESTS.get(LaunchingStandIn.LAUNCHING_REQUESTS.size() - 1);
		assertEquals(Integer.toString(GAME_NO), request.get("gameNo"));
		assertEquals("1.0.0", request.get("gameClientVersion"));
		assertEquals("KG", request.get("market"));

		assertEquals(StandIns.HOST + ":" + StandIns.MFS_PORT, properties.getServerAddress(HSPServerName.HSP_SERVERNAME_MFS));
		assertEquals(StandIns.httpBase() + "/photo", properties.getServerAddress(HSPServerName.HSP_SERVERNAME_PHOTO));
		assertEquals(StandIns.httpBase() + "/web/terms", properties.getWebURL(HSPWebName.HSP_WEBNAME_TERMS_URL));
		assertEquals(HSPLaunchingState.HSP_LAUNCHINGSTATE_OK, properties.getLaunchingState());
		assertEquals(100, properties.getMaxRankingSize());
		assertTrue(HSPServiceDomain.isIxrorio());
	}

	/** A blocking launching state is read back with the result code the login gate reports. */
	@Test
	public void c_blockingLaunchingStateIsReported() throws Exception {
		HSPServiceProperties properties = startCore().getServiceProperties();
		// The state takes effect only on the next load, which is why the properties are loaded
		// again after it.
		LaunchingStandIn.setState(8, null);
		assertTrue(load(properties).isSuccess());

		HSPLaunchingState state = properties.getLaunchingState();
		assertEquals(HSPLaunchingState.HSP_LAUNCHINGSTATE_GAME_INSPECTION, state);
		assertEquals(HSPResult.HSPResultCode.HSP_RESULT_CODE_GAME_INSPECTION, state.getResultCode());
		assertEquals("8", state.toString());
	}

	/** The error page URL of a result code comes from the launching server. */
	@Test
	public void d_resultPageUrlFromLaunchingServer() throws Exception {
		startCore();
		final Object[] url = new Object[1];
		HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_GAME_INSPECTION)
				.requestResultPageURL(new HSPResult.HSPRequestResultPageURLCB() {
					public void onResultPageURLReceive(String pageUrl, HSPResult result) {
						// On failure the result itself fills the box, so await ends and the
						// equality check shows the failure instead of timing out.
						url[0] = result.isSuccess() ? pageUrl : result;
					}
				});
		assertEquals(StandIns.httpBase() + "/web/code?code=8197", await(url));
	}

	/** A BIP report reaches the BIP server the launching answer names, with the game's parameters. */
	@Test
	public void e_bipReportReachesServer() throws Exception {
		startCore();
		load(HSPCore.getInstance().getServiceProperties());
		final HSPResult[] result = new HSPResult[1];
		HSPBip.reportInflowStep(3, new HSPBip.HSPReportInflowStepCB() {
			public void onInflowStepReport(HSPResult r) {
				result[0] = r;
			}
		});
		assertTrue(await(result).isSuccess());
		Map<String, String> report = LaunchingStandIn.BIP_REPORTS.get(LaunchingStandIn.BIP_REPORTS.size() - 1);
		assertEquals("/bip/stability", report.get("path"));
		assertEquals("3", report.get("step"));
		assertEquals("HSPUNITY", report.get("gid"));
	}

	/**
	 * Grants the manifest's permissions, as a person would at install, and defines those the package manager does
	 * not know: Robolectric does not load the platform's definitions (android.permission.*, the store's).
	 */
	public static Application grantManifestPermissions() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PackageManager pm = app.getPackageManager();
		PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
		Shadows.shadowOf(app).grantPermissions(info.requestedPermissions);
		for (String name : info.requestedPermissions) {
			try {
				// This throws for names the package manager does not know. Only those get a bare
				// PermissionInfo that carries just the name.
				pm.getPermissionInfo(name, 0);
			} catch (PackageManager.NameNotFoundException e) {
				PermissionInfo permission = new PermissionInfo();
				permission.name = name;
				Shadows.shadowOf(pm).addPermissionInfo(permission);
			}
		}
		return app;
	}

	/** Starts the stand-ins and the SDK once, as a game does, with the manifest's permissions granted. */
	public static HSPCore startCore() throws Exception {
		StandIns.start();
		// Only the first call in the process creates the SDK; later calls reuse it, so permissions
		// and createInstance arguments are set once.
		if (HSPCore.getInstance() == null) {
			Application app = grantManifestPermissions();
			assertTrue(HSPCore.createInstance(app, GAME_NO, "HSPUNITY", "1.0.0"));
		}
		return HSPCore.getInstance();
	}

	/**
	 * Starts the SDK and, when it is not online, logs in as a new device with no person at it (the enforced device
	 * login goes without the welcome page); returns the game's Activity.
	 */
	public static Activity login() throws Exception {
		HSPCore core = startCore();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		if (core.getState() != HSPState.HSP_STATE_ONLINE) {
			// Set before login so that a new device's first login needs no screen.
			core.getConfiguration().setEnforcedDeviceLogin(true);
			HSPResult result = login(core, activity);
			assertTrue(result.toString(), result.isSuccess());
		}
		return activity;
	}

	public static HSPResult login(HSPCore core, Activity activity) throws Exception {
		final HSPResult[] result = new HSPResult[1];
		core.login(activity, false, new HSPCore.HSPLoginCB() {
			public void onLogin(HSPResult r, boolean isPlayable) {
				result[0] = r;
			}
		});
		return await(result);
	}

	/** Creates and resumes the Activity of the given type that was started last, as Android would. */
	public static <T extends Activity> ActivityController<T> startedActivity(Class<T> type) throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		final Intent[] started = new Intent[1];
		// getNextStartedActivity takes the intent off the queue, so each started activity is
		// handled once.
		await(() -> (started[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(type.getName(), started[0].getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(type, started[0]).setup();
		// Runs what the new activity posted during setup.
		ShadowLooper.idleMainLooper();
		return controller;
	}

	public static HSPResult load(HSPServiceProperties properties) throws Exception {
		final HSPResult[] result = new HSPResult[1];
		properties.loadServiceProperties(new HSPServiceProperties.HSPLoadServicePropertiesCB() {
			public void onServicePropertiesLoad(HSPResult r) {
				result[0] = r;
			}
		});
		return await(result);
	}

	/** Runs the main looper until a callback has filled box[0] (at most 30 s); returns it. */
	public static <T> T await(final T[] box) throws Exception {
		await(() -> box[0] != null);
		return box[0];
	}

	/** Runs the main looper until done (at most 30 s). */
	public static void await(Callable<Boolean> done) throws Exception {
		long deadline = System.currentTimeMillis() + TIMEOUT_MS;
		// done is checked before each round. Idling the main looper on this thread runs the
		// callbacks posted there, and the sleep gives background threads time. About 1500 rounds
		// of 20 ms fit in 30 s.
		while (!done.call()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
	}
}
