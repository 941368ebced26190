/*
 * Hands out one shared TimeoutSession and replaces it once it has gone unused for TIMEOUT. Each
 * getSession call that finds the session alive slides its timestamp forward through
 * checkAndUpdate, so calls spaced under 30 minutes apart keep the same session id. The inner class
 * takes appId and nstat version from the factory's constructor arguments.
 */
package jp.quatenex.android.commons.nstat;

import android.content.Context;

import jp.quatenex.android.commons.annotation.ThreadSafe;

@ThreadSafe
public class SessionFactoryImpl implements SessionFactory {

	/**
	 * 30 * 60 * 1000 = 1,800,000 ms, i.e. 30 minutes.
	 */
	public static final long TIMEOUT = 30 * 60 * 1000L;
	public static final int DEFAULT_NSTAT_VER = 1;

	protected final Context context;
	protected final String appId;
	protected final int nStatVer;

	protected volatile TimeoutSession session;

	public SessionFactoryImpl(Context context, String appId) {
		this(context, appId, DEFAULT_NSTAT_VER);
	}

	public SessionFactoryImpl(Context context, String appId, int nStatVer) {
		// The application context is stored, so a long-lived factory holds no reference to the
		// Activity that created it.
		this.context = context.getApplicationContext();
		this.appId = appId;
		this.nStatVer = nStatVer;
	}

	@Override
	public synchronized Session getSession() {
		// Synchronized, so two callers cannot both see an expired session and each install a
		// different replacement.
		if (session == null || session.checkAndUpdate() == false) {
			session = new TimeoutSessionImpl();
		}
		return session;
	}

	private class TimeoutSessionImpl extends TimeoutSession {

		protected TimeoutSessionImpl() {
			super(context);
		}

		@Override
		protected long timeout() {
			return TIMEOUT;
		}

		@Override
		protected String appId(Context context) {
			return SessionFactoryImpl.this.appId;
		}

		@Override
		protected int nstatVersion(Context context) {
			return nStatVer;
		}
	}
}
