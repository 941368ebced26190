/*
 * Runs the prepare step of a TStore purchase: it sends the current payment header to the server,
 * checks the reply, stores the server's transaction id on the header, then opens TStoreIAPActivity
 * with the app id and product name. A null reply, a non-zero result code, a zero transaction id or
 * any exception ends the flow with a purchase callback under CL200_PREPARE_PURCHASE instead. When
 * CacheManager asks for a confirmation popup, the launch waits for the user's choice in a dialog
 * posted to the UI thread, and run() returns without waiting. Otherwise the activity starts at
 * once.
 */
package com.ixrorio.hsp.payment.tstore.command;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixrorio.hsp.payment.core.constant.ClientStatus;
import com.ixrorio.hsp.payment.core.constant.ClientStatusCode;
import com.ixrorio.hsp.payment.core.manager.CacheManager;
import com.ixrorio.hsp.payment.core.manager.PaymentStateManager;
import com.ixrorio.hsp.payment.core.manager.ServerRequestManager;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.core.model.PrepareResponse;
import com.ixrorio.hsp.payment.core.util.PaymentUtil;
import com.ixrorio.hsp.payment.tstore.activity.TStoreIAPActivity;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.Log;

import java.util.Map;

/**
 * 결재 Prepare 정보를 서버로 전송하는 Runnable Command 클래스입니다.
 */
public class TStorePrepareCommand implements Runnable {
	private final String TAG = "TStorePrepareTask";
	/**
	 * Gives the application context, the UI thread, the dialog's owner and the starting point of
	 * the TStoreIAPActivity launch.
	 */
	private final Activity mActivity;	

	public TStorePrepareCommand(Activity activity)
	{
		this.mActivity = activity;
	}

