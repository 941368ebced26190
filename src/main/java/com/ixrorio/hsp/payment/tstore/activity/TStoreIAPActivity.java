/*
 * Hosts the T Store IAP library's purchase screen for the current payment header. onCreate checks
 * the txId, initialises the library with the intent's appId and a TStoreIAPOnClientListener, opens
 * the purchase dialog and then records CL300. The overridden library entry points route any
 * exception to processException, which reports LIBRARY_EXCEPTION at CL300 and finishes the
 * activity. onDestroy reports a user cancel if no purchase result was set, then clears the current
 * header.
 */
package com.ixrorio.hsp.payment.tstore.activity;

import android.os.Bundle;

import com.feelingk.iap.IAPActivity;
import com.feelingk.iap.IAPLibSetting;
import com.ixrorio.hsp.payment.core.constant.ClientStatus;
import com.ixrorio.hsp.payment.core.constant.ClientStatusCode;
import com.ixrorio.hsp.payment.core.manager.PaymentStateManager;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.core.util.PaymentUtil;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.Log;

/**
 * T Store Full ScreenView를 담당하는 Activity 입니다. 
 *
 */
public class TStoreIAPActivity extends IAPActivity {
	
	private static final String TAG  = "TStoreIAPActivity";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// 1. TStore 구매 API 를 호출한다. 
		// 첫번째 입력인자 : IAP AppID (설정서에 명기한 값을 셋팅합니다.) 
		// 두번째 입력인자 : 구매 요청 result를 받을 콜백 
		PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();
		// Read before the try block, so the header is available to every failure path below.
		final long txId = paymentHeader.getTxId();
		final String productId = paymentHeader.getProductId();
		
		try {
			
			setContentView(ResourceUtil.getLayout("hsp_payment_translucent"));
			
			final String appId = getIntent().getStringExtra("appId");
			final String productName = getIntent().getStringExtra("productName");
			
			// A txId of zero or less means there is no server transaction; for example, 0 reports
			// "Not found txId" and closes without starting the library.
			if(txId <= 0) {
				PaymentUtil.runPurchaseCallback(paymentHeader, paymentHeader.getProductId(), ClientStatus.CL300_REQUEST_PURCHASE, 
						ClientStatusCode.LIBRARY_EXCEPTION, 528387, "Not found txId", 
						ResourceUtil.getString("hsp.payment.err.msg.exception"), null, null);
				// Activity 종료
				PaymentUtil.finishActivity(this);
			} else {
				IAPLibSetting libSetting = new IAPLibSetting();
				// Taken from the launching intent's "appId" extra.
				libSetting.AppID          = appId;
				libSetting.BP_IP          = null;
				libSetting.BP_Port        = 0;
				// The listener receives the library's results and keeps this activity so it can
				// finish it.
				libSetting.ClientListener = new TStoreIAPOnClientListener(this);
				
				IAPLibInit(libSetting);
				// The txId is passed as text, so 12345 becomes "12345".
				popPurchaseDlg(productId, productName, String.valueOf(txId), null);
				
				// CL300_REQUEST_PURCHASE 기록 및 서버에 로그를 전송합니다.
				PaymentUtil.updateClientStatus(getApplicationContext(), paymentHeader, ClientStatus.CL300_REQUEST_PURCHASE, ClientStatusCode.SUCCESS, "");
			}
			
		} catch(Exception e) {
			processException(e, paymentHeader);
		}
	}
	
	/**
	 * Shared failure path: it reports at CL300 even when called from later dialogs.
	 */
	private void processException(Exception e, PaymentHeader paymentHeader) {
		PaymentUtil.runPurchaseCallback(paymentHeader, paymentHeader.getProductId(), ClientStatus.CL300_REQUEST_PURCHASE, 
				ClientStatusCode.LIBRARY_EXCEPTION, 528387, "TStoreIAPActivity exception", 
				ResourceUtil.getString("hsp.payment.err.msg.exception"), null, e);
		
		PaymentUtil.finishActivity(this);
	}
	
	@Override
	protected void goIAPLibProcess() {
		
		PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();
		
		try {
			super.goIAPLibProcess();
			
		} catch(Exception e) {
			processException(e, paymentHeader);
		}
	}
	
	@Override
	protected void onResume() {
		try {
			// Lifecycle exceptions are only logged and do not end the purchase.
			super.onResume();
		} catch(Exception e) {
			Log.e(TAG, "onResume Exception", e);
		}
	}
	
	@Override
	protected void popPurchaseDlg(String pID, String pName, String pTID, String pBPInfo) {
		
		PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();
		
		try {
			Log.d(TAG, "popPurchaseDlg tid : " + pTID);
			super.popPurchaseDlg(pID, pName, pTID, pBPInfo);
			
		} catch(Exception e) {
			processException(e, paymentHeader);
		}
	}
	
	@Override
	public void popupJoinDlg() {
		
		PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();
		
		try {
			super.popupJoinDlg();
			
		} catch(Exception e) {
			processException(e, paymentHeader);
		}
	}
	
	@Override
	public void popupYesNoDlg(String msg) {
		
		PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();
		
		try {
			super.popupYesNoDlg(msg);
			
		} catch(Exception e) {
			processException(e, paymentHeader);
		}
	}
	
	@Override
	protected void onPause() {
		try {
			super.onPause();
		} catch(Exception e) {
			Log.e(TAG, "onPause Exception", e);
		}
	}
	
	@Override
    protected void onDestroy()
    {
		PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();
		
		// NONE here means nothing recorded a result, for example when a dialog cancel finished the
		// activity, so this is reported as a user cancel at the header's current status.
		if(PaymentStateManager.getPurchaseResult() == PaymentStateManager.PurchaseResult.NONE) {
			PaymentUtil.runPurchaseCallback(paymentHeader, paymentHeader.getProductId(), ClientStatus.getClientStatus(paymentHeader.getStatus()), 
					ClientStatusCode.USER_CANCELED, 524296, "User cancel action", 
					ResourceUtil.getString("hsp.payment.err.msg.purchase.canceled"), null, null);
		}
		
        // Cleared after the callback, which still needs the header.
        PaymentStateManager.setCurrentPaymentHeader(null);
        
        super.onDestroy();
    }
}
