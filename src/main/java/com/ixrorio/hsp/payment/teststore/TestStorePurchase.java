/*
 * Entry point for test-store purchases, as a lazily created singleton StoreAction. purchase shows
 * a progress dialog on the UI thread and queues TestStorePrepareCommand on the thread pool, which
 * continues the flow; closePaymentService has nothing to release and returns true.
 */
package com.ixrorio.hsp.payment.teststore;

import android.app.Activity;

import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.payment.core.StoreAction;
import com.ixrorio.hsp.payment.core.constant.ClientStatus;
import com.ixrorio.hsp.payment.core.constant.ClientStatusCode;
import com.ixrorio.hsp.payment.core.manager.PaymentStateManager;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.core.util.PaymentUtil;
import com.ixrorio.hsp.payment.teststore.command.TestStorePrepareCommand;
import com.ixrorio.hsp.ui.ResourceUtil;

/**
 * Store action that runs purchases through the test store.
 * 
 */
public class TestStorePurchase implements StoreAction {

	/**
	 * Created on the first getInstance call; releaseInstance sets it back to null, so the next
	 * call builds a new one.
	 */
	private static TestStorePurchase instance = null;

	private TestStorePurchase() {

		// make singleton
	};

	public static TestStorePurchase getInstance() {

		if (instance == null)
			instance = new TestStorePurchase();

		return instance;
	}

	public static void releaseInstance() {

		instance = null;
	}

	@Override
	public boolean closePaymentService() {

		return true;
	}

	/**
	 * Returns true as soon as the work is posted; the outcome arrives later through the purchase
	 * callback, not through this return value.
	 */
	@Override
	public boolean purchase(final Activity activity) {

		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				final PaymentHeader paymentHeader = PaymentStateManager
						.getCurrentPaymentHeader();

				PaymentUtil.showProgressDialog(activity,
						ResourceUtil.getString("hsp.payment.msg.processing"));

				try {

					Runnable prepareTask = new TestStorePrepareCommand(
							activity);

					HSPThreadPoolManager.execute(prepareTask);

				} catch (Exception e) {

					// Only a failure to build or queue the prepare task is caught here, and it is
					// reported at the CL200 stage.
					PaymentUtil.runPurchaseCallback(paymentHeader,
							paymentHeader.getProductId(),
							ClientStatus.CL200_PREPARE_PURCHASE,
							ClientStatusCode.LIBRARY_EXCEPTION,
							528387,
							"Fail to start Test Store View.",
							ResourceUtil
									.getString("hsp.payment.err.msg.exception"),
							null, e);
				}
			}
		});

		return true;
	}
}
