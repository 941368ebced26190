package com.ixrorio.hsp.util;

/**
 * 한 번 열리는 잠금. lock()은 unlock()이 불릴 때까지 monitor 에서 기다린다.
 * (호출자가 잡고 있는 monitor 를 넘기면 기다리는 동안 그 monitor 를 놓는다)
 * lock() 전에 unlock()이 불렸다면 lock()은 바로 반환한다.
 */
public final class MutexLock {

	private final Object mMonitor;
	private boolean mUnlocked = false;

	private MutexLock(Object monitor) {
		mMonitor = (monitor != null) ? monitor : this;
	}

	public static MutexLock createLock() {
		return new MutexLock(null);
	}

	public static MutexLock createLock(Object monitor) {
		return new MutexLock(monitor);
	}

	public void lock() {
		lock(0);
	}

	/**
	 * @param timeout 최대 대기 시간 (ms), 0 이면 무한 대기
	 */
	public void lock(long timeout) {
		synchronized (mMonitor) {
			long deadline = System.currentTimeMillis() + timeout;
			while (mUnlocked == false) {
				long wait = 0;
				if (timeout > 0) {
					wait = deadline - System.currentTimeMillis();
					if (wait <= 0) {
						break;
					}
				}
				try {
					mMonitor.wait(wait);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					break;
				}
			}
		}
	}

	public void unlock() {
		synchronized (mMonitor) {
			mUnlocked = true;
			mMonitor.notifyAll();
		}
	}
}
