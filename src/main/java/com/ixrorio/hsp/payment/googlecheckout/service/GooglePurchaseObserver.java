/*
 * Turns Google billing callbacks into purchase callbacks, client-status records and log lines for
 * the payment module, and closes the progress dialog and purchase views when a purchase request
 * does not succeed. A purchase-state change carries a Base64 JSON developer payload from which a
 * transaction number and an order sequence are read. The purchased state and request responses
 * report against the current header held by PaymentStateManager. The canceled and refunded states
 * instead record a freshly built header holding the payload numbers. Restore, confirm and
 * purchase-information responses only log their result code.
 */
package com.ixrorio.hsp.payment.googlecheckout.service;

import android.content.Context;
import android.util.Base64;

import com.ixrorio.hsp.payment.core.constant.ClientStatus;
import com.ixrorio.hsp.payment.core.constant.ClientStatusCode;
import com.ixrorio.hsp.payment.core.constant.GoogleConstant;
import com.ixrorio.hsp.payment.core.constant.StoreId;
import com.ixrorio.hsp.payment.core.manager.CacheManager;
import com.ixrorio.hsp.payment.core.manager.PaymentStateManager;
import com.ixrorio.hsp.payment.core.manager.ServerRequestManager;
import com.ixrorio.hsp.payment.core.model.ClientStatusData;
import com.ixrorio.hsp.payment.core.model.GoogleVerifiedPurchaseData;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.core.util.PaymentUtil;
import com.ixrorio.hsp.payment.googlecheckout.request.ConfirmNotifications;
import com.ixrorio.hsp.payment.googlecheckout.request.GetPurchaseInformation;
import com.ixrorio.hsp.payment.googlecheckout.request.PurchaseRequestCallback;
import com.ixrorio.hsp.payment.googlecheckout.request.RequestPurchase;
import com.ixrorio.hsp.payment.googlecheckout.request.RestoreTransactions;
import com.ixrorio.hsp.ui.DialogManager;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.SimpleJsonParser;

import java.util.Map;

public class GooglePurchaseObserver extends PurchaseObserver {

	private final String TAG="GooglePurchaseObserver";
	
	public GooglePurchaseObserver(Context context) {		
		super(context);
	}
	

	/**
	 * Forwards the supported flag to the given callback so the caller decides whether to continue
	 * the purchase; with a null callback only the log line runs.
	 */
	public void onBillingSupported(boolean supported, PurchaseRequestCallback callBack) throws Exception{
		Log.d(TAG, "supported: " + supported);
        if(callBack != null) {
        	callBack.processPurchase(supported);
        }
	}
	
	@Override
	public void onBillingSupported(boolean supported) throws Exception{
		Log.d(TAG, "supported: " + supported);
	}

