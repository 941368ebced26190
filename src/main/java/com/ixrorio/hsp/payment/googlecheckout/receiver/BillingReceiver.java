/*
 * Receives three Market billing broadcasts and forwards each as an explicit Intent to
 * BillingService through startService, copying the extras under the same keys. The purchase-state
 * and response-code broadcasts keep their action strings. The notify broadcast is forwarded under
 * a GET_PURCHASE_INFORMATION action instead. Whenever startService returns a component, the
 * payment state is marked not connected. Any other action is only logged, and every exception is
 * swallowed after a log line.
 */
package com.ixrorio.hsp.payment.googlecheckout.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ixrorio.hsp.payment.core.constant.GoogleConstant;
import com.ixrorio.hsp.payment.core.manager.PaymentStateManager;
import com.ixrorio.hsp.payment.googlecheckout.service.BillingService;
import com.ixrorio.hsp.util.Log;

/**
 * Market의 결제 브로드캐스트를 받아 BillingService로 전달한다.<br>
 */
public class BillingReceiver extends BroadcastReceiver {
	//--------------------------------------------------------------
	// Constants
	//--------------------------------------------------------------
	private final String TAG = "BillingReceiver";

	//--------------------------------------------------------------
	// Constructor
	//--------------------------------------------------------------
	public BillingReceiver() {
	}

	//--------------------------------------------------------------
	// Override Methods
	//--------------------------------------------------------------
	@Override
	public void onReceive(Context context, Intent intent) {
		
		try
		{
			Log.d(TAG, "========== BillingReceiver ==========");
			
			String action = intent.getAction();
			Log.d(TAG, "Receive action : " + action);
	
			if ("com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(action)) {
				Log.d(TAG, "************ onReceive : ACTION_PURCHASE_STATE_CHANGED ************");
				String signedData = intent.getStringExtra("inapp_signed_data");
				String signature = intent.getStringExtra("inapp_signature");
				Log.d(TAG, "signedData : " + signedData);
				Log.d(TAG, "signature : " + signature);
				// Only the signature is checked, so a null signedData is still forwarded when a
				// signature is present.
				if (signature != null) { 
					purchaseStateChanged(context, signedData, signature);
				}
			} else if ("com.android.vending.billing.IN_APP_NOTIFY".equals(action)) {
				Log.d(TAG, "************ onReceive : ACTION_NOTIFY ************");
				String notifyId = intent.getStringExtra("notification_id");
				Log.d(TAG, "notifyId: " + notifyId);
				// A notify broadcast without an id is dropped.
				if (notifyId != null) {
					notify(context, notifyId);
				}
			} else if ("com.android.vending.billing.RESPONSE_CODE".equals(action)) {
				Log.d(TAG, "************ onReceive : ACTION_RESPONSE_CODE ************");
				// Missing extras fall back to request id -1 and to the ordinal of RESULT_ERROR.
				// This broadcast is always forwarded, so a missing code reaches the service as an
				// error.
				long requestId = intent.getLongExtra("request_id", -1);
				int responseCodeIndex = intent.getIntExtra("response_code", GoogleConstant.ResponseCode.RESULT_ERROR.ordinal());
				Log.d(TAG, "requestId: " + requestId);
				Log.d(TAG, "responseCodeIndex: " + responseCodeIndex);
				
				checkResponseCode(context, requestId, responseCodeIndex);
			} else {
				Log.w(TAG, "unexpected action: " + action);
			}
		}
		catch(Exception ex)
		{
			// Catching everything keeps a bad broadcast from crashing the receiver, but the
			// exception itself is not logged.
			Log.e(TAG, "BillingReceiver onReceive Exception.");
		}
	}
	//--------------------------------------------------------------
	// Private Methods
	//--------------------------------------------------------------
	/**
	 * 구매 상태 변경 정보를 담아 BillingService를 시작한다.
	 * @param context 
	 * @param signedData 
	 * @param signature 
	 */
	private void purchaseStateChanged(Context context, String signedData, String signature) {
		Log.d(TAG, "************ purchaseStateChanged ************");
		// The action is the same one received, so BillingService can dispatch on it as if it came
		// from Market.
		Intent intent = new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED");
		intent.setClass(context, BillingService.class);
		intent.putExtra("inapp_signed_data", signedData);
		intent.putExtra("inapp_signature", signature);
		
		// startService returns null when the service cannot be found, and only in that case is the
		// connected flag left unchanged.
		ComponentName cn = context.startService(intent);
		if(cn != null)
		{
			PaymentStateManager.setServiceConnected(false);
		}
	}

	/**
	 * 구매 정보 요청을 위해 notification id를 담아 BillingService를 시작한다.
	 * @param context 
	 * @param notifyId 
	 */
	private void notify(Context context, String notifyId) {
		Log.d(TAG, "************ notify ************");
		// The action is renamed here, so BillingService tells this request apart from the raw
		// notify broadcast.
		Intent intent = new Intent("com.ixrorio.hsp.payment.GET_PURCHASE_INFORMATION");
		intent.setClass(context, BillingService.class);
		intent.putExtra("notification_id", notifyId);
		
		ComponentName cn = context.startService(intent);
		if(cn != null)
		{
			PaymentStateManager.setServiceConnected(false);
		}
	}

	/**
	 * 응답 코드를 담아 BillingService를 시작한다.
	 * @param context 
	 * @param requestId 
	 * @param responseCodeIndex 
	 */
	private void checkResponseCode(Context context, long requestId, int responseCodeIndex) {
		Log.d(TAG, "************ checkResponseCode ************");
		Intent intent = new Intent("com.android.vending.billing.RESPONSE_CODE");
		intent.setClass(context, BillingService.class);
		intent.putExtra("request_id", requestId);
		// The code is forwarded as the raw int index, so the ResponseCode enum is not resolved
		// here.
		intent.putExtra("response_code", responseCodeIndex);
		
		ComponentName cn = context.startService(intent);
		if(cn != null)
		{
			PaymentStateManager.setServiceConnected(false);
		}
	}
}
