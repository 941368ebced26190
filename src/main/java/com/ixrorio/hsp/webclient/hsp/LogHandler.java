/*
 * Writes the page's message query parameter to the debug log under the WebLog tag, then posts a
 * success result with no JavaScript to the UI thread.
 */
package com.ixrorio.hsp.webclient.hsp;

import android.net.Uri;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPWebClient;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.webclient.HSPWebClientHandler;

public final class LogHandler implements HSPWebClientHandler {

	private static final String TAG = "WebLog";

	public void process(String url, final HSPWebClient.HSPWebClientCB callback) {
		Uri uri = Uri.parse(url);
		String message = uri.getQueryParameter("message");

		// Nothing is returned to the page; the message only reaches the log.
		Log.d(TAG, message);

		final HSPResult result = HSPResult.getSuccessResult("WEBCLIENTSERVICE");
		UiThreadUtil.runOnUiThread(new Runnable() {
			public void run() {
				callback.onResult(null, result);
			}
		});
	}

}
