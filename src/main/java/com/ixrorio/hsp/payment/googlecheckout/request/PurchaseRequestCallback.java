/*
 * Continues a purchase once the billing-support check has answered, working on the current payment
 * header from PaymentStateManager. When billing is supported and the billing service accepts the
 * purchase request, it records client status CL300 as a success and returns. In every other case,
 * whether unsupported or rejected, it reports a CL200 failure with a localized message to the
 * purchase callback and closes the Google checkout view.
 */
package com.ixrorio.hsp.payment.googlecheckout.request;

import android.util.Base64;

import com.ixrorio.hsp.payment.core.constant.ClientStatus;
import com.ixrorio.hsp.payment.core.constant.ClientStatusCode;
import com.ixrorio.hsp.payment.core.manager.PaymentStateManager;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.core.util.PaymentUtil;
import com.ixrorio.hsp.payment.googlecheckout.GooglePurchase;
import com.ixrorio.hsp.payment.googlecheckout.service.ResponseHandler;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.Log;

/**
 * Goes on with the Google purchase once the Market has told whether billing is supported.
 */
public class PurchaseRequestCallback {

	private final String TAG = "PurchaseRequestCallback";

	public PurchaseRequestCallback() {
	}

	public void processPurchase(boolean supported) throws Exception {
		PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();

		if (supported) {
			// The developer payload is the header's Google payload map written as JSON, then
			// Base64-encoded with NO_WRAP so it stays one line with no line breaks.
			String developerPayload = Base64.encodeToString(
					PaymentUtil.makeJSONString(PaymentUtil.makeDeveloperPayloadMapForGoogle(paymentHeader)).getBytes(), Base64.NO_WRAP);
			Log.d(TAG, "requestPurchase : " + paymentHeader.getProductId());

			boolean result = GooglePurchase.getInstance().getBillingService(PaymentStateManager.getPaymentActivity())
					.requestPurchase(paymentHeader, developerPayload);
			if (result) {
				PaymentUtil.updateClientStatus(ResourceUtil.getContext(), paymentHeader, ClientStatus.CL300_REQUEST_PURCHASE,
						ClientStatusCode.SUCCESS, "");
				return;
			}
		}

		String message = ResourceUtil.getString("hsp.payment.err.msg.unsupported.device");
		PaymentUtil.runPurchaseCallback(paymentHeader, paymentHeader.getProductId(), ClientStatus.CL200_PREPARE_PURCHASE,
				ClientStatusCode.RESPONSE_FAIL, 528386, "Not supported google checkout.", message, null, null);
		ResponseHandler.closeGoogleCheckoutView();
	}
}
