/*
 * Sends the prepare request for the current payment header on a worker thread and branches on the
 * result at the CL200 stage. Code 0 with a nonzero transaction id stores that id on the shared
 * header, records success and opens the confirmation dialog through TestStore.purchase. Codes 1002
 * and 1003 report DISAGREEMENT and open a web view at the URL carried in the response message.
 * Every other outcome goes to the purchase callback as a failure. Unlike the add-item step, this
 * leaves the current header set in PaymentStateManager, because the later steps read it from
 * there.
 */
package com.ixrorio.hsp.payment.teststore.command;

import android.app.Activity;

import com.ixrorio.hsp.payment.core.constant.ClientStatus;
import com.ixrorio.hsp.payment.core.constant.ClientStatusCode;
import com.ixrorio.hsp.payment.core.manager.PaymentStateManager;
import com.ixrorio.hsp.payment.core.manager.ServerRequestManager;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.core.model.PrepareResponse;
import com.ixrorio.hsp.payment.core.util.PaymentUtil;
import com.ixrorio.hsp.payment.teststore.TestStore;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.Log;

import java.util.Map;

/**
 * Runnable interface implementation class for use in ThreadPool
 * 
 */
public class TestStorePrepareCommand implements Runnable {

	private final String TAG = "TestStorePrepareTask";

	/**
	 * Used for the application context and for TestStore.purchase, which posts its dialog through
	 * this activity.
	 */
	private final Activity mActivity;

	public TestStorePrepareCommand(Activity activity) {

		mActivity = activity;
	}

	@Override
	public void run() {

		// The same object that TestStore and TestStoreAddItemCommand later fetch, so setTxId below
		// is visible to them.
		PaymentHeader paymentHeader = PaymentStateManager
				.getCurrentPaymentHeader();

		try {

			// Sends an empty string where the add-item request sends its MD5 token.
			Map<String, Object> responseMap = ServerRequestManager
					.requestPrepare(paymentHeader, "", 15000);

			// Server has responded incorrectly
			if (responseMap == null) {

				// No parsing is attempted on a null map, and the user is shown the network-timeout
				// text.
				PaymentUtil.runPurchaseCallback(paymentHeader,
						paymentHeader.getProductId(),
						ClientStatus.CL200_PREPARE_PURCHASE,
						ClientStatusCode.NO_RESPONSE,
						528384,
						"payment server requestPrepare timeout.",
						ResourceUtil.getString("hsp.payment.err.msg.network.timeout"),
						null, null);

			} else {

				PrepareResponse prepareResponse = PrepareResponse
						.getPrepareResponse(responseMap);

				// Thrown so that the catch block reports it as a LIBRARY_EXCEPTION.
				if ((prepareResponse == null)
						|| (prepareResponse.getPaymentHeader() == null)) {
					throw new Exception("prepareResponse is null");
				}

				int code = prepareResponse.getPaymentHeader().getCode();

				if (code == 0) {

					// A zero txId counts as a failed prepare even with code 0, because the
					// add-item token and request are built from the txId.
					if (prepareResponse.getPaymentHeader().getTxId() == 0) {

						PaymentUtil
								.runPurchaseCallback(
										paymentHeader,
										paymentHeader.getProductId(),
										ClientStatus.CL200_PREPARE_PURCHASE,
										ClientStatusCode.RESPONSE_FAIL,
										524289,
										"prepareResponse txId is zero.",
										ResourceUtil.getString("hsp.payment.err.msg.exception"),
										null, null);

					} else {

						// Must happen before TestStore.purchase, because the add-item step reads
						// the txId from this shared header.
						paymentHeader.setTxId(prepareResponse
								.getPaymentHeader().getTxId());

						Log.d(TAG,
								"Prepare success txId:"
										+ prepareResponse.getPaymentHeader()
												.getTxId());

						PaymentUtil.updateClientStatus(
								mActivity.getApplicationContext(),
								paymentHeader,
								ClientStatus.CL200_PREPARE_PURCHASE,
								ClientStatusCode.SUCCESS,
								"requestPrepare success");

						// Hands off to the UI: TestStore posts the confirmation dialog and closes
						// the progress dialog opened by TestStorePurchase.
						TestStore.purchase(mActivity);
					}

				} else if ((code == 1002) || (code == 1003)) {
					// the message carries the URL of the payment agreement page

					String url = prepareResponse.getResultData().getMessage();

					// The callback is reported first, and then the agreement page opens.
					PaymentUtil.runPurchaseCallback(paymentHeader,
							paymentHeader.getProductId(),
							ClientStatus.CL200_PREPARE_PURCHASE,
							ClientStatusCode.DISAGREEMENT, code,
							"Needs Payment Agreement", null,
							"Needs Payment Agreement", null);

					PaymentUtil.showWebView(url);

				} else {

					String message = prepareResponse.getResultData()
							.getMessage();

					Log.d(TAG, message);

					// For any other nonzero code, the server's message is passed as the detail, as
					// the user text and as the third message argument alike.
					PaymentUtil.runPurchaseCallback(paymentHeader,
							paymentHeader.getProductId(),
							ClientStatus.CL200_PREPARE_PURCHASE,
							ClientStatusCode.RESPONSE_FAIL, code, message,
							message, message, null);
				}
			}

		} catch (Exception e) {

			// Catches parse failures and the null checks above, and reports them at the CL200
			// stage.
			PaymentUtil.runPurchaseCallback(paymentHeader,
					paymentHeader.getProductId(),
					ClientStatus.CL200_PREPARE_PURCHASE,
					ClientStatusCode.LIBRARY_EXCEPTION,
					528387,
					"TestStorePrepareTask exception",
					ResourceUtil.getString("hsp.payment.err.msg.exception"), null, e);
		}
	}
}
