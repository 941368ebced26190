/*
 * Static entry point that holds the page type, app id and context set by init(), and forwards
 * clicks and app starts to EventCollector. Until init() has run, getSession(), getEventFactory()
 * and newEvent() return null, so appStart() and click() only log a warning.
 */
package jp.quatenex.android.commons.nstat;

import android.content.Context;

import jp.quatenex.android.commons.annotation.ThreadSafe;
import jp.quatenex.android.commons.lang.StringUtils;

@ThreadSafe
public final class NstatFactory {

    private static volatile EventFactory eventFactory;

    private static volatile SessionFactory sessionFactory;

    private static volatile Context appContext;

    private NstatFactory() { }

    public static void appStart() {
        EventCollector.appStart(appContext, getSession(), getEventFactory());
    }

    public static void click(String areaCode, String itemCode) {
        click(areaCode, itemCode, null);
    }

    public static void click(String areaCode, String itemCode, String docId) {
        EventCollector.click(getSession(), newEvent(areaCode, itemCode, docId));
    }

    public static void init(Context context, String pageType, int nStatVer)
        throws IllegalArgumentException {

        // In this overload the page type doubles as the app id.
        init(context, pageType, pageType, nStatVer);
    }

    public static void init(Context context, String pageType, String appId, int nStatVer)
        throws IllegalArgumentException {

        // nStatVer is not checked. The exception message lists every argument so the empty one can
        // be seen.
        if (context == null || StringUtils.isEmpty(pageType) || StringUtils.isEmpty(appId)) {
            StringBuilder builder = new StringBuilder(64)
                .append("context").append('=').append(context)
                .append(", ").append("pageType").append('=').append(pageType)
                .append(", ").append("appId").append('=').append(appId)
                .append(", ").append("nStatVer").append('=').append(nStatVer);
            throw new IllegalArgumentException(builder.toString());
        }

        // The three fields are replaced together under the class lock, and a later init()
        // overrides all of them.
        synchronized (NstatFactory.class) {
            appContext = context.getApplicationContext();
            eventFactory = new EventFactory(pageType);
            sessionFactory = new SessionFactoryImpl(appContext, appId, nStatVer);
        }
    }

    public static EventFactory getEventFactory() {
        return eventFactory;
    }

    public static Event newEvent(String areaCode, String itemCode) {
        return newEvent(areaCode, itemCode, null);
    }

    public static Event newEvent(String areaCode, String itemCode, String docId) {
        // Returns null instead of throwing when init() has not been called.
        return (eventFactory == null) ? null : eventFactory.newEvent(areaCode, itemCode, docId);
    }

    public static SessionFactory getSessionFactory() {
        return sessionFactory;
    }

    public static Session getSession() {
        return (sessionFactory == null) ? null : sessionFactory.getSession();
    }

}
