/*
 * Drives the Google Play purchase step for the payment whose header PaymentStateManager currently
 * holds, over a translucent layout. onCreate shows the purchase confirmation dialog. If that
 * fails, it reports a CL200 library exception and closes the view. From the second onResume on, a
 * timer is started; when it expires it retries restoreTransactions and either restarts the wait or
 * reports a timeout and closes. onPause cancels the timer. onClose dismisses the progress dialog,
 * reports a user cancel if no purchase result was recorded, and then clears the current header.
 */
package com.ixrorio.hsp.ui.view.payment;

import com.ixrorio.hsp.payment.core.constant.ClientStatus;
import com.ixrorio.hsp.payment.core.constant.ClientStatusCode;
import com.ixrorio.hsp.payment.core.manager.CacheManager;
import com.ixrorio.hsp.payment.core.manager.PaymentStateManager;
import com.ixrorio.hsp.payment.core.model.PaymentConfiguration;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.core.util.PaymentUtil;
import com.ixrorio.hsp.payment.googlecheckout.GooglePurchase;
import com.ixrorio.hsp.payment.googlecheckout.service.BillingService;
import com.ixrorio.hsp.payment.googlecheckout.service.GoogleCheckoutUi;
import com.ixrorio.hsp.payment.googlecheckout.service.ResponseHandler;
import com.ixrorio.hsp.ui.ContentViewContainer;
import com.ixrorio.hsp.ui.DialogManager;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.Log;

import java.util.TimerTask;

public class GoogleCheckoutView extends ContentViewContainer
{
	private final String TAG = "GoogleCheckoutView";
	
	public GoogleCheckoutView(HSPUiUri uri)
	{
		super(uri);
		setView(ResourceUtil.getLayout("hsp_payment_translucent"));
	}

	
	/**  
	 * @@SDK Processing:
	 * onCreate에서 구현된 로직 
	 */
	@Override 
	protected void onCreate()
	{
		super.onCreate();

		// The header is read before the try so the catch can pass it to the purchase callback.
		PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();

		try{
			String productId = paymentHeader.getProductId();
			Log.d(TAG, "product ID : " + productId);

			GoogleCheckoutUi.showPurchaseConfirmDialog();

		}catch(Exception e){
			PaymentUtil.runPurchaseCallback(paymentHeader, paymentHeader.getProductId(), ClientStatus.CL200_PREPARE_PURCHASE, ClientStatusCode.LIBRARY_EXCEPTION, 
					528387, "GoogleCheckoutView exception", ResourceUtil.getString("hsp.payment.err.msg.exception"), null, e);
			ResponseHandler.closeGoogleCheckoutView();
		}
	}

	/**
	 * Set to true at the end of every onResume and never reset, so each resume after the first
	 * starts a new timer.
	 */
	private boolean isSecondOnResume;
	/**  
	 * @@SDK Processing:
	 * onResume에서 구현된 로직 
	 */
	@Override 
	public void onResume()
	{
		try
		{
			Log.d(TAG, "onResume called.");

			/* 두 번째 onResume 부터 타이머를 설정한다. Google Play Store 에서 응답을 받지 못하면
			 * 여기서 타이머대로 timeout 처리를 한다.
			 */
			if(isSecondOnResume)
			{
				PaymentConfiguration paymentConfiguration = CacheManager.getPaymentConfiguration();
				// When no payment configuration is cached, no timer is started for this resume.
				if(paymentConfiguration != null)
				{
					final long timeout = paymentConfiguration.getGoogleCheckoutPurchaseTimeout();
					
					TimerTask timerTask = new TimerTask(){
						@Override
						public void run()
						{
							/* 타이머가 만료되면 Restore Transaction 을 다시 시도 해 본다.
							 * 단, Restore Transaction 시도가 실패하면 타임아웃 시켜 주고 PurchaseCallback 을 호출한다. */
							Log.d(TAG, "*******   Restore Transaction Timeout Check : TRUE    *********");
							// The header is read again at expiry instead of being captured at
							// resume, so it reflects the payment current at that time.
							PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();
							
							BillingService billingService = GooglePurchase.getInstance().getBillingService(PaymentStateManager.getPaymentActivity());
							boolean ret = billingService.restoreTransactions();
							Log.d(TAG, "Restore Transaction Result : " + ret);
							if(ret)
							{
								// A successful restore request starts another wait with the same
								// timeout, carrying the transaction number and code 528385.
								PaymentStateManager.startTimer(paymentHeader.getClientTxNo(), timeout, 528385);
							}
							else
							{
								DialogManager.closeProgressDialog();
								PaymentUtil.runPurchaseCallback(paymentHeader, paymentHeader.getProductId(), ClientStatus.CL400_PREPAY_PURCHASE, ClientStatusCode.LIBRARY_EXCEPTION, 
										528385, "GoogleCheckout no response from the Google Play store."
										, ResourceUtil.getString("hsp.payment.err.msg.network.timeout"), null, null);
								ResponseHandler.closeGoogleCheckoutView();
							}
						}
					};
					// onPause cancels this timer, so it can only fire while the view stays
					// resumed.
					PaymentStateManager.startTimer(timerTask, timeout);
				}
			}
			
			isSecondOnResume = true;
		}catch(Exception e)
		{
			Log.e(TAG, "onResume exception : ", e);
		}
	}
	
	/**  
	 * @@SDK Processing:
	 * onPause에서 구현된 로직
	 */
	@Override 
	public void onPause()
	{
		Log.d(TAG, "onPause Called.");
		
		PaymentStateManager.cancelTimer();
		
		super.onPause();
	}
	
	/**  
	 * @@SDK Processing:
	 * onClose에서 구현된 로직
	 */
	@Override
	public void onClose()
	{
		PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();
		
		try
		{	
			DialogManager.closeProgressDialog();
			PaymentStateManager.setShowingProgressDialog(false);
		}
		catch(Exception e)
		{
			Log.e(TAG, "onDestroy Fail.", e);
		}
		finally
		{
			// NONE means neither success nor failure has been recorded, so closing is reported as
			// a user cancel, with the client status taken from the header's current status.
			if(PaymentStateManager.getPurchaseResult() == PaymentStateManager.PurchaseResult.NONE)
			{
				PaymentUtil.runPurchaseCallback(
						paymentHeader, paymentHeader.getProductId(), ClientStatus.getClientStatus(paymentHeader.getStatus())
						, ClientStatusCode.USER_CANCELED, 524296
						, "User Canceled.", ResourceUtil.getString("hsp.payment.err.msg.purchase.canceled"), null, null);
			}
			// Cleared in the finally block after the callback runs, so the callback still sees the
			// header and it is dropped even if dismissing the dialog threw.
			PaymentStateManager.setCurrentPaymentHeader(null);
		}
		
		super.onClose();
	}
}
