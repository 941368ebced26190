/*
 * Records device, OS, locale, user and app details once, when a subclass is constructed, and keeps
 * each in a public final field. The constructor calls overridable hooks in a fixed order: userId
 * reads or creates a persistent id through ValueStore, sessionId encodes the current millisecond
 * clock, and subclasses must supply appId and nstatVersion. These hooks run inside the superclass
 * constructor, before any subclass constructor body or field initializer runs. Overrides should
 * therefore depend only on values that already exist at that point.
 */
package jp.quatenex.android.commons.nstat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

import jp.quatenex.android.commons.PrivateConst;
import jp.quatenex.android.commons.annotation.Immutable;
import jp.quatenex.android.commons.lang.LogObject;
import jp.quatenex.android.commons.util.Base64Utils;

@Immutable
public abstract class Session {

	protected static final LogObject log = PrivateConst.COMMONS_CORE_LOG_OBJECT;

	public final String osName;
	public final String deviceName;
	public final String osVer;
	public final String buildId;
	public final Locale locale;
	public final String userId;
	public final String sessionId;
	public final String appId;
	public final String appVer;
	public final int nstatVer;

	protected Session(Context context) {
		this.osName = "Android";
		this.deviceName = Build.MODEL;
		this.osVer = Build.VERSION.RELEASE;
		this.buildId = Build.ID;
		// Taken from the resource configuration at construction; a later configuration change does
		// not alter this final field.
		this.locale = context.getResources().getConfiguration().locale;
		this.userId = userId(context);
		this.sessionId = sessionId(context);
		this.appId = appId(context);
		this.appVer = appVersion(context);
		this.nstatVer = nstatVersion(context);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(256)
				.append(Session.class.getSimpleName())
				.append('{')
				.append("deviceName").append('=').append(deviceName)
				.append(',')
				.append("osName").append('=').append(osName)
				.append(',')
				.append("osVer").append('=').append(osVer)
				.append(',')
				.append("buildId").append('=').append(buildId)
				.append(',')
				.append("locale").append('=').append(locale)
				.append(',')
				.append("userId").append('=').append(userId)
				.append(',')
				.append("sessionId").append('=').append(sessionId)
				.append(',')
				.append("appId").append('=').append(appId)
				.append(',')
				.append("appVer").append('=').append(appVer)
				.append(',')
				.append("nstatVer").append('=').append(nstatVer)
				.append('}');
		return sb.toString();
	}

	/**
	 * Looks up this package's own PackageInfo with no flags. Any failure is logged and falls back
	 * to "1.0". A null versionName from a successful lookup is returned unchanged.
	 */
	protected String appVersion(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
			return info.versionName;
		} catch (Exception e) {
			log.warn(e);
		}
		return "1.0";
	}

	protected abstract int nstatVersion(Context context);
	protected abstract String appId(Context context);

	protected String userId(Context context) {
		return ValueStore.getUserId(context);
	}

	/**
	 * Base64 of the decimal clock string, e.g. "1000" becomes "MTAwMA==". Two sessions created in
	 * the same millisecond get the same id.
	 */
	protected String sessionId(Context context) {
		return Base64Utils.encode(String.valueOf(System.currentTimeMillis()));
	}
}
