/*
 * Sends a finished Samsung Apps purchase to the server's add-item request and turns the answer
 * into a CL500_ADD_ITEM purchase callback. run builds an MD5 token from the current payment's
 * txId, a fixed string and the store payment id. It packs that token with the purchased item info
 * and purchase ticket into an encoded JSON string, then sends it with a 15000 timeout value. Every
 * path (no response, code zero, non-zero code or exception) ends in a purchase callback.
 */
package com.ixrorio.hsp.payment.samsung.command;

import com.ixrorio.hsp.payment.core.constant.ClientStatus;
import com.ixrorio.hsp.payment.core.constant.ClientStatusCode;
import com.ixrorio.hsp.payment.core.manager.PaymentStateManager;
import com.ixrorio.hsp.payment.core.manager.ServerRequestManager;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.core.model.StoreGatewayResponse;
import com.ixrorio.hsp.payment.core.util.PaymentUtil;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.SecurityUtil;
import com.samsungapps.plasma.PurchaseTicket;
import com.samsungapps.plasma.PurchasedItemInformation;

import java.util.Map;

/**
 * Runs on the thread pool; SamsungPlasmaListener.startAddItemCommand creates and queues it after
 * Plasma reports a finished purchase.
 */
public class SamsungAppsAddItemCommand implements Runnable {
    private final String TAG = "SamsungAppsAddItemCommand";
    private final PurchasedItemInformation mPurchasedItemInformation;
    private final PurchaseTicket mPurchaseTicket;
	
    public SamsungAppsAddItemCommand(PurchasedItemInformation purchasedItemInformation, PurchaseTicket purchaseTicket) {
        this.mPurchasedItemInformation = purchasedItemInformation;
        this.mPurchaseTicket = purchaseTicket;
	}
	
	@Override
	public void run() {
	    PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();
	  
	    // The txId here was stored in the shared header by SamsungAppsPrepareCommand.
	    // SamsungPlasmaListener.startAddItemCommand builds the same token, so the two must stay in
	    // step.
	    String mixuser = SecurityUtil.makeMD5(paymentHeader.getTxId()+"MSIShgJS"+mPurchasedItemInformation.getPaymentId()); 
		// Built before the try so that the no-response and exception callbacks can pass this
		// request string as their extra detail.
		String encodedJsonString = PaymentUtil.getSamsungAppsStoreAddInfo(mPurchasedItemInformation, mPurchaseTicket, mixuser);
		
        try {
            Log.d(TAG, "encodedJsonString : " +encodedJsonString);
            
            // addItem
            Map<String, Object> body = null;
            body = ServerRequestManager.requestAddItem(paymentHeader, encodedJsonString, 15000);
            // A null body is reported as no response, with the network-timeout message shown to
            // the user.
            if (null == body) {
                PaymentUtil.runPurchaseCallback(
                        paymentHeader, 
                        paymentHeader.getProductId(),
                        ClientStatus.CL500_ADD_ITEM, 
                        ClientStatusCode.NO_RESPONSE,
                        528384,
                        "Server has responded incorrectly",
                        ResourceUtil.getString("hsp.payment.err.msg.network.timeout"), 
                        encodedJsonString,
                        null);
                return ;
            }
            
            // AddItemResponse
            StoreGatewayResponse addItemResponse = StoreGatewayResponse.getStoreGatewayResponse(body);
            // Throwing sends this case to the catch below, so a response that can't be parsed is
            // reported as LIBRARY_EXCEPTION.
            if (null == addItemResponse || null == addItemResponse.getPaymentHeader()) {
                throw new Exception("addItemResponse is null");
            }
            
            String status  = addItemResponse.getPaymentHeader().getStatus();
            int code       = addItemResponse.getPaymentHeader().getCode();
            // If the result data is missing, this call throws and the flow ends in the catch's
            // callback.
            String message = addItemResponse.getResultData().getMessage(); 
            
            Log.d(TAG, "status : " +status);
            Log.d(TAG, "code : " +code);
            Log.d(TAG, "message : " +message);
            
            // Only the header code decides the result; the status string and message are just
            // logged and passed along.
            if (code == 0) {
                // add item Success
                PaymentUtil.runPurchaseCallback(
                        paymentHeader, 
                        paymentHeader.getProductId(),
                        ClientStatus.CL500_ADD_ITEM, 
                        ClientStatusCode.SUCCESS, 
                        code, 
                        message, 
                        null, 
                        null, 
                        null);
            }
            else {
                // add item Fail
                PaymentUtil.runPurchaseCallback(
                        paymentHeader, 
                        paymentHeader.getProductId(),
                        ClientStatus.CL500_ADD_ITEM, 
                        ClientStatusCode.RESPONSE_FAIL, 
                        code, 
                        "AddItem fail. status : "+ status + "code : " +code + "message : " +message,
                        ResourceUtil.getString("hsp.payment.err.msg.give.item.fail"), 
                        null, 
                        null);
            }
            
        } catch (Exception e) {
            // Also catches anything thrown by the callbacks inside the try.
            PaymentUtil.runPurchaseCallback(
                    paymentHeader, 
                    paymentHeader.getProductId(),
                    ClientStatus.CL500_ADD_ITEM, 
                    ClientStatusCode.LIBRARY_EXCEPTION,
                    528387,
                    "TStoreAddItemTask exception",
                    ResourceUtil.getString("hsp.payment.err.msg.give.item.fail"), 
                    encodedJsonString,
                    e);
        }
	}
}
