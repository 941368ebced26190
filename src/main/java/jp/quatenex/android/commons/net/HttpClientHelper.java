/*
 * Builds the User-Agent string for the HTTP client and creates connection managers that map http
 * to port 80 and https to port 443. The string is formatted from app id, app version, OS version,
 * locale, device model and build id, taken either from Android's Context and Build or from a
 * Session. getCachedUserAgent stores the first string it builds in a static field. Every later
 * call with a non-empty app id returns that stored string, whatever its arguments. Both
 * connection-manager factories register the same schemes in a freshly created registry.
 */
package jp.quatenex.android.commons.net;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import jp.quatenex.android.commons.PrivateConst;
import jp.quatenex.android.commons.annotation.ThreadSafe;
import jp.quatenex.android.commons.lang.StringUtils;
import jp.quatenex.android.commons.nstat.Session;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpParams;

/**
 * HttpClientを使うためのヘルパー
 */
@ThreadSafe
public final class HttpClientHelper {

    /**
     * Process-wide cache shared by both getCachedUserAgent overloads. It is never cleared, so a
     * later call with a different app id or session still receives the first string.
     */
    private volatile static String userAgent;

    private HttpClientHelper() {
    }

    public static String getCachedUserAgent(final Context context, final String appId) {
        final String res;
        // An empty app id returns "" and leaves the cache untouched, so a later call with a real
        // app id can still fill it.
        if (StringUtils.isEmpty(appId)) {
            res = "";
        } else if (userAgent != null) {
            res = userAgent;
        } else {
            res = makeUserAgent(context, appId);
            userAgent = res;
        }
        return res;
    }

    public static String getCachedUserAgent(final Session session) {
        final String res;
        // A null session or an empty app id returns "" without touching the cache.
        if (session == null || StringUtils.isEmpty(session.appId)) {
            res = "";
        } else if (userAgent != null) {
            res = userAgent;
        } else {
            res = makeUserAgent(session);
            userAgent = res;
        }
        return res;
    }

    /**
     * デバイス情報、アプリ情報からUser-Agentヘッダに指定する文字列を生成
     * 
     * @param context {@link Context}
     * @param appId Application ID.
     * @return Unavailableな場合(「appId」が空の場合)は空文字列
     */
    public static String makeUserAgent(final Context context, final String appId) {
        final String res;
        if (StringUtils.isEmpty(appId)) {
            res = "";
        } else {
            final Locale locale = context.getResources().getConfiguration().locale;
            String appVer;
            try {
                // If the package lookup fails, the failure is logged and "1.0" is used, so a
                // User-Agent is still produced.
                appVer = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                PrivateConst.COMMONS_CORE_LOG_OBJECT.warn(e);
                appVer = "1.0";
            }
            res = makeUserAgent(appId, appVer, Build.VERSION.RELEASE, locale, Build.MODEL, Build.ID);
        }
        return res;
    }

    /**
     * デバイス情報、アプリ情報からUser-Agentヘッダに指定する文字列を生成
     * 
     * @param session {@link Session}
     * @return Unavailableな場合(「session」が空、もしくは「appId」が空の場合)は空文字列
     */
    public static String makeUserAgent(final Session session) {
        final String res;
        if (session == null || StringUtils.isEmpty(session.appId)) {
            res = "";
        } else {
            res = makeUserAgent(session.appId, session.appVer, session.osVer, session.locale, session.deviceName,
                    session.buildId);
        }
        return res;
    }

    @Deprecated
    public static ClientConnectionManager newClientConnectionManager(final HttpParams params) {
        return newMultiClientConnectionManager(params);
    }

    public static ClientConnectionManager newMultiClientConnectionManager(final HttpParams params) {
        // ThreadSafeClientConnManager pools connections, so one client can run requests from
        // several threads at once.
        return new ThreadSafeClientConnManager(params, newSchemeRegistry());
    }

    public static ClientConnectionManager newSingleClientConnectionManager(final HttpParams params) {
        // SingleClientConnManager handles one connection at a time and suits a client used from a
        // single thread.
        return new SingleClientConnManager(params, newSchemeRegistry());
    }

    static String makeUserAgent(final String appId, final String appVer, final String osVer, final Locale locale,
            final String deviceName, final String buildId) {

        // Example: appId "app", appVer "1.2", osVer "9", locale ja_JP, deviceName "DEV1" and
        // buildId "B1" give "app/1.2 (Linux; U; Android 9; ja-JP; DEV1 Build/B1)". A locale
        // without a country leaves a bare "ja-".
        final StringBuilder sb = new StringBuilder(128).append(appId).append('/').append(appVer).append(" (Linux; U; ")
                .append("Android").append(' ').append(osVer).append("; ").append(locale.getLanguage()).append('-')
                .append(locale.getCountry()).append("; ").append(deviceName).append(" Build/").append(buildId)
                .append(')');

        return sb.toString();
    }

    private static SchemeRegistry newSchemeRegistry() {
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", newSSLSocketFactory(), 443));
        return schemeRegistry;
    }

    private static SocketFactory newSSLSocketFactory() {
        return new FixedSSLSocketFactory();
    }
}
