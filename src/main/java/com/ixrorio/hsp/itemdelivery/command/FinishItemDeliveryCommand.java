/*
 * Builds and sends the request that marks delivered items as finished for one delivery
 * transaction, run as a Runnable. The request carries the caller's transaction id and a copy of
 * the item sequence list, and is sent with the default timeout. A
 * FinishItemDeliveryResponseHandler, given a log header for the same transaction id, handles the
 * answer. This command has no callback, so any failure here is only logged.
 */
package com.ixrorio.hsp.itemdelivery.command;

import com.ixrorio.hsp.core.MashupMessageUtil;
import com.ixrorio.hsp.itemdelivery.command.handler.FinishItemDeliveryResponseHandler;
import com.ixrorio.hsp.itemdelivery.constant.Constant;
import com.ixrorio.hsp.itemdelivery.model.DeliveryLogHeader;
import com.ixrorio.hsp.itemdelivery.util.ItemDeliveryUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.xdr.hsp13.request.ReqFinishItemDelivery;

import java.util.List;
import java.util.Vector;

public class FinishItemDeliveryCommand implements Runnable {

	private final String TAG = FinishItemDeliveryCommand.class.getSimpleName();
	
	private final long mTxId;
	private final List<Long> mItemSeqList;
	
	public FinishItemDeliveryCommand(long txId, List<Long> itemSeqList) {
		this.mTxId = txId;
		this.mItemSeqList = itemSeqList;
	}
	
	@Override
	public void run() {
		
		// Exceptions from building or sending are only logged, and nothing reaches the game code.
		try {
			// 매시업 메시지 생성.
			ReqFinishItemDelivery reqMsg = new ReqFinishItemDelivery();
			
			// 메시지 헤더 생성.
			MashupMessageUtil.makeHeader(reqMsg.header);
			
			// 딜리버리 헤더 생성.
			reqMsg.deliveryHeader = ItemDeliveryUtil.createDeliveryHeader();
			// The delivery header takes the caller-supplied transaction id rather than the message
			// header's own id, which ties this finish request to the id handed out by the earlier
			// item request.
			reqMsg.deliveryHeader.deliveryTxId = mTxId;
			
			// 아이템 시퀀스 정보. 
			reqMsg.itemDeliverySequences = new Vector<Long>(mItemSeqList);
			
			// make log header.
			DeliveryLogHeader logHeader = ItemDeliveryUtil.createDeliveryLogHeader(mTxId);
			
			// request to server.
			MashupMessageUtil.request(reqMsg, Constant.DEFAULT_MASHUP_TIMEOUT_MILLISEC, new FinishItemDeliveryResponseHandler(logHeader));
		} catch (Exception e) {
			// write error log.
			Log.e(TAG, TAG + " exception.", e);
		}
	}
}
