package com.ixrorio.hsp.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixrorio.hsp.CoreTest;
import com.ixrorio.hsp.HSPResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.PaymentStandIn;

/**
 * A purchase through Samsung Apps (HSP_PAYMENT_STORE = SAMSUNG), with the permissions of the shipped manifest:
 * the Plasma stand-in answers cancelled, and the game is told so.
 */
@RunWith(RobolectricTestRunner.class)
public class SamsungPaymentTest {

	@Test
	public void cancelOnTheStoreEndsThePurchaseAsCanceled() throws Exception {
		Activity activity = PaymentTest.login("SAMSUNG");
		HSPResult[] result = PaymentTest.startPurchase(activity, "gem_100", 0);
		// 524296 reaches the game with no confirmation dialog and no addItem sent.
		assertEquals(524296, CoreTest.await(result).getCode());
		assertTrue(PaymentStandIn.addItems().isEmpty());
	}
}
