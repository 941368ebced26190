/*
 * Handles the server's answer to a request-item-delivery message. onReceive loads the answer, and
 * processRequestItemDeliveryResponse classifies it, sets status DL200 and a code on the log
 * header, and fills the item list and receipt fields. onReceive then passes those fields to the
 * callback with the response header's transaction id and sends a state log request.
 */
package com.ixrorio.hsp.itemdelivery.command.handler;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.core.MashupMessageUtil;
import com.ixrorio.hsp.itemdelivery.HSPItemDelivery;
import com.ixrorio.hsp.itemdelivery.constant.ClientStatus;
import com.ixrorio.hsp.itemdelivery.constant.ClientStatusCode;
import com.ixrorio.hsp.itemdelivery.manager.ServerRequestManager;
import com.ixrorio.hsp.itemdelivery.model.DeliveryLogHeader;
import com.ixrorio.hsp.itemdelivery.model.ItemInfo;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.xdr.hsp13.response.AnsRequestItemDelivery;

import java.util.ArrayList;
import java.util.List;

public class RequestItemDeliveryResponseHandler implements HSPResHandler {

	private final String TAG = RequestItemDeliveryResponseHandler.class.getSimpleName();
	
	private final HSPItemDelivery.RequestItemDeliveryCallback mCallback;
	private final DeliveryLogHeader mLogHeader;
	/**
	 * Filled only by processRequestItemDeliveryResponse and read afterwards by onReceive. The
	 * receipt stays "" unless items exist.
	 */
	private final List<ItemInfo> mItemInfoList = new ArrayList<ItemInfo>();
	private String mReceipt = "";
	
	public RequestItemDeliveryResponseHandler(HSPItemDelivery.RequestItemDeliveryCallback callback, DeliveryLogHeader logHeader) {
		this.mCallback = callback;
		this.mLogHeader = logHeader;
	}
	
	public void onReceive(Object context, HSPResult errResult, byte[] data) {
		Log.d(TAG, "***********     "+TAG+ " onReceive    ************");
		try {
			// MRS 요청 결과 메시지 로드.
			AnsRequestItemDelivery ansMsg = new AnsRequestItemDelivery();
			// The data is loaded before errResult is checked. If loading throws, the catch reports
			// a connection failure.
			MashupMessageUtil.load(ansMsg, data);
			
			// 응답 처리 
			HSPResult result = processRequestItemDeliveryResponse(errResult, ansMsg);
			Log.d(TAG, "HSP Result : "+result.toString());
			Log.d(TAG, "Item Info List : "+this.mItemInfoList);
			Log.d(TAG, "Receipt : "+this.mReceipt);
			
			// 최종적으로 클라이언트에게 전송 
			this.mCallback.onRequestItemDelivery(result, ansMsg.header.transactionId, this.mItemInfoList, this.mReceipt);
			
			// send state log to BiLog server.
			ServerRequestManager.requestSendStateToBiLogServer(this.mLogHeader, result.toString());
		} catch (Exception e) {
			String description = TAG + " onReceive exception occured.";
			Log.e(TAG, description, e);
			
			// Any exception reaches the callback as a connection failure with transaction id 0,
			// along with whatever the fields currently hold.
			HSPResult handlerErrResult = HSPResult.getResult("HSPItemDelivery", HSPResult.HSPResultCode.HSP_RESULT_CODE_CONNECTION_FAIL, description);
			this.mCallback.onRequestItemDelivery(handlerErrResult, 0, this.mItemInfoList, this.mReceipt);
		}
	}
	
	/**
	 * 요청 패킷 응답 처리.
	 * 
	 * @param errResult
	 * @param ansMsg
	 * @return
	 */
	private HSPResult processRequestItemDeliveryResponse(HSPResult errResult, AnsRequestItemDelivery ansMsg) {
		HSPResult result;
		
		// set status log.
		this.mLogHeader.setStatus(ClientStatus.DL200_RESPONDED_REQUEST_ITEM_DELIVERY.getValue());
				
		// A transport failure or timeout passes errResult through unchanged with code NO_RESPONSE.
		if (!errResult.isSuccess()) {
			// 네트워크 예외 및 타임아웃 발생.
			this.mLogHeader.setCode(ClientStatusCode.NO_RESPONSE.getValue());
			result = errResult;
		} else {
			// 요청 패킷 자체 결과 체크
			if (ansMsg.header.status != 0) {
				// A nonzero header status becomes the result code, logged as NO_RESPONSE.
				this.mLogHeader.setCode(ClientStatusCode.NO_RESPONSE.getValue());
				result = HSPResult.getResult("HSPItemDelivery", ansMsg.header.status, "MRS exception occured.");
			} else {
				// 아이템 딜리버리 결과 체크
				if (ansMsg.deliveryResponse.code == 0) {
					// 정상 처리.
					this.mLogHeader.setCode(ClientStatusCode.SUCCESS.getValue());
					
					// 아이템 리스트 체크.  
					List<String> itemIds = new ArrayList<String>(ansMsg.deliveryResponse.itemIds);
					// The copies are parallel lists, where index i in each describes one item.
					List<Long> itemSequences = new ArrayList<Long>(ansMsg.deliveryResponse.itemDeliverySequences);
					List<Integer> itemQuantities = new ArrayList<Integer>(ansMsg.deliveryResponse.itemQuantities);
					// The ids list decides whether items exist, and the sequence list sets the
					// loop count. For example, ids [a,b], sqs [10,11] and qts [1,5] give
					// ItemInfo(a,10,1) and ItemInfo(b,11,5).
					if (itemIds.size() > 0) {
						// 정상 처리.
						int itemCount = itemSequences.size();
						for (int idx = 0; idx < itemCount; idx++) {
							this.mItemInfoList.add(new ItemInfo(itemIds.get(idx), itemSequences.get(idx), itemQuantities.get(idx)));
						}
						
		        		// Receipt 설정 
		        		this.mReceipt = ansMsg.deliveryResponse.deliveryReceipt;
		        		
						// Both branches return code 0. Only the message tells "items to apply"
						// apart from "none pending".
						result = HSPResult.getResult("HSPItemDelivery", 0, "Need to apply items.");
					} else {
						result = HSPResult.getResult("HSPItemDelivery", 0, "Not exists any undelivered items.");
					}
				} else {
					// 아이템 딜리버리 실패 처리.
					this.mLogHeader.setCode(ClientStatusCode.RESPONSE_FAIL.getValue());					
					// A nonzero delivery code is logged as RESPONSE_FAIL and returned as the
					// result code.
					result = HSPResult.getResult("HSPItemDelivery", ansMsg.deliveryResponse.code, "Fail to deliver items.");
				}
			}
		}
		
		// return result.
		return result;
	}
}