	public void onPurchaseStateChange(GoogleVerifiedPurchaseData vp) throws Exception{

        Log.d(TAG, "onPurchaseStateChange() itemId: "
        		+ vp.productId +" " + vp.purchaseState);
        long clientTxNo = 0;
        long payloadTxId = 0;
        
        // With no developer payload, only a log line runs, so such a state change never reaches
        // the purchase callback or the client-status store.
        if(vp.developerPayload == null)	{
        	Log.d(TAG, "itemId : "+ vp.productId+", purchaseState : "+vp.purchaseState.toString());
        } else {
        	try {
        		// The payload is Base64 without line wrapping around a JSON object; a missing key
        		// or a value the Long casts below reject throws into the catch, leaving the
        		// defaults of 0 (or just payloadTxId at 0 if transactionId was already read).
        		Map<String,Object> developerPayloadMap = SimpleJsonParser.json2Map(new String(Base64.decode(vp.developerPayload.getBytes(), Base64.NO_WRAP)));
        		clientTxNo  = ((Long)developerPayloadMap.get("transactionId")).longValue();
        		payloadTxId = ((Long)developerPayloadMap.get("orderSeq")).longValue();
        		Log.d(TAG, "clientTxNo : "+clientTxNo+ ", payloadTxId : "+payloadTxId);
        		Log.d(TAG, "itemId : "+ vp.productId+", purchaseState : "+vp.purchaseState+", payload : "+vp.developerPayload);
        	}catch (Exception e) {
        		// The parse error is swallowed on purpose so the state below is still handled,
        		// possibly with zero transaction numbers.
        		Log.e(TAG,"developerPayload parsing error.", e);
        	}
        	PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();
               
            // The purchased branch reports against whatever header is current, so the parsed
            // payload numbers are used only by the canceled and refunded branches.
            if(vp.purchaseState == GoogleConstant.GooglePurchaseState.PURCHASED) {
            	PaymentUtil.runPurchaseCallback(paymentHeader,
            		paymentHeader.getProductId(),
            		ClientStatus.CL500_ADD_ITEM,
            		ClientStatusCode.SUCCESS,
            		0,
            		"Google checkout PurchaseStateChange data success." ,
            		null,
            		null,
            		null);
            	
            } else if(vp.purchaseState == GoogleConstant.GooglePurchaseState.CANCELED) {
            	Log.d(TAG, "Purchase canceled.");
            	// Canceled and refunded states are only stored as client status; no purchase
            	// callback runs for them, and any other state does nothing.
            	PaymentHeader loginPaymentHeader = makeGoogleResponseHeader(payloadTxId, clientTxNo, vp.productId, ClientStatus.GG01_PURCHASE_CANCELED, ClientStatusCode.SUCCESS);
            	PaymentUtil.insertClientStatus(mContext, loginPaymentHeader, "Purchase Canceled.");
            }
            else if(vp.purchaseState == GoogleConstant.GooglePurchaseState.REFUNDED) {
            	Log.d(TAG, "Purchase Refunded.");
            	PaymentHeader loginPaymentHeader = makeGoogleResponseHeader(payloadTxId, clientTxNo, vp.productId, ClientStatus.GG02_PURCHASE_REFUNDED, ClientStatusCode.SUCCESS);
            	PaymentUtil.insertClientStatus(mContext, loginPaymentHeader, "Purchase Refunded.");
            }
  	
        }
	}
	
	
	/**
	 * Builds a standalone header for a state change outside the current purchase, using the
	 * payload numbers as client and server transaction ids.
	 */
	private PaymentHeader makeGoogleResponseHeader(long payloadTxId, long clientTxNo, String productId, ClientStatus clientStatus, ClientStatusCode clientStatusCode) {

		PaymentHeader paymentHeader = new PaymentHeader();

		String storeId =  StoreId.GOOGLE_CHECKOUT.getValue();
		
		// If the cached store id lookup throws, the store falls back to Google Checkout, the same
		// value set just above.
		try{
			storeId = CacheManager.getStoreId();
		}catch(Exception e){
			Log.d(TAG, "HSPCore has not initialized yet. Set the default store ID to Google Checkout.");
			storeId = StoreId.GOOGLE_CHECKOUT.getValue();
		}
        
        paymentHeader.setStoreId(storeId);
        paymentHeader.setProductId(productId);
        paymentHeader.setClientTxNo(clientTxNo);
        paymentHeader.setTxId(payloadTxId);
        paymentHeader.setStatus(clientStatus.getValue());
        paymentHeader.setCode(clientStatusCode.getValue());
        // Two separate clock reads, so current and request time may differ by a millisecond.
        paymentHeader.setCurrentTime(System.currentTimeMillis());
        paymentHeader.setRequestTime(System.currentTimeMillis());
        
        
		paymentHeader.setEventNo(1);
		paymentHeader.setRequester("PaymentAndroidClient");
		
		return paymentHeader;
	}
	
	
	@Override
	public void onRequestPurchaseResponse(RequestPurchase request, GoogleConstant.ResponseCode responseCode) throws Exception {

		Log.d(TAG, "onRequestPurchaseResponse called.");
		Log.d(TAG, "responseCode : " + responseCode);
		PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();
		
		// A current header still at CL100_START_PURCHASE makes the whole response ignored: no
		// dialog is closed, no status is recorded and no view is closed.
		if(paymentHeader.getStatus().equals(ClientStatus.CL100_START_PURCHASE.getValue())){
			Log.i(TAG, "Purchase transaction has already finished.");				
			return;
		}

		// Any non-OK code hides the progress dialog and clears its flag before the callbacks below
		// run.
		if (responseCode != GoogleConstant.ResponseCode.RESULT_OK) {
			DialogManager.closeProgressDialog();
			PaymentStateManager.setShowingProgressDialog(false);
		}
		
	
		if (responseCode == GoogleConstant.ResponseCode.RESULT_OK) {

			Log.d(TAG, "purchase was successfully sent to server : product ID " + paymentHeader.getProductId());
			
			// On success the status moves to CL400 and a log entry goes to the payment log server;
			// the dialog and views stay open for the rest of the flow.
			PaymentUtil.updateClientStatus(mContext, 
            		paymentHeader,
            		ClientStatus.CL400_PREPAY_PURCHASE,
            		ClientStatusCode.SUCCESS,
            		"Google checkout requestPurchase success.");
			ClientStatusData clientStatusData = new ClientStatusData(paymentHeader, "Google Checkout Purchase Success.", 0);
            ServerRequestManager.requestPaymentLogServer(clientStatusData);    			

		} 
		else if (responseCode == GoogleConstant.ResponseCode.RESULT_USER_CANCELED) {
			Log.d(TAG, "user canceled purchase : product ID " + paymentHeader.getProductId());
			
			// A user cancel reports USER_CANCELED with its own error number and localized message,
			// then marks the purchase result as CANCEL.
			PaymentUtil.runPurchaseCallback(paymentHeader,
				paymentHeader.getProductId(),
				ClientStatus.CL400_PREPAY_PURCHASE,
				ClientStatusCode.USER_CANCELED,
				524296,
				"Google checkout user canceled." ,
				ResourceUtil.getString("hsp.payment.err.msg.purchase.canceled"),
				null,
				null);
			
			PaymentStateManager.setPurchaseResult(PaymentStateManager.PurchaseResult.CANCEL);
			
		} else {
			// Every other response code is reported as RESPONSE_FAIL with the generic exception
			// message.
			PaymentUtil.runPurchaseCallback(paymentHeader,
				paymentHeader.getProductId(),
				ClientStatus.CL400_PREPAY_PURCHASE,
				ClientStatusCode.RESPONSE_FAIL,
				528389,
				"Google checkout response fail." ,
				ResourceUtil.getString("hsp.payment.err.msg.exception"),
				null,
				null);
		}  
		// Views close only after the callbacks above have run.
		if(responseCode != GoogleConstant.ResponseCode.RESULT_OK ){
			closePurchaseView();
		}
	}
	
