package com.ixrorio.hsp.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;

import com.ixrorio.hsp.HSPResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.PaymentStandIn;

/**
 * A purchase through Samsung Apps (HSP_PAYMENT_STORE = SAMSUNG): the Plasma stand-in answers cancelled,
 * and the game is told so.
 */
@RunWith(RobolectricTestRunner.class)
public class SamsungPaymentTest {

	@Test
	public void cancelOnTheStoreEndsThePurchaseAsCanceled() throws Exception {
		Activity activity = PaymentTest.login("SAMSUNG", Manifest.permission.GET_ACCOUNTS, Manifest.permission.SEND_SMS);
		final HSPResult[] result = new HSPResult[1];
		assertTrue(HSPPayment.purchase(activity, "gem_100", new HSPPayment.PurchaseCB() {
			@Override
			public void onPurchase(HSPResult r, Object purchaseInfo) {
				result[0] = r;
			}
		}));
		PaymentTest.await(() -> result[0] != null);
		assertEquals(524296, result[0].getCode());
		assertTrue(PaymentStandIn.addItems().isEmpty());
	}
}
