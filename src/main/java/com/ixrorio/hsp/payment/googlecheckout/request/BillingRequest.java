package com.ixrorio.hsp.payment.googlecheckout.request;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IMarketBillingService;
import com.ixrorio.hsp.payment.core.constant.GoogleConstant;
import com.ixrorio.hsp.payment.googlecheckout.service.BillingService;
import com.ixrorio.hsp.util.Log;

/**
 * A request to the Market billing service. It runs at once when the service is
 * bound; otherwise it binds and waits in the pending requests of BillingService.
 */
public abstract class BillingRequest {

	private final String TAG = "BillingRequest";

	protected final BillingService mService;
	private final int mStartId;
	protected long mRequestId;

	public BillingRequest(BillingService service, int startId) {
		mService = service;
		mStartId = startId;
	}

	public int getStartId() {
		return mStartId;
	}

	/**
	 * Runs the request, binding to the Market first when needed.
	 * 
	 * @return true if the request was sent or is waiting for the binding; false otherwise
	 */
	public boolean runRequest() {
		if (runIfConnected()) {
			return true;
		}

		if (mService.bindToMarketBillingService()) {
			BillingService.getPendingRequests().add(this);
			return true;
		}
		return false;
	}

	/**
	 * Runs the request if the Market billing service is bound.
	 * 
	 * @return true if the request was sent; false otherwise
	 */
	public boolean runIfConnected() {
		IMarketBillingService service = BillingService.getIBindService();
		if (service == null) {
			return false;
		}

		try {
			mRequestId = run();
			Log.d(TAG, getClass().getSimpleName() + " request id: " + mRequestId);
			if (mRequestId >= 0) {
				BillingService.getSentRequests().put(mRequestId, this);
			}
			return true;
		} catch (RemoteException e) {
			Log.e(TAG, "remote billing service crashed", e);
			onRemoteException(e);
			BillingService.setIBindService(null);
		}
		return false;
	}

	protected void onRemoteException(RemoteException e) {
	}

	/**
	 * Called when the Market answers this request with a response code.
	 */
	public void responseCodeReceived(GoogleConstant.ResponseCode responseCode) {
	}

	/**
	 * Sends the request to the Market.
	 * 
	 * @return the request id from the Market, or -1 when no response code will follow
	 */
	protected abstract long run() throws RemoteException;

	protected Bundle makeRequestBundle(String method) {
		Bundle request = new Bundle();
		request.putString(GoogleConstant.BILLING_REQUEST, method);
		request.putInt(GoogleConstant.BILLING_REQUEST_API_VERSION, 1);
		request.putString(GoogleConstant.BILLING_REQUEST_PACKAGE_NAME, mService.getPackageName());
		return request;
	}

	protected GoogleConstant.ResponseCode getResponseCode(String method, Bundle response) {
		GoogleConstant.ResponseCode responseCode = GoogleConstant.ResponseCode.valueOf(response.getInt(GoogleConstant.BILLING_RESPONSE_RESPONSE_CODE));
		Log.d(TAG, method + " received " + responseCode);
		return responseCode;
	}
}
