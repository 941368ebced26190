/*
 * Singleton store action that starts a Google purchase and owns the billing service connection.
 * The constructor registers the UI URI for the Google checkout view, so the prepare command can
 * look it up by key later. purchase() runs on the UI thread: it shows a progress dialog, registers
 * a fresh observer with ResponseHandler, and hands the server round trip to
 * GoogleCheckoutPrepareCommand on the thread pool. The billing service is created lazily by
 * getBillingService with the context it is first given. closePaymentService tears down the service
 * and observer stored in the fields and marks the payment state as disconnected.
 */
package com.ixrorio.hsp.payment.googlecheckout;

import android.app.Activity;
import android.content.Context;

import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.payment.core.StoreAction;
import com.ixrorio.hsp.payment.core.constant.ClientStatus;
import com.ixrorio.hsp.payment.core.constant.ClientStatusCode;
import com.ixrorio.hsp.payment.core.manager.PaymentStateManager;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.core.util.PaymentUtil;
import com.ixrorio.hsp.payment.googlecheckout.command.GoogleCheckoutPrepareCommand;
import com.ixrorio.hsp.payment.googlecheckout.service.BillingService;
import com.ixrorio.hsp.payment.googlecheckout.service.GooglePurchaseObserver;
import com.ixrorio.hsp.payment.googlecheckout.service.ResponseHandler;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.Log;

/**
 * Google 결제를 관리한다.<br>
 */
public class GooglePurchase implements StoreAction{
	//--------------------------------------------------------------
	// Constants
	//--------------------------------------------------------------
	private final String TAG = "GooglePurchase";
	
	/** GooglePurchase 단일 인스턴스 */
	private static GooglePurchase instance = null;

	//--------------------------------------------------------------
	// Fields
	//--------------------------------------------------------------
	private BillingService mBillingService;
	private GooglePurchaseObserver mGooglePurchaseObserver;

	//--------------------------------------------------------------
	// Constructor
	//--------------------------------------------------------------
	private GooglePurchase() {
		// The key and view class here match the ones the prepare command looks up, and registers
		// again if the lookup returns null.
		HSPUiFactory.registerUiUri("payment.google.purchase", "com.ixrorio.hsp.ui.view.payment.GoogleCheckoutView", "_topbarShow=false&_gnbShow=false");
	}
	
	//--------------------------------------------------------------
	// Override Methods
	//--------------------------------------------------------------
	@Override
	public boolean purchase(final Activity activity) {
		// A null activity returns false before any state is touched or any dialog is shown.
		if(activity==null) 
			return false;
	    // Once the activity is non-null the method always returns true, because the posted
	    // Runnable runs later. Failures inside it are reported through the purchase callback, not
	    // through this value.
	    boolean result = true;
		
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The header is read when the Runnable runs, not when purchase() is called, and
				// the catch block below reports against it.
				PaymentHeader header = PaymentStateManager.getCurrentPaymentHeader();
				
				PaymentUtil.showProgressDialog(activity,
						ResourceUtil.getString("hsp.payment.msg.processing"));
				
				try {
					// Each purchase replaces the stored observer, and closePaymentService
					// unregisters whichever observer is stored at that time.
					mGooglePurchaseObserver = new GooglePurchaseObserver(activity.getApplicationContext());
					ResponseHandler.register(mGooglePurchaseObserver);
					Runnable prepareTask = new GoogleCheckoutPrepareCommand();
					// The prepare command makes a blocking server request and may sleep, so it
					// runs on the pool instead of the UI thread.
					HSPThreadPoolManager.execute(prepareTask);
	        } catch (Exception e) {
	        	// If creating the observer or submitting the task throws, the purchase is reported
	        	// at stage CL200 as LIBRARY_EXCEPTION. The progress dialog shown above is still up
	        	// at that point.
	        	PaymentUtil.runPurchaseCallback(header, header.getProductId(), ClientStatus.CL200_PREPARE_PURCHASE, ClientStatusCode.LIBRARY_EXCEPTION, 528387,
							"Fail to execute the google prepare action.",
							ResourceUtil.getString("hsp.payment.err.msg.exception"), null, e);
	        }
			}
		});
		    
		return result;
	}

	public boolean restoreTransaction(Context context) {
		// This goes through the singleton rather than this instance, and it creates the service
		// with the given context if none exists yet.
		BillingService service = GooglePurchase.getInstance().getBillingService(context);
		return service.restoreTransactions();
	}

	@Override
	public boolean closePaymentService() {
		boolean result = false;
		// This does nothing and returns false unless getBillingService has created a service. The
		// order is unbind, unregister the observer, drop the service, then clear the connected
		// flag, so the next getBillingService builds a new service.
		if(mBillingService != null)
		{
	        mBillingService.unbind();
	        ResponseHandler.unregister(mGooglePurchaseObserver);
	        releaseBillingService();
	        PaymentStateManager.setServiceConnected(false);
			
	        result = true;
		}// if
		
		return result;
	}
	
	
	//--------------------------------------------------------------
	// Methods
	//--------------------------------------------------------------
	/**
	 * GooglePurchase singleton 객체를 반환한다.
	 * @return GooglePurchase singleton 객체
	 */
	public synchronized static GooglePurchase getInstance() {
		// Because the method is synchronized, two threads making the first call together still get
		// a single instance.
		if(instance == null) {
			instance = new GooglePurchase();
		}// if
		
		return instance;
	}
	
	/**
	 * GooglePurchase singleton 객체를 null로 설정한다.
	 */
	public static void releaseInstance() {
		// After this call the next getInstance builds a new object, which registers the UI URI
		// again and starts with no service or observer.
		instance = null;
	}
	
	/**
	 * PaymentService 객체가 없으면 생성하고 반환한다. 
	 * @param context 
	 * @return PaymentService 객체
	 */
	public synchronized BillingService getBillingService(Context context) {
		// The context is attached only when the service is created. Later calls return the
		// existing service with its first context, whatever context they pass.
		if(mBillingService == null) {
			mBillingService = new BillingService();
			
			attachServiceContext(context);
		}// if

		return mBillingService;
	}

	/**
	 * PaymentService 객체를 null로 설정한다.
	 */
	public void releaseBillingService() {
		// This does not unbind, so closePaymentService calls unbind before it.
		mBillingService = null;
	}

	/**
	 * PaymentService에 Context객체를 설정한다.
	 * @param context 
	 */
	private void attachServiceContext(Context context) {
		if(mBillingService != null) {
			mBillingService.setContext(context);
		}// if
		else {
			Log.e(TAG, "attachServiceContext fail : PaymentService is null.");
		}
	}
	
	public GooglePurchaseObserver getGooglePurchaseObserver(){
		// This is null until purchase() has run on the UI thread.
		return mGooglePurchaseObserver;
	}
}
