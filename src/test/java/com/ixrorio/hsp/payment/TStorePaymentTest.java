package com.ixrorio.hsp.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixrorio.hsp.CoreTest;
import com.ixrorio.hsp.HSPConfiguration;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.payment.tstore.activity.TStoreIAPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.PaymentStandIn;

/**
 * A purchase through T store (HSP_MARKET = KS) with the test T store library and the development shop server:
 * the T store screen opens, the IAP stand-in answers cancelled, and the game is told so when the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class TStorePaymentTest {

	@Test
	public void cancelOnTheStoreEndsThePurchaseAsCanceled() throws Exception {
		// The market code is set before login, so the purchase goes through T store.
		HSPConfiguration.getInstance(RuntimeEnvironment.getApplication()).setMarketCode(HSPConfiguration.HSP_MARKET_KS);
		Activity activity = CoreTest.login();
		HSPResult[] result = PaymentTest.startPurchase(activity, "gem_100", 0);
		final ActivityController<TStoreIAPActivity> store = CoreTest.startedActivity(TStoreIAPActivity.class);
		CoreTest.await(() -> store.get().isFinishing());
		// The game's result comes when the screen closes, so its lifecycle is driven to destroy
		// first.
		store.pause().stop().destroy();
		// This is the same code as the cancel on Samsung Apps.
		assertEquals(524296, CoreTest.await(result).getCode());
		assertTrue(PaymentStandIn.addItems().isEmpty());
	}
}