	public void run() 
	{
		PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();
		String errorMsg = "";
		
		try
		{	
			/**
			 * Step 1. 서버로 Prepare 정보 전달. 
			 */
			Map<String, Object> responseBodyMap = ServerRequestManager.requestPrepare(paymentHeader, errorMsg,
					15000);
			
			// A null map from requestPrepare, called with the 15000 timeout argument, is reported
			// as NO_RESPONSE and nothing else is attempted.
			if (responseBodyMap == null)
			{
				PaymentUtil.runPurchaseCallback(paymentHeader, paymentHeader.getProductId(),
						ClientStatus.CL200_PREPARE_PURCHASE, ClientStatusCode.NO_RESPONSE, 528384, "Server has responded incorrectly", ResourceUtil.getString("hsp.payment.err.msg.network.timeout"), 
	                    null, null);

				return;
			}
			
			PrepareResponse prepareResponse = PrepareResponse.getPrepareResponse(responseBodyMap);
			// -1 is only an initial value; the header code replaces it whenever the reply has a
			// payment header.
			int responseCode = -1;
			
			/**
			 * Step 2. 응답 넘겨받은 정보 확인.
			 */
			if(prepareResponse != null && prepareResponse.getPaymentHeader() != null)
			{
				responseCode = prepareResponse.getPaymentHeader().getCode();
				
				// Any non-zero code stops the flow. For 1002 and 1003, the result message is taken
				// as the URL of a web page shown after a DISAGREEMENT callback. For any other
				// code, that same message fills the log text, the user text and the extra field of
				// a RESPONSE_FAIL callback.
				if (responseCode != 0)
				{
					if(responseCode == 1002 || responseCode == 1003 )
					{
						String webUrl = prepareResponse.getResultData().getMessage();

						PaymentUtil.runPurchaseCallback(paymentHeader, paymentHeader.getProductId(),
								ClientStatus.CL200_PREPARE_PURCHASE, ClientStatusCode.DISAGREEMENT, responseCode, "Needs Payment Agreement", 
								null, "Needs Payment Agreement", null);

						PaymentUtil.showWebView(webUrl);
					}
					else
					{
						String message = prepareResponse.getResultData().getMessage();

						PaymentUtil.runPurchaseCallback(paymentHeader, paymentHeader.getProductId(),
								ClientStatus.CL200_PREPARE_PURCHASE, ClientStatusCode.RESPONSE_FAIL, responseCode, message, message,
								message, null);
					}
					
					return;
				}
				
				long txId = prepareResponse.getPaymentHeader().getTxId();
				
				// Code 0 alone is not enough: the reply must also carry a non-zero transaction id,
				// or a RESPONSE_FAIL callback with 524289 is sent.
				if (txId == 0)
				{
					PaymentUtil.runPurchaseCallback(paymentHeader, paymentHeader.getProductId(),
							ClientStatus.CL200_PREPARE_PURCHASE, ClientStatusCode.RESPONSE_FAIL, 524289, "prepareResponse txId is zero.", 
							ResourceUtil.getString("hsp.payment.err.msg.exception"), null, null);
					return;
				}
				
				// The id is written onto the current header. The add-item command reads txId from
				// the current header to build its hash, so it depends on this step having run for
				// the same header.
				paymentHeader.setTxId(txId);
			}
			else
			{
				// Sent to the catch block, so a reply without a usable header is reported as
				// LIBRARY_EXCEPTION.
				throw new Exception("prepareResponse is null");
			}
			
			Log.d(TAG, "Prepare success " + "txId:" + paymentHeader.getTxId());
			
			// The client status is recorded as a success only after every check above has passed.
			PaymentUtil.updateClientStatus(mActivity.getApplicationContext(), paymentHeader,
					ClientStatus.CL200_PREPARE_PURCHASE, ClientStatusCode.SUCCESS, "Prepare success");
			
			
			/**
			 * Step 3. 서버로 부터 받은 상품 정보 확인.
			 */
			final String appId 			= prepareResponse.getResultData().getAppId();
			// The price only feeds the confirmation text and is not passed to TStoreIAPActivity.
			final String productName 	= prepareResponse.getResultData().getProductName();
			final String price 			= prepareResponse.getResultData().getPrice();			
		
			Log.d(TAG, "appId" + " : " + appId);
			
			/**
			 * Step 4. 구매 확인 팝업 여부에 따른 결제 진행 또는 다음 단계 진행 . 
			 */
			String tempString = ResourceUtil.getString("hsp.payment.tstore.purchase.confirm");
			
			// Each "${...}" token is replaced literally, and a template without it is left
			// unchanged. For a product "Gem" priced "1000", the two tokens become "Gem" and
			// "1000". A null productName or price makes replace() throw, which ends in the
			// LIBRARY_EXCEPTION callback.
			String productNameString =  tempString.replace("${productName}", productName);
			String priceString =  productNameString.replace("${price}", price);
			
			final String bodyText = priceString;
			
			// Android dialogs must be built and shown on the UI thread, so the popup is posted
			// there instead of being created in run().
			if (CacheManager.isUseConfirmPopup())
			{
				mActivity.runOnUiThread(new Runnable() {
					public void run() 
					{
						// Exceptions thrown inside this posted Runnable or its click listeners
						// fall outside run()'s try block and are not turned into callbacks.
						final AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity)
																			.setTitle(ResourceUtil.getString("hsp.payment.title.dialog.purchase"))
                                                                            .setMessage(bodyText)
                                                                            .setPositiveButton(ResourceUtil.getString("hsp.payment.btn.confirm"),
																									new DialogInterface.OnClickListener() {
                                                                                                @Override
                                                                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                                                                    dialog.dismiss();
                                                                                                    
                                                                                                    
                                                                                                    Intent intent = new Intent(mActivity, TStoreIAPActivity.class);
                                                                                                    intent.putExtra("appId", appId);
                                                                                                    intent.putExtra("productName", productName);
                                                                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                                                                                    // The progress dialog is stopped before the store
                                                                                                    // activity starts, here and in the direct path
                                                                                                    // below.
                                                                                                    PaymentUtil.stopProgressDialog(mActivity);

                                                                                                    mActivity.startActivity(intent);
                                                                                                }
                                                                            }).setNegativeButton(ResourceUtil.getString("hsp.payment.btn.no"),
																									new DialogInterface.OnClickListener() {
                                                                                                @Override
                                                                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                                                                    dialog.dismiss();
                                                                                                    
                                                                                                    // The header is read again at click time rather than
                                                                                                    // captured, so the cancel callback goes to whichever
                                                                                                    // payment is current when the user answers.
                                                                                                    PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();
                                                
                                                                                                    PaymentUtil.runPurchaseCallback(paymentHeader, paymentHeader.getProductId(),
                                                                                                            ClientStatus.CL200_PREPARE_PURCHASE, ClientStatusCode.USER_CANCELED, 524296, "TStorePrepare canceled.", 
                                                                                                            ResourceUtil.getString("hsp.payment.err.msg.purchase.canceled"), null, null);
                                                                                                }
                                                                            }).setCancelable(false);
                                                                            
                                                                            // With setCancelable(false), back or outside taps
                                                                            // cannot close the dialog. Only the two buttons end
                                                                            // it, so each popup leads either to the store launch
                                                                            // or to a USER_CANCELED callback.
                                                                            dialog.show();
					}					
				});
			}
			else
			{
				// Without the popup, the same intent is built and started directly from run().
				Intent intent = new Intent(mActivity, TStoreIAPActivity.class);
				intent.putExtra("appId", appId);
				intent.putExtra("productName", productName);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				PaymentUtil.stopProgressDialog(mActivity);
				
				mActivity.startActivity(intent);
			}
		} 
		catch (Exception e) 
		{
			// Catches failures from the request, the parsing, the missing-header case above and
			// the string replacement; the exception itself is passed to the callback.
			PaymentUtil.runPurchaseCallback(paymentHeader, paymentHeader.getProductId(),
					ClientStatus.CL200_PREPARE_PURCHASE, ClientStatusCode.LIBRARY_EXCEPTION, 528387, "TStorePrepare exception", ResourceUtil.getString("hsp.payment.err.msg.exception"), 
	                null, e);
		}
	}	
}
