/*
 * Stand-in for the T store in-app purchase library (IAPLib) activity, com.feelingk.iap.IAPActivity,
 * which is not to be had here. There is no T store app on this machine: the purchase dialog is
 * answered as cancelled by the user (onDlgPurchaseCancel), never as paid.
 */
package com.feelingk.iap;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class IAPActivity extends Activity {
	private IAPLibSetting mSetting;

	protected void IAPLibInit(IAPLibSetting setting) {
		mSetting = setting;
	}

	protected void popPurchaseDlg(String pID, String pName, String pTID, String pBPInfo) {
		final IAPLib.OnClientListener listener = mSetting == null ? null : mSetting.ClientListener;
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onDlgPurchaseCancel();
			}
		});
	}

	protected void goIAPLibProcess() {
	}

	public void popupJoinDlg() {
	}

	public void popupYesNoDlg(String msg) {
	}
}
