/*
 * Holds the single process-wide SDK core for one game and routes account operations through it.
 * createInstance builds the core on a pool thread and blocks the caller until that work ends,
 * after which getInstance returns either the object or null. login, logout, resetAccount and
 * requestMappingToAccount share one pattern: they snapshot and run the matching before-listeners
 * on the calling thread, then hand a response handler to HSPLoginService. When the reply succeeds,
 * that handler runs cache, push and after-listener work alongside the caller's callback. Each
 * listener kind has its own insertion-ordered set guarded by its own monitor, and requestServerUTC
 * plus the private member-sync notice send request messages through MashupMessageUtil and decode
 * the reply bytes in their handlers.
 */
package com.ixrorio.hsp;

import android.app.Activity;
import android.content.Context;

import com.ixrorio.hsp.auth.lnc.LncInfoManager;
import com.ixrorio.hsp.auth.login.HSPLoginService;
import com.ixrorio.hsp.core.HSPInitializer;
import com.ixrorio.hsp.core.HSPInternalState;
import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.core.HSPServiceDomain;
import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.core.HSPUiResHandler;
import com.ixrorio.hsp.core.HandlerDelegator;
import com.ixrorio.hsp.core.MashupMessageUtil;
import com.ixrorio.hsp.push.HSPPushManager;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.InternalHSPUiUri;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.CalendarUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.MutexLock;
import com.ixrorio.hsp.xdr.hsp13.request.ReqGetServerGMTTime;
import com.ixrorio.hsp.xdr.hsp13.request.ReqNotifySyncMemberInfo;
import com.ixrorio.hsp.xdr.hsp13.response.AnsGetServerGMTTime;
import com.ixrorio.hsp.xdr.hsp13.response.AnsNotifySyncMemberInfo;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

public final class HSPCore
{
    private static final String TAG = "HSPCore";
    
    /**
     * Monitor for every read and write of sInstance, and the object MutexLock is built over in
     * createInstance; the empty array serves only as a lock identity.
     */
    private static final Object sInstanceLock = new Object[0];
    
    /**
     * Null until a createInstance worker finishes without an exception, and reset to null if
     * construction or initialize throws; getInstance reads it under sInstanceLock.
     */
    private static  HSPCore sInstance = null;
    
    /**
     * Application-wide context taken from whatever context createInstance received, so the
     * long-lived singleton never keeps a caller's Activity reachable.
     */
    private final Context mAppContext;
    
    /**
     * Created once per core instance; getServiceProperties hands out this same object on every
     * call.
     */
    private final HSPServiceProperties mServiceProperties = new HSPServiceProperties();
    
    /**
     * Obtained from HSPConfiguration during construction; it drives whether push subscription and
     * resending of failed data happen after login and logout.
     */
    private final HSPConfiguration mConfiguration;
    
    private final int mGameNo;
    private final String mGameID;
    private final String mGameVersion;
    
    /**
     * Constructor
     * @param context
     * @param gameNo
     * @param gameID
     * @param gameVersion
     */
    private HSPCore(Context context, int gameNo, String gameID, String gameVersion)
    {

        // Runs on the pool thread started by createInstance, not on the caller's thread.
        Log.i(TAG, "HSPCore() : " + gameNo + " : " + gameID + " : " + gameVersion);
        
        mAppContext = context.getApplicationContext();
        
        mGameNo = gameNo;
        mGameID = gameID;
        mGameVersion = gameVersion;
        
        // A null configuration aborts construction with a RuntimeException, which the
        // createInstance worker catches, leaving sInstance null so createInstance returns false.
        mConfiguration = HSPConfiguration.getInstance(mAppContext);
        if (mConfiguration == null)
        {
            throw new RuntimeException("Configuration is not initialized");
        }
    }
    
    /**
     * Called right after construction, inside the worker's synchronized block; an exception here
     * is treated like a constructor failure and discards the new instance.
     */
    private void initialize()
    {        
        // Performs the general SDK initialization with the application context before the message
        // and GameMate handlers are registered.
        HSPInitializer.initialize(mAppContext);
        
        // register handler
        HSPMessage.registerMessageHandlers();
        HSPGameMate.registerGameMateHandlers();
    }
    
    
    /**
     * Reads sInstance without taking sInstanceLock, so a caller on another thread may see a stale
     * value while createInstance is still running.
     */
    static boolean isInitialized()
    {
        return sInstance != null;
    }
    
