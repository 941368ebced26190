/*
 * Static facade that logs each call and forwards both the URL support check and URL processing to
 * HSPWebClientHandlerManager, which decides support and delivers results through the callback
 * interface.
 */
package com.ixrorio.hsp;

import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.webclient.HSPWebClientHandlerManager;

public final class HSPWebClient {

	private static final String TAG = "HSPWebClient";
	
	private HSPWebClient() { }
	
	public static boolean isSupportedURI(String url) {
		Log.i(TAG, "isSupportedURI(url=" + url + ")");
		
		boolean supported = HSPWebClientHandlerManager.isSupportedURI(url);
		Log.v(TAG, "isSupportedURI(" + url + "): " + supported);
		return supported;
	}
	
	public static void process(String url, HSPWebClientCB callback) {
		Log.v(TAG, "process(url=" + url + ")");
		HSPWebClientHandlerManager.process(url, callback);
	}
	
	public interface HSPWebClientCB {
		void onResult(String resultCode, HSPResult result);
	}
}
