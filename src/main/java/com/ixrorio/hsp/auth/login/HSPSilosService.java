/*
 * Wraps one static SilosConnectorApi to run device, IDP and OAuth login, account mapping, logout,
 * device reset and withdrawal, and turns each HandleResponse into an HSPResult in the
 * "LOGINSERVICE" domain. initialize must run first: every other connector call goes through
 * checkSilosConnector and returns a not-initialized result while no ready connector exists. login
 * picks what to do from the manual or automatic mode, the enforced-IDP setting and the connector's
 * stored login type. It either calls the connector at once or opens an auth web view through
 * launchAuthView. That view flow blocks the calling thread on a MutexLock until a login call or
 * the view-close listener records a result through setLoginResult, which getLoginResult then
 * returns and clears.
 */
package com.ixrorio.hsp.auth.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPUtil;
import com.ixrorio.hsp.auth.AuthPageUrlUtil;
import com.ixrorio.hsp.auth.OAuthProviderData;
import com.ixrorio.hsp.auth.lnc.LncInfoManager;
import com.ixrorio.hsp.core.HSPInternalState;
import com.ixrorio.hsp.core.HSPServiceDomain;
import com.ixrorio.hsp.mashup.HSPMashupService;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.ui.ViewEventManager;
import com.ixrorio.hsp.util.HSPResultUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.MutexLock;
import com.ixrorio.hspls.HandleResponse;
import com.ixrorio.hspls.SilosConstants;
import com.ixrorio.hspls.SilosLoginType;
import com.ixrorio.hspls.api.SilosConnectorApi;
import com.ixrorio.hspls.model.MemberInfo;
import com.ixrorio.hspls.model.OAuthData;

/**
 * Silos 인증/인가 Service
 *
 */
final class HSPSilosService {
    private static final String TAG = "HSPSilosService";

    /**
     * Silos Connector API
     */
    private static SilosConnectorApi mSilosConnectorApi;

    // 수동로그인결과및 동기화.
    private static HSPResult mManualLoginResult;
    /**
     * Created fresh by initLoginResult just before a view is launched, released by setLoginResult
     * and set back to null by getLoginResult; while it is null, setLoginResult only stores the
     * result and wakes nobody.
     */
    private static MutexLock mManualLoginlock;

    /**
     * Every member is static, so the private constructor keeps instances from being made.
     */
    private HSPSilosService() {
    }

    /**
     * Silos Connector 준비가 되었는지 체크한다.
     * @return
     */
    private static boolean checkSilosConnector() {
        // The null test runs first so isInitialized is never called before initialize has created
        // the connector.
        boolean isInitialized = mSilosConnectorApi != null && mSilosConnectorApi.isInitialized();
        if (!isInitialized) {
            Log.w(TAG, "Silos Connector is not initialized");
        }

        return isInitialized;
    }

    /**
     * 단말기 UDID를 가져온다.
     * @param context
     * @return
     */
    public static String getUdid(Context context) {
        // A static connector call, so it works before initialize and without a connector instance.
        return SilosConnectorApi.getUdid(context);
    }

    /**
     * Member 정보 요청
     * @return
     */
    private static MemberInfo getMemberInfo() {
        // A connector that is not ready gives null here, and each member getter below turns that
        // null into -1 or null.
        return checkSilosConnector() ? mSilosConnectorApi.getLoginMemberInfo() : null;
    }

    /**
     * 멤버 번호를 받아오는 메소드
     *
     * @return 정상적일 경우 멤버 번호를 음수면 멤버 번호가 없거나 로그아웃 된상태.
     */
    public static long getMemberNo() {
        MemberInfo memberinfo = getMemberInfo();
        // -1 stands for "no MemberInfo available", whether the connector is not ready or it
        // returned no member.
        return memberinfo != null ? memberinfo.getMemberNo() : -1;
    }

    /**
     * 멤버의 나이를 받아오는 메소드
     *
     * @return 정상적일 경우 멤버의 나이. 또는 멤버 나이가 없거나 로그아웃 된 상태면 -1
     */
    public static int getMemberAge() {
        MemberInfo memberinfo = getMemberInfo();
        return memberinfo != null ? memberinfo.getAge() : -1;
    }

