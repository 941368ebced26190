/*
 * Exercises the commons library against CommonsStandIn over loopback: HTTP requests through
 * SimpleHttpClient, statistics events, and crash reports. Each test triggers the library, then
 * uses await to poll the lists CommonsStandIn collects (STATS, LCS, REPORTS) for a request with a
 * given key and value. await locks the list while scanning it and retries every 50 ms, up to 300
 * times. StandIns.start runs before each test.
 */
package jp.quatenex.android.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;
import java.util.Map;

import jp.quatenex.android.commons.lang.Phase;
import jp.quatenex.android.commons.net.FailResponseException;
import jp.quatenex.android.commons.net.NameValuePairList;
import jp.quatenex.android.commons.net.SimpleHttpClient;
import jp.quatenex.android.commons.nstat.EventCollector;
import jp.quatenex.android.commons.nstat.NstatFactory;
import jp.quatenex.android.commons.util.ErrorReporter;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.CommonsStandIn;
import standin.StandIns;

/**
 * The bundled jp.quatenex commons library against the loopback stand-in (its placeholder hosts are
 * mapped to 127.0.0.1 by the surefire argLine): HTTP client, usage statistics, crash reports.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonsTest {

	private Context context;

	@Before
	public void setUp() throws Exception {
		StandIns.start();
		context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void simpleHttpClientPostsGetsGzipTextAndBitmap() throws Exception {
		SimpleHttpClient client = new SimpleHttpClient("hsp-test/1.0");
		try {
			String base = StandIns.httpBase();
			// As the assertions show, the echo answer puts method, query and body in that order,
			// separated by spaces, so a POST has an empty query (two spaces) and a GET an empty
			// body (trailing space).
			assertEquals("POST  a=1&b=%E3%81%82", client.postText(base + "/commons/echo",
					new NameValuePairList("a", "1").append("b", "\u3042")));
			assertEquals("GET q=x+y%26z ", client.getText(base + "/commons/echo", new BasicNameValuePair("q", "x y&z")));
			Bitmap bitmap = client.getBitmap(base + "/commons/image?w=3&h=2");
			assertEquals(3, bitmap.getWidth());
			assertEquals(2, bitmap.getHeight());
			try {
				// A path with no handler must raise FailResponseException carrying status 404.
				client.getText(base + "/commons/none");
				fail();
			} catch (FailResponseException e) {
				assertEquals(404, e.statusCode);
			}
		} finally {
			// Closed in finally, so the client is released even when an assertion fails.
			client.close();
		}
	}

	@Test
	public void statisticsEventsReachTheServerAndFirstStartIsKept() throws Exception {
		// the game's version (its manifest gives it): NstatDB keys the first start on it
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.0";
		// Initialised once and started twice, so the server must see one initialize and two launch
		// events.
		NstatFactory.init(context, "hspapp", 1);
		NstatFactory.appStart();
		NstatFactory.appStart();
		NstatFactory.click("menu", "open", "doc1");
		// Sends the collected events now instead of waiting for a later send.
		EventCollector.sendEvents();

		Map<String, String> click = await(CommonsStandIn.STATS, "a", "menu.open");
		assertEquals("hspapp", click.get("nsc"));
		assertEquals("0", click.get("m"));
		assertEquals("about:blank", click.get("u"));
		assertEquals("doc1", click.get("i"));
		assertEquals("cc.example", click.get("Host"));
		// the db keeps the first start: one "initialize", a "launch" for each start
		assertEquals(1, count(CommonsStandIn.STATS, "a", "bas.initialize"));
		assertEquals(2, count(CommonsStandIn.STATS, "a", "bas.launch"));
		// LCS is told of the start, and its NNB cookie is kept for the next requests
		assertTrue(await(CommonsStandIn.LCS, "u", "client://hspapp").get("User-Agent").startsWith("nApps (Android "));
		// The NNB value reaches the preferences asynchronously, so this polls up to 200 times, 50
		// ms apart.
		for (int i = 0; i < 200 && prefsNNB() == null; i++)
			Thread.sleep(50);
		assertTrue(prefsNNB() != null);
	}

	@Test
	public void crashIsReported() throws Exception {
		// the platform's own handler, which ends the process, is called once the report is sent
		final boolean[] reportedFirst = new boolean[1];
		// Set before ErrorReporter.setup; the handler records whether a report had already arrived
		// when it ran.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable e) {
				reportedFirst[0] = !CommonsStandIn.REPORTS.isEmpty();
			}
		});
		ErrorReporter.setup(context, "hsp-test", Phase.BETA);
		Thread thread = new Thread() {
			@Override
			public void run() {
				throw new IllegalStateException("boom");
			}
		};
		thread.start();
		// The join only ends the thread; the report still arrives asynchronously, so it is
		// awaited.
		thread.join();

		Map<String, String> report = await(CommonsStandIn.REPORTS, "instanceId", "hsp-test");
		assertEquals("beta", report.get("phase"));
		assertEquals("warn", report.get("level"));
		assertEquals("n", report.get("is_oom"));
		assertTrue(report.get("m").contains("[Message] boom"));
		assertTrue(report.get("m").contains("java.lang.IllegalStateException: boom"));
		assertTrue(reportedFirst[0]);
	}

	private String prefsNNB() {
		return context.getSharedPreferences("_commons_core_prefs", Context.MODE_PRIVATE).getString("lcs_NNB", null);
	}

	/**
	 * The lists are filled from other threads, hence the lock. Returns the first match; after
	 * about 15 s it fails, listing everything received.
	 */
	private static Map<String, String> await(List<Map<String, String>> received, String key, String value) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			synchronized (received) {
				for (Map<String, String> q : received)
					if (value.equals(q.get(key)))
						return q;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("not received: " + key + "=" + value + " in " + received);
	}

	/**
	 * Counts matches under the same lock, with no waiting, so the events must already have
	 * arrived.
	 */
	private static int count(List<Map<String, String>> received, String key, String value) {
		int n = 0;
		synchronized (received) {
			for (Map<String, String> q : received)
				if (value.equals(q.get(key)))
					n++;
		}
		return n;
	}
}
