/*
 * Starts a Samsung Apps purchase for the current payment. purchase shows a progress dialog on the
 * UI thread and hands a SamsungAppsPrepareCommand to the thread pool. If that hand-off throws, it
 * reports a prepare-stage failure through the purchase callback. The single shared instance also
 * lazily holds one Plasma object and one SamsungPlasmaListener, which the prepare command fetches
 * so that later purchases reuse them, and it hands out increasing transaction ids.
 */
package com.ixrorio.hsp.payment.samsung;

import android.app.Activity;

import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.payment.core.StoreAction;
import com.ixrorio.hsp.payment.core.constant.ClientStatus;
import com.ixrorio.hsp.payment.core.constant.ClientStatusCode;
import com.ixrorio.hsp.payment.core.manager.PaymentStateManager;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.core.util.PaymentUtil;
import com.ixrorio.hsp.payment.samsung.command.SamsungAppsPrepareCommand;
import com.ixrorio.hsp.payment.samsung.command.SamsungPlasmaListener;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.samsungapps.plasma.Plasma;

public class SamsungAppsPurchase implements StoreAction {
    /**
     * Counter behind getSamsungTransactionId. It is static, so releaseInstance does not reset it:
     * the first call returns 1, the next returns 2, and so on.
     */
    private static int samsungTransactionId = 1;
    
    private static SamsungAppsPurchase instance = null;
    private Plasma plasma;
    private SamsungPlasmaListener listener;
    
    @Override
    public boolean purchase(final Activity activity) {
        // A null activity returns false at once, without any purchase callback.
        if (activity == null) {
            return false;
        }
        
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();
                
                PaymentUtil.showProgressDialog(activity, ResourceUtil.getString("hsp.payment.msg.processing"));
                
                try {
                    Runnable command = new SamsungAppsPrepareCommand(activity);
                    HSPThreadPoolManager.execute(command);
                } catch (Exception e) {
                    PaymentUtil.runPurchaseCallback(
                            paymentHeader,
                            paymentHeader.getProductId(),
                            ClientStatus.CL200_PREPARE_PURCHASE,
                            ClientStatusCode.LIBRARY_EXCEPTION,
                            528387, 
                            "Fail to start SamsungAppsPrepareCommand",
                            ResourceUtil.getString("hsp.payment.err.msg.exception"), 
                            null,
                            e);
                }
            }
        });
        
        // True only means the work was posted to the UI thread; the outcome of the purchase
        // arrives later through the purchase callback.
        return true;
    }
	
	private SamsungAppsPurchase() { }
	
	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public synchronized static SamsungAppsPurchase getInstance() {
	    if(null == instance){
	        instance = new SamsungAppsPurchase();
	    }
	    return instance;
	}
	
	public static void releaseInstance(){
	    // Dropping the instance also drops its cached Plasma and listener, so the next getInstance
	    // starts with neither.
	    instance = null;
	}
    
    @Override
    public boolean closePaymentService() {
        return true;
    }
	
	public Plasma getPlasma(String itemGroupId, Activity activity){
	    // The arguments matter only on the first call; later calls return the cached Plasma even
	    // if they pass a different item group id or activity.
	    if(null == plasma){
	        plasma = new Plasma(itemGroupId, activity);
	    }
	    return plasma;
	}
	
	public SamsungPlasmaListener getListener(Activity activity){
        // As with getPlasma, the activity passed on the first call is the one the listener keeps.
        if(null == listener){
            this.listener = new SamsungPlasmaListener(activity);
        }
        return listener;
    }
	
	public static int getSamsungTransactionId(){
	    // Post-increment returns the current value and then advances it, so each purchase request
	    // gets a new id.
	    return samsungTransactionId++;
	}
}
