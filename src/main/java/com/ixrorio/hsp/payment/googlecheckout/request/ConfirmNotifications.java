/*
 * Sends a CONFIRM_NOTIFICATIONS billing request carrying the given notification ids through the
 * bound billing service. It returns the request id from the response, or the invalid request id
 * when the response has none. The response code of the immediate reply only passes through
 * getResponseCode. The later asynchronous code arrives through responseCodeReceived and is
 * forwarded to ResponseHandler together with the owning service.
 */
package com.ixrorio.hsp.payment.googlecheckout.request;

import android.os.Bundle;
import android.os.RemoteException;

import com.ixrorio.hsp.payment.core.constant.GoogleConstant;
import com.ixrorio.hsp.payment.googlecheckout.service.BillingService;
import com.ixrorio.hsp.payment.googlecheckout.service.ResponseHandler;

/**
 * Tells the Market that the notifications were handled, so that it stops sending them.
 */
public class ConfirmNotifications extends BillingRequest {

	private final String[] mNotifyIds;

	public ConfirmNotifications(BillingService service, int startId, String[] notifyIds) {
		super(service, startId);
		mNotifyIds = notifyIds;
	}

	@Override
	protected long run() throws RemoteException {
		Bundle request = makeRequestBundle(GoogleConstant.CONFIRM_NOTIFICATIONS);
		request.putStringArray(GoogleConstant.BILLING_REQUEST_NOTIFY_IDS, mNotifyIds);
		Bundle response = BillingService.getIBindService().sendBillingRequest(request);
		getResponseCode(GoogleConstant.CONFIRM_NOTIFICATIONS, response);
		return response.getLong(GoogleConstant.BILLING_RESPONSE_REQUEST_ID, GoogleConstant.BILLING_RESPONSE_INVALID_REQUEST_ID);
	}

	@Override
	public void responseCodeReceived(GoogleConstant.ResponseCode responseCode) {
		ResponseHandler.responseCodeReceived(mService, this, responseCode);
	}
}
