/*
 * Logger tagged nstat that writes debug messages marking when an LCS request or an nStat event is
 * registered and when it has been sent. Every method does nothing outside debug mode.
 */
package jp.quatenex.android.commons.nstat;

import jp.quatenex.android.commons.AppConfig;
import jp.quatenex.android.commons.lang.LogObject;

final class NStatLogObject extends LogObject {

    NStatLogObject() {
        super("nstat");
    }

    void lcsRegistered(Session session) {
        if (AppConfig.isDebug()) {
            debug("[NDS] ( appId = " + session.appId + " )");
        }
    }

    void lcsSended(Session session) {
        if (AppConfig.isDebug()) {
            debug("[NDS] sended ( appId = " + session.appId + " )");
        }
    }

    void nstatRegistered(Event event) {
        if (AppConfig.isDebug()) {
            // Event lines show area code, item code and docId, which prints as null when absent.
            debug("[nStat]"
                    + " ( areaCode = " + event.areaCode + " ), ( itemCode = " + event.itemCode + " ), ( docId = " + event.docId + " )");
        }
    }

    void nstatSended(Event event) {
        if (AppConfig.isDebug()) {
            debug("[nStat] sended"
                    + " ( areaCode = " + event.areaCode + " ), ( itemCode = " + event.itemCode + " ), ( docId = " + event.docId + " )");
        }
    }

}
