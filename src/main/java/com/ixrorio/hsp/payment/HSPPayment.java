package com.ixrorio.hsp.payment;

import android.app.Activity;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.payment.core.PaymentService;
import com.ixrorio.hsp.payment.core.StoreAction;
import com.ixrorio.hsp.payment.core.constant.ClientApiType;
import com.ixrorio.hsp.payment.core.constant.ClientStatus;
import com.ixrorio.hsp.payment.core.constant.ClientStatusCode;
import com.ixrorio.hsp.payment.core.manager.CacheManager;
import com.ixrorio.hsp.payment.core.manager.CallbackManager;
import com.ixrorio.hsp.payment.core.manager.PaymentStateManager;
import com.ixrorio.hsp.payment.core.model.PaymentConfiguration;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.core.util.PaymentUtil;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.Log;

/**
 * In-app purchase of HSP: the item is paid through the store of the game
 * (Google, T store, Samsung Apps or the test store) and given by the HSP StoreGateway server.
 */
public class HSPPayment {

	private static final String TAG = "HSPPayment";

	/**
	 * The result of a purchase.
	 */
	public interface PurchaseCB {
		void onPurchase(HSPResult result, Object purchaseInfo);
	}

	/**
	 * Buys an item for the logged-in member.
	 * 
	 * @return false when the purchase could not start
	 */
	public static boolean purchase(Activity activity, String productId, PurchaseCB callback) {
		return purchase(activity, productId, 0, callback);
	}

	/**
	 * Buys an item as a gift for another member.
	 * 
	 * @return false when the purchase could not start
	 */
	public static boolean purchase(Activity activity, String productId, long receiverMemberNo, PurchaseCB callback) {
		Log.d(TAG, "purchase : " + productId + ", receiver : " + receiverMemberNo);

		if (activity == null) {
			Log.e(TAG, "activity is null.");
			return false;
		}

		if (PaymentStateManager.isProcessingPurchase()) {
			Log.e(TAG, "Purchase is processing....");
			return false;
		}

		long clientTxNo = CallbackManager.addCallback(activity, ClientApiType.PURCHASE, callback);
		PaymentStateManager.setPaymentActivity(activity);
		PaymentStateManager.setProcessingPurchase(true);

		PaymentHeader paymentHeader = PaymentStateManager.makeAndInsertPaymentHeader(activity.getApplicationContext(),
				ClientApiType.PURCHASE, clientTxNo, productId, receiverMemberNo);

		if (!PaymentUtil.checkLoginSession(paymentHeader, productId, true)
				|| !PaymentUtil.checkStatusAvailable(paymentHeader, productId, true)) {
			return false;
		}

		PaymentConfiguration paymentConfiguration = CacheManager.getPaymentConfiguration();
		if (paymentConfiguration != null && paymentConfiguration.isMaintenance()) {
			PaymentUtil.runPurchaseCallback(paymentHeader, productId, ClientStatus.CL100_START_PURCHASE,
					ClientStatusCode.RESPONSE_FAIL, 528388, "Payment is under maintenance.",
					paymentConfiguration.getMaintenanceMessage(), null, null);
			return false;
		}

		StoreAction storeAction = PaymentService.getStoreAction();
		if (storeAction == null) {
			PaymentUtil.runPurchaseCallback(paymentHeader, productId, ClientStatus.CL100_START_PURCHASE,
					ClientStatusCode.LIBRARY_EXCEPTION, 528387, "Unsupported store : " + CacheManager.getStoreId(),
					ResourceUtil.getString("hsp.payment.err.msg.exception"), null, null);
			return false;
		}

		return storeAction.purchase(activity);
	}

	/**
	 * Closes the store's payment service and clears the purchase state.
	 */
	public static boolean closePaymentService() {
		Log.d(TAG, "closePaymentService");

		StoreAction storeAction = PaymentService.getStoreAction();
		boolean result = storeAction != null && storeAction.closePaymentService();

		PaymentStateManager.resetState();
		CacheManager.removeAllCallback();
		PaymentService.releaseStoreAction();

		return result;
	}
}
