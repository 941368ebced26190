package com.ixrorio.hsp.auth.login;

import android.app.Activity;
import android.content.Context;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.auth.OAuthProviderData;
import com.ixrorio.hsp.core.HSPInternalState;
import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.core.HSPServiceDomain;
import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.core.HandlerDelegator;
import com.ixrorio.hsp.mashup.HSPMashupService;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hspls.model.OAuthData;

/**
 * The HSPLoginService Class manages  login/logout and authorization at Ixrorio service.
 * 취미생활 서비스에 대한 로그인/로그아웃과 인증을 관한다.
 *
 */
public final class HSPLoginService {

    private HSPLoginService() {

    }

    /**
     * Logs-in Ixrorio service. \n
     * Fails with an illegal state result if another login service operation is in progress. \n
     * 취미생활 서비스에 로그인 한다. \n
     * 다른 로그인 서비스 작업이 진행 중이면 상태 오류 결과를 전달한다.
     *
     * @param activity current activity / Activity. 현재 Activity
     * @param manualLogin whether the login is requested manually. 수동 로그인 여부
     * @param handler service callback handler. 서비스 콜백 핸들러
     */
    public static synchronized void login(Activity activity, boolean manualLogin, HSPResHandler handler) {
        Log.d(TAG, "login: " + HSPInternalState.getCurrentState() + " in " + activity);

        // The check and the lock below run under this class's monitor, so two synchronized entry
        // points cannot both pass the check before one takes the lock.
        if (HSPInternalState.isLock()) {
            HSPResult result = HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_INTERNAL_STATE);
            HandlerDelegator.delegateEventHolder(handler, null, result);
            return;
        }

