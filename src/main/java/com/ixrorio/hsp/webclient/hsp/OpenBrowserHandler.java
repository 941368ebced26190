/*
 * Opens the address from the url query parameter in the device's default viewer and reports
 * whether that launch succeeded.
 */
package com.ixrorio.hsp.webclient.hsp;

import android.net.Uri;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPWebClient;
import com.ixrorio.hsp.util.AppUtil;
import com.ixrorio.hsp.webclient.HSPWebClientHandler;

public final class OpenBrowserHandler implements HSPWebClientHandler {

	private static final String SCHEME_DELEMETER = "://";
	private static final String HTTP_SCHEME = "http";

	public void process(String url, HSPWebClient.HSPWebClientCB callback) {
		Uri uri = Uri.parse(url);

		String webUrl = uri.getQueryParameter("url");
		if (!webUrl.contains(SCHEME_DELEMETER)) {
			webUrl = HTTP_SCHEME + SCHEME_DELEMETER + webUrl;
		}

		Uri webUri = Uri.parse(webUrl);

		boolean success = AppUtil.launchDefaultViewer(webUri);
		HSPResult result;
		if (success) {
			result = HSPResult.getSuccessResult("WEBCLIENTSERVICE");
		} else {
			result = HSPResult.getResult("WEBCLIENTSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_ERROR);
		}

		// Unlike the other handlers, the result is delivered on the calling thread rather than
		// posted to the UI thread.
		callback.onResult(null, result);
	}
}
