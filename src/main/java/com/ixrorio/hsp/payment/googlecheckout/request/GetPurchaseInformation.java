/*
 * Requests purchase information for a set of notification ids and tags the request with a fresh
 * nonce, so the later purchase-state answer can be matched to it. run generates and stores the
 * nonce before sending. If the remote call throws, onRemoteException removes that same nonce from
 * NonceGenerator, which relies on run having set mNonce first. The returned request id, or the
 * invalid id, and later response codes go on to ResponseHandler.
 */
package com.ixrorio.hsp.payment.googlecheckout.request;

import android.os.Bundle;
import android.os.RemoteException;

import com.ixrorio.hsp.payment.core.constant.GoogleConstant;
import com.ixrorio.hsp.payment.core.util.NonceGenerator;
import com.ixrorio.hsp.payment.googlecheckout.service.BillingService;
import com.ixrorio.hsp.payment.googlecheckout.service.ResponseHandler;

/**
 * Asks the Market for the purchase information of notifications; it comes back as PURCHASE_STATE_CHANGED.
 */
public class GetPurchaseInformation extends BillingRequest {

	private long mNonce;
	private final String[] mNotifyIds;

	public GetPurchaseInformation(BillingService service, int startId, String[] notifyIds) {
		super(service, startId);
		mNotifyIds = notifyIds;
	}

	@Override
	protected long run() throws RemoteException {
		mNonce = NonceGenerator.generateNonce();

		Bundle request = makeRequestBundle(GoogleConstant.GET_PURCHASE_INFORMATION);
		request.putLong(GoogleConstant.BILLING_REQUEST_NONCE, mNonce);
		request.putStringArray(GoogleConstant.BILLING_REQUEST_NOTIFY_IDS, mNotifyIds);
		Bundle response = BillingService.getIBindService().sendBillingRequest(request);
		getResponseCode(GoogleConstant.GET_PURCHASE_INFORMATION, response);
		return response.getLong(GoogleConstant.BILLING_RESPONSE_REQUEST_ID, GoogleConstant.BILLING_RESPONSE_INVALID_REQUEST_ID);
	}

	@Override
	protected void onRemoteException(RemoteException e) {
		// Drops the nonce made in run, since the request that carried it never reached the billing
		// service.
		NonceGenerator.removeNonce(mNonce);
	}

	@Override
	public void responseCodeReceived(GoogleConstant.ResponseCode responseCode) {
		ResponseHandler.responseCodeReceived(mService, this, responseCode);
	}
}
