/*
 * Delivers results to response handlers on the thread each handler type asks for. Handlers that
 * also implement the UI marker interfaces are called on the UI thread, and all others run on the
 * shared thread pool. Two pairs of overloads cover the plain handler with a byte payload and the
 * HTTP handler with a status code and parameter. A null handler is ignored.
 */
package com.ixrorio.hsp.core;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.Log;

/**
 * @hide
 * @brief Delegate event callback 
 * @note Do delegating to relative callback handler thread
 * @ingroup HSPCore
 */
public final class HandlerDelegator {
	private static final String TAG = "HandlerDelegator";

	public static void delegateEventHolder(final HSPResHandler handler, final Object context, final HSPResult result) {
		// Passes a null payload.
		delegateEventHolder(handler, context, result, null);
	}
	
	public static void delegateEventHolder(final HSPResHandler handler, final Object context, final HSPResult result, final byte[] receive) {
		if (handler != null) {
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					try {
						// Catching everything here means a failing callback is only logged, so the
						// pool wrapper's unlock path is not reached for it.
						handler.onReceive(context, result, receive);
					} catch (OutOfMemoryError e) {
						Log.e(TAG, "OutOfMemoryError", e);
					} catch (Throwable e) {
						Log.e(TAG, e.toString(), e);
					}
				}
			};
			if (handler instanceof HSPUiResHandler) {
				UiThreadUtil.runOnUiThread(runnable);
			} else {
				HSPThreadPoolManager.execute(runnable);
			}
			
		}
	}
	
	public static void delegateEventHolder(final HSPHttpResHandler handler, final Object context, final HSPResult result) {
		// Uses status code 0 and a null param.
		delegateEventHolder(handler, context, result, 0, null);
	}
	
	public static void delegateEventHolder(final HSPHttpResHandler handler, final Object context, final HSPResult result, final int statusCode, final Object param) {
		if (handler != null){
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					try {
						handler.onReceive(context, result, statusCode, param);
					} catch (OutOfMemoryError e) {
						Log.e(TAG, "OutOfMemoryError", e);
					} catch (Throwable e) {
						Log.e(TAG, e.toString(), e);
					}
				}
			};

			if (handler instanceof HSPUiHttpResHandler) {
				UiThreadUtil.runOnUiThread(runnable);
			} else {
				HSPThreadPoolManager.execute(runnable);
			}
		}
	}
	

}
