/*
 * Starts a T store purchase by moving to the UI thread, showing a progress dialog and submitting a
 * TStorePrepareCommand to the shared thread pool. If that submission throws, the failure is
 * reported as a CL200 prepare-purchase error through the purchase callback. One instance is shared
 * through getInstance, and releaseInstance drops it.
 */
package com.ixrorio.hsp.payment.tstore;

import android.app.Activity;

import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.payment.core.StoreAction;
import com.ixrorio.hsp.payment.core.constant.ClientStatus;
import com.ixrorio.hsp.payment.core.constant.ClientStatusCode;
import com.ixrorio.hsp.payment.core.manager.PaymentStateManager;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.core.util.PaymentUtil;
import com.ixrorio.hsp.payment.tstore.command.TStorePrepareCommand;
import com.ixrorio.hsp.ui.ResourceUtil;

/**
 * T store 의 실제 buyItem 을 구현한다. 
 *
 */
public class TStorePurchase implements StoreAction {
	
	/**
	 * Built on the first getInstance call; after releaseInstance the next call builds a new one.
	 */
	private static TStorePurchase instance = null;
	
	@Override
	public boolean purchase(final Activity activity) {
		
		// With no activity, nothing is posted and the caller gets false.
		if(activity == null) {
			return false;
		}
		
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				// Read when the runnable runs on the UI thread, so the error callback uses the
				// header that is current then.
				final PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();
				
				// 1. Progress Dialog 표시 
				PaymentUtil.showProgressDialog(activity, ResourceUtil.getString("hsp.payment.msg.processing"));
				
				// Only a failure to create or submit the command is caught here; the command's own
				// work runs later on a pool thread.
				try {
					// 2. PrepareTO Store View
					Runnable runnable = new TStorePrepareCommand(activity);
					HSPThreadPoolManager.execute(runnable);
					
				} catch(Exception e) {
					// 에러 콜백 
					PaymentUtil.runPurchaseCallback(paymentHeader, paymentHeader.getProductId(), ClientStatus.CL200_PREPARE_PURCHASE, 
							ClientStatusCode.LIBRARY_EXCEPTION, 528387, "Fail to start T Store View.", 
							ResourceUtil.getString("hsp.payment.err.msg.exception"), null, e);
				}
			}
		});
		
		// True only means the work was posted; the purchase outcome arrives later through the
		// purchase callback.
		return true;
	}

	@Override
	public boolean closePaymentService() {
		return true;
	}
	
	//////////////////////////////////////////////////////////////////////////
	/////////////////////////  SINGLETON Implement  //////////////////////////
	//////////////////////////////////////////////////////////////////////////
	private TStorePurchase() {
	}
	
	/**
	 * Synchronized so that concurrent first calls create a single instance.
	 */
	public static synchronized TStorePurchase getInstance() {
		
		if(instance == null) {
			instance = new TStorePurchase();
		}
		
		return instance;
	}
	
	public static void releaseInstance() {
		
		instance = null;
	}
}
