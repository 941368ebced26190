/*
 * Locks the screen to portrait or landscape, or unlocks it, according to the orientation query
 * parameter. It then posts a success result with no JavaScript to the UI thread.
 */
package com.ixrorio.hsp.webclient.hsp;

import android.net.Uri;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPWebClient;
import com.ixrorio.hsp.ui.DeviceController;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.webclient.HSPWebClientHandler;

public final class SetOrientationHandler implements HSPWebClientHandler {

	private static final String KEY_ORIENTATION = "orientation";
	private static final String KEY_LOCK_PORTRAIT = "portrait";
	private static final String KEY_LOCK_LANDSCAPE = "landscape";
	private static final String KEY_UNLOCK = "both";

	public void process(String url, final HSPWebClient.HSPWebClientCB callback) {
		Uri uri = Uri.parse(url);
		String orientation = uri.getQueryParameter(KEY_ORIENTATION);

		// Matching ignores case, so Portrait and PORTRAIT both lock portrait. A missing parameter
		// or any other value changes nothing and still reports success, because equalsIgnoreCase
		// returns false for null.
		if (KEY_LOCK_PORTRAIT.equalsIgnoreCase(orientation)) {
			DeviceController.lockOrientation(DeviceController.ORIENTATION_PORTRAIT);
		} else if (KEY_LOCK_LANDSCAPE.equalsIgnoreCase(orientation)) {
			DeviceController.lockOrientation(DeviceController.ORIENTATION_LANDSCAPE);
		} else if (KEY_UNLOCK.equalsIgnoreCase(orientation)) {
			DeviceController.unlockOrientation();
		}

		final HSPResult result = HSPResult.getSuccessResult("WEBCLIENTSERVICE");
		UiThreadUtil.runOnUiThread(new Runnable() {
			public void run() {
				callback.onResult(null, result);
			}
		});
	}

}
