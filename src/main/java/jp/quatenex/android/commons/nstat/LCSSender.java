/*
 * Sends one LCS request per call on a new background thread. The URL comes from the phase domain
 * and the event's page type, the User-Agent from session fields, and an NNB cookie is added when
 * one is stored. After a successful request with no stored NNB, the NNB cookie returned by the
 * server is saved. Later requests reuse it, including the nStat worker's headers.
 */
package jp.quatenex.android.commons.nstat;

import android.content.Context;

import java.util.List;

import jp.quatenex.android.commons.AppConfig;
import jp.quatenex.android.commons.PrivateConst;
import jp.quatenex.android.commons.lang.LogObject;
import jp.quatenex.android.commons.lang.Phase;
import jp.quatenex.android.commons.lang.StringUtils;
import jp.quatenex.android.commons.net.HeaderList;
import jp.quatenex.android.commons.net.SimpleHttpClient;

import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

final class LCSSender {

    private static final LogObject log = PrivateConst.COMMONS_CORE_LOG_OBJECT;

    private LCSSender() { }

    static void sendLCS(final Context context, final Session session, final Event event) {
        new Thread() {
            public void run() {
                NStatLogObject nStatLog = new NStatLogObject();
                nStatLog.lcsRegistered(session);
                String url = makeUrl(getDomain(), event.pageType);
                String userAgent = makeUserAgent(session);
                // makeCookie() returns null for a missing or empty NNB. That null later decides
                // whether saveNNB() runs.
                String cookie = makeCookie(ValueStore.getNNB(context));
                if (AppConfig.isDebug())
                    log.verbose("[" + LCSSender.class.getSimpleName() + "] sendLCS() : \n url = " + url
                        + "\n User-Agent = " + userAgent + "\n Cookie = " + cookie);
                HeaderList headers = new HeaderList(2);
                headers.add("User-Agent", userAgent);
                if (cookie != null) headers.add("Cookie", cookie);
                SimpleHttpClient client = new SimpleHttpClient(session, false, false);
                try {
                    client.getAndConsume(url, headers,  (NameValuePair)null);
                    // NNB がまだ無い場合はサーバーから返されたものを保存する.
                    if (cookie == null) saveNNB(context, client.getCookieStore(), nStatLog);
                    nStatLog.lcsSended(session);
                } catch (Exception e) {
                    if (AppConfig.isDebug()) {
                        log.info("[" + LCSSender.class.getSimpleName() + "] sendLCS() : failed to send LCS event : " + e);
                    } else {
                        log.warn("[" + LCSSender.class.getSimpleName() + "] sendLCS() : failed to send LCS event.", e);
                    }
                } finally {
                    // The client is closed whether the request succeeded or threw.
                    client.close();
                }
            }
        }.start();
    }

    /**
     * DEVモードではalpha-lcsを、リリースモードではlcsを使用する.
     */
    private static String getDomain() {
        return AppConfig.getNstatPhase() == Phase.RELEASE ? "lcs.example" : "alpha-lcs.example";
    }

    private static String makeCookie(String nnb) {
        return StringUtils.isNotEmpty(nnb)
                ? new StringBuilder(64).append("NNB=").append(nnb).append(';').toString()
                : null;
    }

    private static String makeUrl(String domain, String pageType) {
        return new StringBuilder(64).append("http://").append(domain)
                .append("/m?u=client%3A%2F%2F").append(pageType).append("&EOU").toString();
    }

    /**
     * Produces the form nApps (Android osVer; deviceName; appId; appVer), with each field taken
     * as-is from the session.
     */
    private static String makeUserAgent(Session session) {
        return new StringBuilder(64).append("nApps (")
                .append("Android").append(' ')
                .append(session.osVer).append("; ")
                .append(session.deviceName).append("; ")
                .append(session.appId).append("; ")
                .append(session.appVer).append(')').toString();
    }

    /**
     * Stores the first cookie named NNB, compared case-insensitively, and stops. Nothing is stored
     * when no such cookie came back or context is null.
     */
    private static void saveNNB(Context context, CookieStore cookieStore, NStatLogObject nStatLog) {
        if (context == null) return;
        List<Cookie> cookies = cookieStore.getCookies();
        for (Cookie cookie : cookies) {
            if ("NNB".equalsIgnoreCase(cookie.getName())) {
                ValueStore.setNNB(context, cookie.getValue());
                if (AppConfig.isDebug())
                    log.verbose("[" + LCSSender.class.getSimpleName()
                        + "] saveNNB() : NNB = " + cookie.getValue());
                break;
            }
        }
    }
}
