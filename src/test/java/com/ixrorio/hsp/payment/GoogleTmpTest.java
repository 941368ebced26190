package com.ixrorio.hsp.payment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.ui.HSPUiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GoogleTmpTest {
	@Test
	public void google() throws Exception {
		Activity activity = PaymentTest.login("GOOGLE");
		final HSPResult[] result = new HSPResult[1];
		assertTrue(HSPPayment.purchase(activity, "gem_100", new HSPPayment.PurchaseCB() {
			public void onPurchase(HSPResult r, Object purchaseInfo) {
				result[0] = r;
			}
		}));
		final Intent[] started = new Intent[1];
		PaymentTest.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null || result[0] != null);
		System.out.println("STARTED " + started[0]);
		if (started[0] != null) {
			Robolectric.buildActivity(HSPUiActivity.class, started[0]).setup().get();
			PaymentTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null || result[0] != null);
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			System.out.println("DIALOG " + d);
			if (d != null) d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		PaymentTest.await(() -> result[0] != null);
		System.out.println("RESULT " + result[0]);
	}
}