    /**
     * IDP User Id를 받아오는 메소드.
     *
     * @return 정상적일 경우 IDP User Id, 멤버 정보가 없으면 Null
     */
    public static String getMemberIDPUserID() {
        MemberInfo memberinfo = getMemberInfo();
        return memberinfo != null ? memberinfo.getIdpUserId() : null;
    }

    /**
     * 멤버 Nickname을 받아오는 메소드.
     *
     * @return 정상적일 경우 Nickname, 멤버 정보가 없으면 Null
     */
    public static String getMemberNickname() {
        MemberInfo memberinfo = getMemberInfo();
        return memberinfo != null ? memberinfo.getNickname() : null;
    }

    /**
     * a member logined by OAuth returns OAuth userId and provider
     * if not return null
     *
     * @return OAuthInfo
     */
    public static HSPLoginService.OAuthInfo getOAuthInfo() {
        MemberInfo memberinfo = getMemberInfo();
        // An OAuthInfo is built whenever member info exists, with both fields passed through as
        // returned; null comes back only when there is no member info.
        return memberinfo != null ? new HSPLoginService.OAuthInfo(memberinfo.getOAuthUserId(), memberinfo.getOAuthProvider()) : null;
    }

    /**
     * 마지막 로그인 ID를 반환해 주는 메소드.
     *
     * @return 마지막 로그인 ID
     */
    public static String getLastLoginId() {
        return checkSilosConnector() ? mSilosConnectorApi.getLastLoginId() : null;
    }

    /**
     * 로그인한 세션의 세션 키를 반환해 주는 메소드.
     *
     * @return 정상일 경우 세션 키
     */
    public static String getSessionAuthData() {
        return checkSilosConnector() ? mSilosConnectorApi.getSessionAuthData() : null;
    }

    /**
     * 로그인한 멤버의 기본 닉네임을 반환해 주는 메소드.
     *
     * @return 정상일 경우 닉네임, 서버에서 받아오지 못했을 경우 Null
     */
    public static String getDefaultNickname() {
        return checkSilosConnector() ? mSilosConnectorApi.getDefaultNickname() : null;
    }

    /**
     * 한게임 Silos 서버 초기화
     *
     * @param ip
     * @param port
     * @return
     */
    static HSPResult initialize(String ip, int port) {
        Log.d(TAG, "initialize silosIP : " + ip + " silosPort : " + port);

        HSPCore core = HSPCore.getInstance();
        // Each call replaces the connector with a new instance built from the core's game number,
        // game version and market code, the service domain and the given address; nothing here
        // tears down the previous instance.
        mSilosConnectorApi = new SilosConnectorApi(ResourceUtil.getContext(), LncInfoManager.getServiceDomain(),
                core.getGameNo(), ip, port, core.getGameVersion(), core.getConfiguration().getMarketCode(), HSPUtil.getHSPVersion());
        // The HSPResult keeps the connector's own result code and message; see getHSPResult.
        HandleResponse result = mSilosConnectorApi.initialize();
        return getHSPResult(result);
    }

    /**
     * Device 로그인
     * Silos connector 를 initialize 한 후 호출해야 한다.
     *
     * @return 코드
     */
    static HSPResult deviceLogin() {
        Log.d(TAG, "deviceLogin");

        HSPResult resultInfo;
        if (checkSilosConnector()) {
            HandleResponse result = mSilosConnectorApi.deviceLogin();
            resultInfo = getHSPResult(result);
        } else {
            resultInfo = getNotInitializedResult();
        }

        // 수동로그인결과에등록.
        setLoginResult(resultInfo);

        // The outcome is recorded as the manual login result whether it succeeded or failed, so a
        // failed login run from an auth view still wakes the thread waiting in launchAuthView.
        return resultInfo;
    }

    /**
     * IDP계정으로 로그인한다.
     *
     * @param IDPUserID
     * @param IDPUserNo
     * @param IDPTicket
     *
     * @return 코드
     */
    static HSPResult idpLogin(String IDPUserID, String IDPUserNo, String IDPTicket) {
        // Only the IDP user ID and number are logged; the ticket stays out of the log.
        Log.d(TAG, "idpLogin: " + IDPUserID + " : " + IDPUserNo);

        HSPResult resultInfo;
        if (checkSilosConnector()) {
            HandleResponse result = mSilosConnectorApi.idpLogin(IDPUserID, IDPUserNo, IDPTicket);
            resultInfo = getHSPResult(result);
        } else {
            resultInfo = getNotInitializedResult();
        }

        // 수동로그인결과에등록.
        setLoginResult(resultInfo);

        return resultInfo;
    }

