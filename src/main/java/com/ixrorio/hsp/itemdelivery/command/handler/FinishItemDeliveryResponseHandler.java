/*
 * Handles the server's answer to a finish-delivery request. It turns the answer into an HSPResult,
 * records status DL300 and a status code on the shared log header, and then sends a state log
 * request whose text is the result. The result goes to no callback: it is only logged and
 * reported.
 */
package com.ixrorio.hsp.itemdelivery.command.handler;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.core.MashupMessageUtil;
import com.ixrorio.hsp.itemdelivery.constant.ClientStatus;
import com.ixrorio.hsp.itemdelivery.constant.ClientStatusCode;
import com.ixrorio.hsp.itemdelivery.manager.ServerRequestManager;
import com.ixrorio.hsp.itemdelivery.model.DeliveryLogHeader;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.xdr.hsp13.response.AnsFinishItemDelivery;

public class FinishItemDeliveryResponseHandler implements HSPResHandler {

	private final String TAG = FinishItemDeliveryResponseHandler.class.getSimpleName();
	
	private final DeliveryLogHeader mLogHeader;
	
	public FinishItemDeliveryResponseHandler(DeliveryLogHeader logHeader) {
		this.mLogHeader = logHeader;
	}
	
	/**
	 * An exception, whether from loading the answer or from sending the state log, is only logged.
	 */
	public void onReceive(Object context, HSPResult errResult, byte[] data) {
		Log.d(TAG, "***********     "+TAG+ " onReceive    ************");
		try {
			// process response of confirm items.
			HSPResult result = processConfirmItemsResponse(errResult, data);
			Log.d(TAG, "HSP Result : "+result.toString());
			
			// send state log to BiLog server.
			ServerRequestManager.requestSendStateToBiLogServer(this.mLogHeader, result.toString());
		} catch (Exception e) {
			String description = TAG + " onReceive exception occured.";
			Log.e(TAG, description, e);
		}
	}
	
	/**
	 * process confirm item delivery response.
	 * 
	 * @param errResult
	 * @param data
	 * @return
	 */
	private HSPResult processConfirmItemsResponse(HSPResult errResult, byte[] data) {
		HSPResult result;
		
		// set status log.
		this.mLogHeader.setStatus(ClientStatus.DL300_RESPONDED_FINISH_ITEM_DELIVERY.getValue());
		
		// On a transport failure or timeout the incoming result is returned unchanged with code
		// NO_RESPONSE, and the data bytes are never parsed.
		if (!errResult.isSuccess()) {
			// network exception or timeout.
			this.mLogHeader.setCode(ClientStatusCode.NO_RESPONSE.getValue());
			return errResult;
		}
		
		// load message.
		AnsFinishItemDelivery ansMsg = new AnsFinishItemDelivery();
		MashupMessageUtil.load(ansMsg, data);
		
		// check success.
		if (ansMsg.header.status != 0) {
			// A nonzero header status is also logged as NO_RESPONSE, and the header status becomes
			// the result code.
			this.mLogHeader.setCode(ClientStatusCode.NO_RESPONSE.getValue());
			result = HSPResult.getResult("HSPItemDelivery", ansMsg.header.status, "MRS exception occured.");
		} else {
			// Once the header is fine, the delivery response code decides the outcome: 0 is
			// SUCCESS, and any other value is RESPONSE_FAIL with that code passed through.
			if (ansMsg.deliveryResponse.code == 0) {
				// success.
				this.mLogHeader.setCode(ClientStatusCode.SUCCESS.getValue());
				result = HSPResult.getResult("HSPItemDelivery", 0, "");
			} else {
				// failed.
				this.mLogHeader.setCode(ClientStatusCode.RESPONSE_FAIL.getValue());
				result = HSPResult.getResult("HSPItemDelivery", ansMsg.deliveryResponse.code, "Fail to deliver items.");
			}
		}
		
		// return result.
		return result;
	}
}
