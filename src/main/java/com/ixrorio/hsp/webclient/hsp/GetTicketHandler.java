/*
 * Gives the page the session ticket when HSPCore reports the online state, and a code 1 call
 * otherwise. hsplsp pages receive the member number together with the ticket, and other pages
 * receive only the ticket. The script is posted to the UI thread.
 */
package com.ixrorio.hsp.webclient.hsp;

import android.net.Uri;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPState;
import com.ixrorio.hsp.HSPWebClient;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.webclient.HSPWebClientHandler;

public final class GetTicketHandler implements HSPWebClientHandler {

	public void process(String url, final HSPWebClient.HSPWebClientCB callback) {
		Uri uri = Uri.parse(url);
		final WebClientHandlerUtil handlerUtil = new WebClientHandlerUtil(uri);

		String javascript;
		// For hsplsp requests, code 0 selects the callback parameter and code 1 selects
		// errorcallback; each falls back to Function when its parameter is absent.
		if (HSPCore.getInstance().getState() == HSPState.HSP_STATE_ONLINE) {
			long memberNo = HSPCore.getInstance().getMemberNo();
			String ticket = HSPCore.getInstance().getTicket();
			if (handlerUtil.isHSPLSP()) {
				javascript = handlerUtil.getJavascriptResult(0, WebClientHandlerUtil.getJavaScriptParameter(Long.toString(memberNo), ticket));
			} else {
				javascript = handlerUtil.getJavascriptResult(0, WebClientHandlerUtil.getJavaScriptParameter(ticket));
			}
		} else {
			if (handlerUtil.isHSPLSP()) {
				javascript = handlerUtil.getJavascriptResult(1, WebClientHandlerUtil.getJavaScriptParameter("0001", "Not Login"));
			} else {
				javascript = handlerUtil.getJavascriptResult(1, "");
			}
		}

		final HSPResult result = HSPResult.getSuccessResult("WEBCLIENTSERVICE");
		// Copied into a final local so the anonymous Runnable can capture it.
		final String javascriptCopy = javascript;
		UiThreadUtil.runOnUiThread(new Runnable() {
			public void run() {
				callback.onResult(javascriptCopy, result);
			}
		});
	}
}
