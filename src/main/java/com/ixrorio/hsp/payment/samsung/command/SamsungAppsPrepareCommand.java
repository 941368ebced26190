/*
 * Runs the server prepare step for a Samsung Apps purchase on a worker thread and, on success,
 * opens the Samsung purchase flow. It sends the prepare request, stores the returned txId in the
 * shared current payment header and records CL200 success. It then configures the shared Plasma
 * with the listener from SamsungAppsPurchase and calls requestPurchaseItem on the UI thread.
 * Failures here end the flow with a CL200 callback. After a successful request, results come back
 * through SamsungPlasmaListener.
 */
package com.ixrorio.hsp.payment.samsung.command;

import android.app.Activity;

import com.ixrorio.hsp.payment.core.constant.ClientStatus;
import com.ixrorio.hsp.payment.core.constant.ClientStatusCode;
import com.ixrorio.hsp.payment.core.manager.CacheManager;
import com.ixrorio.hsp.payment.core.manager.PaymentStateManager;
import com.ixrorio.hsp.payment.core.manager.ServerRequestManager;
import com.ixrorio.hsp.payment.core.model.PaymentConfiguration;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.core.model.PrepareResponse;
import com.ixrorio.hsp.payment.core.util.PaymentUtil;
import com.ixrorio.hsp.payment.samsung.SamsungAppsPurchase;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.Log;
import com.samsungapps.plasma.Plasma;

import java.util.Map;

public class SamsungAppsPrepareCommand implements Runnable {
    private final String TAG = "SamsungAppsPrepareCommand";
    private final Activity mActivity;
    
    /**
     * Developer flag value given to Plasma when the store gateway is an alpha host.
     */
    private static final int DEVELOPER_SUCCESS_MODE = 1;
	
	public SamsungAppsPrepareCommand(Activity activity) {
	    this.mActivity = activity;
	}
	
