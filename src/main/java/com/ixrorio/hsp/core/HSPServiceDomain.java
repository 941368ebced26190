/*
 * Classifies the service domain string returned by LncInfoManager by prefix: each isX check is
 * true when that string starts with the matching constant and false when it is null or empty. The
 * string is fetched again on every call, with nothing cached.
 */
package com.ixrorio.hsp.core;

import android.text.TextUtils;

import com.ixrorio.hsp.auth.lnc.LncInfoManager;

public final class HSPServiceDomain {

    public static final String LINEGAME = "LINEGAME";
    public static final String GBGAME = "GBGAME";
    public static final String IXRORIO = "IXRORIO";

    public static boolean isLineGame() {
        return isServiceDomain(LINEGAME);
    }

    public static boolean isGBGame() {
        return isServiceDomain(GBGAME);
    }

    public static boolean isIxrorio() {
        return isServiceDomain(IXRORIO);
    }

    public static String getServiceDomain() {
        return LncInfoManager.getServiceDomain();
    }

    private static boolean isServiceDomain(String serviceDomainPrefix) {
        String serviceDomain = getServiceDomain();
        if (TextUtils.isEmpty(serviceDomain)) {
            return false;
        }

        // The prefix match is case-sensitive; for example, "LINEGAMEX" also counts as LINEGAME,
        // but "linegame" does not.
        return serviceDomain.startsWith(serviceDomainPrefix);
    }

}
