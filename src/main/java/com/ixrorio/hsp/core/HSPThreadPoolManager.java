/*
 * Runs submitted tasks on a shared static thread pool, wrapping each one so that any Throwable it
 * throws is logged and HSPInternalState.unlock() is called instead of the error escaping to the
 * worker thread. An OutOfMemoryError also closes all views through the UI launcher.
 */
package com.ixrorio.hsp.core;

import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.util.Log;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @hide
 * @brief HSP Thread pool manager used to run tasks asynchronously
 */
public final class HSPThreadPoolManager {
	private static final String TAG = "HSPThreadPoolManager";

	private static final int CORE_THREAD_POOL_SIZE = 3;

	private static final int MAX_THREAD_POOL_SIZE = 20;

	/**
	 * The 0 ms keep-alive applies to threads above the core count, and tasks wait in an unbounded
	 * FIFO queue.
	 */
	private static final ThreadPoolExecutor mThreadPool = new ThreadPoolExecutor(
			CORE_THREAD_POOL_SIZE, MAX_THREAD_POOL_SIZE, 0,
			TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());


	public static void execute(final Runnable runnable) {
		mThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				try {
					runnable.run();
				} catch (OutOfMemoryError e) {
					Log.e(TAG, "OutOfMemoryError", e);
					HSPInternalState.unlock();
					// Only the OutOfMemoryError path closes the views; other failures unlock
					// without touching the UI.
					HSPUiLauncher.getInstance().closeAllView();
				} catch (Throwable e) {
					Log.e(TAG, e.toString(), e);
					HSPInternalState.unlock();
				}
			}
		});
	}

}