    /**
     * Links the current device account to an IDP account through the connector and, like the login
     * calls, records the outcome as the manual login result so a waiting view flow can finish.
     */
    static HSPResult mappingDeviceToIdpId(String IDPUserID, String IDPUserNo, String ticket) {
        Log.d(TAG, "mappingDeviceToIdpId()");

        HSPResult resultInfo;
        if (checkSilosConnector()) {
            HandleResponse result = mSilosConnectorApi.mappingDeviceToIdpId(IDPUserID, IDPUserNo, ticket);
            resultInfo = getHSPResult(result);
        } else {
            resultInfo = getNotInitializedResult();
        }

        // set result for manual login
        setLoginResult(resultInfo);

        return resultInfo;
    }

    /**
     * Login by OAuth account
     * @param provider
     * @param data
     * @return
     */
    static HSPResult loginByOAuth(OAuthProviderData provider, OAuthData data) {
        Log.d(TAG, "loginByOAuth: " + provider);

        HSPResult resultInfo;
        if (checkSilosConnector()) {
            // getOAuthProvider maps seven known providers and gives null for any other value; that
            // null is passed straight to the connector.
            HandleResponse result = mSilosConnectorApi.loginByOAuth(getOAuthProvider(provider), data);
            resultInfo = getHSPResult(result);
        } else {
            resultInfo = getNotInitializedResult();
        }

        // set result for manual login
        setLoginResult(resultInfo);

        return resultInfo;
    }

    /**
     * Mapping device user to existing OAuth account.
     *
     * @param provider
     * @param oAuthData
     * @return
     */
    static HSPResult mapByOAuth(OAuthProviderData provider, OAuthData oAuthData) {
        Log.d(TAG, "mapByOAuth() : " + provider);

        HSPResult resultInfo;
        if (checkSilosConnector()) {
            HandleResponse result = mSilosConnectorApi.mapByOAuth(getOAuthProvider(provider), oAuthData);
            resultInfo = getHSPResult(result);
        } else {
            resultInfo = getNotInitializedResult();
        }

        // set result for manual login
        setLoginResult(resultInfo);

        return resultInfo;
    }

    /**
     * Import ID/PW account to device user
     * @param provider
     * @param oAuthData
     * @return
     */
    static HSPResult importByOAuth(OAuthProviderData provider, OAuthData oAuthData) {
        Log.d(TAG, "importByOAuth() : " + provider);

        HSPResult resultInfo;
        if (checkSilosConnector()) {
            HandleResponse result = mSilosConnectorApi.importByOAuth(getOAuthProvider(provider), oAuthData);
            resultInfo = getHSPResult(result);
        } else {
            resultInfo = getNotInitializedResult();
        }

        // set result for manual login
        setLoginResult(resultInfo);

        return resultInfo;
    }

    /**
     * Export OAuth account to device user
     * @param provider
     * @param oAuthData
     * @return
     */
    static HSPResult exportByOAuth(OAuthProviderData provider, OAuthData oAuthData) {
        Log.d(TAG, "exportByOAuth() : " + provider);

        HSPResult resultInfo;
        if (checkSilosConnector()) {
            HandleResponse result = mSilosConnectorApi.exportByOAuth(getOAuthProvider(provider), oAuthData);
            resultInfo = getHSPResult(result);
        } else {
            resultInfo = getNotInitializedResult();
        }

        // set result for manual login
        if (resultInfo.getCode() == SilosConstants.ResultSuccessAndLogout) {
            HSPResult logoutResult = HSPMashupService.logout();
			// 멤버 정보 클리어 결과에 따라 상태를 내려준다.
			if (logoutResult.isSuccess()) {
				HSPInternalState.setCurrentState(HSPInternalState.HSP_STATE_INITIALIZED);
			} else {
				HSPInternalState.setCurrentState(HSPInternalState.HSP_STATE_INVALID);
			}
            setLoginResult(logoutResult);
        } else {
            setLoginResult(resultInfo);
        }

        return resultInfo;
    }

