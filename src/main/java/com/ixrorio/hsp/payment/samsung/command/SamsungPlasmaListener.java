/*
 * Receives Samsung Plasma callbacks for the purchase started by SamsungAppsPrepareCommand and
 * drives the add-item step. onPurchaseItemInitialized keeps the purchase ticket when the status is
 * 0. onPurchaseItemFinished pairs that saved ticket with the purchased item info and runs
 * SamsungAppsAddItemCommand for status 0 or 200; a cancel or any other code ends the flow with a
 * CL400 callback. Because the ticket is shared state between these two callbacks, initialization
 * must arrive first for the add-item request to carry a ticket. The two list callbacks only log.
 */
package com.ixrorio.hsp.payment.samsung.command;

import android.app.Activity;

import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.payment.core.constant.ClientStatus;
import com.ixrorio.hsp.payment.core.constant.ClientStatusCode;
import com.ixrorio.hsp.payment.core.manager.PaymentStateManager;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.core.util.PaymentUtil;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.SecurityUtil;
import com.samsungapps.plasma.ItemInformation;
import com.samsungapps.plasma.PlasmaListener;
import com.samsungapps.plasma.PurchaseTicket;
import com.samsungapps.plasma.PurchasedItemInformation;

import java.util.ArrayList;

public class SamsungPlasmaListener implements PlasmaListener{
    private final String TAG = "SamsungPlasmaListener";
    private final Activity mActivity;
    /**
     * Written by onPurchaseItemInitialized and read by onPurchaseItemFinished; it stays null until
     * an initialization succeeds.
     */
    private PurchaseTicket mPurchaseTicket;
    
    public SamsungPlasmaListener(Activity activity){
        mActivity = activity;
    }
    
    @Override
    public void onItemInformationListReceived(int transactionId, int statusCode,
            ArrayList<ItemInformation> itemInformationList) {
        Log.d(TAG, "onItemInformationListReceived");
    }

    @Override
    public void onPurchasedItemInformationListReceived(int transactionId, int statusCode,
            ArrayList<PurchasedItemInformation> purchasedItemInformationList) {
        Log.d(TAG, "onPurchasedItemInformationListReceived");
    }

    @Override
    public void onPurchaseItemInitialized(int transactionId, int statusCode,
            PurchaseTicket purchaseTicket) {
        Log.d(TAG, "onPurchaseItemInitialized");
        Log.d(TAG, "transactionId : " + transactionId + ", statusCode : " + statusCode );
        
        PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();
        
        // On success no callback is sent yet; the flow waits for onPurchaseItemFinished.
        if(0 == statusCode){
            Log.d(TAG, "onPurchaseItemInitialized Success");
            this.mPurchaseTicket = purchaseTicket; 
        }else{
            PaymentUtil.runPurchaseCallback(
                    paymentHeader, 
                    paymentHeader.getProductId(),
                    ClientStatus.CL400_PREPAY_PURCHASE, 
                    ClientStatusCode.RESPONSE_FAIL, 
                    statusCode, 
                    "onPurchaseItemInitialized Fail. statusCode : " + statusCode, 
                    ResourceUtil.getString("hsp.payment.err.msg.exception"), 
                    null, 
                    null);    
        }
        
    }

    @Override
    public void onPurchaseItemFinished(int transactionId, int statusCode,
            PurchasedItemInformation purchasedItemInformation) {
        Log.d(TAG, "onPurchaseItemFinished");
        
        PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();
        
        switch(statusCode){
            case 0:
                Log.d(TAG, "Purchase result - Success : "+ statusCode);
                Log.d(TAG, "purchasedItemInformation : "+PaymentUtil.toItemInfoString(purchasedItemInformation));
                Log.d(TAG, "mPurchaseTicket : "+PaymentUtil.toPurchaseTicketString(mPurchaseTicket));
                
                // Uses the ticket saved during initialization, not one from this callback.
                startAddItemCommand(purchasedItemInformation, mPurchaseTicket);
                
                
                break;
            // Status 100 means the user canceled; it is reported as USER_CANCELED with code
            // 524296.
            case 100:
                Log.d(TAG, "Purchase result - Canceled : "+ statusCode);
                PaymentUtil.runPurchaseCallback(paymentHeader, paymentHeader.getProductId(), ClientStatus.CL400_PREPAY_PURCHASE, ClientStatusCode.USER_CANCELED,
                        524296, "Samsung Apps purchase canceled.", ResourceUtil.getString("hsp.payment.err.msg.purchase.canceled"), null, null);
                break;
            default:
                Log.d(TAG, "Purchase result - Fail : "+ statusCode);
                // Status 200 takes the same add-item path as success, so the server gets the
                // purchase info; any other code ends the flow.
                if(200 == statusCode){
                    // Send addItem command
                    startAddItemCommand(purchasedItemInformation, mPurchaseTicket);
                }else{
                    PaymentUtil.runPurchaseCallback(
                            paymentHeader, 
                            paymentHeader.getProductId(),
                            ClientStatus.CL400_PREPAY_PURCHASE, 
                            ClientStatusCode.RESPONSE_FAIL, 
                            statusCode, 
                            "Error statusCode : " + statusCode, 
                            ResourceUtil.getString("hsp.payment.err.msg.exception"), 
                            null, 
                            null);
                }
                break;
        }
    }
    
    /**
     * Shows a progress dialog and queues the add-item command. If starting it throws, the method
     * rebuilds the JSON the command would have sent so the CL500 failure callback can carry it.
     */
    private void startAddItemCommand(
            PurchasedItemInformation purchasedItemInformation, 
            PurchaseTicket purchaseTicket) {
        PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();
        
        try {
            PaymentUtil.showProgressDialog(mActivity, ResourceUtil.getString("hsp.payment.msg.processing"));
            
            Runnable command = new SamsungAppsAddItemCommand(purchasedItemInformation, purchaseTicket);
            HSPThreadPoolManager.execute(command);
        } catch (Exception e) {
            // Same token formula as SamsungAppsAddItemCommand, so the failure detail matches the
            // request that would have been sent.
            String mixuser = SecurityUtil.makeMD5(paymentHeader.getTxId()+"MSIShgJS"+purchasedItemInformation.getPaymentId()); 
    	    
            String requestStoreAddInfo = PaymentUtil.getSamsungAppsStoreAddInfo(
	                purchasedItemInformation, 
	                purchaseTicket, 
	                mixuser);
            
            PaymentUtil.runPurchaseCallback(
                    paymentHeader, 
                    paymentHeader.getProductId(),
                    ClientStatus.CL500_ADD_ITEM, 
                    ClientStatusCode.LIBRARY_EXCEPTION,
                    528387,
                    "Cannot start addItem",
                    ResourceUtil.getString("hsp.payment.err.msg.give.item.fail"), 
                    requestStoreAddInfo,
                    e);
        }
    }
}
