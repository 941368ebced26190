package com.ixrorio.hsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Looper;

import com.ixrorio.hsp.HSPServiceProperties.HSPLaunchingState;
import com.ixrorio.hsp.HSPServiceProperties.HSPServerName;
import com.ixrorio.hsp.HSPServiceProperties.HSPWebName;
import com.ixrorio.hsp.core.HSPServiceDomain;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Map;

import standin.LaunchingStandIn;
import standin.StandIns;

/**
 * The SDK starts: HSPCore.createInstance from the shipped manifest, resources and assets/HSPConfiguration.xml
 * (zone LOCAL = the launching stand-in), then the service properties from the launching answer.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CoreTest {
	private static final int GAME_NO = 1001;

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
		final Object[] result = new Object[1];
		HSPBip.reportInflowStep(3, new HSPBip.HSPReportInflowStepCB() {
			public void onInflowStepReport(HSPResult r) {
				result[0] = r;
			}
		});
		assertTrue(((HSPResult) await(result)).isSuccess());
		Map<String, String> report = LaunchingStandIn.BIP_REPORTS.get(LaunchingStandIn.BIP_REPORTS.size() - 1);
		assertEquals("/bip/stability", report.get("path"));
		assertEquals("3", report.get("step"));
		assertEquals("HSPTEST", report.get("gid"));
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
	private static HSPCore startCore() throws Exception {
		StandIns.start();
		if (HSPCore.getInstance() == null) {
			Application app = grantManifestPermissions();
			assertTrue(HSPCore.createInstance(app, GAME_NO, "HSPTEST", "1.0.0"));
		}
		return HSPCore.getInstance();
	}

	private static HSPResult load(HSPServiceProperties properties) throws InterruptedException {
		final Object[] result = new Object[1];
		properties.loadServiceProperties(new HSPServiceProperties.HSPLoadServicePropertiesCB() {
			public void onServicePropertiesLoad(HSPResult r) {
				result[0] = r;
			}
		});
		return (HSPResult) await(result);
	}

	/** Runs the main looper until a callback has filled result[0] (at most 20 s). */
	private static Object await(Object[] result) throws InterruptedException {
		for (int i = 0; i < 400 && result[0] == null; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertNotNull("no callback", result[0]);
		return result[0];
	}
}
