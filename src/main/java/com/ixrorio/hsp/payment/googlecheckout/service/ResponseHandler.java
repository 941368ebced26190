/*
 * Routes billing results from the request classes to one static PurchaseObserver that the caller
 * registers. Each dispatch fetches the observer through getObserver under the class lock, then
 * calls it outside the lock. When no observer is registered, the result is logged as an error and
 * dropped. The check-billing and response-code methods catch and log observer exceptions.
 * buyPageIntentResponse, purchaseResponse and responseException let those exceptions reach their
 * caller.
 */
package com.ixrorio.hsp.payment.googlecheckout.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ixrorio.hsp.payment.core.constant.GoogleConstant;
import com.ixrorio.hsp.payment.core.model.GoogleVerifiedPurchaseData;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.googlecheckout.request.ConfirmNotifications;
import com.ixrorio.hsp.payment.googlecheckout.request.GetPurchaseInformation;
import com.ixrorio.hsp.payment.googlecheckout.request.PurchaseRequestCallback;
import com.ixrorio.hsp.payment.googlecheckout.request.RequestPurchase;
import com.ixrorio.hsp.payment.googlecheckout.request.RestoreTransactions;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.Log;

/**
 * Passes the answers of the Market billing service to the registered purchase observer.
 */
public class ResponseHandler {

	private static final String TAG = "ResponseHandler";

	/**
	 * One shared slot: a later register replaces the earlier observer without any notice to it.
	 */
	private static PurchaseObserver sPurchaseObserver;

	public static synchronized void register(PurchaseObserver observer) {
		sPurchaseObserver = observer;
	}

	/**
	 * Clears the slot only while the given observer is still the registered one, so a stale
	 * observer unregistering late cannot remove a newer one.
	 */
	public static synchronized void unregister(PurchaseObserver observer) {
		if (sPurchaseObserver == observer) {
			sPurchaseObserver = null;
		}
	}

	/**
	 * May return null; each caller checks for null before calling the observer.
	 */
	private static synchronized PurchaseObserver getObserver() {
		if (sPurchaseObserver == null) {
			Log.e(TAG, "PurchaseObserver is not registered.");
		}
		return sPurchaseObserver;
	}

	public static void checkBillingSupportedResponse(boolean supported, PurchaseRequestCallback callback) {
		PurchaseObserver observer = getObserver();
		if (observer != null) {
			try {
				// Exceptions from the observer are logged and not rethrown, so the billing request
				// that reported the result continues normally.
				observer.onBillingSupported(supported, callback);
			} catch (Exception e) {
				Log.e(TAG, "onBillingSupported exception", e);
			}
		}
	}

	/**
	 * Starts the Market's buy page.
	 */
	public static void buyPageIntentResponse(PendingIntent pendingIntent, Intent intent) {
		PurchaseObserver observer = getObserver();
		if (observer != null) {
			observer.startBuyPageActivity(pendingIntent, intent);
		}
	}

	/**
	 * Forwards verified purchase data to postPurchaseStateChange; with no try/catch here, an
	 * observer exception reaches the caller.
	 */
	public static void purchaseResponse(Context context, GoogleVerifiedPurchaseData vp) {
		PurchaseObserver observer = getObserver();
		if (observer != null) {
			observer.postPurchaseStateChange(vp);
		}
	}

	/**
	 * One overload per request type follows; Java picks it by the static type of the request, and
	 * each calls the observer method named for that request.
	 */
	public static void responseCodeReceived(Context context, RequestPurchase request, GoogleConstant.ResponseCode responseCode) {
		PurchaseObserver observer = getObserver();
		if (observer != null) {
			try {
				observer.onRequestPurchaseResponse(request, responseCode);
			} catch (Exception e) {
				Log.e(TAG, "onRequestPurchaseResponse exception", e);
			}
		}
	}

	public static void responseCodeReceived(Context context, RestoreTransactions request, GoogleConstant.ResponseCode responseCode) {
		PurchaseObserver observer = getObserver();
		if (observer != null) {
			try {
				observer.onRestoreTransactionsResponse(request, responseCode);
			} catch (Exception e) {
				Log.e(TAG, "onRestoreTransactionsResponse exception", e);
			}
		}
	}

	public static void responseCodeReceived(Context context, ConfirmNotifications request, GoogleConstant.ResponseCode responseCode) {
		PurchaseObserver observer = getObserver();
		if (observer != null) {
			try {
				observer.onConfirmNotificationsResponse(request, responseCode);
			} catch (Exception e) {
				Log.e(TAG, "onConfirmNotificationsResponse exception", e);
			}
		}
	}

	public static void responseCodeReceived(Context context, GetPurchaseInformation request, GoogleConstant.ResponseCode responseCode) {
		PurchaseObserver observer = getObserver();
		if (observer != null) {
			try {
				observer.onGetPurchaseInformationResponse(request, responseCode);
			} catch (Exception e) {
				Log.e(TAG, "onGetPurchaseInformationResponse exception", e);
			}
		}
	}

	/**
	 * Hands the payment header, raw response JSON and cause to the observer without catching what
	 * it throws.
	 */
	public static void responseException(PaymentHeader paymentHeader, String responseJson, Throwable throwable) {
		PurchaseObserver observer = getObserver();
		if (observer != null) {
			observer.onResponseException(paymentHeader, responseJson, throwable);
		}
	}

	/**
	 * Closes the Google purchase view ("payment.google.purchase") when it is shown.
	 */
	public static void closeGoogleCheckoutView() {
		// Posted through UiThreadUtil so that reading and closing the current view happen on the
		// UI thread, whatever thread calls this.
		UiThreadUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				HSPUiUri uri = HSPUiLauncher.getInstance().getCurrentView();
				// Only the Google purchase view is closed; any other current view, or none, is
				// left as is.
				if (uri != null && "payment.google.purchase".equals(uri.getAction())) {
					Log.d(TAG, "close the Google purchase view");
					HSPUiLauncher.getInstance().closeCurrentView();
				}
			}
		});
	}
}