    /**
     * 1. 초기화 처리를 HSP 스레드에 등록한 후 Main 스레드에서 대기한다.
     * 2. Background Thread에서 초기화 작업 수행
     * 3. UI Thread lock 해제.
     * @param context
     * @param gameNo
     * @param gameID
     * @param gameVersion
     */
    public static boolean createInstance(final Context context, final int gameNo, final String gameID, final String gameVersion)
    {
    	// Logs through android.util.Log directly with a literal tag rather than through the SDK
    	// Log wrapper used elsewhere in this class.
    	android.util.Log.i("HSPCore", "createInstance(gameNo=" + gameNo  + ",gameID=" + gameID + ",gameVersion=" + gameVersion + ")");
    	
    	synchronized(sInstanceLock)
        {
            // A second call after a successful one returns false and leaves the existing instance
            // untouched, so false means either "already created" or "creation failed".
            if ( (sInstance != null) || isInitialized() )
            {
                return false;
            }
            
        	// Null gameID or gameVersion is rejected before any thread work starts; gameNo is not
        	// range-checked, so 0 or negative values pass through.
        	if ( gameID == null )
            {
        		Log.e(TAG, "createInstance() gameID is null");
        		return false;
            }
            
            if ( gameVersion == null )
            {
            	Log.e(TAG, "createInstance() gameVersion is null");
            	return false;
            }
            
            // The lock is tied to sInstanceLock, the monitor this thread already holds; per the
            // method's own comment the main thread waits here until background initialization
            // releases it.
            final MutexLock lock = MutexLock.createLock(sInstanceLock);            
            HSPThreadPoolManager.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    
                    // The worker takes the same monitor as getInstance, so readers cannot observe
                    // a half-initialized instance between construction and initialize().
                    synchronized(sInstanceLock)
                    {
                        try
                        {
                            // Assigns before initialize(), so if initialize throws the catch block
                            // below must clear sInstance again; otherwise a partly set-up core
                            // would be published.
                            sInstance = new HSPCore(context, gameNo, gameID, gameVersion);
                            sInstance.initialize();
                            
                            Log.d(TAG, sInstance.mConfiguration.toString());
                        }
                        catch(Exception ex)
                        {
                            // Swallows the failure after logging it; the caller learns of it only
                            // through createInstance returning false.
                            sInstance = null;
                            Log.e(TAG, "exception occurred in createInstance()", ex);    
                            
                        }
                        finally
                        {
                            Log.d(TAG, "wait for notifying init lock");
                            // Sits in finally so the waiting caller is released on both success
                            // and failure; if unlock were skipped on an exception, createInstance
                            // would never return.
                            lock.unlock();
                            Log.d(TAG, "notify Init Lock");                            
                        }
                    }                    
                }
            });
            // The caller blocks here until the worker's finally block calls unlock(), so sInstance
            // is settled, either set or reset to null, before the result is read.
            lock.lock();            
            
            // String concatenation calls toString on the instance, which reads state, ticket and
            // member number from other components at this moment.
            Log.d(TAG, "finish Initializing: " + sInstance);
        }
        
    	boolean bRet = false;
    	// Re-reads the instance under the monitor: true only when the worker left a non-null
    	// sInstance. For example, if HSPConfiguration.getInstance returned null, the worker reset
    	// sInstance to null and this yields false.
    	synchronized ( sInstanceLock )
    	{
    		bRet = getInstance() != null;
    	}
    	
        return bRet;
    }

    public static HSPCore getInstance()
    {
    	synchronized(sInstanceLock)
        {
            return sInstance;
        }
        
    }
    
    /**
     * Returns the single HSPServiceProperties object held by this core, so changes made through it
     * are seen by every later caller.
     */
    public HSPServiceProperties getServiceProperties()
    {
        return mServiceProperties;
    }
    
    public HSPConfiguration getConfiguration()
    {
        return mConfiguration;
    }
    
    /**
     * Get IXRORIO Game No.  
     * @return int
     */
    public int getGameNo()
    {
        return mGameNo;
    }
    
    /**
     * Get Ixrorio GameID string.
     * @return String
     */
    public String getGameID()
    {
        return mGameID;
    }
    
    /**
     * Get Ixrorio Game Version.
     * @return String
     */
    public String getGameVersion()
    {
        return mGameVersion;
    }
    
    /**
     * Get Ixrorio State.
     * @return HSPState
     */
    public HSPState getState()
    {
        // Read live from HSPInternalState on each call rather than cached in this object, so it
        // reflects the latest login transitions.
        return HSPInternalState.getHSPState();
    }
    
    /**
     * Get Ixrorio Session Ticket.
     * @return String
     */
    public String getTicket()
    {
        // Delegated to HSPLoginService on every call, like the member number, age and ID getters
        // below; their values change with login, logout and reset without this class storing them.
        return HSPLoginService.getSessionAuthData();
    }
    
    /**
     * Get Ixrorio MemberNo.
     * @return long
     */
    public long getMemberNo()
    {
        return HSPLoginService.getMemberNo();
    }  
    
    public int getMemberAge()
    {
        return HSPLoginService.getMemberAge();
    }
    
    public String getMemberID()
    {
        return HSPLoginService.getMemberIDPUserID();
    }
    
    
    
    /**
     * @param activity
     * @param manualLogin
     * @param callback
     */
    public void login(Activity activity, boolean manualLogin, final HSPLoginCB callback)
    {
    	
        // Flow: validate the activity, build the reply handler, cancel any pending suspend, run
        // before-login listeners on this thread, then start the login. The listeners therefore
        // always finish before the login request is issued.
        Log.i(TAG, "login(activity=" + activity + ", manualLogin=" + manualLogin + ")");
        
        // Only the activity is checked; a null callback is allowed and simply skipped when the
        // reply arrives.
        if ( activity == null )
        {
            throw new IllegalArgumentException("activity is null");
        }
        
        HSPResHandler resHandler = new HSPUiResHandler()
        {
            @Override
            public void onReceive(Object context, HSPResult result, byte[] resData)
            {
                
                // On success the steps run in a fixed order: cache member check, push
                // subscription, caller callback, after-login listeners, profile-driven follow
                // sync, then failed-data resend. On failure only the callback and the view cleanup
                // below run.
                if (result.isSuccess())
                {
                	
                	Log.d(TAG, "login: isUsePush=" + mConfiguration.isUsePush());
                	
                	
                    // Runs before any listener or callback so the cache layer can react to a
                    // different member number before game code touches it.
                    HSPCacheManager.checkMemberNoCanged();
                    
                    // PUSH 서비스를 사용할 경우...
                    if ( mConfiguration.isUsePush() )
                    {
                        // A push subscription failure is logged and ignored, so login still
                        // reports its result and the later steps still run.
                        try 
                        {
                            // 회원 PUSH 등록 요청이다.
                            HSPPushManager.getInstance().requestSubscribe(mAppContext, mAppContext.getApplicationInfo().name, getGameID());                          
                        }
                        catch (Exception ex)
                        {
                            Log.e(TAG, ex.toString(), ex);
                        }
                    }
                    
                    // 로그인 이후 콜백 호출
                    if (callback != null)
                    {
                        // isPlayable is read from LncInfoManager when the reply arrives, not at
                        // the time login was called.
                        callback.onLogin(result, LncInfoManager.isPlayable());
                    }
                    
                    synchronized ( mAfterLoginListenerSet )
                    {

                        // Iterates a copy so a listener that adds or removes listeners on this
                        // same set during onAfterLogin, which it can do because this thread
                        // already holds the monitor, changes the original set instead of breaking
                        // this loop.
                        Set<HSPAfterLoginListener> listenerSet = new LinkedHashSet<HSPAfterLoginListener>();
                        listenerSet.addAll(mAfterLoginListenerSet);
                        
                        for (HSPAfterLoginListener listener : listenerSet)
                            listener.onAfterLogin();
                    }
                    
                    // follow 계정 동기화
                    if (!HSPServiceDomain.isLineGame())
                    {
                        // Profile load and address-book follow run asynchronously; their results
                        // are only logged and do not affect the login result already given to the
                        // callback.
                        HSPMyProfile.loadMyProfile(new HSPMyProfile.HSPLoadMyProfileCB()
                        {
                            @Override
                            public void onMyProfileLoad(HSPMyProfile profile, HSPResult errorCode)
                            {
                                // The follow step needs both a successful profile load and the
                                // profile's address-book flag; if either is false, nothing is
                                // sent.
                                if (errorCode.isSuccess() && profile.useAddressBook())
                                {
                                    HSPSocial.followMembersInAddressBook(new HSPSocial.HSPFollowMembersInAddressBookCB()
                                    {
                                        @Override
                                        public void onMembersFollow(HSPResult result)
                                        {
                                            Log.i(TAG, "login: followMembersInAddressBook:" + result);
                                        }
                                    });
                                }
                            }
                        });
                    }
                    
                    // 실패했던 업적ID와 랭킹 점수 재전송.
                    if (mConfiguration.isResendFailedData())
                    {
                        // Sends any achievement IDs and ranking scores cached earlier, only when
                        // the configuration enables it and only after a successful login.
                        FailedDataCacheManager.reportCachedAchievementIDs();
                        FailedDataCacheManager.reportCachedRankingScores();
                    }
                }
                else
                {
                    if (callback != null)
                    {
                        callback.onLogin(result, LncInfoManager.isPlayable());
                    }
                }
                
                // 수동로그인 모드일 경우에, 인증 뷰가 활성화 되어 있으면, 모든 뷰를 닫는다.
                if (manualLogin && InternalHSPUiUri.isAuthView(HSPUiLauncher.getInstance().getCurrentView()))
                {
                    HSPUiLauncher.getInstance().closeAllView();
                }
            }
        };
        
        // Cancels any pending suspend before the new login starts; logout does the same before its
        // own request.
        HSPLoginService.cancelSuspend();
        
        // 로그인 전처리 작업을 수행한다.
        synchronized ( mBeforeLoginListenerSet )
        {

            // Same snapshot pattern as the after-login loop; before-listeners run synchronously on
            // the calling thread, so a slow listener delays the login request.
            Set<HSPBeforeLoginListener> listenerSet = new LinkedHashSet<HSPBeforeLoginListener>();
            listenerSet.addAll(mBeforeLoginListenerSet);
            
            for (HSPBeforeLoginListener listener : listenerSet)
                listener.onBeforeLogin();
        }
        
        HSPLoginService.login(activity, manualLogin, resHandler);
    }
    
    public void suspend(final HSPSuspendCB callback)
    {
        // The callback receives HSPLoginService's result unchanged; no listeners, cache or push
        // work are involved.
        Log.i(TAG, "suspend()");
        
        HSPResHandler resHandler = new HSPUiResHandler()
        {
            @Override
            public void onReceive(Object context, HSPResult result, byte[] resData)
            {
                if (callback != null)
                {
                    callback.onSuspend(result);
                }
            }
        };
        
        HSPLoginService.requestSuspend(resHandler);
    }
    
    public void logout(final HSPLogoutCB callback)
    {
        Log.i(TAG, "logout()");
        
        // check service doamin(허용되지 않은 도메인인 경우 Unsupport 에러를 반환한다.)
        if (!HSPServiceDomain.isIxrorio())
        {
            if (callback != null)
            {
                UiThreadUtil.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        String errorMessage = "Unsupported service domain : " + HSPServiceDomain.getServiceDomain();
                        callback.onLogout(HSPResult.getResult("SERVICEDOMAIN", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN, errorMessage));
                    }
                });
            }
            
            return;
        }
        
        HSPResHandler resHandler = new HSPUiResHandler()
        {
            @Override
            public void onReceive(Object context, HSPResult result, byte[] resData)
            {
                // Only a successful logout clears the cache, runs after-logout listeners and drops
                // push registration; the callback below is called in both outcomes, after that
                // work.
                if (result.isSuccess())
                {
                    // 계정이 초기화됨에 따라 로컬 DB cache 를 전부 초기화한다. 
                    HSPCacheManager.truncateAllTables();
                    
                    // 로그아웃 이후 콜백 호출
                    synchronized ( mAfterLogoutListenerSet )
                    {
                        Set<HSPAfterLogoutListener> listenerSet = new LinkedHashSet<HSPAfterLogoutListener>();
                        listenerSet.addAll(mAfterLogoutListenerSet);
                        
                        for (HSPAfterLogoutListener listener : listenerSet)
                            listener.onAfterLogout();
                    }
                    
                    // Unsubscribes first and then unregisters the push client; either call
                    // throwing skips the rest of this block but still reaches the callback.
                    if ( mConfiguration.isUsePush() )
                    {
                        try 
                        {
                            // 회원 PUSH 해제 요청이다.
                            HSPPushManager.getInstance().requestUnsubscribe(mAppContext);
                            HSPPushManager.getInstance().unregisterPushClient();
                        }
                        catch (Exception ex)
                        {
                            Log.e(TAG, ex.toString(), ex);
                        }
                    }
                }
                
                if (callback != null)
                {
                    callback.onLogout(result);
                }
            }
        };
        
        HSPLoginService.cancelSuspend();
        
        // 로그 아웃 전처리 작업을 수행한다.
        synchronized ( mBeforeLogoutListenerSet )
        {

            Set<HSPBeforeLogoutListener> listenerSet = new LinkedHashSet<HSPBeforeLogoutListener>();
            listenerSet.addAll(mBeforeLogoutListenerSet);
            
            for (HSPBeforeLogoutListener listener : listenerSet)
                listener.onBeforeLogout();
        }
        
        HSPLoginService.logout(resHandler);
    }
    
    /**
     * Synchronized on this core instance, so it cannot overlap with requestMappingToAccount or
     * another resetAccount call while the request is being set up; the reply handler runs later,
     * outside that monitor.
     */
    public synchronized void resetAccount(final HSPResetAccountCB callback)
    {
        Log.i(TAG, "resetAccount()");
        
        // check service doamin(허용되지 않은 도메인인 경우 Unsupport 에러를 반환한다.)
        if (!HSPServiceDomain.isIxrorio())
        {
            if (callback != null)
            {
                UiThreadUtil.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        String errorMessage = "Unsupported service domain : " + HSPServiceDomain.getServiceDomain();
                        callback.onAccountReset(HSPResult.getResult("SERVICEDOMAIN", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNSUPPORTED_SERVICE_DOMAIN, errorMessage));
                    }
                });
            }
            
            return;
        }
        
        HSPResHandler resHandler = new HSPUiResHandler()
        {
            @Override
            public void onReceive(Object context, HSPResult result, byte[] resData)
            {
                // On success the cache is cleared and after-reset listeners run before the
                // callback; on failure only the callback runs with the failing result.
                if (result.isSuccess())
                {
                    // 계정이 초기화됨에 따라 로컬 DB cache 를 전부 초기화한다.
                    HSPCacheManager.truncateAllTables();
                    
                    // 계정 초기화 이후 콜백 호출
                    synchronized ( mAfterResetAccountListenerSet )
                    {
                        Set<HSPAfterResetAccountListener> listenerSet = new LinkedHashSet<HSPAfterResetAccountListener>();
                        listenerSet.addAll(mAfterResetAccountListenerSet);
                        
                        for (HSPAfterResetAccountListener listener : listenerSet)
                            listener.onAfterResetAccount();
                    }
                }
                
                if (callback != null)
                {
                    callback.onAccountReset(result);
                }
            }
        };
        
        // 계정 초기화 전처리 작업을 수행한다.
        synchronized ( mBeforeResetAccountListenerSet )
        {

            Set<HSPBeforeResetAccountListener> listenerSet = new LinkedHashSet<HSPBeforeResetAccountListener>();
            listenerSet.addAll(mBeforeResetAccountListenerSet);
            
            for (HSPBeforeResetAccountListener listener : listenerSet)
                listener.onBeforeResetAccount();
        }
        
        HSPLoginService.resetAccount(resHandler);
    }
    
    /**
     * 계정연동
     * @param callback
     */
    public synchronized void requestMappingToAccount(final HSPRequestMappingToAccountCB callback)
    {
        // Unlike logout and reset, no service-domain check is made here, and the local cache is
        // cleared before the request is sent, so it stays empty even if mapping fails.
        Log.i(TAG, "requestMappingToAccount()");
        
        HSPCacheManager.truncateAllTables();
        
        HSPResHandler resHandler = new HSPUiResHandler()
        {
            @Override
            public void onReceive(Object context, HSPResult result, byte[] resData)
            {
                // After a successful mapping the listeners run first, then the member-sync notice
                // is sent and profile observers are told that all properties changed, and the
                // callback comes last.
                if (result.isSuccess())
                {
                    // 계정 연동 이후 콜백 호출
                    synchronized ( mAfterMappingToAccountListenerSet )
                    {

                        Set<HSPAfterMappingToAccountListener> listenerSet = new LinkedHashSet<HSPAfterMappingToAccountListener>();
                        listenerSet.addAll(mAfterMappingToAccountListenerSet);
                        
                        for (HSPAfterMappingToAccountListener listener : listenerSet)
                            listener.onAfterMappingToAccount();
                    }
                    
                    // Passing null means the sync reply is not forwarded to any caller handler
                    // from this path.
                    sendNotifySyncMemberInfo(null);
                    HSPMyProfile.notifyMyProfileAllPropertiesChange();
                }
                
                if (callback != null)
                {
                    callback.onIdpIDMap(result);
                }
            }
        };
        
        // 계정 연동 전처리 작업을 수행한다.
        synchronized ( mBeforeMappingToAccountListenerSet )
        {

            Set<HSPBeforeMappingToAccountListener> listenerSet = new LinkedHashSet<HSPBeforeMappingToAccountListener>();
            listenerSet.addAll(mBeforeMappingToAccountListenerSet);
            
            for (HSPBeforeMappingToAccountListener listener : listenerSet)
                listener.onBeforeMappingToAccount();
        }
        

        HSPLoginService.mappingToAccount(resHandler);
    }
    
    /**
     * 서버 UTC 타임 조회
     * @param callback 콜백 함수
     */
    public void requestServerUTC(final HSPRequestServerUTCCB callback)
    {
        // The callback gets exactly one of three outcomes: a Date with the transport result, null
        // with a result built from a nonzero header status, or null with the failed transport
        // result.
        Log.i(TAG, "requestServerUTC");
        
        HSPResHandler resHandler = new HSPUiResHandler()
        {
            @Override
            public void onReceive(Object context, HSPResult result, byte[] resData)
            {
                if (callback != null)
                {
                    if (result.isSuccess())
                    {
                        AnsGetServerGMTTime ansMsg = new AnsGetServerGMTTime();
                        MashupMessageUtil.load(ansMsg, resData);
                        // A successful transport can still carry a server-side error; for example
                        // a header status of 5 produces a null date and
                        // HSPResult.getResult("MASHUP", 5).
                        if (ansMsg.header.status == 0)
                        {
                            // The time field is converted to a Date by
                            // CalendarUtil.convertString14ToDate; the transport result is passed
                            // as the success result.
                            callback.onServerUTCReceive(CalendarUtil.convertString14ToDate(ansMsg.serverGMTTime), result);
                        }
                        else
                        {
                            callback.onServerUTCReceive(null, HSPResult.getResult("MASHUP", ansMsg.header.status));
                        }
                    }
                    else
                    {
                        callback.onServerUTCReceive(null, result);
                    }
                }
            }
        };
        
        // The request header is filled in by makeHeader before sending; the body carries no other
        // fields.
        ReqGetServerGMTTime reqMsg = new ReqGetServerGMTTime();
        MashupMessageUtil.makeHeader(reqMsg.header);
        MashupMessageUtil.request(reqMsg, resHandler);
    }
    
    /**
     * Each listener kind has its own set and its own monitor, so registering a login listener
     * never waits on logout dispatch. LinkedHashSet keeps registration order for dispatch, and
     * adding the same listener twice keeps one entry in its first position.
     */
    private final Set<HSPBeforeLoginListener> mBeforeLoginListenerSet = new LinkedHashSet<HSPBeforeLoginListener>();
    private final Set<HSPAfterLoginListener> mAfterLoginListenerSet = new LinkedHashSet<HSPAfterLoginListener>();
    private final Set<HSPBeforeLogoutListener> mBeforeLogoutListenerSet = new LinkedHashSet<HSPBeforeLogoutListener>();
    private final Set<HSPAfterLogoutListener> mAfterLogoutListenerSet = new LinkedHashSet<HSPAfterLogoutListener>();
    private final Set<HSPBeforeResetAccountListener> mBeforeResetAccountListenerSet = new LinkedHashSet<HSPBeforeResetAccountListener>();
    private final Set<HSPAfterResetAccountListener> mAfterResetAccountListenerSet = new LinkedHashSet<HSPAfterResetAccountListener>();
    private final Set<HSPBeforeMappingToAccountListener> mBeforeMappingToAccountListenerSet = new LinkedHashSet<HSPBeforeMappingToAccountListener>();
    private final Set<HSPAfterMappingToAccountListener> mAfterMappingToAccountListenerSet = new LinkedHashSet<HSPAfterMappingToAccountListener>();
    
    
    /**
     * Add listener triggered right before login
     * @param listener
     */
    public void addBeforeLoginListener(HSPBeforeLoginListener listener)
    {
        Log.i(TAG, "addBeforeLoginListener()");

        // Null listeners are logged and ignored rather than rejected with an exception; every add
        // and remove method below follows this rule.
        if (listener == null)
        {
            Log.w(TAG, "listener is null");
            return;
        }
        
        synchronized ( mBeforeLoginListenerSet )
        {
            // Holding the set's monitor makes this add wait until any dispatch loop over the same
            // set has finished.
            mBeforeLoginListenerSet.add(listener);    
        }
    }
    /**
     * removeBeforeLoginListener
     * @param listener
     */
    public void removeBeforeLoginListener(HSPBeforeLoginListener listener)
    {
        Log.i(TAG, "removeBeforeLoginListener()");
        if (listener == null)
        {
            Log.w(TAG, "listener is null");
            return;
        }
        
        synchronized ( mBeforeLoginListenerSet )
        {
            // Removing a listener that was never added has no effect; removal during a dispatch
            // only affects later dispatches, because the loop iterates a copy.
            mBeforeLoginListenerSet.remove(listener);
        }
    }
    
    

    /**
     * Add listener triggered right after login
     * @param listener
     */
    public void addAfterLoginListener(HSPAfterLoginListener listener)
    {
        Log.i(TAG, "addAfterLoginListener()");

        if (listener == null)
        {
            Log.w(TAG, "listener is null");
            return;
        }

        synchronized (mAfterLoginListenerSet)
        {
            // After-login listeners fire only on successful login replies, after the login
            // callback has run.
            mAfterLoginListenerSet.add(listener);
        }
    }
    /**
     * Remove listener triggered right after login
     * @param listener
     */
    public void removeAfterLoginListener(HSPAfterLoginListener listener)
    {
        Log.i(TAG, "removeAfterLoginListener()");

        if (listener == null)
        {
            Log.w(TAG, "listener is null");
            return;
        }
        
        synchronized (mAfterLoginListenerSet)
        {
            mAfterLoginListenerSet.remove(listener);
        }
    }

    /**
     * Add listener triggered right before logout
     * @param listener
     */
    public void addBeforeLogoutListener( HSPBeforeLogoutListener listener)
    {
        Log.i(TAG, "addBeforeLogoutListener()");
        if (listener == null)
        {
            Log.w(TAG, "listener is null");
            return;
        }
        
        synchronized ( mBeforeLogoutListenerSet )
        {
            // Before-logout listeners are skipped entirely when logout returns early for an
            // unsupported service domain.
            mBeforeLogoutListenerSet.add(listener);    
        }
    }
    /**
     * Remove listener triggered right before logout
     * @param listener
     */
    public void removeBeforeLogoutListener(HSPBeforeLogoutListener listener)
    {
        Log.i(TAG, "removeBeforeLogoutListener()");

        if (listener == null)
        {
            Log.w(TAG, "listener is null");
            return;
        }
        
        synchronized ( mBeforeLogoutListenerSet )
        {
            mBeforeLogoutListenerSet.remove(listener);
        }
    }

    /**
     * Add listener triggered right after logout
     * @param listener
     */
    public  void addAfterLogoutListener( HSPAfterLogoutListener listener)
    {
        Log.i(TAG, "addAfterLogoutListener()");
        if (listener == null)
        {
            Log.w(TAG, "listener is null");
            return;
        }
        
        synchronized ( mAfterLogoutListenerSet )
        {
            // After-logout listeners run only on a successful logout, after the local cache is
            // cleared and before push unregistration.
            mAfterLogoutListenerSet.add(listener);    
        }
    }
    /**
     * Remove listener triggered right after logout
     * @param listener
     */
    public  void removeAfterLogoutListener( HSPAfterLogoutListener listener)
    {
        Log.i(TAG, "removeAfterLogoutListener()");
        if (listener == null)
        {
            Log.w(TAG, "listener is null");
            return;
        }
        
        synchronized ( mAfterLogoutListenerSet )
        {
            mAfterLogoutListenerSet.remove(listener);
        }
    }

    /**
     * add beforeResetAccountListener
     * @param listener
     */
    public void addBeforeResetAccountListener(HSPBeforeResetAccountListener listener)
    {
        Log.i(TAG, "addBeforeResetAccountListener()");

        if (listener == null)
        {
            Log.w(TAG, "listener is null");
            return;
        }
        
        synchronized ( mBeforeResetAccountListenerSet )
        {
            // Before-reset listeners run synchronously inside resetAccount, while that method
            // holds the core instance's monitor.
            mBeforeResetAccountListenerSet.add(listener);
        }
    }
    /**
     * Remove BeforeResetAccountListener
     * @param listener
     */
    public void removeBeforeResetAccountListener(HSPBeforeResetAccountListener listener)
    {
        Log.i(TAG, "removeBeforeResetAccountListener()");
        if (listener == null)
        {
            Log.w(TAG, "listener is null");
            return;
        }
        
        synchronized ( mBeforeResetAccountListenerSet )
        {
            mBeforeResetAccountListenerSet.remove(listener);
        }
    }
    

    /**
     * Add AfterResetAccountListener
     * @param listener
     */
    public void addAfterResetAccountListener(HSPAfterResetAccountListener listener)
    {
        Log.i(TAG, "addAfterResetAccountListener()");
        if (listener == null)
        {
            Log.w(TAG, "listener is null");
            return;
        }
        
        synchronized ( mAfterResetAccountListenerSet )
        {
            // After-reset listeners run on the reply handler after the cache tables are truncated,
            // never on a failed reset.
            mAfterResetAccountListenerSet.add(listener);
        }
    }
    /**
     * Remove AfterResetAccountListener
     * @param listener
     */
    public void removeAfterResetAccountListener(HSPAfterResetAccountListener listener)
    {
        Log.i(TAG, "removeAfterResetAccountListener()");
        if (listener == null)
        {
            Log.w(TAG, "listener is null");
            return;
        }
        
        synchronized ( mAfterResetAccountListenerSet )
        {
            mAfterResetAccountListenerSet.remove(listener);
        }
    }

    /**
     * Add BeforeMappingToAccountListener
     * @param listener
     */
    public void addBeforeMappingToAccountListener(HSPBeforeMappingToAccountListener listener)
    {
        Log.i(TAG, "addBeforeMappingToAccountListener()");

        if (listener == null)
        {
            Log.w(TAG, "listener is null");
            return;
        }
        
        synchronized ( mBeforeMappingToAccountListenerSet )
        {
            // Before-mapping listeners run after the cache has already been cleared by
            // requestMappingToAccount.
            mBeforeMappingToAccountListenerSet.add(listener);
        }
    }
    
    /**
     * Remove BeforeMappingToAccountListener
     * @param listener
     */
    public void removeBeforeMappingToAccountListener(HSPBeforeMappingToAccountListener listener)
    {
        Log.i(TAG, "removeBeforeMappingToAccountListener()");
        if (listener == null)
        {
            Log.w(TAG, "listener is null");
            return;
        }
        
        synchronized ( mBeforeMappingToAccountListenerSet )
        {
            mBeforeMappingToAccountListenerSet.remove(listener);
        }
    }
    
    /**
     * Add AfterMappingToAccountListener
     * @param listener
     */
    public void addAfterMappingToAccountListener(HSPAfterMappingToAccountListener listener)
    {
        Log.i(TAG, "addAfterMappingToAccountListener()");
        if (listener == null)
        {
            Log.w(TAG, "listener is null");
            return;
        }
        
        synchronized ( mAfterMappingToAccountListenerSet )
        {
            // After-mapping listeners run before the member-sync notice and the profile change
            // notification.
            mAfterMappingToAccountListenerSet.add(listener);
        }
    }
    
    /**
     * Remove AfterMappingToAccountListener
     * @param listener
     */
    public void removeAfterMappingToAccountListener(HSPAfterMappingToAccountListener listener)
    {
        Log.i(TAG, "removeAfterMappingToAccountListener()");
        if (listener == null)
        {
            Log.w(TAG, "listener is null");
            return;
        }
        
        synchronized ( mAfterMappingToAccountListenerSet )
        {
            mAfterMappingToAccountListenerSet.remove(listener);
        }
    }
    
    /**
     * Sends the current member number to the server and, when the transport succeeds, passes the
     * decoded header status as a result to the given handler.
     */
    private void sendNotifySyncMemberInfo(final HSPResHandler handler)
    {
        Log.d(TAG, "sendNotifySyncMemberInfo()");
        
        // Uses a plain HSPResHandler, so this reply processing is not tied to the UI handler
        // subclass the public methods use.
        HSPResHandler resHandler = new HSPResHandler()
        {
            
            @Override
            public void onReceive(Object context, HSPResult hspError, byte[] resData)
            {
                // Any nonzero transport code ends the handling here, and nothing is delegated to
                // the handler; only a code of 0 leads to decoding the reply.
                if (hspError.getCode() == 0)
                {
                    AnsNotifySyncMemberInfo ansMsg = new AnsNotifySyncMemberInfo();
                    MashupMessageUtil.load(ansMsg, resData);
                    
                    HSPResult result = HSPResult.getResult("MASHUP", ansMsg.header.status);
                    HandlerDelegator.delegateEventHolder(handler, null, result);
                }
            }
        };
        
        // 회원 정보 동기화 통지 요청
        ReqNotifySyncMemberInfo reqMsg = new ReqNotifySyncMemberInfo();
        MashupMessageUtil.makeHeader(reqMsg.header);
        // Taken from HSPLoginService at send time, so it reflects the member after mapping has
        // finished.
        reqMsg.memberNo = getMemberNo();
        
        MashupMessageUtil.request(reqMsg, resHandler);
    }
    
    @Override
    public String toString()
    {
        // Every call re-reads version, state, ticket and member number, so the string can differ
        // between calls on the same instance.
        return "HSPCore [HSPVersion=" + HSPUtil.getHSPVersion() + 
                ", State=" + getState() + 
                ", Ticket=" + getTicket() + 
                ", MemberNo=" + getMemberNo() + 
                ", GameNo=" + mGameNo + 
                ", GameID=" + mGameID + 
                ", GameVersion=" + mGameVersion + "]";
    }
    
    /**
     * Listener interfaces registered through the add/remove methods above; each has one
     * no-argument method called during the matching before or after step.
     */
    public interface HSPBeforeLoginListener
    {
        public void onBeforeLogin();
    }
    public interface HSPAfterLoginListener
    {
       public void onAfterLogin();
    }
    public interface HSPBeforeLogoutListener
    {
        public void onBeforeLogout();
    }
    public interface HSPAfterLogoutListener
    {
        public void onAfterLogout();
    }
    public interface HSPBeforeResetAccountListener
    {
        public void onBeforeResetAccount();
    }
    public interface HSPAfterResetAccountListener
    {
        public void onAfterResetAccount();
    }
    public interface HSPBeforeMappingToAccountListener
    {
        public void onBeforeMappingToAccount();
    }
    public interface HSPAfterMappingToAccountListener
    {
        public void onAfterMappingToAccount();
    }

    
    /**
     * Called once per login reply with the raw result, on success and failure alike; isPlayable
     * comes from LncInfoManager at the time of the call.
     */
    public interface HSPLoginCB
    {
        void onLogin(HSPResult errorCode, boolean isPlayable);
    }
    
    public interface HSPLogoutCB
    {
        void onLogout(HSPResult errorCode);
    }
    
    public interface HSPResetAccountCB
    {
        void onAccountReset(HSPResult errorCode);
    }
    
    public interface HSPRequestMappingToAccountCB
    {
        void onIdpIDMap(HSPResult errorCode);
    }
    
    
    /**
     * requestServerUTC 콜백 함수
     */
    public interface HSPRequestServerUTCCB
    {
        /**
         * serverUTC is null whenever result is not successful, either because the transport failed
         * or because the reply header held a nonzero status.
         */
        void onServerUTCReceive(Date serverUTC, HSPResult result);
    }
    
    public interface HSPSuspendCB
    {
        void onSuspend(HSPResult result);
    }
    
    /**
     * Package-private access to the application context stored at construction, for use by other
     * classes in this package.
     */
    Context getAppContext()
    {
        return mAppContext;
    }
}
