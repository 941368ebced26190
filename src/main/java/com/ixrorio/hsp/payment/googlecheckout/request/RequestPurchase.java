/*
 * Sends a REQUEST_PURCHASE billing request for the product id of its payment header, adding the
 * developer payload when one is given. If the response carries a PendingIntent, ResponseHandler
 * receives it to start the buy page, and the response's request id is returned. Otherwise the
 * response code is logged and the invalid request id is returned. The constructor passes -1 as
 * startId, the same value CheckBillingSupported uses. The payment header is exposed so an observer
 * given this request in responseCodeReceived can tell which purchase the code belongs to.
 */
package com.ixrorio.hsp.payment.googlecheckout.request;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.ixrorio.hsp.payment.core.constant.GoogleConstant;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.googlecheckout.service.BillingService;
import com.ixrorio.hsp.payment.googlecheckout.service.ResponseHandler;
import com.ixrorio.hsp.util.Log;

/**
 * Asks the Market to buy the item of the payment header; the Market's buy page is started with the answer.
 */
public class RequestPurchase extends BillingRequest {

	private final String TAG = "RequestPurchase";

	private final PaymentHeader mPaymentHeader;
	private final String mDeveloperPayload;

	public RequestPurchase(BillingService service, PaymentHeader paymentHeader, String developerPayload) {
		super(service, -1);
		mPaymentHeader = paymentHeader;
		mDeveloperPayload = developerPayload;
	}

	public PaymentHeader getPaymentHeader() {
		return mPaymentHeader;
	}

	@Override
	protected long run() throws RemoteException {
		Bundle request = makeRequestBundle(GoogleConstant.REQUEST_PURCHASE);
		request.putString(GoogleConstant.BILLING_REQUEST_ITEM_ID, mPaymentHeader.getProductId());
		// A null payload leaves the key out of the bundle entirely instead of storing null.
		if (mDeveloperPayload != null) {
			request.putString(GoogleConstant.BILLING_REQUEST_DEVELOPER_PAYLOAD, mDeveloperPayload);
		}
		Bundle response = BillingService.getIBindService().sendBillingRequest(request);
		PendingIntent pendingIntent = response.getParcelable(GoogleConstant.BILLING_RESPONSE_PURCHASE_INTENT);
		if (pendingIntent == null) {
			Log.e(TAG, "Error with requestPurchase : " + getResponseCode(GoogleConstant.REQUEST_PURCHASE, response));
			return GoogleConstant.BILLING_RESPONSE_INVALID_REQUEST_ID;
		}

		Intent intent = new Intent();
		ResponseHandler.buyPageIntentResponse(pendingIntent, intent);
		return response.getLong(GoogleConstant.BILLING_RESPONSE_REQUEST_ID, GoogleConstant.BILLING_RESPONSE_INVALID_REQUEST_ID);
	}

	@Override
	public void responseCodeReceived(GoogleConstant.ResponseCode responseCode) {
		ResponseHandler.responseCodeReceived(mService, this, responseCode);
	}
}
