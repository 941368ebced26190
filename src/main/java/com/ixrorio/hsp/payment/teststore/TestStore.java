/*
 * Runs the confirmation step of a test-store purchase on the UI thread. A dialog that cannot be
 * cancelled asks the user to confirm. Confirming records the CL400 status and hands the add-item
 * work to TestStoreAddItemCommand on the thread pool. Declining reports a user cancel through the
 * purchase callback. The payment header is read once, before posting to the UI thread, so both
 * button handlers and the status updates act on that same header. TestStorePrepareCommand calls
 * this after a prepare request returns a nonzero transaction id.
 */
package com.ixrorio.hsp.payment.teststore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.payment.core.constant.ClientStatus;
import com.ixrorio.hsp.payment.core.constant.ClientStatusCode;
import com.ixrorio.hsp.payment.core.manager.PaymentStateManager;
import com.ixrorio.hsp.payment.core.model.PaymentHeader;
import com.ixrorio.hsp.payment.core.util.PaymentUtil;
import com.ixrorio.hsp.payment.teststore.command.TestStoreAddItemCommand;
import com.ixrorio.hsp.ui.ResourceUtil;

/**
 * Shows the confirmation dialog of a test purchase and, when confirmed,
 * starts adding the item in the thread pool.
 * 
 */
public class TestStore {

	/**
	 * May be called from a worker thread, because all dialog work is posted with runOnUiThread.
	 */
	public static void purchase(final Activity activity) {

		// Captured before posting, so the handlers keep this header even if the state manager's
		// current header is replaced later.
		final PaymentHeader paymentHeader = PaymentStateManager
				.getCurrentPaymentHeader();

		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// The setCancelable(false) at the end means the back key and outside taps do not
				// dismiss the dialog, so the flow continues only through one of the two buttons.
				AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
						.setTitle(
								ResourceUtil
										.getString("hsp.payment.title.dialog.purchase"))
						.setMessage(
								"This is a test purchase. This purchase is not related on real payment.\nDo you want to buy this product?")
						.setPositiveButton(
								ResourceUtil.getString("hsp.payment.btn.confirm"),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int whichButton) {

										// The CL400 status is recorded before any item is added;
										// if recording it throws, the purchase is reported as a
										// library exception and the add-item step never starts.
										try {
											PaymentUtil
													.updateClientStatus(
															activity.getApplicationContext(),
															paymentHeader,
															ClientStatus.CL400_PREPAY_PURCHASE,
															ClientStatusCode.SUCCESS,
															"");

										} catch (Exception e) {

											PaymentUtil
													.runPurchaseCallback(
															paymentHeader,
															paymentHeader
																	.getProductId(),
															ClientStatus.CL400_PREPAY_PURCHASE,
															ClientStatusCode.LIBRARY_EXCEPTION,
															528387,
															"TestStore error",
															ResourceUtil
																	.getString("hsp.payment.err.msg.exception"),
															null, e);
											// Stops before the progress dialog is shown and before
											// the add-item task is queued.
											return;
										}

										dialog.dismiss();

										// This progress dialog stays up while
										// TestStoreAddItemCommand runs in the background; nothing
										// in this class closes it.
										PaymentUtil
												.showProgressDialog(
														activity,
														ResourceUtil
																.getString("hsp.payment.msg.processing"));

										try {
											// The command reads the header from
											// PaymentStateManager itself rather than taking it as
											// an argument, and clears it when done.
											Runnable addItemTask = new TestStoreAddItemCommand();
											HSPThreadPoolManager
													.execute(addItemTask);

										} catch (Exception e) {

											// ignored
										}
									}
								})
						.setNegativeButton(
								ResourceUtil.getString("hsp.payment.btn.no"),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int whichButton) {

										dialog.dismiss();

										// Reports USER_CANCELED at the CL400 stage with no
										// exception attached, after the dialog is dismissed.
										PaymentUtil
												.runPurchaseCallback(
														paymentHeader,
														paymentHeader
																.getProductId(),
														ClientStatus.CL400_PREPAY_PURCHASE,
														ClientStatusCode.USER_CANCELED,
														524296,
														"user canceled",
														ResourceUtil
																.getString("hsp.payment.err.msg.purchase.canceled"),
														null, null);

									}
								}).setCancelable(false);

				// Closes the progress dialog that TestStorePurchase opened before the prepare
				// request, right before the confirmation dialog appears.
				PaymentUtil.stopProgressDialog(activity);

				dialog.show();

				// CL300 is recorded after the dialog is shown; unlike the CL400 update, an
				// exception here is not caught inside this runnable.
				PaymentUtil.updateClientStatus(
						activity.getApplicationContext(), paymentHeader,
						ClientStatus.CL300_REQUEST_PURCHASE,
						ClientStatusCode.SUCCESS, "");
			}
		});
	}
}
