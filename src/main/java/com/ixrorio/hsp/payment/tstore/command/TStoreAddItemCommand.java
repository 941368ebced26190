/*
 * Reports an item grant for the current payment to the server and turns the reply into one
 * purchase callback under CL500_ADD_ITEM, then finishes the hosting activity. run() reads the
 * member number and transaction id from the current payment header and MD5-hashes them into a
 * check value. It sends that value with the header, then maps a null reply, a non-zero result
 * code, success or any thrown exception to NO_RESPONSE, RESPONSE_FAIL, SUCCESS or
 * LIBRARY_EXCEPTION.
 */
package com.ixrorio.hsp.payment.tstore.command;

import android.app.Activity;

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

import java.util.Map;

/**
 * TStore 아이템 지급 정보를 서버로 전송하는 Runnable Command 클래스입니다.
 */
public class TStoreAddItemCommand implements Runnable {

	private final String TAG = "TStoreAddItemTask";
	private final Activity mActivity;

	public TStoreAddItemCommand(Activity activity)
	{
		this.mActivity = activity;
	}

	public void run() 
	{
		PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();
		final long txId      = paymentHeader.getTxId();
		final long memberNo       = paymentHeader.getMemberNo();
		
		// The hash input joins the member number, a fixed string and the transaction id as text:
		// for memberNo 42 and txId 7 it is "42", then the fixed string, then "7".
		String tempText = memberNo + "SECURITY_KEY_PLACEHOLDER" + txId;
		String encryptedText = SecurityUtil.makeMD5(tempText);
		
		try 
		{	
			Log.d(TAG, "Encrypted Data" + " : " + encryptedText);
			
			Map<String, Object> responseBodyMap = ServerRequestManager.requestAddItem(paymentHeader, encryptedText,
					15000);
			
			// A null map is reported as NO_RESPONSE. The hash goes back in this callback and in
			// the exception callback, but not in the RESPONSE_FAIL or SUCCESS ones.
			if (responseBodyMap == null)
			{
				PaymentUtil.runPurchaseCallback(paymentHeader, paymentHeader.getProductId(),
						ClientStatus.CL500_ADD_ITEM, ClientStatusCode.NO_RESPONSE, 528384, "Server has responded incorrectly", ResourceUtil.getString("hsp.payment.err.msg.network.timeout"), 
                        encryptedText, null);

				return;
			}
			
			StoreGatewayResponse addItemResponse = StoreGatewayResponse.getStoreGatewayResponse(responseBodyMap);			
	
			boolean isSuccess = false;
			
			// Only code 0 counts as success; status and message are logged and copied into the
			// failure text but never tested. If getResultData() returns null, the getMessage()
			// call throws, and the flow ends in the LIBRARY_EXCEPTION callback.
			if(addItemResponse != null && addItemResponse.getPaymentHeader() != null)
			{
				String status  = addItemResponse.getPaymentHeader().getStatus();
				int code		  = addItemResponse.getPaymentHeader().getCode();
				String message  = addItemResponse.getResultData().getMessage();
				
				Log.d(TAG, "status" + " : " + status);
				Log.d(TAG, "code" + " : " + code);
				Log.d(TAG, "message" + " : " + message);
							
				if (code == 0)
				{
					isSuccess = true;
				}
				
				if (isSuccess == false) 
				{
					PaymentUtil.runPurchaseCallback(paymentHeader, paymentHeader.getProductId(),
							ClientStatus.CL500_ADD_ITEM, ClientStatusCode.RESPONSE_FAIL, code, "AddItem fail. status : " + status + "code : " + code + "message : " + message, ResourceUtil.getString("hsp.payment.err.msg.give.item.fail"), 
	                        null, null);	
					return;
				}

				PaymentUtil.runPurchaseCallback(paymentHeader, paymentHeader.getProductId(),
						ClientStatus.CL500_ADD_ITEM, ClientStatusCode.SUCCESS, code, message, null, 
		                null, null);
			}
			else
			{
				// A reply that parses to nothing or has no payment header is sent to the catch
				// block, so it is reported as LIBRARY_EXCEPTION like any other error.
				throw new Exception("addItemResponse is null");
			}					
		} 
		catch (Exception e) 
		{
			PaymentUtil.runPurchaseCallback(paymentHeader, paymentHeader.getProductId(),
					ClientStatus.CL500_ADD_ITEM, ClientStatusCode.LIBRARY_EXCEPTION, 528387, "TStoreAddItemTask exception", ResourceUtil.getString("hsp.payment.err.msg.give.item.fail"), 
	                encryptedText, e);	
		}
		finally 
		{			
			// Runs after every return and exception above, so the activity is closed once the
			// single callback has been issued.
			PaymentUtil.finishActivity(mActivity);
		}
	}
}
