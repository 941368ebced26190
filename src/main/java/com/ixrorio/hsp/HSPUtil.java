/*
 * Static entry points for the version and device-id lookups, the rooting and cheating checks, and
 * image download. The lookups return synchronously and give null, with an error log, until HSPCore
 * is initialized. The two checks run LitmusService on the HSPThreadPoolManager pool and post the
 * verdict back through UiThreadUtil. Before initialization they skip the check and post false with
 * a NOT_INITIALIZED result. downloadImage makes no initialization check and hands the service's
 * response to its callback.
 */
package com.ixrorio.hsp;

import android.graphics.Bitmap;

import com.ixrorio.hsp.auth.LitmusService;
import com.ixrorio.hsp.auth.login.HSPLoginService;
import com.ixrorio.hsp.core.HSPHttpResHandler;
import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.core.HSPUiHttpResHandler;
import com.ixrorio.hsp.core.HSPVersion;
import com.ixrorio.hsp.server.HSPImageService;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.Log;

public final class HSPUtil {

	private static final String TAG = "HSPUtil";
	
	private HSPUtil() { }
	
	public static String getHSPVersion() {
		Log.i(TAG, "getHSPVersion()");
		
		String version = null;
		if (HSPCore.isInitialized()) {
			version = HSPVersion.getHSPVersion();
		} else {
			Log.e(TAG, "HSP is not initialized");
		}
		
		return version;
	}
	
	/**
	 * Even the uninitialized case posts through UiThreadUtil, so the callback always arrives the
	 * same way. The callback is invoked without a null check.
	 */
	public static void checkCrackedDevice(final HSPCheckCrackedDeviceCB callback) {
		Log.i(TAG, "checkCrackedDevice()");
		
		if (HSPCore.isInitialized() == false) {
			UiThreadUtil.runOnUiThread(new Runnable() {
				public void run() {
					callback.onCrackedDeviceCheck(false, HSPResult.getResult("ETC", HSPResult.HSPResultCode.HSP_RESULT_CODE_NOT_INITIALIZED));
				}
			});
			return ;
		}
		
		HSPThreadPoolManager.execute(new Runnable() {
			@Override
			public void run() {
				// The root check runs on a pool thread; only its boolean result is carried into
				// the UI-thread runnable.
				final boolean isCracked = LitmusService.checkRooting();
				UiThreadUtil.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						callback.onCrackedDeviceCheck(isCracked, HSPResult.getSuccessResult("ETC"));
					}
				});
			}
		});
	}
	
	/**
	 * Same flow as checkCrackedDevice, with LitmusService.checkCheating as the test.
	 */
	public static void checkCheating(final HSPCheckCheatingCB callback) {
		Log.i(TAG, "checkCheated()");
		
		if (HSPCore.isInitialized() == false) {
			UiThreadUtil.runOnUiThread(new Runnable() {
				public void run() {
					callback.onCheatingCheck(false, HSPResult.getResult("ETC", HSPResult.HSPResultCode.HSP_RESULT_CODE_NOT_INITIALIZED));
				}
			});
			return ;
		}
		
		HSPThreadPoolManager.execute(new Runnable() {
			@Override
			public void run() {
				final boolean isCheated = LitmusService.checkCheating();
				UiThreadUtil.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						callback.onCheatingCheck(isCheated, HSPResult.getSuccessResult("ETC"));
					}
				});
			}
		});
	}
	
	public static String getUniqueDeviceID() {
		Log.i(TAG, "getUniqueDeviceID()");
		
		String udid = null;
		if (HSPCore.isInitialized()) {
			// Reads the identifier through HSPLoginService, using the application context held by
			// HSPCore.
			udid = HSPLoginService.getUdid(HSPCore.getInstance().getAppContext());
		} else {
			Log.e(TAG, "HSP is not initialized");
		}
		
		return udid;
	}
	
	public static void downloadImage(String url, final HSPDownloadImageCB callback) {
		Log.i(TAG, "downloadImage(url=" + url + ")");
		
		HSPHttpResHandler resHandler = new HSPUiHttpResHandler() {
			@Override
			public void onReceive(Object context, HSPResult result, int statusCode, Object data) {
				// A null callback is allowed; the response is then dropped.
				if (callback != null) {
					if (result.isSuccess()) {
						// On success the response data is cast to Bitmap. On failure the callback
						// gets null and the service's result code under the ICONSERVICE domain.
						callback.onImageDownload((Bitmap) data, HSPResult.getSuccessResult("ICONSERVICE"));
					} else {
						callback.onImageDownload(null, HSPResult.getResult("ICONSERVICE", result.getCode()));
					}
				}
			}
		};
		HSPImageService.downloadImage(url, resHandler);
	}
	
	public interface HSPCheckCrackedDeviceCB {
		void onCrackedDeviceCheck(boolean cracked, HSPResult result);
	}
	
	public interface HSPCheckCheatingCB {
		void onCheatingCheck(boolean cheated, HSPResult result);
	}
	
	public interface HSPDownloadImageCB {
		void onImageDownload(Bitmap icon, HSPResult result);
	}
}
