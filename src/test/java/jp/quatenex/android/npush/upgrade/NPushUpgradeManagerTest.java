/*
 * Drives an NPushUpgradeManager through a full update against the download server. First it parses
 * the service XML, then it downloads the library. The outcome is recorded by the listener in a
 * two-slot array. One test publishes a library that is accepted and becomes the saved local
 * library. The other seeds an older saved library and publishes one with a checksum that should
 * not match, so the manager reports failure and keeps the old path.
 */
package jp.quatenex.android.npush.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import jp.quatenex.android.npush.register.NPushUserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.CommonsStandIn;
import standin.StandIns;

/**
 * NPush library self-update against the download site stand-in (downloads.example mapped to 127.0.0.1).
 */
@RunWith(RobolectricTestRunner.class)
public class NPushUpgradeManagerTest {

	private Context context;
	private NPushUpgradeManager manager;
	/**
	 * Slot 0 is filled by the XML-parse callback and slot 1 by whichever end callback fires; null
	 * means not yet called.
	 */
	private final String[] result = new String[2];

	@Before
	public void setUp() throws Exception {
		StandIns.start();
		context = RuntimeEnvironment.getApplication();
		manager = new NPushUpgradeManager(context);
		manager.setOnUpgradeListener(new NPushUpgradeManager.OnUpgradeListener() {
			public void onXmlParseComplete(int upgradeInterval) {
				result[0] = "interval " + upgradeInterval;
			}

			public void onLibDownloadComplete(String localLibraryPath) {
				result[1] = "done " + localLibraryPath;
			}

			public void onFailedNetworkUnavailable() {
				result[1] = "no network";
			}

			public void onFailedAfterRetrying(String localLibraryPath) {
				result[1] = "failed " + localLibraryPath;
			}
		});
	}

	@Test
	public void libraryWithMatchingMd5IsSavedAndUsed() throws Exception {
		byte[] library = "npush library 6.1".getBytes("UTF-8");
		// With null as the last argument, this test expects the published library to pass the MD5
		// check.
		CommonsStandIn.publishLibrary("npush_classes_61.zip", library, null);

		// The saved copy is expected in the app's files directory under the published file name.
		String path = context.getFilesDir().getAbsolutePath() + "/npush_classes_61.zip";
		assertEquals("done " + path, update());
		assertArrayEquals(library, Files.readAllBytes(new File(path).toPath()));
		assertEquals(path, NPushUserData.loadLocalLibraryPath(context));
		assertTrue(manager.isLocalLibraryLatest());
	}

	@Test
	public void libraryWithWrongMd5FallsBackToTheSavedOne() throws Exception {
		// An older library file and its saved path are seeded first, so the failure callback has a
		// previous path to report.
		File previous = new File(context.getFilesDir(), "npush_classes_60.zip");
		FileOutputStream out = new FileOutputStream(previous);
		out.write("npush library 6.0".getBytes("UTF-8"));
		out.close();
		NPushUserData.saveLocalLibraryPath(context, previous.getAbsolutePath());
		// An explicit checksum string is passed here, and the test expects the download to be
		// rejected.
		CommonsStandIn.publishLibrary("npush_classes_62.zip", "npush library 6.2".getBytes("UTF-8"),
				"0123456789abcdef0123456789abcdef");

		assertEquals("failed " + previous.getAbsolutePath(), update());
		assertEquals(previous.getAbsolutePath(), NPushUserData.loadLocalLibraryPath(context));
		// After the rejected download, the saved path still points to the older file, which is not
		// the latest.
		assertTrue(!manager.isLocalLibraryLatest());
	}

	/** Reads the service list and service XML, then downloads the library; returns how it ended. */
	private String update() throws InterruptedException {
		// downloadLibrary is called only after the parse callback has reported the interval, which
		// the served XML sets to 24.
		manager.startUpgrade();
		await(0);
		assertEquals("interval 24", result[0]);
		manager.downloadLibrary();
		await(1);
		return result[1];
	}

	/**
	 * This tries up to 400 times at 50 ms, about 20 s. Each round idles the main looper so that
	 * callbacks posted to the main thread run under Robolectric. On timeout it returns quietly and
	 * leaves the slot null, so the caller's assertion fails.
	 */
	private void await(int index) throws InterruptedException {
		for (int i = 0; i < 400 && result[index] == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}
}
