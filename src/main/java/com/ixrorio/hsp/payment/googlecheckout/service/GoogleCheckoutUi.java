/*
 * Shows a yes/no purchase confirmation dialog. On yes, it gets the BillingService for the current
 * payment activity and asks Market whether billing is supported, reporting any failure through the
 * purchase callback and closing the checkout view. On no, it only closes the view.
 */
package com.ixrorio.hsp.payment.googlecheckout.service;

import android.content.DialogInterface;

import com.ixrorio.hsp.payment.core.constant.ClientStatus;
import com.ixrorio.hsp.payment.core.constant.ClientStatusCode;
import com.ixrorio.hsp.payment.core.manager.PaymentStateManager;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.core.util.PaymentUtil;
import com.ixrorio.hsp.payment.googlecheckout.GooglePurchase;
import com.ixrorio.hsp.payment.googlecheckout.request.PurchaseRequestCallback;
import com.ixrorio.hsp.ui.DialogManager;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.Log;

/**
 * 구글 체크아웃 UI 유틸
 */
public class GoogleCheckoutUi {

	private static final String TAG = "GoogleCheckoutUi";
	
	/**
	 * 구매 확인 메시지창 출력
	 */
	public static void showPurchaseConfirmDialog() {

		String confirmMsg = ResourceUtil.getString("hsp.payment.msg.confirm.purchase");
		String ok = ResourceUtil.getString("hsp.payment.btn.yes");
		String cancel = ResourceUtil.getString("hsp.payment.btn.no");

		DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				// The header is read when the button is clicked, not when the dialog is built, and
				// outside the try so the catch branch can report against it.
				PaymentHeader paymentHeader = PaymentStateManager.getCurrentPaymentHeader();

				try {
					dialog.dismiss();

					Log.d(TAG, "************* initService ************");
					BillingService billingService = GooglePurchase.getInstance().getBillingService(PaymentStateManager.getPaymentActivity());

					Log.d(TAG, "************* checkBillingSupported ************");
					PurchaseRequestCallback purchaseRequestCallback = new PurchaseRequestCallback();
					// A false result is treated as an unsupported device: the purchase callback
					// gets code 528386 at the prepare-purchase stage, and the checkout view is
					// closed.
					boolean success = billingService.checkBillingSupported(purchaseRequestCallback);
					if (!success) {
						String message = ResourceUtil.getString("hsp.payment.err.msg.unsupported.device");
						PaymentUtil.runPurchaseCallback(paymentHeader, paymentHeader.getProductId(),
						    ClientStatus.CL200_PREPARE_PURCHASE, ClientStatusCode.RESPONSE_FAIL, 528386,
						    "Not supported google checkout.", message, null, null);
						ResponseHandler.closeGoogleCheckoutView();
					}
				} catch (Exception e) {
					// Any exception, including one from getBillingService, is reported as a
					// library exception with code 528387, and the view is closed so the flow does
					// not hang.
					String message = ResourceUtil.getString("hsp.payment.err.msg.exception");
					PaymentUtil.runPurchaseCallback(paymentHeader, paymentHeader.getProductId(),
					    ClientStatus.CL200_PREPARE_PURCHASE, ClientStatusCode.LIBRARY_EXCEPTION, 528387,
					    "Fail to start google checkout view.", message, null, e);
					ResponseHandler.closeGoogleCheckoutView();
				}
			}
		};

		DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// Cancelling closes the view without running the purchase callback.
				ResponseHandler.closeGoogleCheckoutView();
			}
		};

		DialogManager.showAlertDialogWithOkCancelButton(confirmMsg, ok, okClickListener, cancel, cancelClickListener);

	}
}