    /**
     * logout from device.
     * @return
     */
    static HSPResult logout() {
        Log.d(TAG, "logout()");

        HSPResult resultInfo;
        if (checkSilosConnector()) {
            HandleResponse result = mSilosConnectorApi.logout();
            resultInfo = getHSPResult(result);
        } else {
            resultInfo = getNotInitializedResult();
        }

        // Unlike the login and mapping calls, logout, resetDevice and withdrawAccount record no
        // manual login result, so they never wake a waiting auth view.
        return resultInfo;
    }

    /**
     * Reset device.
     * @return
     */
    static HSPResult resetDevice() {
        Log.d(TAG, "resetDevice()");

        HSPResult resultInfo;
        if (checkSilosConnector()) {
            HandleResponse result = mSilosConnectorApi.resetDevice();
            resultInfo = getHSPResult(result);
        } else {
            resultInfo = getNotInitializedResult();
        }

        return resultInfo;
    }

    /**
     * withdral Member.
     *
     * @return 코드
     */
    static HSPResult withdrawAccount() {
        Log.d(TAG, "withdrawAccount()");

        HSPResult resultInfo;
        if (checkSilosConnector()) {
            HandleResponse result = mSilosConnectorApi.withdrawAccount();
            resultInfo = getHSPResult(result);
        } else {
            resultInfo = getNotInitializedResult();
        }

        return resultInfo;
    }

    /**
     * Check Logined member
     *
     * @return 로그인 상태
     */
    static boolean checkLoggedIn() {
        Log.d(TAG, "checkLoggedIn()");

        boolean isLoggedIn = false;
        if (checkSilosConnector()) {

            HandleResponse result = mSilosConnectorApi.checkLoginStatus();
            // The result data is read only when the code is 0 and is then cast to Boolean and
            // unboxed; any other code leaves the answer false.
            if (result.getResultCode() == 0) {
                isLoggedIn = (Boolean) result.getResultData();
            }
        }

        return isLoggedIn;
    }

