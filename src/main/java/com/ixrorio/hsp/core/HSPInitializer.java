/*
 * Runs library start-up from a Context. initialize sets up resources, the version and the
 * web-client handlers, and starts push when it is configured. Outside the real launching zone it
 * then checks the host app's manifest, after which it runs the view and add-on initializers and
 * finally marks the internal state as initialized. Optional modules are reached by reflection:
 * invokeInitMethod looks up a class by name and calls its static initialize(Context). A module
 * missing from the build is skipped with a debug log, while an exception thrown inside a module's
 * initializer aborts start-up. lncInitialize takes no context and uses ResourceUtil.getContext()
 * instead, whereas initialize calls ResourceUtil.initialize(context) first.
 */
package com.ixrorio.hsp.core;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.PermissionInfo;
import android.os.Build;

import com.ixrorio.hsp.HSPConfiguration;
import com.ixrorio.hsp.push.HSPPushActivity;
import com.ixrorio.hsp.push.HSPPushManager;
import com.ixrorio.hsp.push.HSPPushManager.NPushType;
import com.ixrorio.hsp.push.HSPPushReceiver;
import com.ixrorio.hsp.ui.HSPUiActivity;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.ui.view.ViewInitializer;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.webclient.HSPWebClientHandlerManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Library를 초기화 하는 클래스
 */
public final class HSPInitializer {

    private static final String TAG = "HSPInitializer";
    /**
     * Name of the public static method, taking one Context, that each reflectively loaded module
     * must expose; if it is renamed, every module lookup fails with NoSuchMethodException, and
     * that is logged only at debug level.
     */
    private static final String INIT_METHOD_NAME = "initialize";

    private HSPInitializer() {
        /* Nothing to do */
    }

