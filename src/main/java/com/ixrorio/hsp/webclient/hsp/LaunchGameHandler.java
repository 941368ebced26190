/*
 * Handles a page's request to open another game. It reads the target's scheme, bundle id, store
 * address and game number, then shows an OK/Cancel dialog. A request for the game already running
 * offers to close all views, an installed game offers to launch, and a missing game offers its
 * store page. The success result is posted to the UI thread right after the dialog is shown,
 * without waiting for the user's choice.
 */
package com.ixrorio.hsp.webclient.hsp;

import android.content.DialogInterface;
import android.net.Uri;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPWebClient;
import com.ixrorio.hsp.auth.lnc.LncInfoManager;
import com.ixrorio.hsp.ui.DialogManager;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.AppUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.webclient.HSPWebClientHandler;

public final class LaunchGameHandler implements HSPWebClientHandler {

	private static final String TAG = "LaunchGameHandler";

	public void process(String url, final HSPWebClient.HSPWebClientCB callback) {
		Uri uri = Uri.parse(url);
		final WebClientHandlerUtil handlerUtil = new WebClientHandlerUtil(uri);

		// Stays 0 for hsplsp requests, which carry no game number, and when gameNo is absent or
		// not an integer, because that parse failure is only logged.
		int paramGameNo = 0;
		final String urlScheme;
		final String bundleId;
		final String storeUrl;
		final String requesterUri;
		if (handlerUtil.isHSPLSP()) {
			urlScheme = uri.getQueryParameter("URLScheme");
			bundleId = null;
			storeUrl = uri.getQueryParameter("StoreURL");
			// hsplsp requests report a fixed requester address instead of reading one from the
			// URL.
			requesterUri = "HSPLSP://OpenGame";
		} else {
			urlScheme = uri.getQueryParameter("urlScheme");
			bundleId = uri.getQueryParameter("bundleId");
			storeUrl = uri.getQueryParameter("storeUrl");
			requesterUri = uri.getQueryParameter("requesterUri");
			try {
				paramGameNo = Integer.parseInt(uri.getQueryParameter("gameNo"));
			} catch (Exception e) {
				Log.d(TAG, e.toString());
			}
		}

		// Copied into a final local so the dialog listeners can capture it.
		final int gameNo = paramGameNo;
		if (HSPCore.getInstance().getGameNo() == gameNo) {
			//현재 표시되는 게임과 동일한 gameNo이면 launch되지 않도록 한다.
			DialogManager.showAlertDialogWithOkCancelButton(ResourceUtil.getString("hsp.common.backtogame"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					HSPUiLauncher.getInstance().closeAllView();
				}
			}, null);
		} else {
			// AppUtil checks the scheme and, for hsp requests, the bundle id; hsplsp requests pass
			// null for the bundle id.
			if (AppUtil.isExistApp(urlScheme, bundleId)) {
				//게임이 설치되어 있다.
				DialogManager.showAlertDialogWithOkCancelButton(ResourceUtil.getString("hsp.common.gameinstalled"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						AppUtil.launchApp(urlScheme, bundleId);
					}
				}, null);
			} else {
				//게임이 설치되어 있지 않다.
				DialogManager.showAlertDialogWithOkCancelButton(ResourceUtil.getString("hsp.common.gamenotinstalled"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						AppUtil.launchStore(gameNo, storeUrl, LncInfoManager.getGameRedirectionUrl(), requesterUri);
					}
				}, null);
			}
		}

		final HSPResult result = HSPResult.getSuccessResult("WEBCLIENTSERVICE");
		UiThreadUtil.runOnUiThread(new Runnable() {
			public void run() {
				callback.onResult(null, result);
			}
		});
	}

}
