/*
 * Adds idle expiry to Session. The creation time is recorded, and each checkAndUpdate call made
 * within the timeout moves it forward. A call after a longer gap reports expiry without changing
 * it. timeout() is read once, after Session's constructor has run.
 */
package jp.quatenex.android.commons.nstat;

import android.content.Context;

import jp.quatenex.android.commons.annotation.ThreadSafe;

@ThreadSafe
public abstract class TimeoutSession extends Session {

	private long timestamp;
	private final long timeout;

	protected TimeoutSession(Context context) {
		super(context);
		this.timestamp = System.currentTimeMillis();
		this.timeout = timeout();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(200)
				.append(TimeoutSession.class.getSimpleName())
				.append('{')
				.append("super").append('=').append(super.toString())
				.append(',')
				.append("timestamp").append('=').append(timestamp)
				.append('}');
		return sb.toString();
	}

	protected abstract long timeout();

	protected synchronized final boolean checkAndUpdate() {
		long newTime = System.currentTimeMillis();
		// With timeout 1,800,000 and timestamp 0, a call at 1,799,999 returns true and stores
		// 1,799,999, while a call at 1,800,000 returns false.
		if (newTime - timestamp < this.timeout) {
			this.timestamp = newTime;
			return true;
		}
		return false;
	}

	public synchronized final long getTimestamp() {
		return timestamp;
	}
}