    /**
     * Every failed check throws a RuntimeException that names the missing item, so the first
     * problem found stops initialization before views or add-ons load.
     */
    private static void checkAndroidManifest(Context context) {

        PackageManager pm = context.getPackageManager();

        {
            Log.d(TAG, "Check SDK Version");
            // Devices below API level 8 are rejected outright.
            if (Build.VERSION.SDK_INT < 8) {
                throw new RuntimeException("Need to use higher than SDK version 8");
            }

        }

        {
            Log.d(TAG, "Check permission");
            // These base permissions are required whether or not push is used; the push-related
            // entries are appended only when push is enabled.
            List<String> permissionList = new ArrayList<String>();
            permissionList.add(Manifest.permission.INTERNET);
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
            permissionList.add("android.permission.ACCESS_NETWORK_STATE");
            permissionList.add("android.permission.ACCESS_WIFI_STATE");
            permissionList.add("android.permission.CHANGE_NETWORK_STATE");
            permissionList.add("android.permission.CHANGE_WIFI_STATE");

            HSPConfiguration config = HSPConfiguration.getInstance(context);
            if (config.isUsePush()) {
                // The push permission name depends on the push type: IXRORIO uses one package's
                // permission and any other type uses the other. The service check further down
                // branches the same way, so keep the two branches in step.
                if (HSPPushManager.getInstance().getNPushType() == NPushType.IXRORIO) {
                    permissionList.add("kr.ixrorio.android.npush.permission.PUSH_MESSAGE");
                    Log.d(TAG, "Check Ixrorio!@!!");
                } else {
                    permissionList.add("jp.quatenex.android.npush.permission.PUSH_MESSAGE");
                    Log.d(TAG, "Check Line!@!!");
                }
                permissionList.add("android.permission.RECEIVE_BOOT_COMPLETED");
                permissionList.add("android.permission.VIBRATE");
                permissionList.add("android.permission.WAKE_LOCK");
                permissionList.add("android.permission.DISABLE_KEYGUARD");
            }

            for (String one : permissionList) {
                try {
                    // This first step only confirms that the permission is defined on the device;
                    // an unknown name raises NameNotFoundException, which is reported as an
                    // invalid permission.
                    PermissionInfo permissionInfo = pm.getPermissionInfo(one, PackageManager.GET_META_DATA);
                    Log.d(TAG, "Check permission : " + one + " protection level : " + permissionInfo.protectionLevel);
                } catch (NameNotFoundException e) {
                    throw new RuntimeException("Invalid permission : " + one);
                }

                // This second step confirms that the host app's own package actually holds the
                // permission.
                if (pm.checkPermission(one, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                    throw new RuntimeException("Not granted permission : " + one);
                }
            }
        }

        {
            Log.d(TAG, "Check Activities");

            List<String> listActivityClass = new ArrayList<String>();

            // HSPUiActivity is always required; HSPPushActivity is added only when push is
            // enabled.
            listActivityClass.add(HSPUiActivity.class.getName());

            HSPConfiguration config = HSPConfiguration.getInstance(context);
            if (config.isUsePush()) {
                listActivityClass.add(HSPPushActivity.class.getName());
            }

            for (String activityClassName : listActivityClass) {
                Log.d(TAG, "Check activity : " + activityClassName);
                try {
                    // The returned info is ignored; the call is made only so that a missing
                    // declaration raises NameNotFoundException.
                    pm.getActivityInfo(new ComponentName(context, activityClassName), PackageManager.GET_META_DATA);
                } catch (NameNotFoundException e) {
                    throw new RuntimeException("Not found Activity : " + activityClassName);
                }
            }
        }

        {
            // Without push, both lists stay empty and the service and receiver loops below do
            // nothing.
            List<String> listServiceClass = new ArrayList<String>();
            List<String> listReceiverClass = new ArrayList<String>();

            HSPConfiguration config = HSPConfiguration.getInstance(context);
            if (config.isUsePush()) {
                if (HSPPushManager.getInstance().getNPushType() == NPushType.IXRORIO) {
                    listServiceClass.add("kr.ixrorio.android.npush.service.NPushMessageService");
                } else {
                    listServiceClass.add("jp.quatenex.android.npush.service.NPushMessageService");
                }
                listReceiverClass.add(HSPPushReceiver.class.getName());
            }

            Log.d(TAG, "Check Services");
            for (String serviceClassName : listServiceClass) {
                Log.d(TAG, "Check Service : " + serviceClassName);
                try {
                    pm.getServiceInfo(new ComponentName(context, serviceClassName), PackageManager.GET_META_DATA);
                } catch (NameNotFoundException e) {
                    throw new RuntimeException("Not found service : " + serviceClassName);
                }
            }

            Log.d(TAG, "Check Receivers");
            for (String receiverClassName : listReceiverClass) {
                Log.d(TAG, "Check Receiver : " + receiverClassName);
                try {
                    pm.getReceiverInfo(new ComponentName(context, receiverClassName), PackageManager.GET_META_DATA);
                } catch (NameNotFoundException e) {
                    throw new RuntimeException("Not found Receiver : " + receiverClassName);
                }
            }
        }
    }

    /**
     * The auth view initializer is always attempted, and the line service only when the service
     * domain starts with LINEGAME; either class may be absent, and that is only logged.
     */
    public static void lncInitialize() {
        invokeInitMethod(ResourceUtil.getContext(), "com.ixrorio.hsp.ui.view.auth.AuthViewInitializer");

        if (HSPServiceDomain.isLineGame()) {
            invokeInitMethod(ResourceUtil.getContext(), "com.ixrorio.hsp.auth.login.HSPLineService");
        }

    }

    public static void initialize(Context context) {
        Log.d(TAG, "initialize()");

        ResourceUtil.initialize(context);

        HSPVersion.initialize(context);
        HSPWebClientHandlerManager.initialize(context);

        HSPConfiguration config = HSPConfiguration.getInstance(context);
        if ( config.isUsePush() ) {
            // The push manager is set up here, before checkAndroidManifest runs, because that
            // check asks HSPPushManager for the push type.
            HSPPushManager.initialize(context);
        }
        // The manifest check is skipped in the real launching zone, so a misconfigured manifest is
        // caught only in other zones.
        if (! HSPConfiguration.getInstance(context).isRealLaunchingZone()) {
            checkAndroidManifest(context);
        }

        // Views load before add-ons, and the state becomes INITIALIZED last, so isInitialized
        // stays false if any earlier step throws.
        viewInitialize(context);
        addonInitialize(context);

        HSPInternalState.initialize();
    }

    private static void viewInitialize(Context context) {
        ViewInitializer.initialize(context);

        invokeInitMethod(context, "com.ixrorio.hsp.ui.view.GlobalViewInitializer");
        // The global view initializer always runs; the JP one runs only when the configured locale
        // equals HSP_LOCALE_JP, ignoring case.
        if (HSPConfiguration.HSP_LOCALE_JP.equalsIgnoreCase(HSPConfiguration.getInstance(context).getLocale())) {
            invokeInitMethod(context, "com.ixrorio.hsp.ui.view.jp.JpViewInitializer");
        }
    }

    private static void addonInitialize(Context context) {
        // Each add-on is optional: if its class is not present, the lookup failure is logged and
        // the next add-on is still tried.
        invokeInitMethod(context, "com.ixrorio.hsp.promotion.core.PromotionService");
        invokeInitMethod(context, "com.ixrorio.hsp.payment.core.PaymentService");
        invokeInitMethod(context, "com.ixrorio.hsp.itemdelivery.core.ItemDeliveryService");
    }

    /**
     * getMethod finds only public methods, and invoking it with a null receiver requires the
     * method to be static.
     */
    private static void invokeInitMethod(Context context, String className) {
        Log.d(TAG, "invokeInitMethod: " + className);

        try {
            Class<?> clazz = Class.forName(className);
            Method method = clazz.getMethod(INIT_METHOD_NAME, Context.class);
            method.invoke(null, context);
        } catch (ClassNotFoundException e) {
            Log.d(TAG, e.toString());
        } catch (NoSuchMethodException e) {
            Log.d(TAG, e.toString());
        } catch (SecurityException e) {
            // Reflection access and argument problems are logged as errors but swallowed, so
            // start-up continues.
            Log.e(TAG, e.toString(), e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, e.toString(), e);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.toString(), e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, e.toString(), e);
            throw new IllegalStateException(e.getCause());
        }
    }

}
