/*
 * Base for billing observers: it keeps the context and, once at construction, looks up the
 * context's startIntentSender method by reflection. startBuyPageActivity uses that method to open
 * the purchase page and falls back to PendingIntent.send when the lookup failed.
 * postPurchaseStateChange wraps the subclass's state handler so its exceptions are logged instead
 * of reaching the caller. The abstract callbacks are the per-response hooks a subclass fills in.
 */
package com.ixrorio.hsp.payment.googlecheckout.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import com.ixrorio.hsp.payment.core.constant.GoogleConstant;
import com.ixrorio.hsp.payment.core.model.GoogleVerifiedPurchaseData;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.googlecheckout.request.ConfirmNotifications;
import com.ixrorio.hsp.payment.googlecheckout.request.GetPurchaseInformation;
import com.ixrorio.hsp.payment.googlecheckout.request.PurchaseRequestCallback;
import com.ixrorio.hsp.payment.googlecheckout.request.RequestPurchase;
import com.ixrorio.hsp.payment.googlecheckout.request.RestoreTransactions;
import com.ixrorio.hsp.util.Log;

import java.lang.reflect.Method;

public abstract class PurchaseObserver {
	/**
	 * Parameter types of startIntentSender(IntentSender, Intent, flagsMask, flagsValues,
	 * extraFlags), used for the reflective lookup.
	 */
	private static final Class[] START_INTENT_SENDER_SIG = new Class[] {
			IntentSender.class, Intent.class,
			int.class, int.class, int.class
	};
	
	private final String TAG = "PurchaseObserver";
	protected final Context mContext;

	private Method mStartIntentSender;

	/**
	 * One argument array reused by every launch instead of being allocated per call.
	 */
	private Object[] mStartIntentSenderArgs = new Object[5];

	public PurchaseObserver(Context context) {
		mContext = context;
		initCompatibilityLayer();
	}

	/**
	 * Looks up the method on the context's runtime class; when that class has no such public
	 * method or access is denied, the field stays null and launches use the fallback.
	 */
	private void initCompatibilityLayer() {
		try {
			mStartIntentSender = mContext.getClass().getMethod(
					"startIntentSender", START_INTENT_SENDER_SIG);
		} catch (SecurityException e) {
			mStartIntentSender = null;
		} catch (NoSuchMethodException e) {
			mStartIntentSender = null;
		}
	}

	void startBuyPageActivity(PendingIntent pendingIntent, Intent intent) {
		if (mStartIntentSender != null) {
			try {
				// Fills the five arguments in signature order; the three flag values are all 0.
				mStartIntentSenderArgs[0] = pendingIntent.getIntentSender();
				mStartIntentSenderArgs[1] = intent;
				mStartIntentSenderArgs[2] = 0;
				mStartIntentSenderArgs[3] = 0;
				mStartIntentSenderArgs[4] = 0;
				// A failure during the reflective call is logged only; the PendingIntent fallback
				// is not tried afterwards.
				mStartIntentSender.invoke(mContext, mStartIntentSenderArgs);
			} catch (Exception e) {
				Log.e(TAG, "error starting activity", e);
			}
		}
		else {
			try {
				// Fallback sends the pending intent with result code 0 and the extra intent filled
				// in.
				pendingIntent.send(mContext, 0, intent);
			} catch (PendingIntent.CanceledException e) {
				Log.e(TAG, "error starting activity", e);
			}
		}
	}

	/**
	 * Entry point for state changes; any exception from the subclass handler is logged and not
	 * rethrown.
	 */
	public void postPurchaseStateChange(GoogleVerifiedPurchaseData vp)  {
		try {
			onPurchaseStateChange(vp);
		}
		catch(Exception e) {
			Log.e(TAG, "onPurchaseStateChange error", e);
		}
	}

	public abstract void onPurchaseStateChange(GoogleVerifiedPurchaseData vp) 
			throws Exception;
	public abstract void onBillingSupported(boolean supported)
			throws Exception;

	public abstract void onBillingSupported(boolean supported, PurchaseRequestCallback callBack)
			throws Exception;	
	public abstract void onRequestPurchaseResponse(
			RequestPurchase request, GoogleConstant.ResponseCode responseCodes) throws Exception;
	public abstract void onRestoreTransactionsResponse(
			RestoreTransactions request, GoogleConstant.ResponseCode responseCodes) throws Exception;
	public abstract void onConfirmNotificationsResponse(
			ConfirmNotifications request, GoogleConstant.ResponseCode responseCodes) throws Exception;
	public abstract void onGetPurchaseInformationResponse(
			GetPurchaseInformation request, GoogleConstant.ResponseCode responseCodes) throws Exception;
	
	public abstract void onResponseException(PaymentHeader paymentHeader, String responseJson, Throwable throwable);
}