        // The lock is taken on the calling thread before the task is queued, so a second call made
        // before the executor starts is rejected above. Releasing it is left to the queued work,
        // since this method returns without unlocking.
        HSPInternalState.lock();
        HSPThreadPoolManager.execute(new LoginExecutor(activity, manualLogin, handler));
    }

    /**
     * Maps the current login to the integrated account (LINE or silos, depending on the service domain). \n
     * 현재 로그인을 통합 계정에 연동한다. (서비스 도메인에 따라 LINE 또는 silos)
     *
     * @param handler service callback handler / HSPResHandler. 서비스 콜백 핸들러
     * @see HSPResHandler
     */
    public static synchronized void mappingToAccount(HSPResHandler handler) {
        Log.d(TAG, "mappingToAccount: " + HSPInternalState.getCurrentState());

        // Mapping needs an online session and no other operation holding the lock. On rejection
        // the handler is called at once and no background work starts.
        if (HSPInternalState.isLock() || !HSPInternalState.isOnline()) {
            HSPResult result = HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_INTERNAL_STATE);
            HandlerDelegator.delegateEventHolder(handler, null, result);
            return;
        }

        HSPInternalState.lock();
        HSPThreadPoolManager.execute(new Runnable() {
            public void run() {
                HSPResult result;
                if (HSPServiceDomain.isLineGame())
                    result = HSPLineService.mappingToAccount();
                else
                    result = HSPSilosService.mappingToAccount();
                // The lock is released before the handler is notified, so the handler sees an
                // unlocked state and can start the next operation.
                HSPInternalState.unlock();
                HandlerDelegator.delegateEventHolder(handler, null, result);
            }
        });
    }

    /**
     * Resumes the mashup connection when the state is STATE_MASHUP_OFFLINE and the user is still logged in. \n
     * STATE_MASHUP_OFFLINE 상태에서 로그인이 유지되어 있으면 Mashup 에 다시 접속한다.
     *
     * @param handler service callback handler. 서비스 콜백 핸들러
     * @deprecated
     * @see #suspend()
     */
    @Deprecated
    public static synchronized void resume(HSPResHandler handler) {
        Log.d(TAG, "resume: " + HSPInternalState.getCurrentState());
        // Only the MASHUP_OFFLINE state can be resumed. Every other state, including online, is
        // rejected rather than treated as a no-op.
        if (HSPInternalState.isLock() || HSPInternalState.getCurrentState() != HSPInternalState.HSP_STATE_MASHUP_OFFLINE) {
            HSPResult result = HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_INTERNAL_STATE);
            HandlerDelegator.delegateEventHolder(handler, null, result);
            return;
        }

        HSPInternalState.lock();
        HSPThreadPoolManager.execute(new Runnable() {
           @Override
            public void run() {
                if (HSPSilosService.checkLoggedIn()) {
                    HSPResult result = HSPMashupService.resume();
                    // Either outcome leaves the lock released, through setCurrentStateWithUnlock.
                    // A failed resume moves to STATE_INVALID rather than staying offline.
                    if (result.isSuccess())
                        HSPInternalState.setCurrentStateWithUnlock(HSPInternalState.HSP_STATE_MASHUP_ONLINE);
                    else
                        HSPInternalState.setCurrentStateWithUnlock(HSPInternalState.HSP_STATE_INVALID);

                    HandlerDelegator.delegateEventHolder(handler, null, result);
                } else {
                    // The state stays MASHUP_OFFLINE when the silos session is gone. Only the lock
                    // is released, so a later login can proceed.
                    HSPResult result = HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_NOT_LOGIN);
                    HSPInternalState.unlock();
                    HandlerDelegator.delegateEventHolder(handler, null, result);
                }
            }
        });
    }

    /**
     * Requests a delayed suspend by starting the suspend timer. \n
     * suspend 타이머를 시작하여 접속 정지를 요청한다.
     *
     * @param handler service callback handler. 서비스 콜백 핸들러
     * @see #suspend()
     * @see #cancelSuspend()
     */
    public static synchronized void requestSuspend(HSPResHandler handler) {
        Log.d(TAG, "suspend: " + HSPInternalState.getCurrentState());
        HSPResult result;
        // This method never takes the lock. The success result only means the timer was started,
        // not that the suspend has happened.
        if (HSPInternalState.isLock() || !HSPInternalState.isOnline())
            result = HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_INTERNAL_STATE);
        else {
            SuspendManager.startTimer();
            result = HSPResult.getSuccessResult("LOGINSERVICE");
        }
        // The handler is always called here, with Boolean.FALSE as data, whether the request was
        // accepted or rejected.
        HandlerDelegator.delegateEventHolder(handler, Boolean.FALSE, result);
    }

    /**
     * requestSuspend() 호출 후 취소 시 사용한다. SuspendManager 에서 suspend 타이머를 모두 취소한다.
     */
    public static synchronized void cancelSuspend() {
        // There is no state or lock check, so this can be called at any time, even when no timer
        // is running.
        SuspendManager.cancelAllTimers();
    }

    /**
     * 접속 정지 타이머를 활성화한다.
     */
    public static synchronized void enableSuspend() {
        SuspendManager.enableSuspend();
    }

    /**
     * 접속 정지 타이머를 비활성화한다.
     */
    public static synchronized void disableSuspend() {
        SuspendManager.disableSuspend();
    }

    /**
     * Returns the suspend state.
     * <br/>
     * 접속 정지 상태인지 반환한다.
     *
     * @return 접속 정지 상태이면 true, 아니면 false.
     */
    public static boolean isSuspended() {
        // This is not synchronized. It reads the state directly and may race with a suspend or
        // resume running in the background.
        return HSPInternalState.isSuspended();
    }

    /**
     * 온라인 상태에서 Mashup 접속을 정지하고 STATE_MASHUP_OFFLINE 상태로 전환한다.\n
     * 실패하면 STATE_INVALID 상태가 된다.
     *
     * @see #requestSuspend(HSPResHandler)
     * @see #cancelSuspend()
     */
    public static synchronized void suspend() {
        Log.d(TAG, "suspend: " + HSPInternalState.getCurrentState());
        // There is no handler, so a rejected suspend is only logged and the caller gets no signal.
        if (HSPInternalState.isLock() || !HSPInternalState.isOnline()) {
            HSPResult result = HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_INTERNAL_STATE);
            Log.d(TAG, "suspend() : " + result);
            return;
        }

        HSPInternalState.lock();
        HSPThreadPoolManager.execute(new Runnable() {
            public void run() {
                HSPResult result = HSPMashupService.suspend();
                // Both branches release the lock. A failed mashup suspend leaves STATE_INVALID,
                // which later calls that need the online state will reject.
                if (result.isSuccess()) {
                    HSPInternalState.setCurrentStateWithUnlock(HSPInternalState.HSP_STATE_MASHUP_OFFLINE);
                } else {
                    HSPInternalState.setCurrentStateWithUnlock(HSPInternalState.HSP_STATE_INVALID);
                }
                Log.d(TAG, "suspend() : " + result);
            }
        });
    }

    /**
     * Logs-out from Ixrorio service. \n
     * Logs out from mashup first, then from silos. After a successful logout, the state enters STATE_INITIALIZED.\n
     * <br/>
     * <br/>
     * 취미생활 서비스에서 로그아웃한다. \n
     * Mashup 에서 로그아웃한 후 silos 에서 로그아웃한다. 성공하면 STATE_INITIALIZED 상태가 된다.\n
     *
     * @param handler an interface for receiving the event callback from the Ixrorio backend server. / HSPResHandler. 다양한 상황에 대한 이벤트를 획득하기 위한 인터페이스
     * @see HSPResHandler
     */
    public static synchronized void logout(HSPResHandler handler) {
        Log.d(TAG, "logout: " + HSPInternalState.getCurrentState());
        if (HSPInternalState.isLock() || !HSPInternalState.isOnline()) {
            HSPResult result = HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_INTERNAL_STATE);
            HandlerDelegator.delegateEventHolder(handler, null, result);
            return;
        }

        HSPInternalState.lock();
        HSPThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                HSPResult mashup = HSPMashupService.logout();
                if (mashup.isSuccess()) {
                    // setCurrentState keeps the lock held, so the mashup and silos steps run as
                    // one locked sequence.
                    HSPInternalState.setCurrentState(HSPInternalState.HSP_STATE_MASHUP_OFFLINE);

                    HSPResult silos = HSPSilosService.logout();
                    // If the silos logout fails, the state stays MASHUP_OFFLINE with the lock
                    // released. The mashup logout is not undone.
                    if (silos.isSuccess())
                        HSPInternalState.setCurrentStateWithUnlock(HSPInternalState.HSP_STATE_INITIALIZED);
                    else
                        HSPInternalState.unlock();

                    // Once the mashup step succeeds, the handler receives the silos result, not
                    // the mashup one.
                    HandlerDelegator.delegateEventHolder(handler, null, silos);
                } else {
                    // If the mashup logout fails, the state is left unchanged and the mashup
                    // result is reported.
                    HSPInternalState.unlock();
                    HandlerDelegator.delegateEventHolder(handler, null, mashup);
                }
            }
        });
    }

    /**
     * Logs out from mashup and resets the device account. \n
     * After a successful reset, the state enters STATE_INITIALIZED.\n
     * <br/> \n
     * <br/>
     * Mashup 에서 로그아웃한 후 디바이스 계정을 초기화한다. \n
     * 성공하면 STATE_INITIALIZED 상태가 된다.\n
     *
     * @param handler an interface for receiving the event callback from the Ixrorio backend server. / HSPResHandler. 다양한 상황에 대한 이벤트를 획득하기 위한 인터페이스
     * @see HSPResHandler
     */
    public static synchronized void resetAccount(HSPResHandler handler) {
        Log.d(TAG, "resetAccount: " + HSPInternalState.getCurrentState());
        if (HSPInternalState.isLock() || !HSPInternalState.isOnline()) {
            HSPResult result = HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_INTERNAL_STATE);
            // The rejection passes Boolean.FALSE as data. The results from the background task
            // pass null.
            HandlerDelegator.delegateEventHolder(handler, Boolean.FALSE, result);
            return;
        }

        HSPInternalState.lock();
        HSPThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                HSPResult mashup = HSPMashupService.logout();
                if (mashup.isSuccess()) {
                    // As in logout, the lock stays held across both steps. A failed device reset
                    // leaves MASHUP_OFFLINE with the lock released.
                    HSPInternalState.setCurrentState(HSPInternalState.HSP_STATE_MASHUP_OFFLINE);

                    HSPResult silos = HSPSilosService.resetDevice();
                    if (silos.isSuccess())
                        HSPInternalState.setCurrentStateWithUnlock(HSPInternalState.HSP_STATE_INITIALIZED);
                    else
                        HSPInternalState.unlock();

                    HandlerDelegator.delegateEventHolder(handler, null, silos);
                } else {
                    HSPInternalState.unlock();
                    HandlerDelegator.delegateEventHolder(handler, null, mashup);
                }
            }
        });
    }

    /**
     * Logs in with the device account.
     *
     * @param handler service callback handler. 서비스 콜백 핸들러
     */
    public static synchronized void deviceLogin(final HSPResHandler handler) {
        Log.d(TAG, "deviceLogin");
        // Device login neither checks nor takes the lock and does not change the state here, so it
        // can overlap other operations.
        HSPThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                HSPResult result = HSPSilosService.deviceLogin();
                HandlerDelegator.delegateEventHolder(handler, null, result, null);
            }
        });
    }

    /**
     * Login to Ixrorio service using IDP
     *
     * @param IDPUserID IDP user id
     * @param IDPUserNo IDP account number
     * @param IDPTicket IDP Ticket
     * @param handler service callback handler
     */
    public static synchronized void idpLogin(final String IDPUserID, final String IDPUserNo, final String IDPTicket, final HSPResHandler handler) {
        Log.d(TAG, "idpLogin: " + IDPUserID + " : " + IDPUserNo);
        // Like deviceLogin, this runs without any state or lock check.
        HSPThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                HSPResult result = HSPSilosService.idpLogin(IDPUserID, IDPUserNo, IDPTicket);
                HandlerDelegator.delegateEventHolder(handler, null, result, null);
            }
        });
    }

    /**
     * 디바이스의 로그인을 IDP 계정으로 전환한다.
     *
     * @param ticket IDP Ticket
     */
    public static synchronized void mappingDeviceToIdpId(final String IDPUserID, final String IDPUserNo, final String ticket, final HSPResHandler handler) {
        Log.d(TAG, "mappingDeviceToIdpId()");
        HSPThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                HSPResult result = HSPSilosService.mappingDeviceToIdpId(IDPUserID, IDPUserNo, ticket);
                HSPInternalState.unlock();
                HandlerDelegator.delegateEventHolder(handler, null, result, null);
            }
        });
    }

    /**
     * imports account from another provider such as PSGM(Passport Server Game Mapper). \n
     * @param oAuthProvider OAuthProviderData. 인증 프로바이더 정보
     * @param oAuthData OAuthData. 인증 데이터
     * @param handler service callback handler. 서비스 콜백 핸들러
     */
    public static synchronized void importByOAuth(final OAuthProviderData oAuthProvider, final OAuthData oAuthData, final HSPResHandler handler) {
        Log.d(TAG, "importByOAuth() : " +oAuthProvider);
        // The import runs with no state or lock check, and the state is not changed here.
        HSPThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                HSPResult result = HSPSilosService.importByOAuth(oAuthProvider, oAuthData);
                HandlerDelegator.delegateEventHolder(handler, null, result, null);
            }
        });
    }

    /**
     * exports account to another provider such as PSGM(Passport Server Game Mapper). \n
     * @param oAuthProvider OAuthProviderData. 인증 프로바이더 정보
     * @param oAuthData OAuthData. 인증 데이터
     * @param handler service callback handler. 서비스 콜백 핸들러
     */
    public static synchronized void exportByOAuth(final OAuthProviderData oAuthProvider, final OAuthData oAuthData, final HSPResHandler handler) {
        Log.d(TAG, "exportByOAuth: " + HSPInternalState.getCurrentState());
        // This requires the online state. The lock flag is not checked.
        if (!HSPInternalState.isOnline()) {
            HSPResult result = HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_INTERNAL_STATE);
            HandlerDelegator.delegateEventHolder(handler, null, result);
            return;
        }

        HSPThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                HSPResult result = HSPSilosService.exportByOAuth(oAuthProvider, oAuthData);
                HSPInternalState.unlock();
                HandlerDelegator.delegateEventHolder(handler, null, result);
            }
        });
    }

    /**
     * Returns UDID that is generated and stored in the user's mobile device. \n
     * 단말에 저장된 UDID를 반환한다. \n
     *
     * @param context 하게임 서비스를 처리하는 현재 context
     * @return String 단말 UDID 문자열
     */
    public static String getUdid(Context context){
        return HSPSilosService.getUdid(context);
    }

    /**
     * Returns the Ixrorio memberNo. \n
     * 하게임 memberNo를 반환한다. \n
     *
     * @return 하게임 memberNo
     */
    public static long getMemberNo() {
        return HSPSilosService.getMemberNo();
    }

    /**
     * Returns user's age. \n
     * 사용자의 나이를 반환한다. \n
     *
     * @return 사용자의 나이
     */
    public static int getMemberAge() { return HSPSilosService.getMemberAge(); }

    /**
     * Returns the IDP ID used to log-in Ixrorio service. \n
     * 하게임 서비스에 로그인한 IDP ID를 반환한다. \n
     *
     * @return Ixrorio IDP ID
     */
    public static String getMemberIDPUserID(){
        return HSPSilosService.getMemberIDPUserID();
    }

    /**
     * Returns Ixrorio nickname
     * 하게임 닉네임 얻기
     *
     * @return String
     */
    public static String getMemberNickname(){
        return HSPSilosService.getMemberNickname();
    }

    /**
     * Returns the latest LoginId used on the device. \n
     * 단말에서 사용된 마지막 하게임 LoginID 를 반환한다.. \n
     *
     * @return loginId
     */
    public static String getLastLoginId() { return HSPSilosService.getLastLoginId(); }

    /**
     * Returns the authentication information.
     * 인증정보를 가져온다.
     *
     * @return String
     */
    public static String getSessionAuthData() {
        return  HSPSilosService.getSessionAuthData();
    }

    /**
     * Gets the default nickname.
     * default 닉네임을 가져온다.
     *
     * @return String
     */
    public static String getDefaultNickname() {
        return HSPSilosService.getDefaultNickname();
    }

    /**
     * Returns OAuth information of current use.
     * 현재 사용중인 OAuth 정보를 반환한다.
     *
     * @return OAuth 정보
     */
    public static OAuthInfo getOAuthInfo() {
    	return  HSPSilosService.getOAuthInfo();
    }

    /**
     * OAuth 정보를 가지고 있는 클래스
     * @see #getOAuthInfo()
     */
    public static class OAuthInfo {
        /**
         * Both fields are final and set only by the package-private constructor, so instances are
         * created inside this package and never change afterwards.
         */
        private final String mOAuthUserId;
        private final int mOAuthProviderId;

        OAuthInfo(String oAuthUserId, int oAuthProviderId) {
            mOAuthUserId = oAuthUserId;
            mOAuthProviderId = oAuthProviderId;
        }

        public String getUserId() {
            return mOAuthUserId;
        }

        public int getProviderId() {
            return mOAuthProviderId;
        }
    }

    private static final String TAG = "HSPLoginService";

}
