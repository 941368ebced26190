/*
 * Runs on a worker thread to ask the billing server to prepare the current payment, then branches
 * on the returned header code. Code 0 with a non-zero txId stores the txId on the shared header,
 * records success, and launches the Google checkout view. Codes 1002 and 1003 report a missing
 * payment agreement and open a web view. Any other code is reported with the server's message.
 * Every failure ends in runPurchaseCallback at stage CL200, except a missing UI URI, which uses
 * CL300. Thrown exceptions, including an unparseable response, are reported as LIBRARY_EXCEPTION.
 */
package com.ixrorio.hsp.payment.googlecheckout.command;

import android.content.Context;

import com.ixrorio.hsp.payment.core.constant.ClientStatus;
import com.ixrorio.hsp.payment.core.constant.ClientStatusCode;
import com.ixrorio.hsp.payment.core.manager.PaymentStateManager;
import com.ixrorio.hsp.payment.core.manager.ServerRequestManager;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.core.model.PrepareResponse;
import com.ixrorio.hsp.payment.core.util.PaymentUtil;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.Log;

import java.util.Map;

/**
 * Google Purchase을 시작하기 위해 Billing Server에 먼저 요청한다.<br>
 * 요청이 성공하면 받은 txId를 설정하고 Google 결제 화면을 띄운다.<br>
 */
public class GoogleCheckoutPrepareCommand implements Runnable {
	//--------------------------------------------------------------
	// Constants
	//--------------------------------------------------------------
	private final static String TAG = "GoogleCheckoutPrepareTask";

	//--------------------------------------------------------------
	// Constructor
	//--------------------------------------------------------------
	public GoogleCheckoutPrepareCommand() {
	}

	//--------------------------------------------------------------
	// Override Methods
	//--------------------------------------------------------------
	@Override
	public void run() {
		Context context = ResourceUtil.getContext();
		// This is the header shared through PaymentStateManager, so setTxId below makes the txId
		// visible to the later purchase steps.
		PaymentHeader header = PaymentStateManager.getCurrentPaymentHeader();
		
		
		try
		{
			Map<String, Object> test = ServerRequestManager.requestPrepare(
					header, "", 15000);
			
			// A null map is treated as no response and shown to the user as a network timeout.
			if(test == null) {
	            PaymentUtil.runPurchaseCallback(header, header.getProductId(),
	    				ClientStatus.CL200_PREPARE_PURCHASE, ClientStatusCode.NO_RESPONSE, 528384,
	    				"Server has responded incorrectly",
	                    ResourceUtil.getString("hsp.payment.err.msg.network.timeout"),
	                    null, null);
				
				return;
			}

			PrepareResponse prepareResponse = PrepareResponse.getPrepareResponse(test);
			if (prepareResponse == null || prepareResponse.getPaymentHeader()==null) {
				// Throwing here sends a response that cannot be parsed, or that has no header, to
				// the catch block as LIBRARY_EXCEPTION.
				throw new Exception("prepareResponse is null");
			}

			int iReturnCode = 0;
			iReturnCode = prepareResponse.getPaymentHeader().getCode();

			if (iReturnCode == 0) {
				// 결제 정보 확인.
				// 전달해야 할 결제 정보가 없으면 에러 처리함.
				long txId = prepareResponse.getPaymentHeader().getTxId();
				// A success code with txId 0 still fails, because there is no transaction to
				// continue.
				if (txId == 0) {
		            PaymentUtil.runPurchaseCallback(header, header.getProductId(),
		    				ClientStatus.CL200_PREPARE_PURCHASE, ClientStatusCode.RESPONSE_FAIL, 524289,
		    				"prepareResponse txId is zero.",
		                    ResourceUtil.getString("hsp.payment.err.msg.exception"),
		                    null, null);
					
					return;
				}
				header.setTxId(txId);

				Log.d(TAG, "Prepare success txId:" + txId);

				// The success status is recorded before the view is launched, so it holds even if
				// the URI lookup below fails.
				PaymentUtil.updateClientStatus(context, header,
	    				ClientStatus.CL200_PREPARE_PURCHASE, ClientStatusCode.SUCCESS,
	    				"GoogleCheckoutPrepareTask success");
				
				HSPUiUri uri = HSPUiFactory.getUiUri("payment.google.purchase");
				if( uri == null ) {
					// At most five registration attempts are made, and each is followed by a 1000
					// ms sleep, even the one that succeeds. For example, success on the first try
					// costs one second, and five failures block this thread for about five
					// seconds.
					for(int i = 0; i < 5 && uri == null; i++)
					{
						uri = HSPUiFactory.registerUiUri("payment.google.purchase", "com.ixrorio.hsp.ui.view.payment.GoogleCheckoutView", "_topbarShow=false&_gnbShow=false");
						Thread.sleep(1000);
					}
				}
				
				if( uri == null ) {
					// Unlike the other failures, this one is reported at stage CL300 with the
					// not-logged-in message.
					PaymentUtil.runPurchaseCallback(header, header.getProductId(),
							ClientStatus.CL300_REQUEST_PURCHASE, ClientStatusCode.RESPONSE_FAIL, 528387,
							"HSP UiUri not registered",
							ResourceUtil.getString("hsp.payment.err.msg.not.login"),
							null, null);
					return;
				}
				
				HSPUiLauncher.getInstance().launch(uri);
			} else if (iReturnCode == 1002
					|| iReturnCode == 1003) {
				// For the agreement codes the result message carries the URL for the web view. The
				// callback fires first, with the code itself as the error number.
				String payUrl = prepareResponse.getResultData().getMessage();
	            PaymentUtil.runPurchaseCallback(header, header.getProductId(),
	    				ClientStatus.CL200_PREPARE_PURCHASE, ClientStatusCode.DISAGREEMENT, iReturnCode,
	    				"Needs Payment Agreement",
	    				null,
	    				"Needs Payment Agreement",
	                    null);
	            PaymentUtil.showWebView(payUrl);
				return;
			} else {
				// For any other non-zero code, the server message fills all three text arguments
				// and the server code is passed as the error number.
				String message = prepareResponse.getResultData().getMessage();
	            PaymentUtil.runPurchaseCallback(header, header.getProductId(),
	    				ClientStatus.CL200_PREPARE_PURCHASE, ClientStatusCode.RESPONSE_FAIL, iReturnCode, 
	    				message,
	    				message,
	    				message,
	                    null);
				return;
			}
		}
		catch(Exception ex)
		{
            // An InterruptedException from the retry sleep also ends up here as LIBRARY_EXCEPTION.
            PaymentUtil.runPurchaseCallback(header, header.getProductId(),
    				ClientStatus.CL200_PREPARE_PURCHASE, ClientStatusCode.LIBRARY_EXCEPTION, 528387,
    				"GoogleCheckoutPrepareTask exception",
                    ResourceUtil.getString("hsp.payment.err.msg.exception"),
                    null, ex);
			return;
		}
	}
}
