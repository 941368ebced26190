package com.ixrorio.hsp.payment.tstore.activity;

import com.feelingk.iap.IAPLib;
import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;
import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.payment.core.constant.ClientStatus;
import com.ixrorio.hsp.payment.core.constant.ClientStatusCode;
import com.ixrorio.hsp.payment.core.db.PaymentDBManager;
import com.ixrorio.hsp.payment.core.manager.PaymentStateManager;
import com.ixrorio.hsp.payment.core.manager.ServerRequestManager;
import com.ixrorio.hsp.payment.core.model.ClientStatusData;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.core.util.PaymentUtil;
import com.ixrorio.hsp.payment.tstore.command.TStoreAddItemCommand;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.SecurityUtil;

import java.util.Map;

/**
 * T Store Payment View 호출 후 결과 콜백을 받을 Listener 입니다. 
 *
 */
public class TStoreIAPOnClientListener implements IAPLib.OnClientListener {
	
	private static final String TAG = "TStoreIAPOnClientListener";
	private final TStoreIAPActivity mActivity;
	
	public TStoreIAPOnClientListener(TStoreIAPActivity activity) {
		this.mActivity = activity;
	}
	
	@Override
	public Boolean onItemQueryComplete() {
		
		Log.d(TAG, "onItemQueryComplete called.");
		
		// The logging runs on a pool thread, and the method returns true before it finishes.
		HSPThreadPoolManager.execute(new Runnable() {
			@Override
			public void run() {
				try {
			
					PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();
					
					// 로컬 저장소에 CL400 Status 기록 및 상용 배포 시 인증 요청서에서 사용하는 값을 적는다.
					String requestStoreAddInfo = SecurityUtil.makeMD5(paymentHeader.getMemberNo() + "MSIShgJS" + paymentHeader.getTxId());
					PaymentUtil.updateClientStatus(mActivity.getApplicationContext(), paymentHeader, 
							ClientStatus.CL400_PREPAY_PURCHASE, ClientStatusCode.SUCCESS, requestStoreAddInfo);
					
					// CL400_PREPAY_PURCHASE 기록 및 서버에 로그를 전송합니다.
					ClientStatusData clientStatusData = new ClientStatusData(paymentHeader, requestStoreAddInfo, 0);
					
					// A null result means the log server gave no response.
					Map<String, Object> paymentProps = ServerRequestManager.requestPaymentLogServer(clientStatusData);
					
					// 응답 실패한 것은 바로 DB 에서 삭제한다.
					if(paymentProps == null) {
						
						// With no response, the retry entry for this txId is deleted and the
						// purchase fails with NO_RESPONSE.
						PaymentDBManager.deleteRetryTarget(mActivity.getApplicationContext(), paymentHeader.getTxId(), ClientStatus.RTRY_RETRY_TARGET.getValue());
						
						// CL400_PREPAY_PURCHASE 상태 로깅 실패이면 상용 에러
						PaymentUtil.runPurchaseCallback(paymentHeader, paymentHeader.getProductId(), ClientStatus.CL400_PREPAY_PURCHASE, ClientStatusCode.NO_RESPONSE, 
								528384, "Fail to send CL400 status to BI Event Server", 
								ResourceUtil.getString("hsp.payment.err.msg.network.timeout"), null, null);
						
						Log.d(TAG, "Finish to send the Purchase Log to the BI Log server. : fail");
						
					} else {
						Log.d(TAG, "Finish to send the Purchase Log to the BI Log server. : success");	
					}
				} catch(Exception e) {
					// Exceptions here are only logged. No callback is sent and the activity is not
					// finished.
					Log.e(TAG, "onItemQueryComplete exception", e);
				}
			}
		});
		
		return true;
	}
	
	@Override
	public void onItemPurchaseComplete() {
		Log.d(TAG, "onItemPurchaseComplete called.");
		
		// 단말의 T Store App 이 아이템 구매에 성공하면 이 callback 이 호출된다. 
		// 구매가 성공적으로 끝났으므로 item 을 지급하는 동작을 수행해야한다. 
		// HSP 는 아이템을 지급하는 api 가 없으므로 game server 를 통해 구현해야한다. 
		
		PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();

		try {
			// ProgressDialog 표시
			PaymentUtil.showProgressDialog(mActivity, ResourceUtil.getString("hsp.payment.msg.processing"));
			
			// addItem Command 수행
			Runnable runnable = new TStoreAddItemCommand(mActivity);
			// Adding the item runs on a pool thread. Only a failure to start it is handled below.
			HSPThreadPoolManager.execute(runnable);
		
		} catch(Exception e) {
			// 로컬 저장소에 CL500_ADD_ITEM Status 기록
			String requestStoreAddInfo = SecurityUtil.makeMD5(paymentHeader.getMemberNo() + "MSIShgJS" + paymentHeader.getTxId());
			
			// The item was paid for but could not be granted, so the callback carries the add info
			// for this txId.
			PaymentUtil.runPurchaseCallback(paymentHeader, paymentHeader.getProductId(), ClientStatus.CL500_ADD_ITEM, 
					ClientStatusCode.LIBRARY_EXCEPTION, 528387, "Cannot start addItem", 
					ResourceUtil.getString("hsp.payment.err.msg.give.item.fail"), requestStoreAddInfo, e);
			
			// Activity 종료
			PaymentUtil.finishActivity(mActivity);
		}
	}

