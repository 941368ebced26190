/*
 * Checks push end to end in one test. Turning push on before login makes login register a target
 * ID with the NPush library, and the test waits until that ID is present both in the library and
 * in the default shared preferences. A delivered message then reaches the registered listener
 * while the device is interactive. After the screen is turned off, the same delivery posts a
 * status bar notification and starts the push alert Activity, and the listener is not called
 * again.
 */
package com.ixrorio.hsp.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import com.ixrorio.hsp.CoreTest;
import com.ixrorio.hsp.HSPConfiguration;
import com.ixrorio.hsp.HSPMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import jp.quatenex.android.npush.service.NPushMessageService;

/**
 * Push: with HSP_USE_PUSH on, login subscribes through the NPush library; a notification then reaches the
 * listeners while the game is on screen, and the status bar and the push alert otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class HSPPushManagerTest {

	@Test
	public void subscribeOnLoginThenNotification() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		// Set before login, since the subscription is made as part of login.
		HSPConfiguration.getInstance(app).setIsUsePush(true);
		CoreTest.login();
		// Registration finishes asynchronously, so the test polls until the library's target ID
		// and the copy under "NNI Target ID" are both non-null; the next assertion checks that
		// they match.
		CoreTest.await(new Callable<Boolean>() {
			public Boolean call() {
				return NPushMessageService.getTargetId(app, "HSPUNITY") != null
						&& PreferenceManager.getDefaultSharedPreferences(app).getString("NNI Target ID", null) != null;
			}
		});
		assertEquals(NPushMessageService.getTargetId(app, "HSPUNITY"),
				PreferenceManager.getDefaultSharedPreferences(app).getString("NNI Target ID", null));

		// The listener records "badge:message", so the delivery with badge 2 and content "Your
		// turn" is expected as "2:Your turn".
		final List<String> received = new ArrayList<String>();
		HSPMessage.addPushNotificationReceiveListener(new HSPMessage.HSPReceivePushNotificationListener() {
			public void onPushNotificationReceive(int notificationId, int badgeCount, String message) {
				received.add(badgeCount + ":" + message);
			}
		});
		assertTrue(NPushMessageService.deliver(app, "HSPUNITY", "{\"content\":\"Your turn\",\"badge\":2}"));
		CoreTest.await(new Callable<Boolean>() {
			public Boolean call() {
				return !received.isEmpty();
			}
		});
		assertEquals("2:Your turn", received.get(0));

		// screen off: status bar notification and the push alert activity instead of the listeners
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
		final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// This payload has no badge. The wait is on the notification manager rather than the
		// listener, because the listener must stay silent while the screen is off.
		assertTrue(NPushMessageService.deliver(app, "HSPUNITY", "{\"content\":\"Energy is full\"}"));
		CoreTest.await(new Callable<Boolean>() {
			public Boolean call() {
				return !shadowOf(notifications).getAllNotifications().isEmpty();
			}
		});
		assertEquals(1, received.size());
		// Robolectric only records the start of the alert Activity, so its Intent is read back
		// from the application's shadow.
		Intent alert = shadowOf(app).getNextStartedActivity();
		assertNotNull(alert);
		assertEquals("com.ixrorio.hsp.action.PUSH", alert.getAction());
		assertEquals("Energy is full", alert.getStringExtra("message"));
	}
}
