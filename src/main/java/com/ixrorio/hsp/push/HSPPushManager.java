/*
 * Singleton that holds the app's push subscription state and connects the push library (through
 * NPushBroker), the game server (through MashupMessageUtil requests) and application listeners.
 * initialize compares the SDK's launching zone with the library's client type and throws on a
 * mismatch. requestSubscribe records the service id, app name and context in memory, copies them
 * to a private preferences file on a pool thread, then asks the library to subscribe.
 * requestUnsubscribe blanks those stored values and unsubscribes with the last recorded service
 * id. The register and unregister methods send server requests whose answers are only logged, and
 * notifyPushNotificationEvent passes each received message to every added listener.
 */
package com.ixrorio.hsp.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPMessage;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPState;
import com.ixrorio.hsp.HSPUtil;
import com.ixrorio.hsp.core.HSPProperties;
import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.core.MashupMessageUtil;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.AppUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.StringUtil;
import com.ixrorio.hsp.xdr.hsp13.request.ReqRegisterPushClient;
import com.ixrorio.hsp.xdr.hsp13.request.ReqRegisterPushDevice;
import com.ixrorio.hsp.xdr.hsp13.request.ReqUnregisterPushClient;
import com.ixrorio.hsp.xdr.hsp13.request.ReqUnregisterPushDevice;
import com.ixrorio.hsp.xdr.hsp13.response.AnsRegisterPushClient;
import com.ixrorio.hsp.xdr.hsp13.response.AnsRegisterPushDevice;
import com.ixrorio.hsp.xdr.hsp13.response.AnsUnregisterPushClient;
import com.ixrorio.hsp.xdr.hsp13.response.AnsUnregisterPushDevice;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Push 서비스를 관리하는 매니저
 */
public final class HSPPushManager {

    /**
     * Name of the private preferences file, plus the keys that requestSubscribe and
     * registerLauncher write and requestUnsubscribe overwrites with empty strings.
     */
    static final String SHARED_PREFERENCES_NAME = "PushService";
    static final String KEY_APP_NAME            = "AppName";
    static final String KEY_SERVICE_ID          = "ServiceId";
    static final String KEY_LAUNCHER_ACTION     = "LauncherAction";

    private static final String TAG = "HSPPushManager";

    /**
     * Created lazily by getInstance under the class lock; until then no subscription state exists.
     */
    private static HSPPushManager sInstance;

    private String	mAppName;
    private String	mServiceId;
    private Context	mContext;
    private String  mLauncherAction;

    /**
     * LinkedHashSet notifies listeners in the order they were first added, and adding the same
     * listener twice keeps one entry. Every access synchronizes on the set itself.
     */
    private final Set<HSPMessage.HSPReceivePushNotificationListener> mReceivePushNotificationListenerSet = new LinkedHashSet<HSPMessage.HSPReceivePushNotificationListener>();
    private ICallback mCallback;

    private interface ICallback {
        public void onNotification(String msg);
    }

    private HSPPushManager() {
    }

