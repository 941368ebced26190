/*
 * Asks the user, through an OK/Cancel dialog showing the not-installed message, whether to go to a
 * game's store page. The store is opened through AppUtil only when OK is pressed. The success
 * result is posted to the UI thread at once, whatever the user answers.
 */
package com.ixrorio.hsp.webclient.hsp;

import android.content.DialogInterface;
import android.net.Uri;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPWebClient;
import com.ixrorio.hsp.auth.lnc.LncInfoManager;
import com.ixrorio.hsp.ui.DialogManager;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.AppUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.webclient.HSPWebClientHandler;

public final class LaunchStoreHandler implements HSPWebClientHandler {

	private static final String TAG = "LaunchStoreHandler";

	public void process(String url, final HSPWebClient.HSPWebClientCB callback) {
		Uri uri = Uri.parse(url);
		final WebClientHandlerUtil handlerUtil = new WebClientHandlerUtil(uri);

		// Stays 0 for hsplsp requests and when gameNo is missing or not an integer, because the
		// parse failure is only logged.
		int paramGameNo = 0;
		final String storeUrl;
		final String requesterUri;
		if (handlerUtil.isHSPLSP()) {
			storeUrl = uri.getQueryParameter("StoreURL");
			requesterUri = "HSPLSP://DownloadGame";
		} else {
			storeUrl = uri.getQueryParameter("storeUrl");
			requesterUri = uri.getQueryParameter("requesterUri");
			try {
				paramGameNo = Integer.parseInt(uri.getQueryParameter("gameNo"));
			} catch (Exception e) {
				Log.d(TAG, e.toString());
			}
		}

		final int gameNo = paramGameNo;

		DialogManager.showAlertDialogWithOkCancelButton(ResourceUtil.getString("hsp.common.gamenotinstalled"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The redirection address is read from LncInfoManager when OK is tapped, not when
				// the dialog opens.
				AppUtil.launchStore(gameNo, storeUrl, LncInfoManager.getGameRedirectionUrl(), requesterUri);
			}
		}, null);

		final HSPResult result = HSPResult.getSuccessResult("WEBCLIENTSERVICE");
		UiThreadUtil.runOnUiThread(new Runnable() {
			public void run() {
				callback.onResult(null, result);
			}
		});
	}

}
