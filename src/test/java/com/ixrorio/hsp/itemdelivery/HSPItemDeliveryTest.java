package com.ixrorio.hsp.itemdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.ixrorio.hsp.CoreTest;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.itemdelivery.model.ItemInfo;
import com.ixrorio.hsp.mashup.HSPLoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
	/**
	 * Holds the arguments of one request callback.
	 */
	static final class Delivery {
		HSPResult result;
		long txId;
		List<ItemInfo> items;
		String receipt;
	}

	/**
	 * Waits for the callback and fails the test unless it succeeded. An empty item list still
	 * counts as a success.
	 */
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
		CoreTest.await(box);
		assertTrue(box[0].result.toString(), box[0].result.isSuccess());
		return box[0];
	}

	@Test
	public void deliversTheServersItemsUntilFinished() throws Exception {
		CoreTest.login();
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

		// The expected BI log is "DL300:code:txId". The code is 0 for this first finish, 1 for a
		// refused second finish and 100 for a finish while offline.
		finish(d.txId, seq, "DL300:0:" + d.txId);
		assertEquals(0, DeliveryStandIn.pendingItems(memberNo));
		// A finished item is not delivered again.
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
		CoreTest.await(logout);
		finish(d.txId, seq, "DL300:100:" + d.txId);

		// items given while offline come with the next login's answer
		seq = DeliveryStandIn.addItem(memberNo, "shield", 1);
		CoreTest.login();
		// The login answer carries the pending items. The first request takes them, so the key is
		// gone afterwards.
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
		// Finishing takes the delivery's transaction and the sequences of the items it covers.
		assertTrue(HSPItemDelivery.finishItemDelivery(txId, Arrays.asList(seq)));
		CoreTest.await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return DeliveryStandIn.biLogs().contains(log);
			}
		});
	}
}
