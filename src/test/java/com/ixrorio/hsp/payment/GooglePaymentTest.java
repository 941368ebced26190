package com.ixrorio.hsp.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;

import com.ixrorio.hsp.CoreTest;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.payment.core.manager.PaymentStateManager;
import com.ixrorio.hsp.ui.HSPUiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.PaymentStandIn;

/**
 * A purchase through Google (the shipped HSP_MARKET KG): the purchase screen asks its person, the purchase is
 * confirmed there, the Market billing service is bound and answers "billing unavailable", and the game is told so.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePaymentTest {

	@Test
	public void billingUnavailableOnTheMarketEndsThePurchaseUnpaid() throws Exception {
		// the device's Market app: its billing service binds (the stand-in answers "billing unavailable")
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "com.android.vending.billing.MarketBillingService"), null);
		Activity activity = CoreTest.login();
		HSPResult[] result = PaymentTest.startPurchase(activity, "gem_100", 0);
		CoreTest.startedActivity(HSPUiActivity.class);
		// The purchase screen asks with a dialog; its positive button confirms the purchase.
		CoreTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// 528386 is the code the game receives. Binding did happen, yet the gateway never got an
		// addItem.
		assertEquals(528386, CoreTest.await(result).getCode());
		assertTrue(PaymentStateManager.isServiceConnected());
		assertTrue(PaymentStandIn.addItems().isEmpty());
	}
}
