/*
 * Runs on the thread pool after the user confirms a test purchase. It asks the server to add the
 * item for the current payment header and reports the result through the purchase callback at the
 * CL500 stage. The request token is the MD5 of the member number, a fixed string and the
 * transaction id. A null response, a nonzero result code and an exception each produce their own
 * failure callback, and code 0 produces success. The current payment header is cleared in the
 * finally block, whatever the result.
 */
package com.ixrorio.hsp.payment.teststore.command;

import com.ixrorio.hsp.payment.core.constant.ClientStatus;
import com.ixrorio.hsp.payment.core.constant.ClientStatusCode;
import com.ixrorio.hsp.payment.core.manager.PaymentStateManager;
import com.ixrorio.hsp.payment.core.manager.ServerRequestManager;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.core.model.StoreGatewayResponse;
import com.ixrorio.hsp.payment.core.util.PaymentUtil;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.SecurityUtil;

import java.util.Map;

/**
 * Runnable interface implementation class for use in ThreadPool. Requests the
 * server to add the purchased item and reports the result through the
 * purchase callback.
 * 
 */
public class TestStoreAddItemCommand implements Runnable {

	private final String TAG = "TestStoreAddItemTask";

	@Override
	public void run() {

		// The header must already carry the transaction id set by TestStorePrepareCommand.
		PaymentHeader paymentHeader = PaymentStateManager
				.getCurrentPaymentHeader();

		try {

			long txId = paymentHeader.getTxId();
			long memberNo = paymentHeader.getMemberNo();
			// The parts are joined as text, so for memberNo 7 and txId 42 the hashed input is "7",
			// then the fixed string, then "42".
			String requestStoreAddInfo = SecurityUtil.makeMD5(memberNo
					+ "SALT_PLACEHOLDER" + txId);

			Log.d(TAG, "Encrypted Data : " + requestStoreAddInfo);

			Map<String, Object> responseMap = ServerRequestManager
					.requestAddItem(paymentHeader, requestStoreAddInfo, 15000);

			// Server has responded incorrectly
			if (responseMap == null) {

				// A null map is reported as NO_RESPONSE with the network-timeout text, and the
				// method returns before parsing; the finally block still clears the header.
				PaymentUtil.runPurchaseCallback(paymentHeader,
						paymentHeader.getProductId(),
						ClientStatus.CL500_ADD_ITEM,
						ClientStatusCode.NO_RESPONSE,
						528384,
						"Server has responded incorrectly",
						ResourceUtil.getString("hsp.payment.err.msg.network.timeout"),
						null, null);

				return;
			}

			StoreGatewayResponse addItemResponse = StoreGatewayResponse
					.getStoreGatewayResponse(responseMap);

			// A missing parsed response or header is turned into an exception, so the catch below
			// reports it as LIBRARY_EXCEPTION.
			if ((addItemResponse == null)
					|| (addItemResponse.getPaymentHeader() == null)) {
				throw new Exception("prepareResponse is null");
			}

			String status = addItemResponse.getPaymentHeader().getStatus();
			int code = addItemResponse.getPaymentHeader().getCode();
			String message = addItemResponse.getResultData().getMessage();

			Log.d(TAG, "status : " + status);
			Log.d(TAG, "code : " + code);
			Log.d(TAG, "message : " + message);

			// Only code 0 counts as success; any other code, such as 1002, is reported as
			// RESPONSE_FAIL with the status, code and message joined into the detail text.
			if (code == 0) {

				PaymentUtil.runPurchaseCallback(paymentHeader,
						paymentHeader.getProductId(),
						ClientStatus.CL500_ADD_ITEM,
						ClientStatusCode.SUCCESS, code, message, null, null,
						null);

			} else {

				PaymentUtil.runPurchaseCallback(paymentHeader,
						paymentHeader.getProductId(),
						ClientStatus.CL500_ADD_ITEM,
						ClientStatusCode.RESPONSE_FAIL, code, "status : "
								+ status + ", code : " + code + ", message : "
								+ message,
						ResourceUtil.getString("hsp.payment.err.msg.give.item.fail"), null,
						null);
			}

		} catch (Exception e) {

			// Any exception from hashing, the request or parsing ends here, reported at the CL500
			// stage.
			PaymentUtil.runPurchaseCallback(paymentHeader,
					paymentHeader.getProductId(), ClientStatus.CL500_ADD_ITEM,
					ClientStatusCode.LIBRARY_EXCEPTION,
					528387, "TestStore error",
					ResourceUtil.getString("hsp.payment.err.msg.exception"), null, e);

		} finally {

			// Runs on every path, including the early return, so a later purchase does not start
			// with this header.
			PaymentStateManager.setCurrentPaymentHeader(null);
		}
	}
}
