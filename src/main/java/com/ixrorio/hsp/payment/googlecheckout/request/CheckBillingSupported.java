package com.ixrorio.hsp.payment.googlecheckout.request;

import android.os.Bundle;
import android.os.RemoteException;

import com.ixrorio.hsp.payment.core.constant.GoogleConstant;
import com.ixrorio.hsp.payment.googlecheckout.service.BillingService;
import com.ixrorio.hsp.payment.googlecheckout.service.ResponseHandler;

/**
 * Asks the Market whether in-app billing is supported; the answer goes to the purchase request callback.
 */
public class CheckBillingSupported extends BillingRequest {

	private final PurchaseRequestCallback mCallback;

	public CheckBillingSupported(BillingService service, PurchaseRequestCallback callback) {
		// This object is never created as a side effect of starting this
		// service so we pass -1 as the startId to indicate that we should
		// not stop this service after executing this request.
		super(service, -1);
		mCallback = callback;
	}

	@Override
	protected long run() throws RemoteException {
		Bundle request = makeRequestBundle(GoogleConstant.CHECK_BILLING_SUPPORTED);
		Bundle response = BillingService.getIBindService().sendBillingRequest(request);
		GoogleConstant.ResponseCode responseCode = getResponseCode(GoogleConstant.CHECK_BILLING_SUPPORTED, response);
		ResponseHandler.checkBillingSupportedResponse(responseCode == GoogleConstant.ResponseCode.RESULT_OK, mCallback);
		return GoogleConstant.BILLING_RESPONSE_INVALID_REQUEST_ID;
	}
}
