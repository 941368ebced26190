/*
 * Delivers the result of a payment request back to the caller that started it. addCallback takes a
 * new client transaction number from PaymentStateManager and stores the API type, Activity and
 * callback in CacheManager under that number. processCallback later finds the entry through the
 * number in a CallbackObject's header. It trims and logs any error, reports purchase results to
 * PaymentStateManager and the status server, closes the progress dialog and may show an alert. It
 * then runs the purchase callback on the UI thread; only PURCHASE requests get a callback here.
 */
package com.ixrorio.hsp.payment.core.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.payment.HSPPayment;
import com.ixrorio.hsp.payment.core.constant.ClientApiType;
import com.ixrorio.hsp.payment.core.constant.StoreId;
import com.ixrorio.hsp.payment.core.model.CallbackObject;
import com.ixrorio.hsp.payment.core.model.ClientStatusData;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.core.util.PaymentUtil;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 결제 콜백 응답을 처리하기 위한 클래스
 * 
 *
 */
public class CallbackManager {

	private static final String TAG = "CallbackManager";
	
	/**
	 * 전달받은 콜백정보를 처리한다.
	 */
	public static boolean processCallback(CallbackObject callbackObj) {
		
		// check input parameter
		if (callbackObj == null) {
			Log.e(TAG, "callbackObj is null.");
			return false;
		}
		
    	/** payment header 정보 유효성 검증 */
    	PaymentHeader header = callbackObj.getPaymentHeader();
    	if (header == null) {
    		Log.e(TAG, "header is null.");
    		return false;
    	}
    	
    	// The entry must have been added by addCallback under the same client transaction number;
    	// without it nothing is delivered and false is returned.
    	Map<Integer, Object> map = CacheManager.getCallback(header.getClientTxNo());
    	if (map == null) {
    		Log.e(TAG, "callbackMap is null.");
    		return false;
    	}
    	// Keys 1, 2 and 3 follow the layout written by addCallback; the Activity is null when
    	// addCallback was given none.
    	Activity activity = (Activity)map.get(2);
    	Object callback = map.get(3);
    	ClientApiType apiType = (ClientApiType)map.get(1);
    	Log.d(TAG, "processcallback - API Type : " + apiType.name());
    	Log.d(TAG, "processCallback - ClientTxNo : " + header.getClientTxNo());
    	// A missing callback stops processing before any purchase result, status report or dialog
    	// change.
    	if (callback == null) {
    		Log.e(TAG, "callback is null.");
    		return false;
    	}
    	
    	/** 에러가 있다면, 로그를 남긴다. */
    	if (callbackObj.getErrorCode() != 0) {
    		Throwable th = callbackObj.getThrowable();
    		if (th != null) {
    			// String.valueOf turns a null message into the text "null" before the stack trace
    			// is appended.
    			StringBuffer errorMessage = new StringBuffer(String.valueOf(callbackObj.getErrorMessage()));
    			errorMessage.append(PaymentUtil.getStackTrace(th));
    			callbackObj.setErrorMessage(errorMessage.toString());
    		}
    		
    		String reason = callbackObj.getErrorMessage();
    		// Messages over 1000 characters are cut to their first 990, so a 1500-character trace
    		// becomes 990 characters; this is the text later logged, sent as status detail and put
    		// in the HSPResult.
    		if (reason.length() > 1000) {
    			callbackObj.setErrorMessage(reason.substring(0, 990));
    		}
    	    Log.e(TAG, callbackObj.getErrorCode() + " : " + callbackObj.getErrorMessage(), th);
    	}
    	
    	/** 상태검증 서버로 완료 결과를 전달한다. */
    	if (header.getApiType() == ClientApiType.PURCHASE && callbackObj.getPaymentHeader() != null) {
    		// The purchase result is recorded before the status is sent and the callback runs, so
    		// code that reads it afterwards sees this outcome.
    		setPurchaseResult(callbackObj.getErrorCode());
    		sendClientStatus(callbackObj.getPaymentHeader(), callbackObj.getErrorCode(), callbackObj.getErrorMessage());
    	}
    	
    	/** 결제창 프로그레스를 닫고, 결과 Alert Dialog를 띄우고, 관련 콜백메소드를 실행한다.*/
    	PaymentUtil.stopProgressDialog(activity);
    	// The alert needs an Activity; without one, only the callback path runs.
    	if (callbackObj.isShowAlert() && activity != null) {
    		showAlertDialog(activity, callbackObj.getAlertMessage(), callbackObj.getErrorCode());
    	}
    	
		// The API type here comes from the header; the type stored with the callback is only
		// logged.
		respondApiCallback(header.getClientTxNo(), header.getApiType(), callbackObj.getResponse(), callbackObj.getErrorCode(), callbackObj.getErrorMessage(), activity, callback);
		return true;
	}
	
	/** 결제콜백정보를 추가한다. */
	public static long addCallback(Activity activity, ClientApiType apiType, Object callback) {
		
		// Without an Activity there is no Context for the persisted counter, so the entry is
		// stored under 0, and a later entry without an Activity replaces it.
		long clientTxNo = 0;
		if (activity != null) {
			clientTxNo = PaymentStateManager.getClientTxNo(activity.getApplicationContext());
		}
		
		Map<Integer, Object> map = new HashMap<Integer, Object>();
		map.put(1, apiType);
		map.put(2, activity);
		map.put(3, callback);
		CacheManager.addCallback(clientTxNo, map);
		Log.d(TAG, "Add Client Transaction No : " + clientTxNo);
		return clientTxNo;
	}
	