	private void closePurchaseView(){	
		HSPUiLauncher.getInstance().closeAllView();

	}

	
	@Override
	public void onRestoreTransactionsResponse(RestoreTransactions request, GoogleConstant.ResponseCode responseCode) throws Exception {
		Log.d(TAG, "onRestoreTransactionsResponse called.");
		if (responseCode == GoogleConstant.ResponseCode.RESULT_OK) {
			Log.d(TAG, "RestoreTransactions success.");
		} else {
			Log.d(TAG, "RestoreTransactions error: " + responseCode);
		}
	}

	@Override
	public void onConfirmNotificationsResponse(ConfirmNotifications request,
			GoogleConstant.ResponseCode responseCodes) throws Exception {
		Log.d(TAG, "onConfirmNotificationsResponse called.");
		
		if(responseCodes == GoogleConstant.ResponseCode.RESULT_OK){
			Log.d(TAG, "ConfirmNotifications OK.");
		}else{
			Log.e(TAG, "ConfirmNotifications Fail. ResponseCode : " + responseCodes);
		}
	}

	@Override
	public void onGetPurchaseInformationResponse(
			GetPurchaseInformation request, GoogleConstant.ResponseCode responseCodes)
			throws Exception {
		Log.d(TAG, "onGetPurchaseInformationResponse called.");
		
		if(responseCodes == GoogleConstant.ResponseCode.RESULT_OK){
			Log.d(TAG, "onGetPurchaseInformationResponse ResponseCode OK");
			
		}else{
			Log.e(TAG, "onGetPurchaseInformationResponse ResponseCode : " + responseCodes);
		}
		
	}

	@Override
	public void onResponseException(PaymentHeader paymentHeader, String responseJson,
			Throwable throwable) {
		
		// Reports the failure with the status and code already stored in the header and passes
		// responseJson both as the detail text and as the raw response; if any step throws,
		// including resolving that status or code, the Google Checkout view stays open and the
		// error is only logged.
		try{

			PaymentUtil.runPurchaseCallback(paymentHeader,
				paymentHeader.getProductId(),
				ClientStatus.getClientStatus(paymentHeader.getStatus()),
				ClientStatusCode.valueOf(paymentHeader.getCode()),
				528387,
				responseJson,
				ResourceUtil.getString("hsp.payment.err.msg.exception"),
				responseJson,
				throwable);

			ResponseHandler.closeGoogleCheckoutView();
	
		} catch (Exception e) {
			Log.e(TAG, "onResponseException erorr", e);
		}
	}	

}
