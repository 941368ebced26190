/*
 * Asks the billing service to resend all of the user's transactions and tags the request with a
 * new nonce from NonceGenerator, kept in mNonce. If sending throws a RemoteException,
 * onRemoteException removes that nonce again. run returns the response's request id, or the
 * invalid id, and later response codes go to ResponseHandler. The constructor passes -1 as
 * startId, the same value CheckBillingSupported uses.
 */
package com.ixrorio.hsp.payment.googlecheckout.request;

import android.os.Bundle;
import android.os.RemoteException;

import com.ixrorio.hsp.payment.core.constant.GoogleConstant;
import com.ixrorio.hsp.payment.core.util.NonceGenerator;
import com.ixrorio.hsp.payment.googlecheckout.service.BillingService;
import com.ixrorio.hsp.payment.googlecheckout.service.ResponseHandler;

/**
 * Asks the Market for every purchase of the user again; they come back as PURCHASE_STATE_CHANGED.
 */
public class RestoreTransactions extends BillingRequest {

	private long mNonce;

	public RestoreTransactions(BillingService service) {
		super(service, -1);
	}

	@Override
	protected long run() throws RemoteException {
		mNonce = NonceGenerator.generateNonce();

		Bundle request = makeRequestBundle(GoogleConstant.RESTORE_TRANSACTIONS);
		request.putLong(GoogleConstant.BILLING_REQUEST_NONCE, mNonce);
		Bundle response = BillingService.getIBindService().sendBillingRequest(request);
		getResponseCode(GoogleConstant.RESTORE_TRANSACTIONS, response);
		return response.getLong(GoogleConstant.BILLING_RESPONSE_REQUEST_ID, GoogleConstant.BILLING_RESPONSE_INVALID_REQUEST_ID);
	}

	@Override
	protected void onRemoteException(RemoteException e) {
		NonceGenerator.removeNonce(mNonce);
	}

	@Override
	public void responseCodeReceived(GoogleConstant.ResponseCode responseCode) {
		ResponseHandler.responseCodeReceived(mService, this, responseCode);
	}
}
