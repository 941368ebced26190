package com.ixrorio.hsp.itemdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.ixrorio.hsp.CoreTest;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.itemdelivery.model.ItemInfo;
import com.ixrorio.hsp.mashup.HSPLoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import standin.DeliveryStandIn;

/**
 * Item delivery as a game uses it after login: items the server holds for the member (set on the stand-in) come
 * from the login answer or the Mashup request, are finished once, and every step is logged to the BI server.
 */
@RunWith(RobolectricTestRunner.class)
public class HSPItemDeliveryTest {
	static final long TIMEOUT_MS = 20000;

	/** Starts the SDK on the stand-ins and logs in as a game does; returns the game's Activity. */
	public static Activity login() throws Exception {
		standin.StandIns.start();
		Application app = CoreTest.grantManifestPermissions();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		assertTrue(HSPCore.createInstance(activity, 1001, "HSPTEST", "1.0.0"));
		// a new device with no person at it: the enforced device login goes without the welcome page
		HSPCore.getInstance().getConfiguration().setEnforcedDeviceLogin(true);
		login(activity);
		return activity;
	}

	static void login(Activity activity) throws Exception {
		final HSPResult[] result = new HSPResult[1];
		HSPCore.getInstance().login(activity, false, new HSPCore.HSPLoginCB() {
			@Override
			public void onLogin(HSPResult r, boolean isPlayable) {
				result[0] = r;
			}
		});
		await(result);
		assertTrue(result[0].toString(), result[0].isSuccess());
	}

	/** Runs the main looper until box[0] is set. */
	public static void await(final Object[] box) throws Exception {
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return box[0] != null;
			}
		});
	}

	public static void await(Callable<Boolean> done) throws Exception {
		long deadline = System.currentTimeMillis() + TIMEOUT_MS;
		while (!done.call()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
	}

	static final class Delivery {
		HSPResult result;
		long txId;
		List<ItemInfo> items;
		String receipt;
	}

	static Delivery request() throws Exception {
		final Delivery[] box = new Delivery[1];
		assertTrue(HSPItemDelivery.requestItemDelivery(new HSPItemDelivery.RequestItemDeliveryCallback() {
			@Override
			public void onRequestItemDelivery(HSPResult result, long transactionId, List<ItemInfo> itemInfoList, String receipt) {
				Delivery d = new Delivery();
				d.result = result;
				d.txId = transactionId;
				d.items = itemInfoList;
				d.receipt = receipt;
				box[0] = d;
			}
		}));
		await(box);
		assertTrue(box[0].result.toString(), box[0].result.isSuccess());
		return box[0];
	}

	@Test
	public void deliversTheServersItemsUntilFinished() throws Exception {
		Activity activity = login();
		final long memberNo = HSPCore.getInstance().getMemberNo();
		// nothing by default (the login answer carried none)
		assertTrue(request().items.isEmpty());
		// nothing on the server either
		assertTrue(request().items.isEmpty());

		long seq = DeliveryStandIn.addItem(memberNo, "sword", 2);
		Delivery d = request();
		assertEquals(1, d.items.size());
		assertEquals("sword", d.items.get(0).getItemId());
		assertEquals(seq, d.items.get(0).getItemSequence());
		assertEquals(2, d.items.get(0).getQuantity());
		assertFalse(d.receipt.isEmpty());

		finish(d.txId, seq, "DL300:0:" + d.txId);
		assertEquals(0, DeliveryStandIn.pendingItems(memberNo));
		assertTrue(request().items.isEmpty());

		// finishing again is refused by the server; finishing offline gets no answer: neither is logged as success
		finish(d.txId, seq, "DL300:1:" + d.txId);
		final HSPResult[] logout = new HSPResult[1];
		HSPCore.getInstance().logout(new HSPCore.HSPLogoutCB() {
			@Override
			public void onLogout(HSPResult r) {
				logout[0] = r;
			}
		});
		await(logout);
		finish(d.txId, seq, "DL300:100:" + d.txId);

		// items given while offline come with the next login's answer
		seq = DeliveryStandIn.addItem(memberNo, "shield", 1);
		login(activity);
		assertTrue(HSPLoginResult.containsKey(HSPLoginResult.ITEM_DELIVERY_INFO_KEY));
		d = request();
		assertFalse(HSPLoginResult.containsKey(HSPLoginResult.ITEM_DELIVERY_INFO_KEY));
		assertEquals(1, d.items.size());
		assertEquals(seq, d.items.get(0).getItemSequence());
		finish(d.txId, seq, "DL300:0:" + d.txId);
		assertEquals(0, DeliveryStandIn.pendingItems(memberNo));
	}

	/** Finishes the item, then waits for the delivery log expected on the BI server. */
	static void finish(long txId, long seq, final String log) throws Exception {
		assertTrue(HSPItemDelivery.finishItemDelivery(txId, Arrays.asList(seq)));
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return DeliveryStandIn.biLogs().contains(log);
			}
		});
	}
}
