package com.ixrorio.hsp.ui;

import android.os.Handler;
import android.os.Looper;

import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.util.Log;

/**
 * This class provides utility to perform UI related actions.
 */
public final class UiThreadUtil {

	private static final String TAG = "UiThreadUtil";

	private static Handler sHandler;
	
	static void init() {
		sHandler = new Handler(Looper.getMainLooper());
	}
	
	/**
	 * This methods executes the code inside {@code Runnable} in the
	 * ui thread. If handler is not initialized, then the code is
	 * executed in background thread.
	 * 
	 * @param runnable
	 */
	public static void runOnUiThread(final Runnable runnable) {
		// Before init(), the runnable runs on a pool thread instead of the UI thread. On the UI
		// path, errors are logged and swallowed, and OutOfMemoryError also closes all views.
		if (sHandler != null) {
			sHandler.post(new Runnable() {
				
				@Override
				public void run() {
					try {
						runnable.run();
						
					} catch (OutOfMemoryError e) {
						Log.e(TAG, "OutOfMemoryError", e);
						
						HSPUiLauncher.getInstance().closeAllView();
						
		            } catch (final Throwable ex) {
		            	Log.e(TAG, ex.toString(), ex);
		            }
				}
			});
			
		} else {
			Log.w(TAG, "Handler is null");
			
			HSPThreadPoolManager.execute(runnable);
			
		}
	}
}
