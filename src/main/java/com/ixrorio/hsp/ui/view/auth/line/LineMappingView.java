/*
 * Offers a single connect button that links the account through HSPLineService.lineA2ALogin with
 * the MAPPING auth type. Portrait and landscape layouts are both built and wired in the
 * constructor, and onRotate just swaps which one is shown. The two layouts share one mIsProcessing
 * flag, guarded by lock, so only one request or alert is active at a time. If
 * HSPLine.canAuthorize() is false, an alert is shown instead, and its OK button opens the store.
 */
package com.ixrorio.hsp.ui.view.auth.line;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.View;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.auth.login.HSPLineService;
import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.line.HSPLine;
import com.ixrorio.hsp.ui.ContentViewContainer;
import com.ixrorio.hsp.ui.DeviceController;
import com.ixrorio.hsp.ui.DialogManager;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.HSPResultUtil;
import com.ixrorio.hsp.util.Log;

public class LineMappingView extends ContentViewContainer {

	private static final String TAG = "LineMappingView";

	private final View mPortView;
	private final View mLandView;

	/**
	 * This zero-length array is the monitor for every read and write of mIsProcessing.
	 */
	private final Object[] lock = new Object[0];
	/**
	 * Set when a connect tap is accepted. It is cleared by the login callback or by either button
	 * of the not-installed alert.
	 */
	private boolean mIsProcessing = false;

	public LineMappingView(HSPUiUri uri) {
		super(uri);

		Log.d(TAG, "LineMappingView");

		mPortView = ResourceUtil.getLayout("hsp_auth_line_mapping_port");
		mLandView = ResourceUtil.getLayout("hsp_auth_line_mapping_land");

		initView(mPortView);
		initView(mLandView);

		onRotate(DeviceController.getOrientation());
	}

	/**
	 * If an A2A login started earlier is still pending when this view resumes, the progress dialog
	 * is shown again.
	 */
	@Override
	protected void onResume() {
		if (HSPLineService.isA2ALoginProcessing()) {
			DialogManager.showProgressDialog(false);
		}
	}

	/**
	 * Both layouts already exist with listeners attached, so a rotation only changes which one is
	 * set. Any orientation other than portrait uses the landscape layout.
	 */
	@Override
	protected void onRotate(int rotation) {
		if (rotation == Configuration.ORIENTATION_PORTRAIT) {
			setView(mPortView);
		} else {
			setView(mLandView);
		}
	}

	private void initView(final View view) {
		// Button
		final View lineConnectView = view.findViewWithTag("hsp.auth.line.mapping.line.connect.button");

		// Button: Line Connect
		lineConnectView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d(TAG, "Line Connect");

				synchronized (lock) {
					if (!mIsProcessing) {
						lineA2ALogin();
					}
				}
			}
		});
	}

	/**
	 * The flag is set before the canAuthorize check, so it stays true in both branches until the
	 * callback or an alert button clears it.
	 */
	private void lineA2ALogin() {

		mIsProcessing = true;

		if (HSPLine.canAuthorize()) {

			DialogManager.showProgressDialog(false);

			HSPLineService.lineA2ALogin(ResourceUtil.getActivity(), HSPLineService.HSPLineAuthType.MAPPING, new HSPResHandler() {

				@Override
				public void onReceive(Object context, HSPResult result, byte[] recData) {
					synchronized (lock) {
						mIsProcessing = false;
						DialogManager.closeAllProgressDialog();

						if (result.isSuccess()) {
							// A successful mapping closes this view through the launcher, and a
							// failure keeps the view open and shows an error alert.
							HSPUiLauncher.getInstance().closeCurrentView();
						} else {
							HSPResultUtil.showErrorAlertDialog(result);
						}
					}
				}
			});
		} else {
			// OK clears the flag and opens the store. Cancel clears the flag and dismisses the
			// alert, which lets the button be tapped again.
			DialogManager.showAlertDialogWithOkCancelButton(ResourceUtil.getString("hsp.auth.line.notinstalled.app.alert"),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							synchronized (lock) {
								mIsProcessing = false;
								HSPLine.launchStore(ResourceUtil.getActivity());
							}
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							synchronized (lock) {
								mIsProcessing = false;
								dialog.dismiss();
							}
						}
					});
		}
	}
}
