/*
 * Lends one socket per transaction id and keeps returning it until that transaction is closed. At
 * most LIMIT sockets are lent at once: getSocket blocks on sync when that cap is hit and nothing
 * is pooled, and both close methods wake one waiter. A normally closed socket stays in pool for
 * CLOSE_DELAY so a later transaction can reuse it, and a task on the single-thread executor closes
 * expired items.
 */
package com.ixrorio.hspls.util.socket;

import com.ixrorio.hspls.util.Log;

import java.io.IOException;
import java.net.Socket;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Transaction마다 소켓 하나를 사용하고 연결을 유지한다.
 */
public class SocketManager {

	private static final String TAG = "SocketManager";
	private final static int LIMIT = 2;
	private final static long CLOSE_DELAY = TimeUnit.SECONDS.toMillis(10);

	private final HashMap<Long, Socket> socketForTransaction;
	private final LinkedList<PoolItem> pool;
	private final String address;
	private final int port;
	private final int timeout;
	private final ScheduledExecutorService executor;
	private final CloseExpiredSockets closeExpiredSockets;
	/**
	 * Lock and wait/notify monitor for socketForTransaction, pool and waiter.
	 */
	private final Object sync;

	/**
	 * Number of threads blocked in getSocket, so the close methods notify only when someone waits.
	 */
	private int waiter;

	public SocketManager(String address, int port, int timeout) {
		this.address = address;
		this.port = port;
		this.timeout = timeout;
		this.socketForTransaction = new HashMap<Long, Socket>();
		this.pool = new LinkedList<PoolItem>();
		this.executor = Executors.newSingleThreadScheduledExecutor();
		this.closeExpiredSockets = new CloseExpiredSockets();
		this.sync = new Object[0];
		logd("<init>");
	}

	/**
	 * Transaction을 이용해서 요청을 전송하기 위해서 해당 Transaction이 사용할 소켓을 리턴.
	 * Transaction 하나당 하나의 소켓을 이용하므로 같은 Transaction에는 같은 소켓을 계속해서 리턴함.
	 * 사용 중인 소켓 수가 LIMIT에 도달하면 소켓이 반환될 때까지 대기한다.
	 */
	public Socket getSocket(long transaction) throws Exception {
		synchronized (sync) {
			Socket s = socketForTransaction.get(transaction);
			if (s == null) {
				// The loop re-checks after each wake-up, because a notify may come from a socket
				// that was closed rather than pooled; a pooled socket is taken without checking
				// LIMIT.
				while (pool.isEmpty()) {
					// LIMIT counts only sockets currently mapped to a transaction, so with LIMIT 2
					// a third new transaction waits.
					if (socketForTransaction.size() < LIMIT) {
						s = createSocket();
						logd("new:" + transaction + "=>" + s.hashCode());
						socketForTransaction.put(transaction, s);
						return s;
					} else {
						waiter++;
						try {
							logd("nap:" + transaction);
							sync.wait();
						} finally {
							waiter--;
						}
					}
				}
				s = pool.removeFirst().getSocket();
				logd("use:" + transaction + "=>" + s.hashCode());
				socketForTransaction.put(transaction, s);
			} else {
				logd("get:" + transaction + "=>" + s.hashCode());
			}

			return s;
		}
	}

	private Socket createSocket() throws IOException {
		final Socket s = new Socket(address, port);
		try {
			// If the read timeout cannot be set, the new socket is closed before rethrowing so it
			// is not left open.
			s.setSoTimeout(timeout);
		} catch (final IOException e) {
			logw("setSoTimeout", e);
			closeNoThrow(s);
			throw e;
		}
		return s;
	}


	public void closeSocket(long transaction) {
		synchronized (sync) {
			Socket s = socketForTransaction.remove(transaction);
			if ((s != null) && !s.isClosed()) {
				// Once the executor is shut down no expiry task could run, so the socket is closed
				// at once instead of pooled.
				if (executor.isShutdown()) {
					closeNoThrow(s);
				} else {
					logd("ret:" + transaction + "=>" + s.hashCode());
					long expireAt = System.currentTimeMillis() + CLOSE_DELAY;
					pool.add(new PoolItem(s, expireAt));
					// The extra millisecond puts the run past expireAt: returned at 1000 ms, the
					// item expires at 11000 and the check runs near 11001, when expire <= now
					// holds.
					executor.schedule(closeExpiredSockets, CLOSE_DELAY + 1, TimeUnit.MILLISECONDS);
				}
			}
			if (waiter > 0) {
				sync.notify();
			}
		}
	}

	public void closeExceptionalSocket(long transaction) {
		synchronized (sync) {
			Socket s = socketForTransaction.remove(transaction);
			if ((s != null) && !s.isClosed()) {
				logd("ret:" + transaction + "=>" + s.hashCode());
				closeNoThrow(s);
			}
			if (waiter > 0) {
				sync.notify();
			}
		}
	}

	/**
	 * Closes every pooled item whose time has passed; items not yet due are left for the task
	 * scheduled when they were returned.
	 */
	private void closeExpiredSockets() {
		final long now = System.currentTimeMillis();
		synchronized (sync) {
			Iterator<PoolItem> i = pool.iterator();
			while (i.hasNext()) {
				PoolItem poolItem = i.next();
				if (poolItem.getExpire() <= now) {
					i.remove();
					closeNoThrow(poolItem.getSocket());
				}
			}
		}
	}

	public void destroy() {
		logd("destroy");
		executor.schedule(new Runnable() {
			@Override
			public void run() {
				// A separate thread is needed because this task runs on the executor's only
				// thread, and waiting there for the executor to terminate would wait on itself.
				new Thread() {
					@Override
					public void run() {
						setName("shutdown");
						shutdown();
					}
				}.start();
			}
		}, CLOSE_DELAY, TimeUnit.MILLISECONDS);
	}

	private void shutdown() {
		logd("shutdown");
		executor.shutdown();
		while (!executor.isTerminated()) {
			try {
				executor.awaitTermination(1000, TimeUnit.MILLISECONDS);
			} catch (final InterruptedException e) {
				logw("awaitTermination interrupted");
			}
			// shutdownNow cancels delayed expiry tasks that shutdown alone still lets run, so the
			// loop can end.
			executor.shutdownNow();
		}
		for (PoolItem i : pool) {
			closeNoThrow(i.getSocket());
		}
		pool.clear();
		logd("terminated");
	}

	private void closeNoThrow(Socket s) {
		logd("close:" + s.hashCode());
		try {
			s.close();
		} catch (IOException e) {
			logw("close", e);
		}
	}

	private void logd(String message) {
		Log.d(TAG, "[" + hashCode() + "]" + message);
	}

	private void logw(String message) {
		Log.w(TAG, "[" + hashCode() + "]" + message);
	}

	private void logw(String message, Throwable e) {
		Log.w(TAG, "[" + hashCode() + "]" + message, e);
	}

	private static class PoolItem {
		private final Socket socket;
		private final long expire;

		public PoolItem(Socket socket, long expire) {
			this.socket = socket;
			this.expire = expire;
		}

		public Socket getSocket() {
			return socket;
		}

		public long getExpire() {
			return expire;
		}
	}

	private class CloseExpiredSockets implements Runnable {
		@Override
		public void run() {
			closeExpiredSockets();
		}
	}

}
