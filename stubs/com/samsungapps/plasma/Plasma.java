/*
 * Stand-in for Samsung Apps in-app purchase library v1 (com.samsungapps.plasma.Plasma), which is
 * not to be had here. There is no Samsung Apps store on this machine: every purchase request is
 * initialized and then finished as cancelled by the user (statusCode 100), never as paid.
 */
package com.samsungapps.plasma;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Plasma {
	public static final int STATUS_CODE_CANCELED = 100;

	private final String mItemGroupId;
	private final Activity mActivity;
	private PlasmaListener mListener;

	public Plasma(String itemGroupId, Activity activity) {
		mItemGroupId = itemGroupId;
		mActivity = activity;
	}

	public void setPlasmaListener(PlasmaListener listener) {
		mListener = listener;
	}

	public void setDeveloperFlag(int flag) {
		// the stand-in has no sandbox: every purchase ends cancelled
	}

	/**
	 * Starts the purchase of an item; the result comes to the listener on the main thread.
	 */
	public boolean requestPurchaseItem(final int transactionId, final String itemId) {
		if (mListener == null || itemId == null) {
			return false;
		}
		final PlasmaListener listener = mListener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onPurchaseItemInitialized(transactionId, 0,
						new PurchaseTicket(String.valueOf(transactionId), itemId, mItemGroupId));
				listener.onPurchaseItemFinished(transactionId, STATUS_CODE_CANCELED, null);
			}
		});
		return true;
	}
}
