package com.ixrorio.hsp.itemdelivery;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.itemdelivery.core.ItemDeliveryService;
import com.ixrorio.hsp.itemdelivery.model.ItemInfo;

import java.util.List;

/**
 * @detail 보너스  아이템정 기능 제공
 *
 */
public class HSPItemDelivery {


	/**
	 * @detail 보너스  아이템정 요청 결과 콜백 
	 *
	 */
	static public interface RequestItemDeliveryCallback {
		 /**
		  * 보너스  아이템정 요청 결과 콜백 
		  * @param result hsp 요청 처리 결과 
		  * @param transactionId 	트랜잭션아이디
		  * @param itemInfoList 아이템 정보 리스트 
		  * @param receipt 영수증 
		  */
		public void onRequestItemDelivery(HSPResult result, long transactionId, List<ItemInfo> itemInfoList, String receipt);
	}
	
	/**
	 * @detail 보너스 아이템 정 요청
	 * @param callback
	 * @return 유효하지 않은 매개 변수값이거나 SDK가 초기화되기 전에 메소드를 호출한 경우 false 리턴. 
	 */
    static public boolean requestItemDelivery(RequestItemDeliveryCallback callback) {
    	// Delegates to the shared ItemDeliveryService instance. The false return described above
    	// comes from the service. The outcome arrives through the callback.
    	return ItemDeliveryService.getInstance().requestItemDelivery(callback);
   	}
    
	/**
	 * @detail 아이템 사용 완료 설정 
	 * @param transactionId 트랜잭션 아이디 
	 * @param itemSequenceList  아이템 시퀀스 리스트 
	 * @return 유효하지 않은 매개 변수값이거나 SDK가 초기화되기 전에 메소드를 호출한 경우 false 리턴. 
	 */
    static public boolean finishItemDelivery(long transactionId, List<Long> itemSequenceList) {
    	// Delegates to the shared service. Server success or failure is only logged by the
    	// response handler and is never reported back to the caller.
    	return ItemDeliveryService.getInstance().finishItemDelivery(transactionId, itemSequenceList);
   	}
}
