/*
 * Reports to a page which of several apps are installed. It reads a count and that many numbered
 * scheme parameters, asks AppUtil about each one, and passes the page an array of true/false
 * values in request order. The call is posted to the UI thread.
 */
package com.ixrorio.hsp.webclient.hsp;

import android.net.Uri;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPWebClient;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.AppUtil;
import com.ixrorio.hsp.webclient.HSPWebClientHandler;

public final class CheckGameInstalledHandler implements HSPWebClientHandler {

	public void process(String url, final HSPWebClient.HSPWebClientCB callback) {
		Uri uri = Uri.parse(url);
		final WebClientHandlerUtil handlerUtil = new WebClientHandlerUtil(uri);

		boolean[] checkResult;
		if (handlerUtil.isHSPLSP()) {
			// Query parameters are numbered from 1, so URLScheme1 fills slot 0. hsplsp requests
			// carry no bundle id, so null is passed.
			int numberOfScheme = Integer.parseInt(uri.getQueryParameter("numOfSchemeURLScheme"));
			checkResult = new boolean[numberOfScheme];
			for (int i = 1;i <= numberOfScheme;i++) {
				String urlScheme = uri.getQueryParameter("URLScheme" + i);
				checkResult[i - 1] = AppUtil.isExistApp(urlScheme, null);
			}
		} else {
			int numberOfScheme = Integer.parseInt(uri.getQueryParameter("numOfScheme"));
			checkResult = new boolean[numberOfScheme];
			for (int i = 1;i <= numberOfScheme;i++) {
				String urlScheme = uri.getQueryParameter("urlScheme" + i);
				String bundleId = uri.getQueryParameter("bundleId" + i);
				checkResult[i - 1] = AppUtil.isExistApp(urlScheme, bundleId);
			}
		}

		// Code 0 selects the success callback. Three apps with only the second one missing give
		// the argument [true, false, true].
		final String javascript = handlerUtil.getJavascriptResult(0, WebClientHandlerUtil.getJavascriptParameter(checkResult));
		final HSPResult result = HSPResult.getSuccessResult("WEBCLIENTSERVICE");
		UiThreadUtil.runOnUiThread(new Runnable() {
			public void run() {
				callback.onResult(javascript, result);
			}
		});
	}
}