    /**
     * 로그인
     *
     * @return 코드
     */
    static HSPResult login(Activity activity, boolean manualLogin) {

        // With manual login and enforced IDP, the welcome, device and manual-IDP types all open
        // the login view, and IDP_AUTO_LOGIN tries an IDP auto-login first. With manual login and
        // no enforcement, first use opens the welcome view, device users log in at once, and IDP
        // types log in through a view or by auto-login. Automatic login never opens a view. Any
        // type not handled gives NOT_LOGIN.
        HSPResult resultInfo;
        if (checkSilosConnector()) {

            boolean isEnforcedIdpLogin = LncInfoManager.isEnforcedIdpLogin();
            boolean hasIdp = LncInfoManager.isHoldIdpLogin();
            int loginType = mSilosConnectorApi.getLoginType();

            Log.i(TAG, "login(manualLogin=" + manualLogin + ",enforcedIdpLogin=" + isEnforcedIdpLogin + ",holdIdpLogin=" + hasIdp + ",loginType=" + loginType + ")");

            if (manualLogin) { // 수동 로그인일 경우

                if (isEnforcedIdpLogin) { // IDP 로그인 강제 설정인 경우

                    switch (loginType) {
                        case SilosLoginType.LOAD_WELCOME_PAGE:
                        case SilosLoginType.DEVICE_LOGIN:
                        case SilosLoginType.IDP_MANUALLY_LOGIN:
                            // Under enforced IDP even a device-type user is sent to the login view
                            // instead of being logged in by device.
                            resultInfo = launchAuthView(AuthViewType.LOGIN);
                            break;
                        case SilosLoginType.IDP_AUTO_LOGIN:
                            HandleResponse result = mSilosConnectorApi.idpAutoLogin();
                            if (result.getResultCode() == 0) {
                                resultInfo = getHSPResult(result);
                            } else {
                                int errorCode = result.getResultCode();
                                // Only these two codes show the alert, which blocks this thread
                                // until it is confirmed; for every non-zero code the login view
                                // opens afterwards.
                                if (errorCode == -2130706427 || errorCode == -2130706426) {
                                    showLoginAlert(activity, result);
                                }
                                resultInfo = launchAuthView(AuthViewType.LOGIN);
                            }
                            break;
                        default:
                            Log.e(TAG, "Invalid loginType : " + loginType);
                            resultInfo = HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_NOT_LOGIN);
                    }

                } else {

                    switch (loginType) {
                        case SilosLoginType.LOAD_WELCOME_PAGE: // 처음 로그인일 경우에 Welcome 웹뷰
                            resultInfo = launchAuthView(AuthViewType.WELCOME);
                            break;
                        case SilosLoginType.DEVICE_LOGIN: // Login 웹뷰 없이 즉시 자동로그인
                            // A failed device login shows the alert and returns the failure; no
                            // view is opened as a fallback here.
                            HandleResponse result = mSilosConnectorApi.deviceLogin();
                            resultInfo = getHSPResult(result);
                            if (!resultInfo.isSuccess()) {
                                showLoginAlert(activity, result);
                            }
                            break;
                        case SilosLoginType.IDP_MANUALLY_LOGIN: // 일반 로그인일 경우에 로그인 웹뷰
                            resultInfo = launchAuthView(AuthViewType.LOGIN);
                            break;
                        case SilosLoginType.IDP_AUTO_LOGIN: // IDP 계정으로 로그인일 경우에 IDP 계정으로 자동 로그인 시도
                            // This reuses the result variable declared under DEVICE_LOGIN, since
                            // all cases of one switch share a single scope.
                            result = mSilosConnectorApi.idpAutoLogin();
                            if (result.getResultCode() == 0) {
                                resultInfo = getHSPResult(result);
                            } else {
                                int errorCode = result.getResultCode();
                                if (errorCode == -2130706427 || errorCode == -2130706426) {
                                    showLoginAlert(activity, result);
                                }
                                // The fallback view depends on hasIdp, e.g. code -2130706427 with
                                // hasIdp false shows the alert and then opens the welcome view,
                                // while with hasIdp true it opens the login view.
                                if (hasIdp) {
                                    resultInfo = launchAuthView(AuthViewType.LOGIN);
                                } else {
                                    resultInfo = launchAuthView(AuthViewType.WELCOME);
                                }
                            }
                            break;
                        default:
                            Log.e(TAG, "Invalid loginType : " + loginType);
                            resultInfo = HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_NOT_LOGIN);
                    }
                }
            } else { // 자동 로그인일 경우

                if (isEnforcedIdpLogin) { // IDP 로그인 강제 설정인 경우, IDP계정으로 로그인일 경우에만 자동로그인 시도.

                    switch (loginType) {
                        case SilosLoginType.IDP_AUTO_LOGIN:
                            HandleResponse result = mSilosConnectorApi.idpAutoLogin();
                            // Automatic IDP login returns the connector result as it is, failures
                            // included, with no alert and no view.
                            resultInfo = getHSPResult(result);
                            break;
                        default:
                            Log.d(TAG, "logged out/reset device : login type = " + loginType);
                            resultInfo = HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_NOT_LOGIN);
                    }

                } else {

                    // Here LOAD_WELCOME_PAGE and IDP_MANUALLY_LOGIN fall to default, so a
                    // first-time or manual-IDP user gets NOT_LOGIN without any UI during automatic
                    // login.
                    switch (loginType) {
                        case SilosLoginType.DEVICE_LOGIN: // 즉시자동로그인
                            HandleResponse result = mSilosConnectorApi.deviceLogin();
                            resultInfo = getHSPResult(result);
                            break;
                        case SilosLoginType.IDP_AUTO_LOGIN: // IDP계정, IDP계정 로그인시도.
                            result = mSilosConnectorApi.idpAutoLogin();
                            resultInfo = getHSPResult(result);
                            break;
                        default:
                            Log.d(TAG, "logged out/reset device : login type = " + loginType);
                            resultInfo = HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_NOT_LOGIN);
                    }
                }
            }
        } else {
            resultInfo = getNotInitializedResult();
        }

        return resultInfo;
    }

    /**
     * show Mapping view
     * @return Result
     */
    static HSPResult mappingToAccount() {
        Log.d(TAG, "mappingToAccount()");

        HSPResult resultInfo;
        if (checkSilosConnector()) {
            // The mapping view blocks like the login views until a result is recorded or the view
            // is closed.
            resultInfo = launchAuthView(AuthViewType.MAPPING);
        } else {
            resultInfo = getNotInitializedResult();
        }

        return resultInfo;
    }

    /**
     * Returns the result of Not initialized.
     */
    private static HSPResult getNotInitializedResult() {
        return HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_NOT_INITIALIZED);
    }

    /**
     * Returns the result for SilosResultCode.
     *
     * @param response 실로스 응답 객체
     * @return 결과
     */
    private static HSPResult getHSPResult(HandleResponse response) {
        int resultCode = response.getResultCode();
        // The code and message pass through unchanged, so callers see the connector's own codes,
        // such as the ResultSuccessAndLogout value tested in exportByOAuth.
        return HSPResult.getResult("LOGINSERVICE", resultCode, response.getResultString());
    }

    /**
     * Get OAuthProvider from data model
     * @param providerData
     * @return
     */
    private static SilosConnectorApi.OAuthProvider getOAuthProvider(OAuthProviderData providerData) {
        // Matches by identity against seven providers in turn; any other value, null included,
        // maps to null.
        return providerData == OAuthProviderData.TWITTER ? SilosConnectorApi.OAuthProvider.Twitter :
            providerData == OAuthProviderData.MIXI ? SilosConnectorApi.OAuthProvider.mixi :
            providerData == OAuthProviderData.FACEBOOK ? SilosConnectorApi.OAuthProvider.FaceBook :
            providerData == OAuthProviderData.GOOGLE ? SilosConnectorApi.OAuthProvider.Google :
            providerData == OAuthProviderData.IXRORIO ? SilosConnectorApi.OAuthProvider.Ixrorio :
            providerData == OAuthProviderData.NAVER ? SilosConnectorApi.OAuthProvider.Naver :
            providerData == OAuthProviderData.LINE ? SilosConnectorApi.OAuthProvider.Line : null;
    }

    /**
     * 수동로그인결과초기화및 대기 lock 생성.
     */
    private static synchronized void initLoginResult() {
        // The result is cleared before the new lock exists, so a value left over from a login run
        // outside a view can't end the new wait and the next setLoginResult is accepted and
        // unlocks this lock.
        mManualLoginResult = null;
        mManualLoginlock = MutexLock.createLock();
    }


    /**
     * 수동로그인결과저장
     */
    private static synchronized void setLoginResult(HSPResult result) {
        Log.i(TAG, "setLoginResult: " + result);
        // The first result is kept: once one is held, later calls are only logged until
        // getLoginResult clears it; e.g. a device login recorded from the view keeps its result
        // even if the close listener later reports a cancel.
        if(mManualLoginResult == null) {
            mManualLoginResult = result;
            // The lock is null when no view is waiting, such as before any view or after
            // getLoginResult, so the result is then only stored.
            if(mManualLoginlock != null) {
                mManualLoginlock.unlock();
            }
        }
        else {
            Log.e(TAG, "setLoginResult> already login result exists: " + mManualLoginResult);
        }
    }

    /**
     * 수동로그인결과반환
     */
    private static synchronized HSPResult getLoginResult() {
        Log.i(TAG, "getLoginResult: " + mManualLoginResult);

        HSPResult result = null;
        if(mManualLoginResult == null) {
            // A null slot means the wait ended with no stored result, and that is reported as
            // TIMEOUT.
            result = HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_TIMEOUT);
        }
        else {
            result = mManualLoginResult;
        }

        // initialize
        mManualLoginResult = null;
        // Clearing both means a later setLoginResult outside a view only stores its value, and the
        // next wait needs initLoginResult again.
        mManualLoginlock = null;

        return result;
    }
    /**
     * The three auth web views that launchAuthView can open, each with its own UI URI and page
     * URL.
     */
    private enum AuthViewType {
        WELCOME,
        LOGIN,
        MAPPING;
    }

    /**
     * authorization view 를 띄우고 로그인 결과를 기다린다.
     *
     * @return
     */
    private static HSPResult launchAuthView(final AuthViewType authViewType) {
        Log.i(TAG, "launchAuthView: " + authViewType);

        HSPUiUri viewUri;
        // WELCOME also passes the default nickname, and LOGIN and MAPPING set _closecurrentview;
        // the final else is reached only when authViewType is null.
        if (authViewType == AuthViewType.WELCOME) {
            viewUri = HSPUiFactory.getUiUri("auth.welcome");
            viewUri.setParameter("weburl", AuthPageUrlUtil.getWelcomePageUrl());
            viewUri.setParameter("nickname", getDefaultNickname());
        }
        else if (authViewType == AuthViewType.LOGIN) {
            viewUri = HSPUiFactory.getUiUri("auth.login");
            viewUri.setParameter("weburl", AuthPageUrlUtil.getLoginPageUrl());
            viewUri.setParameter("_closecurrentview", "true");
        } else if (authViewType == AuthViewType.MAPPING) {
            viewUri = HSPUiFactory.getUiUri("auth.mapping");
            viewUri.setParameter("weburl", AuthPageUrlUtil.getMappingPageUrl(getMemberNickname()));
            viewUri.setParameter("_closecurrentview", "true");
        } else {
            Log.e(TAG, "Invaild Auth View Type: " + authViewType);
            return HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_NOT_LOGIN);
        }

        // This has to run before the listener is added and the view is launched, so any result the
        // view records finds an empty slot and the new lock to release.
        initLoginResult();
        ViewEventManager.addCloseViewEventListener(new ViewEventManager.CloseViewEventListener() {
            @Override
            public void onCloseView(HSPUiUri closeViewUri) {
                // A null URI counts as a match for this view, and otherwise the close must be for
                // this exact viewUri instance; the listener then removes itself so it fires only
                // once.
                if(closeViewUri == null || closeViewUri == viewUri) {
                    Log.d(TAG, "CloseViewEvent.onCloseView: " + closeViewUri);
                    ViewEventManager.removeCloseViewEventListener(this);

                    // Canceled by user
                    if(HSPInternalState.isLock()) {
                        // if LINE is in process, IGNORE.
                        HSPResult result = null;
                        // A close is reported only while HSPInternalState is locked; for a LINE
                        // game with A2A login in progress, null is recorded, which wakes the
                        // waiter but leaves the slot empty so a later result is still accepted.
                        if(HSPServiceDomain.isLineGame() && HSPLineService.isA2ALoginProcessing()) {
                            // IGNORE.
                        }
                        else {
                            result = HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_USER_CANCELED);
                        }

                        setLoginResult(result);
                    }
                }
            }
        });

        // The view is launched only after the listener is in place, so no close can be missed.
        HSPUiLauncher.getInstance().launch(viewUri);

        if(mManualLoginlock != null) {
            // Blocks this thread until setLoginResult, from a login call or from the close
            // listener, releases the lock.
            mManualLoginlock.lock();
        }
        else {
            Log.e(TAG, "ManualLoginlock is not initialized");
        }

        // LINE game without a result yet: wait for A2A login.
        if(HSPServiceDomain.isLineGame() && mManualLoginResult == null) {
            // For a LINE game, a wake-up that left no result, such as the ignored cancel above,
            // waits once more through HSPLineService before the result is read.
            HSPLineService.waitA2ALoginResult();
        }

        // Returns the stored result or TIMEOUT, and resets the slot and lock for the next flow.
        return getLoginResult();
    }

    /**
     * show alert message for login fail action
     *
     * @param activity
     * @param result
     */
    private static void showLoginAlert(Activity activity, final HandleResponse result) {
        Log.d(TAG, "showLoginAlert : " + result);

        // The message is built on the calling thread before the dialog is posted to the UI thread.
        final String message = HSPResultUtil.getErrorMessage(getHSPResult(result));
        if (activity != null) {
            // A local lock separate from the manual login lock; with a null activity no dialog is
            // shown and nothing waits.
            final MutexLock lock = MutexLock.createLock();
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                    alert.setTitle(ResourceUtil.getString("hsp.common.alert.title"));
                    alert.setMessage(message);
                    alert.setPositiveButton(ResourceUtil.getString("hsp.common.alert.positive.button"), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This is the only place that releases the thread waiting at
                            // lock.lock() below.
                            lock.unlock();
                            dialog.dismiss();
                        }
                    });
                    alert.show();
                }
            });

            // Holds the login flow until the user confirms, so any view launch or return in login
            // happens after the alert.
            lock.lock();
        }
    }
}