	@Override
	public void run() {
	    PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();
	    
		try {
		    // prepare
			Map<String, Object> body = null;
			// The prepare request carries an empty extra payload and a 15000 timeout value.
			body = ServerRequestManager.requestPrepare(paymentHeader, "", 15000);
		    if (null == body) {
		        PaymentUtil.runPurchaseCallback(
		                paymentHeader, 
		                paymentHeader.getProductId(),
		                ClientStatus.CL200_PREPARE_PURCHASE, 
		                ClientStatusCode.NO_RESPONSE,
		                528384,
		                "Server has responded incorrectly",
		                ResourceUtil.getString("hsp.payment.err.msg.network.timeout"), 
		                null,
		                null);
		        return ;
		    }

		    // PrepareResponse
			PrepareResponse prepareResponse = PrepareResponse.getPrepareResponse(body);
			// A missing response or header is thrown to the catch and reported as
			// LIBRARY_EXCEPTION.
			if (null == prepareResponse || null == prepareResponse.getPaymentHeader()) {
	            throw new Exception("prepareResponse is null");
			}
			
			int code = prepareResponse.getPaymentHeader().getCode();
			if (code != 0) {
    			// Handle server code
                switch (code) {
                // Codes 1002 and 1003 share one path: the purchase callback reports DISAGREEMENT,
                // then a web view opens the URL the server sends in the result message.
                case 1002:
                case 1003:
                    String url = prepareResponse.getResultData().getMessage();
                    PaymentUtil.runPurchaseCallback(
                            paymentHeader, 
                            paymentHeader.getProductId(),
                            ClientStatus.CL200_PREPARE_PURCHASE, 
                            ClientStatusCode.DISAGREEMENT,
                            code,
                            "Needs Payment Agreement", 
                            null,
                            "Needs Payment Agreement",
                            null);
                    PaymentUtil.showWebView(url);
                    break;
                default:
                    // For any other non-zero code, the server message is used for all three text
                    // fields of the callback.
                    String message = prepareResponse.getResultData().getMessage();
                    PaymentUtil.runPurchaseCallback(
                            paymentHeader, 
                            paymentHeader.getProductId(),
                            ClientStatus.CL200_PREPARE_PURCHASE, 
                            ClientStatusCode.RESPONSE_FAIL,
                            code, 
                            message, 
                            message, 
                            message, 
                            null);
                    break;
                }
			} 
			else {
			    long txId = prepareResponse.getPaymentHeader().getTxId();
			    // A zero code with a zero txId still fails, because later steps need a real txId:
			    // it goes into the header and into the add-item hash.
			    if (txId == 0) {
		            // prepareResponse error. result is success, but txId is 0
	                PaymentUtil.runPurchaseCallback(
	                        paymentHeader, 
	                        paymentHeader.getProductId(),
	                        ClientStatus.CL200_PREPARE_PURCHASE, 
	                        ClientStatusCode.RESPONSE_FAIL, 
	                        524289, 
	                        "prepareResponse txId is zero." , 
	                        ResourceUtil.getString("hsp.payment.err.msg.exception"), 
	                        null, 
	                        null);
			    }
			    else
			    {
			        // Storing the txId on the shared current header is how
			        // SamsungAppsAddItemCommand later reads it.
			        paymentHeader.setTxId(txId);
                    Log.d(TAG, "Prepare success txId:"+txId);
                    
                    PaymentUtil.updateClientStatus(
                            mActivity.getApplicationContext(), 
                            paymentHeader, 
                            ClientStatus.CL200_PREPARE_PURCHASE, 
                            ClientStatusCode.SUCCESS, 
                            "Prepare success");
                    
                    // requestPurchase
                    PaymentConfiguration paymentConfiguration = CacheManager.getPaymentConfiguration();
                    // A missing configuration is thrown to the catch, so it is reported as a CL200
                    // exception even though CL200 success was already recorded above.
                    if (null == paymentConfiguration) {
                        Log.e(TAG, "PaymentConfiguration is null");
                        throw new Exception();
                    }
                    
                    // The server's app id becomes the Plasma item group id, but only on the first
                    // getPlasma call; a cached Plasma keeps its first id.
                    String itemGroupId = prepareResponse.getResultData().getAppId();
                    final String productId =  paymentHeader.getProductId();
                    
                    final Plasma plasma = SamsungAppsPurchase.getInstance().getPlasma(itemGroupId, mActivity);
                    
                    SamsungPlasmaListener listener = SamsungAppsPurchase.getInstance().getListener(mActivity);
                    // The listener is set on every run, but it is the same cached instance each
                    // time.
                    plasma.setPlasmaListener(listener);
                    
                    String serverHost = paymentConfiguration.getStoreGatewayServerUrl();
                    
                    if(PaymentUtil.isAlphaHost(serverHost)){
                        // for Sandbox test only
                        plasma.setDeveloperFlag(DEVELOPER_SUCCESS_MODE);
                    }
                    
                    // The dialog and the Plasma request run on the UI thread. productId and plasma
                    // are final so that the Runnable can capture them.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PaymentUtil.stopProgressDialog(mActivity);
                            
                            // Each request uses a new id from the shared counter. False means
                            // Plasma did not start the purchase, which is reported at the CL300
                            // stage.
                            boolean result = plasma.requestPurchaseItem(SamsungAppsPurchase.getSamsungTransactionId(), productId);
                            if(false == result) {
                                // Reads the current header again when the UI Runnable runs instead
                                // of reusing the local one.
                                PaymentHeader ph = PaymentStateManager.getCurrentPaymentHeader();
                                PaymentUtil.runPurchaseCallback(
                                        ph, 
                                        ph.getProductId(),
                                        ClientStatus.CL300_REQUEST_PURCHASE, 
                                        ClientStatusCode.RESPONSE_FAIL, 
                                        528387, 
                                        "plasma requestPurchaseItem fail" , 
                                        ResourceUtil.getString("hsp.payment.err.msg.exception"), 
                                        null, 
                                        null);
                            }
                        }
                    });
			    }
			}
		} catch (Exception e) {
		    // Reached for parse failures, a missing configuration or any other exception before
		    // the UI hand-off.
		    PaymentUtil.runPurchaseCallback(
		            paymentHeader, 
		            paymentHeader.getProductId(),
		            ClientStatus.CL200_PREPARE_PURCHASE, 
		            ClientStatusCode.LIBRARY_EXCEPTION,
		            528387,
		            "SamsungAppsPrepareCommand exception", 
		            ResourceUtil.getString("hsp.payment.err.msg.exception"), 
		            null,
		            e);
		}
	}
}
