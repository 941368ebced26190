/*
 * Keeps the global purchase state in static fields: whether a purchase is running, the current
 * payment header and result, the progress-dialog and service flags, notification ids already
 * handled, and a timeout Timer. getClientTxNo hands out rising transaction numbers that are saved
 * in SharedPreferences. makePaymentHeader fills a header from HSPCore and device data and stores
 * it as the current one. startTimer schedules a timeout that reports a no-response purchase
 * through PaymentUtil, and resetState returns the fields to idle and cancels the timer.
 */
package com.ixrorio.hsp.payment.core.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPUtil;
import com.ixrorio.hsp.payment.core.constant.ClientApiType;
import com.ixrorio.hsp.payment.core.constant.ClientStatus;
import com.ixrorio.hsp.payment.core.constant.ClientStatusCode;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.core.util.PaymentUtil;
import com.ixrorio.hsp.ui.DialogManager;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 결제 상태 정보를 관리하는 매니저
 *
 */
public class PaymentStateManager {

	private static final String TAG = "PaymentStateMachine";

	/**
	 * Set to false by CallbackManager after a purchase callback runs, and by resetState.
	 */
	private static boolean isProcessingPurchase;
	/**
	 * Holds the last number handed out; getClientTxNo reads the saved preference value, not this
	 * field, so numbering continues across restarts.
	 */
	private static long sClientTxNo = 0;
	private static PaymentHeader paymentHeader = null;
	private static Activity paymentActivity = null;
	private static PurchaseResult purchaseResult;
	/**
	 * containProcessedNotificationId scans this list in order; it only grows unless
	 * setNotifyIdList replaces it.
	 */
	private static List<String> notifyIdList = new ArrayList<String>();
	/**
	 * Replaced on every startTimer call, so getTimer and cancelTimer act on the newest Timer.
	 */
	private static Timer timer = new Timer();
	private static boolean isShowingProgressDialog; // 결제진행 프로그레스 팝업창이 노출중인지 확인할 때 사용한다.	
	private static boolean isServiceConnected;		// Service가 Connect가 되어있는지를 판단.
	
	public static enum PurchaseResult {
		NONE, SUCCESS, FAIL, CANCEL,
	};

	/**
	 * 클라이언트 식별번호를 구한다.
	 * @return clientTxNo client transaction no
	 */
	public final synchronized static long getClientTxNo(Context context) {
		// The counter lives in the private "Payment" preferences under "clientTxNo"; a stored 0
		// and a missing key both give 1, otherwise the stored value plus one, so 41 becomes 42.
		SharedPreferences shared = context.getSharedPreferences("Payment", Context.MODE_PRIVATE);

		// 한번도 호출된 적이 없다면 
		long clientTxNo = shared.getLong("clientTxNo", 0);
		SharedPreferences.Editor edit = shared.edit();

		if (clientTxNo == 0) {
			sClientTxNo = 1;
		} else {
			sClientTxNo = clientTxNo + 1;
		}
		
        edit.putLong("clientTxNo", sClientTxNo);
        // commit writes synchronously and the method is synchronized, so two calls within one
        // process cannot return the same number.
        edit.commit();
		
		return sClientTxNo;
	}
	
	public static boolean isProcessingPurchase() {
		return isProcessingPurchase;
	}

	public static void setProcessingPurchase(boolean isProcessingPurchase) {
		if (isProcessingPurchase) {
			Log.d(TAG, "New Purchase has been processing.");
		} else {
			Log.d(TAG, "The current purchase has finished.");
		}
		
		PaymentStateManager.isProcessingPurchase = isProcessingPurchase;
	}
	
	public static Activity getPaymentActivity() {
		return paymentActivity;
	}

	public static void setPaymentActivity(Activity paymentActivity) {
		PaymentStateManager.paymentActivity = paymentActivity;
	}

	public static PurchaseResult getPurchaseResult() {
		return purchaseResult;
	}

	public static void setPurchaseResult(PurchaseResult purchaseResult) {
		PaymentStateManager.purchaseResult = purchaseResult;
	}

	public synchronized static PaymentHeader makeAndInsertPaymentHeader(Context context, ClientApiType apiType, long productNo, String productId, long receiverMemberNo) {
		// 구매 과정 처음 시작시 구매 결과 값은 NONE으로 설정한다.
		PaymentStateManager.purchaseResult = PurchaseResult.NONE;
		// makePaymentHeader also resets the result and stores the header as current; a client
		// status row with the detail "Purchase started." is then inserted.
		PaymentHeader paymentHeader = makePaymentHeader(apiType, productNo, productId, receiverMemberNo);
		PaymentUtil.insertClientStatus(context, paymentHeader, "Purchase started.");
		return paymentHeader;
	}
	
