/*
 * Hands pending bonus items to a callback by one of two paths. On the first run after login it
 * reads item data that came with the login result, stored as JSON under "ItemDeliveryInfo" in the
 * shared HSPLoginResult map. On later runs it asks the server, and
 * RequestItemDeliveryResponseHandler delivers the answer asynchronously. The "isLoginResultUsed"
 * flag in that same map chooses the path.
 */
package com.ixrorio.hsp.itemdelivery.command;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.core.MashupMessageUtil;
import com.ixrorio.hsp.itemdelivery.HSPItemDelivery;
import com.ixrorio.hsp.itemdelivery.command.handler.RequestItemDeliveryResponseHandler;
import com.ixrorio.hsp.itemdelivery.constant.Constant;
import com.ixrorio.hsp.itemdelivery.model.DeliveryLogHeader;
import com.ixrorio.hsp.itemdelivery.model.ItemInfo;
import com.ixrorio.hsp.itemdelivery.util.ItemDeliveryUtil;
import com.ixrorio.hsp.mashup.HSPLoginResult;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.SimpleJsonParser;
import com.ixrorio.hsp.xdr.hsp13.request.ReqRequestItemDelivery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RequestItemDeliveryCommand implements Runnable {

	private final String TAG = RequestItemDeliveryCommand.class.getSimpleName();
	
	private final HSPItemDelivery.RequestItemDeliveryCallback mCallback;
	
	public RequestItemDeliveryCommand(HSPItemDelivery.RequestItemDeliveryCallback callback) {
		this.mCallback = callback;
	}
	
	@Override
	public void run() {

		// callback 확인 
		if (mCallback == null) {
			// With no callback there is nowhere to report a result, so the run stops here and
			// sends no request.
			Log.e(TAG, "RequestItemDelivery : callback is null.");
			return;
		}
		
		
		String key = "HSPItemDelivery";
		boolean containUsedCheckKey = HSPLoginResult.containsKey("isLoginResultUsed");
		// An absent flag counts as unused, so the login-time data is read.
		if (containUsedCheckKey == false) {
			Log.d(TAG, "HSPLoginResult : reset (containUsedCheckKey false)");
			HSPLoginResult.set("isLoginResultUsed", false);
		}

		Boolean isUsed = (Boolean) HSPLoginResult.get("isLoginResultUsed");
		// The null check avoids unboxing a missing value. A null flag takes the server path.
		if (isUsed != null && isUsed == false) {
			Log.d(TAG, "LoginResultUsed : false");
			// The flag is set before parsing, so later runs go to the server even if parsing below
			// fails.
			HSPLoginResult.set("isLoginResultUsed", true);
			
			// check item delivery data. 
			String itemDeliveryData = (String)HSPLoginResult.get("ItemDeliveryInfo");
			if (itemDeliveryData == null) {
				// this is not exceptional case. 
				// it means that there is no item delivery data from server.
				Log.d(TAG, "itemDeliveryData : null");
				// No login-time data counts as success (code 0, "nothing"), with transaction id 0,
				// an empty list and an empty receipt.
				HSPResult errResult = HSPResult.getResult(key, 0, "nothing");
				this.mCallback.onRequestItemDelivery(errResult, 0, new ArrayList<ItemInfo>(), "");
			} else {
				Log.d(TAG, "itemDilveryData : "+itemDeliveryData);
				// The finally block removes the stored data whether parsing succeeds or throws.
				try {
					// "tid" is the transaction id, "rct" the receipt, and "ids", "sqs" and "qts"
					// are lists matched by index. A missing key or a wrong type throws and ends in
					// the catch below.
					Map<String, Object> map = SimpleJsonParser.json2Map(itemDeliveryData);
					long txId = (Long) map.get("tid");
					List<String> itemIds = (List<String>) map.get("ids");
					List<Long> itemSequences = (List<Long>) map.get("sqs");
					List<Long> itemQuantities = (List<Long>) map.get("qts");
					String receipt = (String) map.get("rct");
					
					HSPResult result = HSPResult.getResult(key, 0, "");
					
					List<ItemInfo> itemInfos = new ArrayList<ItemInfo>();
					if(itemIds.size() > 0) {
						// The loop count comes from the sequence list, and all three lists are
						// read at the same index.
						int itemCount = itemSequences.size();
						for (int idx = 0; idx < itemCount; idx++) {
							// The quantity goes through its string form to an Integer: Long 3
							// becomes "3", then 3. A value beyond int range throws and is reported
							// as an invalid parameter.
							ItemInfo item = new ItemInfo(itemIds.get(idx), itemSequences.get(idx), Integer.valueOf(String.valueOf(itemQuantities.get(idx))));
							itemInfos.add(item);
						}
					}
					
					this.mCallback.onRequestItemDelivery(result, txId, itemInfos, receipt);
				} catch (Exception e) {
					String description = TAG + " itemDilveryData parsing exception.";
					Log.e(TAG, description, e);

					// Any parse failure reports invalid parameter, transaction id 0 and an empty
					// list.
					HSPResult errResult = HSPResult.getResult(key, HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_PARAMETER, description);
					this.mCallback.onRequestItemDelivery(errResult, 0, new ArrayList<ItemInfo>(), "");
				} finally {
					// make empty. 
					HSPLoginResult.remove("ItemDeliveryInfo");
				}
			}
		} else {
			Log.d(TAG, "LoginResultUsed : true");
			Log.d(TAG, "Not exists itemDilveryData. Request to the server");
			// 서버로 요청, 아이템 정보를 수신할 ReqRequestItemDelivery
			try {
				ReqRequestItemDelivery reqMsg = new ReqRequestItemDelivery();
	
				// 메시지 헤더 생성.
				MashupMessageUtil.makeHeader(reqMsg.header);
	
				// 딜리버리 헤더 생성.
				reqMsg.deliveryHeader = ItemDeliveryUtil.createDeliveryHeader();
				// The delivery transaction id reuses the message header's id, and the log header
				// is built from the same id.
				reqMsg.deliveryHeader.deliveryTxId = reqMsg.header.transactionId;
	
				// make log header.
				DeliveryLogHeader logHeader = ItemDeliveryUtil.createDeliveryLogHeader(reqMsg.header.transactionId);
				
				long timeoutMillis = Constant.DEFAULT_MASHUP_TIMEOUT_MILLISEC;
				// The callback is invoked later by the handler, and this run returns without
				// calling it.
				MashupMessageUtil.request(reqMsg, timeoutMillis, new RequestItemDeliveryResponseHandler(this.mCallback, logHeader));
			} catch (Exception e) {
				String description = TAG + " exception.";
				Log.e(TAG, description, e);
				// Failures while building or sending are reported as a connection failure.
				HSPResult errResult = HSPResult.getResult(key, HSPResult.HSPResultCode.HSP_RESULT_CODE_CONNECTION_FAIL, description);
				this.mCallback.onRequestItemDelivery(errResult, 0, new ArrayList<ItemInfo>(), "");
			}
		}
	}
}