    /**
     * HSPPushManager 초기화. 반드시 호출해야 합니다.<br/>
     * 가장 시작점의 Activity의 onCreate()내에서 호출하는 것이 좋습니다.
     * @param context
     */
    public static void initialize(final Context context) {
        // HSPSDK 의 Launching Zone(Alpha or Real) 과 NPush 라이브러리의 Client Type 이 일치하는지 확인합니다.
        final boolean isRealLaunchingZone = HSPCore.getInstance().getConfiguration().isRealLaunchingZone();
        // True only when the library's client type starts with "real". If that reflective lookup
        // fails, getClientType falls back to "real", so this is then true as well.
        final boolean isNPushLibReleaseVersion = NPushBroker.getInstance().isReleaseVersion(context);

        Log.i(TAG,"NPush Version : " + NPushBroker.getInstance().getVersion());
        Log.i(TAG,"NPush PackageType : " + NPushBroker.getInstance().getPackageType());
        Log.d(TAG, "nPush Client Type: " + NPushBroker.getInstance().getClientType(context));
        Log.d(TAG, "launching zone is real: " + isRealLaunchingZone);
        // Example: a real launching zone with a client type of "beta" gives true != false. The
        // message then reads "HSPSDK is REAL, nPush is BETA".
        if (isRealLaunchingZone != isNPushLibReleaseVersion) {
            final String message = String.format("ERROR> Use Invaild Library Version: HSPSDK is %s, nPush is %s",
                    isRealLaunchingZone ? "REAL" : "ALPHA",
                            isNPushLibReleaseVersion ? "REAL" : "BETA");
            // The toast is posted to the UI thread and the exception below is thrown without
            // waiting, so the toast can appear after initialize has already failed.
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "show error toast in checkNPushLibraryVersion()");
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            });
            // Propagates to whoever called initialize. Calling NPushBroker.getInstance above can
            // also throw earlier, when neither library class set loads.
            throw new RuntimeException(message);
        }
    }

    /**
     * HSPPushManager 인스턴스를 얻는다.
     * @return HSPPushManager
     */
    public static synchronized HSPPushManager getInstance() {
        if (sInstance == null) {
            sInstance = new HSPPushManager();
        }
        return sInstance;
    }

    /**
     * 현재 구독중인 ServiceId 반환<br/>
     * 만약 구독을 요청한 적이 없으면 null 반환
     * @return ServiceId
     */
    public String getServiceId() {
        // Null until requestSubscribe runs in this process; it is not reloaded from the
        // preferences file here.
        return mServiceId;
    }

    /**
     * 구독을 요청할 때 인자로 넘어온 context를 반환한다.<br/>
     * 만약 구독을 요청한 적이 없으면 null 반환
     * @return Context
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * 어플리케이션명을 지정한다.
     * @param appName
     */
    void setAppName(String appName) {
        this.mAppName = appName;
    }

    /**
     * 어플리케이션명을 획득한다.
     */
    public String getAppName() {
        return mAppName;
    }

    public ICallback getCallback() {
        return mCallback;
    }

    public void setCallback(ICallback mCallback) {
        this.mCallback = mCallback;
    }

    public static enum NPushType {
        IXRORIO, LINE
    }
    public NPushType getNPushType() {
        return NPushBroker.getInstance().getNPushType();
    }

    /**
     * The field changes at once on the calling thread, and only persist == true writes it to disk.
     * The pool task reads mLauncherAction when it runs, not when it is queued, so a later call
     * made before the task runs gets its value saved instead.
     */
    void registerLauncher(final Context context, String launcherAction, boolean persist) {
        mLauncherAction = launcherAction;
        if (persist) {
            HSPThreadPoolManager.execute(new Runnable() {
                @Override
                public void run() {
                    SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    // Guards against a null editor; if it is null, nothing is written and no error
                    // is reported.
                    if (editor != null) {
                        editor.putString(KEY_LAUNCHER_ACTION, mLauncherAction);
                        editor.commit();
                    }
                }
            });
        }
    }

    /**
     * 푸시를 누르면 왔을 때 런칭할 액티비티 인텐트.
     * @return Intent
     */
    Intent getLaunchIntentForPush(Context context) {
        Log.d(TAG, "getLaunchIntentForPush mLauncherAction : " + mLauncherAction);

        Intent pushIntent = null;
        // A null or empty launcher action falls back to a copy of the package's default launch
        // intent. Otherwise an intent is built for that action, and setPackage limits resolution
        // to this app's own components.
        if (!StringUtil.isEmpty(mLauncherAction)) {
            pushIntent = new Intent(mLauncherAction);
            pushIntent.setPackage(context.getPackageName());
        }
        else {
            pushIntent = new Intent(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        }
        return pushIntent;
    }

    Intent getDefaultAlertIntent(Context context) {
        Log.d(TAG, "getDefaultAlertIntent");

        // A fixed action, limited to this package, so only a component of the app itself can
        // handle the alert.
        Intent pushIntent = new Intent("com.ixrorio.hsp.action.PUSH");
        pushIntent.setPackage(context.getPackageName());
        return pushIntent;
    }

    /**
     * push 구독을 요청한다.
     * @param context	context
     * @param appName	push message 등록 요청 시 사용할 application명을 지정한다. null 또는 빈 값일 경우 기본 application명을 appName으로 사용.
     * @param serviceId	push 서버에서 발행된 service id
     * @return boolean 성공여부
     */
    public boolean requestSubscribe(final Context context, String appName, String serviceId) {
        Log.d(TAG, "requestSubscribe(" + appName + ", " + serviceId + ")");
        // In-memory state is set before persisting and before the library call, so getServiceId
        // and requestUnsubscribe see this id even if subscribing fails.
        mServiceId = serviceId;
        mContext = context;
        // Example: appName null or "" stores AppUtil's default name; "MyGame" is stored as given.
        if (StringUtil.isEmpty(appName)) {
            mAppName = AppUtil.getDefaultAppName(context);
        } else {
            mAppName = appName;
        }
        // The disk write runs on a pool thread, and the subscribe call below does not wait for it.
        HSPThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                if (editor != null) {
                    editor.putString(KEY_APP_NAME, mAppName);
                    editor.putString(KEY_SERVICE_ID, mServiceId);
                    editor.commit();
                }
            }
        });

        // Returns only whether the library accepted the request, and false if the reflective call
        // threw. The outcome itself arrives later as a broadcast handled by HSPPushReceiver.
        return NPushBroker.getInstance().requestSubscribe(context, serviceId);
    }

    /**
     * push 구독을 해제한다.
     * @param context
     * @return boolean 성공여부
     */
    public boolean requestUnsubscribe(final Context context) {
        Log.d(TAG, "requestUnsubscribe");
        // Stores empty strings instead of removing the keys. The in-memory app name, service id
        // and launcher action keep their values.
        HSPThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                if (editor != null) {
                    editor.putString(KEY_APP_NAME, "");
                    editor.putString(KEY_SERVICE_ID, "");
                    editor.putString(KEY_LAUNCHER_ACTION, "");
                    editor.commit();
                }
            }
        });

        // Uses the service id from the last requestSubscribe in this process, which is null if
        // none was made.
        return NPushBroker.getInstance().requestUnsubscribe(context, mServiceId);
    }

    /**
     * 푸시 클라이언트를 등록함.
     * @param deviceToken
     */
    void registerPushClient(String deviceToken) {
        Log.i(TAG, "registerPushClient : " + deviceToken);

        // Only this register method checks the online state; outside HSP_STATE_ONLINE the token is
        // dropped without a request or a log of the skip.
        if (HSPCore.getInstance().getState() != HSPState.HSP_STATE_ONLINE) {
            return;
        }

        HSPResHandler resHandler = new HSPResHandler() {
            @Override
            public void onReceive(Object context, HSPResult result, byte[] resData) {
                // Fails at two levels: the transport result, or a nonzero status in the decoded
                // answer header. Either case is only logged, and callers are never told.
                if (result.isSuccess() == true) {
                    AnsRegisterPushClient ansMsg = new AnsRegisterPushClient();
                    MashupMessageUtil.load(ansMsg, resData);
                    if (ansMsg.header.status == 0) {
                        Log.i(TAG, "register push client success.");
                    } else {
                        Log.i(TAG, "register push client fail.");
                    }
                } else {
                    Log.i(TAG, "register push client fail.");
                }
            }
        };

        ReqRegisterPushClient reqMsg = new ReqRegisterPushClient();
        // The common header must be filled before the request is sent; MashupMessageUtil.request
        // uses this message object as built here.
        MashupMessageUtil.makeHeader(reqMsg.header);
        reqMsg.memberNo		= HSPCore.getInstance().getMemberNo();
        reqMsg.gameNo		= HSPCore.getInstance().getGameNo();
        reqMsg.osNo			= HSPProperties.OS_TYPE; // Android
        reqMsg.deviceToken	= deviceToken;
        // Member number, game number, OS type, token and device id together identify this
        // install's push client to the server.
        reqMsg.deviceId		= HSPUtil.getUniqueDeviceID();
        MashupMessageUtil.request(reqMsg, resHandler);
    }

    /**
     * 푸시 디바이스를 등록함.
     */
    void registerPushDevice() {
        Log.i(TAG, "registerPushDevice");

        HSPResHandler resHandler = new HSPResHandler() {
            @Override
            public void onReceive(Object context, HSPResult result, byte[] resData) {
                if (result.isSuccess() == true) {
                    AnsRegisterPushDevice ansMsg = new AnsRegisterPushDevice();
                    MashupMessageUtil.load(ansMsg, resData);
                    if (ansMsg.header.status == 0) {
                        Log.i(TAG, "register push device success.");
                    } else {
                        Log.i(TAG, "register push device fail.");
                    }
                } else {
                    Log.i(TAG, "register push device fail.");
                }
            }
        };

        // Unlike registerPushClient, this sends only the member number and device id, with no
        // token or game number, and it is not gated on the online state.
        ReqRegisterPushDevice reqMsg = new ReqRegisterPushDevice();
        MashupMessageUtil.makeHeader(reqMsg.header);
        reqMsg.memberNo		= HSPCore.getInstance().getMemberNo();
        reqMsg.deviceId		= HSPUtil.getUniqueDeviceID();
        MashupMessageUtil.request(reqMsg, resHandler);
    }

    /**
     * 푸시 클라이언트를 등록 해제함.
     */
    public void unregisterPushClient() {
        Log.i(TAG, "unregisterPushClient");

        HSPResHandler resHandler = new HSPResHandler() {
            @Override
            public void onReceive(Object context, HSPResult result, byte[] resData) {
                // Same two-level success check as the register handlers: transport success first,
                // then a header status of 0.
                if (result.isSuccess() == true) {
                    AnsUnregisterPushClient ansMsg = new AnsUnregisterPushClient();
                    MashupMessageUtil.load(ansMsg, resData);
                    if (ansMsg.header.status == 0) {
                        Log.i(TAG, "unregister push client success.");
                    } else {
                        Log.i(TAG, "unregister push client fail.");
                    }
                } else {
                    Log.i(TAG, "unregister push client fail.");
                }
            }
        };

        ReqUnregisterPushClient reqMsg = new ReqUnregisterPushClient();
        MashupMessageUtil.makeHeader(reqMsg.header);
        // Carries the game number, which the device-level unregister below does not send.
        reqMsg.memberNo		= HSPCore.getInstance().getMemberNo();
        reqMsg.gameNo		= HSPCore.getInstance().getGameNo();
        reqMsg.deviceId		= HSPUtil.getUniqueDeviceID();
        MashupMessageUtil.request(reqMsg, resHandler);
    }

    /**
     * 푸시 디바이스를 등록 해제함.
     */
    public void unregisterPushDevice() {
        Log.i(TAG, "unregisterPushDevice");

        HSPResHandler resHandler = new HSPResHandler() {
            @Override
            public void onReceive(Object context, HSPResult result, byte[] resData) {
                if (result.isSuccess() == true) {
                    AnsUnregisterPushDevice ansMsg = new AnsUnregisterPushDevice();
                    MashupMessageUtil.load(ansMsg, resData);
                    if (ansMsg.header.status == 0) {
                        Log.i(TAG, "unregister push device success.");
                    } else {
                        Log.i(TAG, "unregister push device fail.");
                    }
                } else {
                    Log.i(TAG, "unregister push device fail.");
                }
            }
        };

        ReqUnregisterPushDevice reqMsg = new ReqUnregisterPushDevice();
        MashupMessageUtil.makeHeader(reqMsg.header);
        // Identifies the device only by member number and device id.
        reqMsg.memberNo		= HSPCore.getInstance().getMemberNo();
        reqMsg.deviceId		= HSPUtil.getUniqueDeviceID();
        MashupMessageUtil.request(reqMsg, resHandler);
    }

    /**
     * 푸시 메시지가 왔음을 리스너에 알린다.
     * @param id	푸시 메시지 id
     * @param badgeCount	application에 설정할 badge 값
     * @param receivedMsg	수신한 푸시 메시지 내용
     */
    void notifyPushNotificationEvent(int id, int badgeCount, String receivedMsg) {
        // Listeners run on the calling thread while this lock is held. Because the lock is
        // reentrant, a listener that adds or removes a listener from inside its callback changes
        // the set during this iteration, which the iterator rejects with
        // ConcurrentModificationException.
        synchronized(mReceivePushNotificationListenerSet) {
            for (HSPMessage.HSPReceivePushNotificationListener item : mReceivePushNotificationListenerSet) {
                item.onPushNotificationReceive(id, badgeCount, receivedMsg);
            }
        }
    }

    /**
     * push 메시지를 받은 후 불리는 리스너를 등록한다.(application에서 등록)
     * @param pushNotificationReceiveListener 리스너
     */
    public void addPushNotificationReceiveListener(HSPMessage.HSPReceivePushNotificationListener pushNotificationReceiveListener) {
        Log.i(TAG, "addPushNotificationReceiveListener");
        synchronized(mReceivePushNotificationListenerSet) {
            // Adding a listener that is already present leaves the set and its notification order
            // unchanged.
            mReceivePushNotificationListenerSet.add(pushNotificationReceiveListener);
        }
    }

    /**
     * push 메시지를 받은 후 불리는 리스너를 해제한다.(application에서 해제)
     * @param pushNotificationReceiveListener 리스너
     */
    public void removePushNotificationReceiveListener(HSPMessage.HSPReceivePushNotificationListener pushNotificationReceiveListener) {
        Log.i(TAG, "removePushNotificationReceiveListener");
        synchronized(mReceivePushNotificationListenerSet) {
            mReceivePushNotificationListenerSet.remove(pushNotificationReceiveListener);
        }
    }
}