	@Override
	public void onError(int nErrType, int nErrCode) {
		
		PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();
		
		try {
			Log.d(TAG, "onError value : " + nErrType + " code : " + nErrCode);
			// T Store App 에서 에러가 발생했을 경우 불리는 callback 이다. 
			// 해외단말이나 Tstore 구매를 지원하지 않는 단말이면 이 callback 이 간다.
			if(nErrType == 2003 && nErrCode < 0) {
				// Item이 존재하지만 auth(IAP_TXItemAuth) 에서 구매 요청한 상품에 대한 인증 정보가 존재하지 않는다. 
				// 이 case 에 구입한 상품을 지급해야하는 처리를 해야한다. 
				// 기존에 해당 아이템을 구매했는지 여부는 T Store View 로 진입하기 전에 Game Client 나 Server 에서 구현해야한다.
				// 우선적으로 구매한 적이 있는 유저인지 예외처리를 해야함으로, T Store 구매 API 를 호출하기 전에 확인할 필요가 있다.
				onItemPurchaseComplete();
				
			} else {
				// CL400_PREPAY_PURCHASE 에서 에러 발생 으로 처리
				PaymentUtil.runPurchaseCallback(paymentHeader, paymentHeader.getProductId(), ClientStatus.CL400_PREPAY_PURCHASE, 
						ClientStatusCode.RESPONSE_FAIL, 528387, "TStore onError value : " + nErrType + ", code : " + nErrCode, 
						ResourceUtil.getString("hsp.payment.err.msg.exception"), null, null);
			}
		} catch(Exception e) {
			// Exceptions are only logged.
			Log.e(TAG, "onError Exception", e);
		}
	}

	/**
	 * Every cancel or dismiss callback just finishes the activity. If no result was recorded,
	 * onDestroy reports a user cancel.
	 */
	@Override
	public void onDlgAutoPurchaseInfoCancel() {
		
		Log.d(TAG, "onDlgAutoPurchaseInfoCancel called.");
		
		// 월 자동결제 동의서 동의/미동의 dialog 접근시 close button 이 선택되었을 때 불리는 callback 이다. 
		mActivity.finish();
	}

	@Override
	public void onDlgError() {
		
		Log.d(TAG, "onDlgError called.");
		
		// 여기서의 에러는 보통 예기치않은 값이 들어왔을 때 호출되므로, 단순하게 error 처리 정책을 등록하도록 한다.
		// 단말의 통신사(SKT,KT,LGT)와 T Store App 에 등록된 통신사와 불일치하는 경우 등의 에러가 난다.
		mActivity.finish();
	}

	@Override
	public void onDlgPurchaseCancel() {
		
		Log.d(TAG, "onDlgPurchaseCancel called.");
		
		mActivity.finish();
	}

	@Override
	public void onJoinDialogCancel() {
		
		Log.d(TAG, "onJoinDialogCancel called.");
		
		// 비회원 또는 18세 미만인 상태에서 고객가입 dialog 접근시 close button 이 선택되었을 때 불리는 callback 이다.
		mActivity.finish();
	}

	@Override
	public void onPurchaseDismiss() {
		
		Log.d(TAG, "onPurchaseDismiss called.");

		// 결제진행을 중단하고 결제창을 close 하거나 결제진행이 완료되고 결제창이 close 되었을 때, 불리는 callback 이다.
		mActivity.finish();
	}

	/**
	 * Query callbacks are only logged and do not change payment state.
	 */
	@Override
	public void onWholeQuery(ItemAuth[] itemAuthStates) {

		Log.d(TAG, "onWholeQuery called.");
	}

	@Override
	public void onItemAuthInfo(ItemAuthInfo itemAuthInfos) {
		Log.d(TAG, "onItemAuthInfo called.");
	}

	@Override
	public void onItemUseQuery(ItemUse itemUse) {
		
		Log.d(TAG, "onItemUseQuery called.");
	}
}