	/**
	 * 구매 결과를 저장한다.
	 */
	private static void setPurchaseResult(int errorCode) {
    	// 0 records SUCCESS, error code 524296 alone is logged as canceled and records NONE, and
    	// every other code records FAIL.
    	if (errorCode == 0) {
    		Log.d(TAG, "processCallback - Purchase : Success");
    		PaymentStateManager.setPurchaseResult(PaymentStateManager.PurchaseResult.SUCCESS);
    	} else if (errorCode == 524296) {
    		Log.d(TAG, "processCallback - Purchase : Canceled");
    		PaymentStateManager.setPurchaseResult(PaymentStateManager.PurchaseResult.NONE);
    	} else {
    		Log.d(TAG, "processCallback - Purchase : Fail");
    		PaymentStateManager.setPurchaseResult(PaymentStateManager.PurchaseResult.FAIL);
    	}
	}
	
	/**
	 * 요청한 메소드 별로 결과 콜백을 전달한다.
	 */
	private static void respondApiCallback(final long clientTxNo, ClientApiType apiType, final Object response, final int errorCode, final String errorMessage, final Activity activity, final Object callback) {
		// The HSPResult is built before the type check, from the already trimmed error message.
		final HSPResult hspResult = HSPResult.getResult("Payment", errorCode, errorMessage); // make HSPResult
		
		// A purchase without an Activity cannot reach the UI thread, so its callback never runs,
		// and its cache entry and processing flag stay as they are.
		if (apiType == ClientApiType.PURCHASE && activity == null) {
			Log.e(TAG, "respondApiCallback activity is null.");
	    	return;
		} else if (apiType == ClientApiType.PURCHASE) {
		    // On the UI thread the order is: cancel the timeout timer for the GoogleCheckout
		    // store, call onPurchase, then remove the cache entry and clear the processing flag.
		    // Cancelling first stops a pending timeout from reporting its own no-response result
		    // afterwards.
		    activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// if store is GoogleCheckout, cancel Timer
					if (CacheManager.getStoreId().equals(StoreId.GOOGLE_CHECKOUT.getValue())) {
						PaymentStateManager.cancelTimer();
					}
					
					// The stored callback must implement HSPPayment.PurchaseCB, or this cast
					// throws on the UI thread.
					HSPPayment.PurchaseCB purchaseCB = (HSPPayment.PurchaseCB)callback;
					purchaseCB.onPurchase(hspResult, activity);
					
					// purchase callback 별로 결과 노티하고 나면 콜백 삭제
					CacheManager.removeCallback(clientTxNo);
					
					// 구매 종료 상태 처리
					PaymentStateManager.setProcessingPurchase(false);
					}
				}
		    );
		}
	}
	
	/**
	 * 클라이언트 최종 상태를 전송한다.
	 */
	private static void sendClientStatus(PaymentHeader paymentHeader, final int errorCode, final String errorMessage) {
		// Only transactions that have a status record in CacheManager are reported; others are
		// skipped without a log entry.
		ClientStatusData clientStatusData = CacheManager.getClientStatusData(paymentHeader.getClientTxNo());
		final ClientStatusData data = clientStatusData;
		if(data != null) {
			// The detail joins the code and the message with a comma: code 3 with message
			// "timeout" gives "3, timeout", and a null message is appended as "null".
			data.setDetail(new StringBuilder().append(errorCode).append(", ").append(errorMessage).toString());
			Log.d(TAG, data.toString());
			// The network send runs on the shared thread pool, so the caller does not wait for it.
			HSPThreadPoolManager.execute(new Runnable() {

				@Override
				public void run() {
					ServerRequestManager.sendClientStatus(data);
				}
			});
		}
	}
	
	/**
	 * The dialog shown last, kept so that a new alert can replace it; only showAlertDialog's
	 * UI-thread runnable reads and writes it.
	 */
	static AlertDialog alertDialog;
	private static void showAlertDialog(final Activity activity, String message, final int errorcode) {
		final String displayMessage = message;
		Runnable runnable = new Runnable() {
			public void run() {
				StringBuffer text = new StringBuffer();
				if (errorcode != 0) {
					// A non-zero code follows the message in parentheses: "Purchase failed" with
					// code 7 becomes "Purchase failed(7)".
					text.append(displayMessage).append("(").append(errorcode).append(")");
				} else {
					text.append(displayMessage);
				}
				
				AlertDialog.Builder ad = new AlertDialog.Builder(activity)
					.setTitle(ResourceUtil.getString("hsp.payment.title.dialog.purchase"))
			        .setMessage(text.toString())
			        .setPositiveButton(ResourceUtil.getString("hsp.payment.btn.confirm"), new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int whichButton) {
			            	dialog.dismiss();
			            }
			        }).setCancelable(false);
				
				// A dialog that is still showing is cancelled first, so only one purchase alert is
				// on screen at a time.
				if( alertDialog != null && alertDialog.isShowing() ) {
					alertDialog.cancel();
					Log.d(TAG, "AlertDialog finished.");
				}				
				alertDialog = ad.show();
			}
		};
		activity.runOnUiThread(runnable);
	}
}
