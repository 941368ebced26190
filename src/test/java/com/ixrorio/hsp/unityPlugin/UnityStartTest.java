package com.ixrorio.hsp.unityPlugin;

import com.ixrorio.hsp.CoreTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start of a Unity game: stand-in servers up, the launcher Activity of the manifest launched with its
 * permissions granted, then the game's C# calls (CallStatic on HSPUnityPluginActivity), each followed by the
 * wait for its callbacks; every UnitySendMessage is printed on its own line.
 * <p>mvn -B test -Dtest=UnityStartTest [-Dcalls=FILE] (FILE: lines "hsp_name arg arg ...", "quoted text" for
 * strings with spaces, a,b,c for arrays, null). Without FILE: the usual start (device login, createInstance, login), checked.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityStartTest {
	// no person at the device: the game asks for the device login instead of the welcome page
	static final String DEVICE_LOGIN = "hsp_configuration_setEnforcedDeviceLogin true";
	static final String CREATE_INSTANCE = "hsp_core_createInstance 1001 HSPUNITY 1.0.0 HSPManager";
	static final String LOGIN = "hsp_core_login false 0";
	/**
	 * A missing callback ends the wait after 20 s without failing the call.
	 */
	static final long TIMEOUT_MS = 20000;
	/**
	 * The wait ends once 300 ms pass without a new UnitySendMessage (after the callback, if there
	 * is one).
	 */
	static final long QUIET_MS = 300;
	/**
	 * Controllers are kept across calls so that Activities which finish later can be destroyed.
	 */
	private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<ActivityController<? extends Activity>>();

	@Test
	public void start() throws Exception {
		launch();
		String file = System.getProperty("calls");
		if (file != null && file.length() > 0) {
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			for (String line; (line = in.readLine()) != null;) {
				// Blank lines and lines starting with # are skipped; call fails on an empty line
				// because no name can be removed.
				if (line.trim().length() > 0 && !line.trim().startsWith("#"))
					call(line);
			}
			in.close();
			return;
		}
		call(DEVICE_LOGIN);
		assertEquals(Boolean.TRUE, call(CREATE_INSTANCE));
		call(LOGIN);
		// The fields checked below are: the handler number 0 from LOGIN, then the result handle,
		// then "true".
		String[] onLogin = fields(sent("hsp_core_login_onLogin"));
		assertEquals("0", onLogin[0]);
		assertEquals(Boolean.TRUE, call("hsp_result_isSuccess " + onLogin[1]));
		assertEquals("true", onLogin[2]);
		assertNotNull(sent("hsp_core_addAfterLoginListener_onAfterLogin"));
		assertEquals(1, call("hsp_core_getState"));
		assertTrue((Long) call("hsp_core_getMemberNo") != 0);
	}

	/** Starts the stand-ins and launches the manifest's launcher Activity as Android would. */
	static Activity launch() throws Exception {
		standin.StandIns.start();
		Application app = CoreTest.grantManifestPermissions();
		// Limiting the intent to this package makes the launcher resolve to this app's own
		// Activity.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ActivityInfo main = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
		intent.setClassName(main.packageName, main.name);
		Class<? extends Activity> launcher = Class.forName(main.name).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	/** One C# CallStatic: "hsp_name arg ..."; waits for the call's callback (if it has one), returns its result. */
	static Object call(String line) throws Exception {
		List<String> words = new ArrayList<String>();
		// Quoted text may contain spaces but not quotes. An empty "" gives an empty word, which
		// becomes an empty array for array parameters.
		Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line.trim());
		while (m.find())
			words.add(m.group(1) != null ? m.group(1) : m.group(2));
		String name = words.remove(0);
		System.out.println("> " + line.trim());
		// getMethods returns methods in no fixed order. A line that would convert for two
		// overloads of the same arity may therefore run either one.
		for (Method method : HSPUnityPluginActivity.class.getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			if (!method.getName().equals(name) || types.length != words.size() || !Modifier.isStatic(method.getModifiers()))
				continue;
			Object[] args = new Object[types.length];
			try {
				for (int i = 0; i < types.length; i++)
					args[i] = convert(words.get(i), types[i]);
			} catch (IllegalArgumentException e) {
				// NumberFormatException is an IllegalArgumentException, so a word that is not a
				// number moves on to the next overload instead of failing.
				continue;
			}
			// Counted before invoke, so callbacks sent synchronously inside the call are still
			// seen.
			int before = count();
			Object ret = method.invoke(null, args);
			if (method.getReturnType() != void.class)
				System.out.println("= " + ret);
			// purchase2 answers as purchase
			await(hasCallback(method) ? name.replaceAll("\\d+$", "") + "_" : null, before);
			return ret;
		}
		throw new IllegalArgumentException("no static " + name + " with " + words.size() + " arguments");
	}

	// a call answers by callback when its last argument is the C# handler number (is*/release/launch take object numbers)
	private static boolean hasCallback(Method method) {
		Class<?>[] types = method.getParameterTypes();
		String name = method.getName();
		// Only void or boolean methods ending in an int count as having a callback. Methods that
		// return handles or values never wait for one.
		return types.length > 0 && types[types.length - 1] == int.class
				&& (method.getReturnType() == void.class || method.getReturnType() == boolean.class)
				&& !name.contains("_is") && !name.equals("hsp_global_releaseObject") && !name.equals("hsp_uiLauncher_launch");
	}

	private static Object convert(String word, Class<?> type) {
		// "null" is accepted only for reference types. For a primitive it falls through to the
		// parse, which throws.
		if (word.equals("null") && !type.isPrimitive())
			return null;
		if (type.isArray()) {
			// split drops trailing empty parts, so "a,b," gives two elements. Each element is
			// converted as its own word, so "null" elements are allowed.
			String[] parts = word.length() == 0 ? new String[0] : word.split(",");
			Object array = Array.newInstance(type.getComponentType(), parts.length);
			for (int i = 0; i < parts.length; i++)
				Array.set(array, i, convert(parts[i], type.getComponentType()));
			return array;
		}
		if (type == String.class) return word;
		if (type == int.class) return Integer.valueOf(word);
		if (type == long.class) return Long.valueOf(word);
		if (type == short.class) return Short.valueOf(word);
		if (type == byte.class) return Byte.valueOf(word);
		if (type == float.class) return Float.valueOf(word);
		if (type == double.class) return Double.valueOf(word);
		// Only exactly "true" or "false" is accepted, because Boolean.valueOf would turn any other
		// word into false.
		if (type == boolean.class && (word.equals("true") || word.equals("false"))) return Boolean.valueOf(word);
		// char and any other type always fail here, so methods with such parameters cannot be
		// called from a line.
		throw new IllegalArgumentException(word + " is no " + type.getSimpleName());
	}

	/** Runs the main looper until the callback named prefix* came (or the timeout), then until quiet. */
	static void await(String prefix, int from) throws Exception {
		// The 20 s deadline applies only while the callback is missing. Without a prefix there is
		// no deadline, so a steady stream of messages less than 300 ms apart keeps this looping.
		long now = System.currentTimeMillis();
		long deadline = now + TIMEOUT_MS;
		long quiet = now + QUIET_MS;
		int seen = count();
		while (true) {
			ShadowLooper.idleMainLooper();
			startActivities();
			Thread.sleep(20);
			now = System.currentTimeMillis();
			if (count() != seen) {
				seen = count();
				quiet = now + QUIET_MS;
			}
			// The search starts at from, so a matching callback left over from an earlier call
			// does not count.
			boolean waiting = prefix != null && sentSince(prefix, from) == null;
			if (waiting && now > deadline) {
				System.out.println("(no " + prefix + "* callback in " + TIMEOUT_MS / 1000 + " s)");
				return;
			}
			if (!waiting && now > quiet)
				return;
		}
	}

	/**
	 * As Android's activity manager: creates and resumes the Activities of this app that were started, destroys
	 * those that finished, and prints the Activities started for other apps.
	 */
	private static void startActivities() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null;) {
			ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
			// Activities of other apps are only printed and never run.
			if (info != null && info.activityInfo.packageName.equals(app.getPackageName()))
				STARTED.add(Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup());
			else
				System.out.println("(started for another app: " + intent.getAction() + " " + intent.getData() + ")");
		}
		for (Iterator<ActivityController<? extends Activity>> it = STARTED.iterator(); it.hasNext();) {
			ActivityController<? extends Activity> started = it.next();
			// Finished Activities are driven through pause, stop and destroy, then dropped, so
			// each one is destroyed only once.
			if (started.get().isFinishing()) {
				started.pause().stop().destroy();
				it.remove();
			}
		}
	}

	static int count() {
		// Each entry is read as [1] the method name and [2] the payload. The list is always read
		// under its own lock.
		synchronized (UnityPlayer.messages) {
			return UnityPlayer.messages.size();
		}
	}

	private static String sentSince(String prefix, int from) {
		synchronized (UnityPlayer.messages) {
			for (int i = from; i < UnityPlayer.messages.size(); i++) {
				if (UnityPlayer.messages.get(i)[1].startsWith(prefix))
					return UnityPlayer.messages.get(i)[2];
			}
		}
		return null;
	}

	/** The payload of the last message sent to the named method, or null. */
	static String sent(String method) {
		synchronized (UnityPlayer.messages) {
			for (int i = UnityPlayer.messages.size() - 1; i >= 0; i--) {
				if (UnityPlayer.messages.get(i)[1].equals(method))
					return UnityPlayer.messages.get(i)[2];
			}
		}
		return null;
	}

	/** The "$"-ended fields of a payload (strings carry their length first). */
	static String[] fields(String payload) {
		assertNotNull(payload);
		// split drops trailing empty fields, so "31$5$" gives ["31", "5"], and an empty payload
		// gives [""].
		return payload.split("\\$");
	}
}
