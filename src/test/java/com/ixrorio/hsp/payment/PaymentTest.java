package com.ixrorio.hsp.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixrorio.hsp.CoreTest;
import com.ixrorio.hsp.HSPConfiguration;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.payment.core.PaymentService;
import com.ixrorio.hsp.payment.core.constant.ClientApiType;
import com.ixrorio.hsp.payment.core.constant.ClientStatus;
import com.ixrorio.hsp.payment.core.db.PaymentDBManager;
import com.ixrorio.hsp.payment.core.manager.PaymentStateManager;
import com.ixrorio.hsp.payment.core.manager.RestoreTransactionManager;
import com.ixrorio.hsp.payment.core.model.ClientStatusData;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.core.model.StoreGatewayResponse;
import com.ixrorio.hsp.util.SimpleJsonParser;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

import standin.PaymentStandIn;

/**
 * Purchases through the test store (chosen by the configuration item HSP_PAYMENT_STORE): prepare on the
 * Shop stand-in, the test store's confirmation, addItem on the StoreGateway stand-in, the purchase callback.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PaymentTest {
	/** Starts the SDK once with the given store (the configuration item HSP_PAYMENT_STORE) and logs in. */
	static Activity login(String store) throws Exception {
		// The store is set before login, so the SDK starts with it.
		HSPConfiguration.getInstance(RuntimeEnvironment.getApplication()).setConfigurationItem(PaymentService.CONFIG_PAYMENT_STORE, store);
		return CoreTest.login();
	}

	/** startPurchase, confirmed on the test store's dialog; returns the callback's result. */
	static HSPResult purchase(Activity activity, String productId, long receiver) throws Exception {
		final HSPResult[] result = startPurchase(activity, productId, receiver);
		final AlertDialog[] confirm = new AlertDialog[1];
		// Stops on either the test store's dialog, whose message contains "test purchase", or the
		// callback, since a purchase may end without the dialog.
		CoreTest.await(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			if (d != null && d.isShowing() && String.valueOf(Shadows.shadowOf(d).getMessage()).contains("test purchase"))
				confirm[0] = d;
			return confirm[0] != null || result[0] != null;
		});
		// Only a dialog that appeared is confirmed; otherwise the result is already in.
		if (confirm[0] != null)
			confirm[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		CoreTest.await(() -> result[0] != null);
		return result[0];
	}

	/** Starts HSPPayment.purchase (a gift when receiver > 0); its callback's result comes in the returned box. */
	static HSPResult[] startPurchase(Activity activity, String productId, long receiver) {
		final HSPResult[] result = new HSPResult[1];
		HSPPayment.PurchaseCB callback = new HSPPayment.PurchaseCB() {
			@Override
			public void onPurchase(HSPResult r, Object purchaseInfo) {
				result[0] = r;
			}
		};
		// receiver > 0 picks the gift overload; 0 or less buys for the logged-in member.
		assertTrue(receiver > 0 ? HSPPayment.purchase(activity, productId, receiver, callback)
				: HSPPayment.purchase(activity, productId, callback));
		return result;
	}

	/** The transaction of the last addItem the gateway received. */
	static long lastTxId() {
		// Gateway entries read "txId:payload", so "123:paid-on-store" gives 123. An empty list
		// throws.
		List<String> addItems = PaymentStandIn.addItems();
		String last = addItems.get(addItems.size() - 1);
		return Long.parseLong(last.substring(0, last.indexOf(':')));
	}

	@Test
	public void a_purchaseEndsUnpaidByDefault() throws Exception {
		Activity activity = login("TEST");
		PaymentStandIn.setPaid(false);

		HSPResult result = purchase(activity, "gem_100", 0);
		assertFalse(result.isSuccess());
		assertEquals(PaymentStandIn.CODE_UNPAID, result.getCode());
		assertTrue(PaymentStandIn.given().isEmpty());
		// the gateway was asked, and no second purchase is refused as still running
		assertEquals(1, PaymentStandIn.addItems().size());
		assertFalse(PaymentStateManager.isProcessingPurchase());
	}

	@Test
	public void b_giftIsGivenWhenTheGatewayVerifiesThePayment() throws Exception {
		Activity activity = login("TEST");
		PaymentStandIn.setPaid(true);
		try {
			HSPResult result = purchase(activity, "gem_200", 777);
			assertTrue(result.toString(), result.isSuccess());
			// Given items read "receiver:product:txId"; a gift names the receiver, 777 here.
			assertTrue(PaymentStandIn.given().contains("777:gem_200:" + lastTxId()));
		} finally {
			// Reset, so later tests start unpaid.
			PaymentStandIn.setPaid(false);
		}
	}

	@Test
	public void c_restoreResendsAStoredUnfinishedPurchase() throws Exception {
		final Activity activity = login("TEST");
		final long memberNo = HSPCore.getInstance().getMemberNo();
		purchase(activity, "gem_300", 0);
		final long txId = lastTxId();
		// the app stopped between the store's payment and addItem: the retry target stays stored
		PaymentHeader header = PaymentStateManager.makePaymentHeader(ClientApiType.PURCHASE, 99, "gem_300", 0);
		header.setTxId(txId);
		header.setStatus(ClientStatus.RTRY_RETRY_TARGET.getValue());
		PaymentDBManager.insertRetryTarget(activity, new ClientStatusData(header, "paid-on-store", 0));

		PaymentStandIn.setPaid(true);
		try {
			assertTrue(RestoreTransactionManager.restoreTransaction(activity));
			CoreTest.await(() -> PaymentStandIn.given().contains(memberNo + ":gem_300:" + txId));
			// The restore resends the stored payload under the same transaction.
			assertTrue(PaymentStandIn.addItems().contains(txId + ":paid-on-store"));
			final String[] retry = { ClientStatus.RTRY_RETRY_TARGET.getValue() };
			// Done only when the retry row is gone and the BI server has "CL500:0:txId".
			CoreTest.await(() -> PaymentDBManager.selectRetryTargetList(activity, memberNo, retry).isEmpty()
					&& PaymentStandIn.biLogs().contains("CL500:0:" + txId));
		} finally {
			PaymentStandIn.setPaid(false);
		}
	}

	/** A gateway answer whose code is text is read as that number; one without a code is no answer (not paid). */
	@Test
	public void d_answerWithoutANumericCodeGivesNoItem() {
		// The code "2001" is text in this answer, read as a number equal to CODE_UNPAID.
		Map<String, Object> text = SimpleJsonParser.json2Map("{\"header\":{\"status\":\"L1CANCEL\",\"code\":\"2001\"},\"result\":{}}");
		assertEquals(PaymentStandIn.CODE_UNPAID, StoreGatewayResponse.getStoreGatewayResponse(text).getPaymentHeader().getCode());
		// Without a code, the gateway answer parses to null.
		assertNull(StoreGatewayResponse.getStoreGatewayResponse(SimpleJsonParser.json2Map("{\"header\":{\"status\":\"L5\"},\"result\":{}}")));
	}
}
