/*
 * Checks whether other apps can be started and starts them: installed apps found by URL scheme or
 * package name, carrier app stores, a default URI viewer and the SMS composer. Every activity is
 * started through ResourceUtil.getContext() with FLAG_ACTIVITY_NEW_TASK set. Game redirection
 * first runs launchApp(String, String). If nothing starts, launchAppOrStore asks the user, and
 * launchStore then picks a store handler by the configured market code before falling back to a
 * web redirection URL. The three redirection entry points report success to
 * HSPGameRedirectionService and close all HSP views. Most public methods log failures and return
 * false or null instead of throwing.
 */
package com.ixrorio.hsp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.auth.lnc.LncInfoManager;
import com.ixrorio.hsp.server.HSPGameRedirectionService;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.ResourceUtil;

import java.util.List;

public final class AppUtil {

    private static final String TAG = "AppUtil";
    private static final String DEFAULT_HSP_NAME = "HSP";

    private AppUtil() {
    }

    /**
     * 호스트 앱 패키지명으로부터 앱 이름을 알아낸다
     */
    public static String getDefaultAppName(Context context) {
        // Reads the label of the caller's own package through the given context. Any failure is
        // logged and null is returned, so callers must handle null.
        String appName = null;
        try {
            PackageManager pm = context.getPackageManager();
            appName = pm.getApplicationLabel(
                    pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA))
                    .toString();
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
        return appName;
    }