	public synchronized static PaymentHeader makePaymentHeader(ClientApiType apiType, long productNo, String productId, long receiverMemberNo) {
		purchaseResult = PurchaseResult.NONE;
		PaymentHeader ph = new PaymentHeader();
		
		// With no HSPCore instance an empty header is returned and the current header is left
		// unchanged.
		if (HSPCore.getInstance() != null) {
			ph.setCode(ClientStatusCode.SUCCESS.getValue());
			ph.setCurrentTime(System.currentTimeMillis());
			ph.setEventNo(1);
			ph.setGameNo(HSPCore.getInstance().getGameNo());
			ph.setMemberNo(HSPCore.getInstance().getMemberNo());
			ph.setReceiverMemberNo(receiverMemberNo);

			ph.setProductId(productId);
			
			ph.setRequestTime(System.currentTimeMillis());
			ph.setRequester(HSPUtil.getUniqueDeviceID());
			ph.setStatus(ClientStatus.CL100_START_PURCHASE.getValue());
			ph.setStoreId(CacheManager.getStoreId());
			ph.setTxId(0L);
			// The client transaction number field is filled from the productNo argument.
			ph.setClientTxNo(productNo);
			ph.setApiType(apiType);
			String phoneOperator = "unknown";
			try {
				phoneOperator = NetworkUtil.getNetworkOperatorName();
			} catch(Exception e) {
			}
			// An exception while reading the operator name, a null name and an empty name all fall
			// back to "unknown".
			if (phoneOperator == null || phoneOperator.length() == 0) {
				phoneOperator = "unknown";
			}
			ph.setPhoneOperator(phoneOperator);
			paymentHeader = ph;
		}
		
		return ph;
	}
	
	public synchronized static PaymentHeader getCurrentPaymentHeader() {
		if (paymentHeader == null) {
			// Lazily creates a placeholder purchase header with product number 0, an empty product
			// id and receiver 0; without HSPCore it is an empty header, and it is stored all the
			// same.
			paymentHeader = makePaymentHeader(ClientApiType.PURCHASE, 0, "", 0);
		}
		return paymentHeader;
	}
	
	public static void setCurrentPaymentHeader(PaymentHeader header) {
		paymentHeader = header;
	}
	
	public static Timer getTimer() {
		return timer;
	}

	public static void setTimer(Timer timer) {
		PaymentStateManager.timer = timer;
	}

	public static void cancelTimer() {
		try {
			if (timer != null) {
				Log.d(TAG, "Timer Canceled.");
				// A cancelled java.util.Timer cannot schedule again, which is why startTimer
				// always replaces it.
				timer.cancel();
			}
		} catch(Exception e) {
			Log.e(TAG, "cancelTimer exception : ", e);
		}
	}
	
	public static void startTimer(long clientTxNo, long millis, final int errorCode) {
		try {
			Log.d(TAG, "*******   starts Timer    *********");
			// Runs on the Timer's background thread when the delay ends: it closes the progress
			// dialog, reports a NO_RESPONSE purchase result for the current header with the given
			// error code, then closes all views.
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					Log.d(TAG, "*******   Timeout : TRUE    *********");
					DialogManager.closeProgressDialog();
					PaymentHeader header = PaymentStateManager.getCurrentPaymentHeader();
					Log.d(TAG, "HSPUiLauncher.getInstance().closeAllView()");
					PaymentUtil.runPurchaseCallback(header, header.getProductId(), ClientStatus.CL400_PREPAY_PURCHASE, ClientStatusCode.NO_RESPONSE, errorCode, "GoogleCheckout no response from the Google Play store.", ResourceUtil.getString("hsp.payment.err.msg.network.timeout"), null, null);
					HSPUiLauncher.getInstance().closeAllView();
				}
			};

			// A fresh Timer is needed because a cancel leaves the old one unusable.
			setTimer(new Timer());
			getTimer().schedule(task, millis);
		} catch (Exception e) {
			Log.e(TAG, "startTimer exception : ", e);
		}
	}
	
	public static void startTimer(TimerTask task, long millis) {
		Log.d(TAG, "*******   starts Timer    *********");
		// Timer.schedule rejects negative delays, and this check also refuses a zero delay, so a
		// timer is set only for a task with a positive delay.
		if (millis > 0 && task != null) {
			setTimer(new Timer());
			try {
				getTimer().schedule(task, millis);
			} catch (IllegalStateException e) {
				Log.e(TAG, "startTimer exception : ", e);
			}
		} else {
			// timeout 값에 문제가 있을경우는 타이머가 설정될 수 없다.
			Log.d(TAG, "TimerTask is null or time is unavailable.");
		}
	}

	public static boolean isShowingProgressDialog() {
		return isShowingProgressDialog;
	}

	public static void setShowingProgressDialog(boolean isShowingProgressDialog) {
		PaymentStateManager.isShowingProgressDialog = isShowingProgressDialog;
	}
	
	public static void resetState() {
		paymentHeader = null;
		purchaseResult = PurchaseResult.NONE;
		isShowingProgressDialog = false;
		
		// Goes through the setter so that the end of the purchase is logged.
		setProcessingPurchase(false);
		
		if (timer != null) {
			timer.cancel();
		}
	}

	public static boolean isServiceConnected() {
		return isServiceConnected;
	}

	public static void setServiceConnected(boolean isServiceConnected) {
		PaymentStateManager.isServiceConnected = isServiceConnected;
	}

	public static List<String> getNotifyIdList() {
		return notifyIdList;
	}

	public static void setNotifyIdList(List<String> notifyIdList) {
		PaymentStateManager.notifyIdList = notifyIdList;
	}
	
	public static void addNotifyId(String notifyId) {
		notifyIdList.add(notifyId);
	}
	
	public static boolean containProcessedNotificationId(String notifyId) {
		// Lets callers skip a notification id they have already handled.
		return notifyIdList.contains(notifyId);
	}
}
