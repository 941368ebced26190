/*
 * Fixed-size pool with an unbounded queue: every thread stays alive, and extra tasks wait instead
 * of being rejected.
 */
package com.ixrorio.hsp.mashup.connector;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class CoreThreadPoolExecutor extends ThreadPoolExecutor {

	CoreThreadPoolExecutor(int poolSize) {
		super(poolSize, poolSize, 0, TimeUnit.MILLISECONDS,
				new LinkedBlockingQueue<Runnable>());
	}
}