    /**
     * urlScheme과 bundleId 존재여부 체크
     */
    public static boolean isExistApp(String urlScheme, String bundleId) {
        boolean ret = false;
        try {
            // urlScheme 체크
            if (!StringUtil.isEmpty(urlScheme)) {
                if (urlScheme.contains("://") == false) {
                    urlScheme += "://";
                }
                ret = isExistApp(Uri.parse(urlScheme));
            }
            // bundleId 체크
            if (ret == false && !StringUtil.isEmpty(bundleId)) {
                ret = isExistApp(bundleId);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
            ret = false;
        }
        Log.d(TAG, "isExistApp: " + urlScheme + " : " + bundleId + " ret : " + ret);
        return ret;
    }

    /**
     * urlScheme 존재여부 체크
     */
    private static boolean isExistApp(Uri urlSchemeUri) {
        Log.v(TAG, "isExistApp(Uri): " + urlSchemeUri);
        Intent intent = new Intent(Intent.ACTION_VIEW, urlSchemeUri);
        // True when at least one activity accepts ACTION_VIEW of this URI with the default
        // category, which is what startActivity needs. Nothing is started here, and package
        // manager exceptions are not caught.
        List<ResolveInfo> resolved = ResourceUtil.getContext().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return (resolved != null && resolved.size() > 0);
    }

    /**
     * bundleId 존재여부 체크
     */
    private static boolean isExistApp(String bundleId) {
        // Depends on getApplicationInfo throwing NameNotFoundException for a package that is not
        // installed. That exception maps to false; any other exception reaches the caller.
        boolean ret = false;
        try {
            Log.v(TAG, "isExistApp(bundleId): " + bundleId);
            PackageManager pm = ResourceUtil.getContext().getPackageManager();
            // if exist, go through
            // if not, throw exception
            ApplicationInfo ai = pm.getApplicationInfo(bundleId, PackageManager.GET_META_DATA);
            if (ai != null) {
                ret = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            ret = false;
        }
        return ret;
    }


    /**
     * 입력 파라미터로 부터 실행 가능한 앱이 있으면 해당 앱을 실행하고
     * 없으면 market을 실행한다. 즉 GameRedirection을 수행한다.
     */
    public static boolean launchAppOrStore(final Activity activity, final int gameNo, String urlScheme, String bundleId, final String marketUrl, final String redirectionUrl, final String requesterUri) {
        Log.d(TAG, "launchAppOrStore: " + gameNo + " : " + urlScheme + " : " + bundleId + " : " + marketUrl + " : " + redirectionUrl + " : " + requesterUri);
        boolean ret = false;
        try {
            // On a successful launch the redirection is reported and every HSP view is closed.
            // Otherwise no app was started, and the store path waits for the user's answer in a
            // dialog.
            ret = launchApp(urlScheme, bundleId);
            if (ret) {
                HSPGameRedirectionService.requestGameRedirectionInfo(gameNo, requesterUri, null);
                HSPUiLauncher.getInstance().closeAllView();
            } else {
                // Alert Message
                String title = ResourceUtil.getString("hsp.common.gamenotinstalled");
                // The dialog cannot be cancelled, so it closes only through its positive button.
                // That button runs launchStore, ignores its result and then closes all HSP views.
                final AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                alert.setMessage(title);
                alert.setPositiveButton(ResourceUtil.getString("hsp.common.alert.positive.button"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        AppUtil.launchStore(gameNo, marketUrl, redirectionUrl, requesterUri);
                        HSPUiLauncher.getInstance().closeAllView();
                    }
                });
                alert.setCancelable(false);

                // The dialog is posted with runOnUiThread, so this method may be called off the UI
                // thread. The method returns false at once and does not wait for the user.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        alert.show();
                    }
                });

            }
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
            ret = false;
        }
        return ret;
    }

    /**
     * 입력 파라미터로 부터 실행 가능한 앱이 있으면 해당 앱을 실행만 수행한다.
     */
    public static boolean launchApp(int gameNo, String urlScheme, String bundleId, String requesterUri) {
        Log.d(TAG, "launchApp: " + gameNo + " : " + urlScheme + " : " + bundleId + " : " + " : " + requesterUri);
        // Runs the same launch and reporting as launchAppOrStore but has no store fallback, so
        // false means nothing was started.
        boolean ret = false;
        try {
            ret = launchApp(urlScheme, bundleId);
            if (ret) {
                HSPGameRedirectionService.requestGameRedirectionInfo(gameNo, requesterUri, null);
                HSPUiLauncher.getInstance().closeAllView();
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
            ret = false;
        }
        return ret;
    }

    /**
     * market을 실행한다. 실행하지 못하면 웹을 통해서 리다이렉션을 처리한다.
     */
    public static boolean launchStore(int gameNo, String marketUrl, String redirectionUrl, String requesterUri) {
        Log.d(TAG, "launchStore: " + gameNo + " : " + marketUrl + " : " + redirectionUrl + " : " + requesterUri);

        boolean ret = false;
        try {
            // The configured market code and the URL together choose the handler. A null code or a
            // null URL skips every store handler and goes straight to the web fallback below.
            String market = HSPCore.getInstance().getConfiguration().getMarketCode();
            Log.d(TAG, "launchStore market : " + market + " marketUrl : " + marketUrl);
            if (market != null && marketUrl != null) {
                if (marketUrl.contains("market://")) {
                    ret = launchDefaultViewer(Uri.parse(marketUrl));
                } else {
                    try {
                    if ("KS".equalsIgnoreCase(market) && marketUrl.contains("m.tstore.co.kr")) {
                        ret = launchTStore(marketUrl);
                    } else if ("KT".equalsIgnoreCase(market) && marketUrl.contains("cstore://")) {
                        ret = launchOllehMarket(marketUrl);
                    } else if ("KL".equalsIgnoreCase(market) && marketUrl.contains("ozstore://")) {
                        ret = launchOzStore(marketUrl);
                    } else {
                        // 마켓 코드와 마켓 URL의 조합을 알 수 없을 때
                        Log.e(TAG, "Invalid launchStore market : " + market + " marketUrl : " + marketUrl);
                    }
                    } catch (PackageManager.NameNotFoundException e) {
                        // When a handler's store app is not installed, NameNotFoundException
                        // arrives here. ret stays false, so the web fallback runs.
                        Log.e(TAG, e.toString(), e);
                    }
                }
            }

            // Both the store launch and the web fallback report the redirection and close views
            // only when startActivity succeeded.
            if (ret) {
                HSPGameRedirectionService.requestGameRedirectionInfo(gameNo, requesterUri, null);
                HSPUiLauncher.getInstance().closeAllView();
            } else {
                // URL에 쿼리 추가
                redirectionUrl = StringUtil.isEmpty(redirectionUrl) ? LncInfoManager.getGameRedirectionUrl() : redirectionUrl;
                // The redirection URL is the given one, or LncInfoManager's when the given one is
                // empty. The map that getGameRedirectionInfoMap builds from the game number and
                // requester URI is appended to it as request parameters, and the result is opened
                // in the default viewer.
                redirectionUrl = StringUtil.makeRequestURLString(redirectionUrl, HSPGameRedirectionService.getGameRedirectionInfoMap(gameNo, requesterUri));
                ret = launchDefaultViewer(Uri.parse(redirectionUrl));
                if (ret) {
                    HSPGameRedirectionService.requestGameRedirectionInfo(gameNo, requesterUri, null);
                    HSPUiLauncher.getInstance().closeAllView();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
            ret = false;
        }
        return ret;
    }


    /**
     * Starts the game app, preferring the URL scheme to the package name, and returns whether
     * startActivity ran without an exception. It does not report the redirection or close views.
     * Unlike isExistApp(String, String), it parses the scheme exactly as given and never appends
     * ://.
     */
    public static boolean launchApp(String urlScheme, String bundleId) {
        Log.d(TAG, "launchApp: " + urlScheme + " : " + bundleId);
        boolean ret = false;
        try {
            Intent intent = null;

            if (AppUtil.isExistApp(Uri.parse(urlScheme))) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlScheme));
                // If a package is named and that package also handles the scheme, the copy
                // restricted to the package is used, so no other handler of the same scheme
                // receives the intent. Otherwise the unrestricted intent is kept and ret is still
                // true.
                if (!StringUtil.isEmpty(bundleId)) {
                    Intent packageIntent = new Intent(intent);
                    packageIntent.setPackage(bundleId);
                    List<ResolveInfo> resolved = ResourceUtil.getContext().getPackageManager()
                            .queryIntentActivities(packageIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (resolved != null && resolved.size() > 0) {
                        intent = packageIntent;
                    }
                }
                ret = true;
            } else if (AppUtil.isExistApp(bundleId)) {
                // This fallback applies when no activity handles the scheme. It copies the
                // package's launcher intent, which names a component, so the ticket check below
                // matches it.
                intent = new Intent(ResourceUtil.getContext().getPackageManager().getLaunchIntentForPackage(bundleId));
                ret = true;
            }
            if (ret == true) {
                // The HSPCore ticket is attached only when the intent is bound to bundleId,
                // through setPackage or through its component. An unrestricted scheme intent
                // therefore never carries it.
                if (isIntentForPackage(intent, bundleId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ticket", HSPCore.getInstance().getTicket());
                    intent.putExtras(bundle);
                }
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK, and ResourceUtil.getContext() is not known to be an
                // Activity here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ResourceUtil.getContext().startActivity(intent);
            }
            return ret;
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
            ret = false;
        }
        return ret;
    }

    /**
     * True when the intent is bound to packageName, either through its explicit package or through
     * its component's package. E.g. a launcher intent with a component and no package matches
     * through the component. A null intent or an empty name gives false.
     */
    private static boolean isIntentForPackage(Intent intent, String packageName) {
        if (intent == null || StringUtil.isEmpty(packageName)) {
            return false;
        }
        if (packageName.equals(intent.getPackage())) {
            return true;
        }
        ComponentName component = intent.getComponent();
        return component != null && packageName.equals(component.getPackageName());
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK to the caller's own intent object, so that object is modified,
     * and then starts it. Any exception, including one from a null intent, yields false.
     */
    public static boolean launchApp(Intent intent) {
        Log.d(TAG, "launchApp: " + intent);

        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ResourceUtil.getContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
            return false;
        }
    }

    /**
     * Opens the URI with whichever activity handles ACTION_VIEW. setFlags replaces all flags. A
     * RuntimeException such as ActivityNotFoundException, thrown when no handler exists, gives
     * false.
     */
    public static boolean launchDefaultViewer(Uri uri) {
        Log.d(TAG, "launchDefaultViewer: " + uri);

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ResourceUtil.getContext().startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, e.toString(), e);
            return false;
        }
    }

    /**
     * Reports whether any activity resolves ACTION_VIEW of the bare sms: URI. Exceptions from the
     * package manager are not caught here.
     */
    public static boolean isSmsSupport() {
        Log.d(TAG, "isSmsSupport()");
        Uri smsProvider = Uri.parse("sms:");
        return isExistApp(smsProvider);
    }

    /**
     * SMS 어플리케이션을 실행한다.
     *
     * @param message
     * @return 성공 여부
     */
    public static boolean launchSmsActivity(String message) {
        // Opens a composer with no recipient through ACTION_SENDTO on sms: and pre-fills the text
        // through the sms_body extra. A failure to start, such as no handler, returns false.
        Log.d(TAG, "launchSmsActivity: " + message);

        try {
            Uri smsProvider = Uri.parse("sms:");
            Intent smsIntent = new Intent(Intent.ACTION_SENDTO, smsProvider);
            smsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            smsIntent.putExtra("sms_body", message);
            ResourceUtil.getContext().startActivity(smsIntent);
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, e.toString(), e);
            return false;
        }
    }


    /**
     * T store를 실행한다.
     */
    private static boolean launchTStore(String marketUrl) throws PackageManager.NameNotFoundException {
        // Used only by launchStore for market code KS. When the store app is absent,
        // getPackageInfo throws NameNotFoundException, which propagates so that launchStore falls
        // back to the web URL.
        boolean success = false;
        PackageManager pm = ResourceUtil.getContext().getPackageManager();
        PackageInfo packageInfo = pm.getPackageInfo("com.skt.skaf.A000Z00040", 0);

        if (packageInfo != null) {
            Uri uri = Uri.parse(marketUrl);
            // The product id comes from the pid query parameter. E.g. a URL ending in ?pid=0000123
            // gives "PRODUCT_VIEW/0000123/0", which is sent as bytes in the platform default
            // charset.
            String cId = uri.getQueryParameter("pid");

            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);

            // The store is addressed by an explicit component with a custom action and extras, not
            // by the URL itself.
            intent.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
            intent.setAction("COLLAB_ACTION");

            String urivalue = "PRODUCT_VIEW/" + cId + "/0";
            intent.putExtra("com.skt.skaf.COL.URI", urivalue.getBytes());
            intent.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
            ResourceUtil.getContext().startActivity(intent);

            success = true;
        }

        return success;
    }

    /**
     * olleh market를 실행한다.
     */
    private static boolean launchOllehMarket(String marketUrl) throws PackageManager.NameNotFoundException {
        boolean success = false;
        PackageManager pm = ResourceUtil.getContext().getPackageManager();
        PackageInfo packageInfo = pm.getPackageInfo("com.kt.olleh.storefront", 0);

        if (packageInfo != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(marketUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ResourceUtil.getContext().startActivity(intent);

            success = true;
        }

        return success;
    }

    /**
     * OZ Store를 실행한다.
     */
    private static boolean launchOzStore(String marketUrl) {

        // Used for market code KL. Unlike the other store handlers, it catches
        // NameNotFoundException itself. It first tries an explicit component in one store package,
        // then ACTION_VIEW of the URL in a second package, and returns false when neither package
        // is installed.
        boolean success = false;
        PackageManager pm = ResourceUtil.getContext().getPackageManager();
        PackageInfo pi = null;

        try {
            pi = pm.getPackageInfo("android.lgt.appstore", 0);
            // A null package info is treated like a missing package, so control moves to the
            // second package.
            if (pi == null) {
                throw new PackageManager.NameNotFoundException();
            } else {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.setClassName("android.lgt.appstore", "android.lgt.appstore.Store");
                // The payload is the URL from its first "PID=" onward; e.g. a URL ending in
                // ?PID=0000123 gives "PID=0000123". The match is case-sensitive.
                String payload = marketUrl.substring(marketUrl.indexOf("PID="));
                intent.putExtra("payload", payload);
                ResourceUtil.getContext().startActivity(intent);
                success = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            try {
                pi = pm.getPackageInfo("com.lguplus.appstore", 0);
                if (pi == null) {
                    return success;
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(marketUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ResourceUtil.getContext().startActivity(intent);
                    success = true;
                }
            } catch (PackageManager.NameNotFoundException e2) {
                // Do nothing.
            }
        }
        return success;
    }


}
