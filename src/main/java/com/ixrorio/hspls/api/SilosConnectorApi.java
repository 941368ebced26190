/*
 * Wraps a message executor in an Android-facing API for a game account server. Most public methods
 * build an XDR request object, fill it with device identifiers taken from the Context and Build,
 * send it through the executor, and turn either the answer or any thrown exception into a
 * HandleResponse. initialize has to run first: it fetches the server public key and registers a
 * client session key, and only then marks the executor initialized, which destroy checks before
 * talking to the server. Successful login and mapping calls save the next auto-login id and data
 * in preferences as JSON, and idpAutoLogin reads them back. logout, a successful device reset and
 * a successful withdrawal overwrite that record. One biData map holds the version and market
 * values and gets the current network type before most login calls.
 */
package com.ixrorio.hspls.api;

import android.content.Context;
import android.os.Build;

import com.ixrorio.hspls.HandleResponse;
import com.ixrorio.hspls.SilosConstants;
import com.ixrorio.hspls.model.MemberInfo;
import com.ixrorio.hspls.model.OAuthData;
import com.ixrorio.hspls.model.SessionKeyInfo;
import com.ixrorio.hspls.model.XDR.HSPLSXDRClientAppMessage_v1_004.*;
import XDR.XDRException;
import com.ixrorio.hspls.util.ByteUtil;
import com.ixrorio.hspls.util.DeviceInfoUtil;
import com.ixrorio.hspls.util.Log;
import com.ixrorio.hspls.util.PreferenceUtil;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONObject;

/**
 * SILOS Connector API
 *
 */
public class SilosConnectorApi {

    /**
     * Operation System Type -- ANDROID
     */
    private static final int ANDROID = 2;

    /**
     * OAuth Provider ID
     */
    public static enum OAuthProvider { Twitter /*0*/, mixi /*1*/, FaceBook /*2*/, Yahoo /*3*/, Google /*4*/, Ixrorio /*5*/, Naver /*6*/, Line /*7*/};

    /**
     * Biz Intelligence Data Keys
     */
    private static final String GAME_CLIENT_VERSION = "GAME_CLIENT_VERSION";
    /**
     * Keys of the biData map sent with login requests. The first three are fixed in the
     * constructor, while NETWORKING_TYPE is rewritten with the current network type before each
     * call that attaches the map.
     */
    private static final String MARKET_CODE = "MARKET_CODE";
    private static final String HSP_VERSION = "HSP_VERSION";
    private static final String NETWORKING_TYPE = "NETWORKING_TYPE";

    // TAG
    private static final String TAG = "SilosConnectorApi";

    // Context
    private final Context mContext;

    // defined at JSONObject
    private static final String PREFERENCE_LASTLOGIN = "LAST";
    /**
     * Stored JSON keeps the auth-data id under PREFERENCE_LASTLOGIN and the hex data under this
     * prefix plus that id. For id 42 the object holds LAST: 42 next to the key ADATA_42.
     */
    private static final String PREFERENCE_AUTHDATA = "ADATA_";

    // Service Domain
    private final String mServiceDomain;
    // Game No
    private final int mGameNo;
    // Message Handler
    private final HsplsMessageExecutor mMessageExecutor;
    // machine id
    private final String mDeviceId;
    // business intelligence data
    private final HashMap<String, String> biData;

    /**
     * API CONSTRUCTOR
     *
     * @param context     Android Application Context
     * @param serviceDomain     Service Domain
     * @param gameNo            Game Server No
     * @param hostIP            Silos Server IP
     * @param hostPort          Silos Server Port
     * @param gameClientVersion BIDATA "GAME_CLIENT_VERSION" value
     * @param marketCode        BIDATA "MARKET_CODE" value
     * @param hspVersion        BIDATA "HSP_VERSION" value
     */
    public SilosConnectorApi(Context context, String serviceDomain, int gameNo, String hostIP, int hostPort, String gameClientVersion, String marketCode, String hspVersion) {
    	
        // The Context is kept for the DeviceInfoUtil and PreferenceUtil lookups that later
        // requests perform.
        mContext = context;
        mServiceDomain = serviceDomain;
        mGameNo = gameNo;
        // This UDID becomes the machineID_ of every request that carries one. It is also the key
        // for fetching the session key in initialize and is handed to the executor below.
        mDeviceId = DeviceInfoUtil.getUdid(context);
        Log.d(TAG, "SilosConnectorApi() v1.4.0.5 : " + mGameNo + " : " + mDeviceId);
        // All server traffic lives in this executor, and so does the state read by the getters
        // further down; those getters only forward to it.
        mMessageExecutor = HsplsMessageExecutor.getInstance(mContext,hostIP,hostPort, mDeviceId);;

        // The same map object is attached to every request that carries biData. A NETWORKING_TYPE
        // value put by one call is therefore still present in the next, and null version arguments
        // are stored as null values.
        biData = new HashMap<String, String>();
        biData.put(GAME_CLIENT_VERSION, gameClientVersion);
        biData.put(MARKET_CODE, marketCode);
        biData.put(HSP_VERSION, hspVersion);

    }

    /**
     * Connector 초기화
     *
     * @return HandleResponse
     */
    public HandleResponse initialize() {
        Log.d(TAG, "initialize()");
        HandleResponse handlerResponse;

        try {
            // getServerPublicKey
            HSPLSXDRGetServerPublicKeyReq_v1_004 publicKeyReq = new HSPLSXDRGetServerPublicKeyReq_v1_004();
            // The public key exchange comes first. Any nonzero retCode_ is returned unchanged
            // right here, before a session key is fetched or registered.
            HSPLSXDRGetServerPublicKeyAns_v1_004 publicKeyAns = mMessageExecutor.getServerPublicKey(publicKeyReq);
            if (publicKeyAns.retCode_ != 0) {
                return new HandleResponse(publicKeyAns.retCode_, publicKeyAns.retString_);
            }
            // regClientSessionKey
            HSPLSXDRRegClientSessionKeyReq_v1_004 sessionKeyReq = new HSPLSXDRRegClientSessionKeyReq_v1_004();
            // The session key for this device comes from the executor. A null result yields the
            // generic ErrorCommon response, and no registration request is sent.
            SessionKeyInfo keyInfo = mMessageExecutor.getSessionKey(mDeviceId);
            if (null == keyInfo) {
                return new HandleResponse(SilosConstants.ErrorCommon, SilosConstants.ErrorCommonString);
            }

            // Key and IV are sent as the vectors held by the SessionKeyInfo, together with the
            // service domain, game number, OS type and device identifiers.
            sessionKeyReq.clientSessonKey_.key_ = keyInfo.getKeyVector();
            sessionKeyReq.clientSessonKey_.iv_ = keyInfo.getIvVector();
            sessionKeyReq.serviceDomain_ = mServiceDomain;
            sessionKeyReq.serviceID_ = mGameNo;
            sessionKeyReq.mac_ = DeviceInfoUtil.getMacAddress(mContext);
            sessionKeyReq.udid_ = DeviceInfoUtil.getDeviceId(mContext);

            sessionKeyReq.osType_ = ANDROID;
            sessionKeyReq.machineID_ = mDeviceId;
            HSPLSXDRRegClientSessionKeyAns_v1_004 sessionKeyAns =
            		mMessageExecutor.registClientSessionKey(sessionKeyReq);
            // Only this branch flags the executor as initialized, and destroy checks that flag
            // before sending a delete-session request. The default nickname is fetched here only
            // to be logged.
            if (sessionKeyAns == null || sessionKeyAns.retCode_ == 0) {
                mMessageExecutor.setInitialized(true);
                Log.d(TAG, "defaultNickname: " + getDefaultNickname());

                // The response reuses the public key answer, whose retCode_ is 0 at this point
                // because a nonzero code would have returned earlier.
                handlerResponse = new HandleResponse(publicKeyAns.retCode_, publicKeyAns.retString_);
            }
            else {
                // A registration failure reports the server's own code and text, and the
                // initialized flag is not set by this call.
                handlerResponse = new HandleResponse(sessionKeyAns.retCode_, sessionKeyAns.retString_);
            }
        }
        catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            // Exceptions from either round trip are mapped to SilosConstants codes by
            // getErrorMessage instead of propagating to the caller.
            handlerResponse = getErrorMessage(e);
        }
        return handlerResponse;
    }

    /**
     * 디바이스 로그인
     *
     * @return HandleResponse
     */
    public HandleResponse deviceLogin() {
        Log.i(TAG, "deviceLogin()");
        HandleResponse handlerResponse;
        try {
            // A fresh HandleResponse is filled field by field from the answer. If anything throws,
            // including reading memberNo_ through a null memberInfo_, the catch replaces it with
            // an error response.
            handlerResponse = new HandleResponse();
            // device login
            HSPLSXDRDeviceLogInReq_v1_004 req = new HSPLSXDRDeviceLogInReq_v1_004();
            req.machineID_ = mDeviceId;
            req.mac_ = DeviceInfoUtil.getMacAddress(mContext);
            req.udid_ = DeviceInfoUtil.getDeviceId(mContext);
            req.telecom_ = DeviceInfoUtil.getOperatorName(mContext);
            req.deviceModel_ = Build.MODEL;
            req.deviceOS_ = Build.VERSION.RELEASE;
            req.osType_ = ANDROID;
            // The network type is sampled at call time and written into the shared biData map
            // before the map is attached to the request.
            biData.put(NETWORKING_TYPE, DeviceInfoUtil.getNetworkType(mContext));
            req.biData_ = biData;

            HSPLSXDRDeviceLogInAns_v1_004 ans = mMessageExecutor.deviceLogIn(req);
            handlerResponse.setResultCode(ans.retCode_);
            handlerResponse.setResultString(ans.retString_);
            // The result data is the member number. Unlike the IDP and OAuth logins, a device
            // login saves no auto-login data.
            handlerResponse.setResultData(ans.memberInfo_.memberNo_);

            // The device MAC is reloaded after the answer has been read. The login, import,
            // mapping and export methods all do this as their last step.
            DeviceInfoUtil.loadMacAddressFromDevice(mContext);
        }
        catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
            handlerResponse = getErrorMessage(e);
        }
        return handlerResponse;
    }

    /**
     * idp 로그인
     *
     * @param IDPUserID       IDP UserID
     * @param IDPUserNo       IDP UserNo
     * @param IDPTicket       IDP Ticket
     *
     * @return handlerResponse  	MemberNo
     */
    public HandleResponse idpLogin(String IDPUserID, String IDPUserNo, String IDPTicket) {
        Log.i(TAG, "idpLogin()");
        HandleResponse handlerResponse;
        try {
            handlerResponse = new HandleResponse();
            HSPLSXDRIDPLogInReq_v1_004 req = new HSPLSXDRIDPLogInReq_v1_004();
            req.machineID_ = mDeviceId;
            req.mac_ = DeviceInfoUtil.getMacAddress(mContext);
            req.udid_ = DeviceInfoUtil.getDeviceId(mContext);
            req.telecom_ = DeviceInfoUtil.getOperatorName(mContext);
            req.deviceModel_ = Build.MODEL;
            req.deviceOS_ = Build.VERSION.RELEASE;
            req.osType_ = ANDROID;
            // The IDP code is not a parameter; it comes from the executor through getIdProvider.
            req.IDPCode_ = getIdProvider();
            req.IDPUserID_ = IDPUserID;
            req.IDPTicket_ = IDPTicket;
            req.IDPUserNo_ = IDPUserNo;
            biData.put(NETWORKING_TYPE, DeviceInfoUtil.getNetworkType(mContext));
            req.biData_ = biData;

            HSPLSXDRIDPLogInAns_v1_004 ans = mMessageExecutor.idpLogIn(req);
            // Only a zero retCode_ stores nextAutoLogInAuthDataID_ and its data for idpAutoLogin
            // to use later. A failed login leaves the stored record as it was.
            if (ans.retCode_ == 0) {
                // set login info
                saveLoginAuthData(ans.nextAutoLogInAuthDataID_, ans.nextAutoLogInAuthData_);
            }

            handlerResponse.setResultCode(ans.retCode_);
            handlerResponse.setResultString(ans.retString_);
            handlerResponse.setResultData(ans.memberInfo_.memberNo_);

            DeviceInfoUtil.loadMacAddressFromDevice(mContext);
        }
        catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
            handlerResponse = getErrorMessage(e);
        }
        return handlerResponse;
    }

    /**
     * idp 자동로그인
     *
     * @return HandleResponse  MemberNo
     */
    public HandleResponse idpAutoLogin() {
        Log.i(TAG, "idpAutoLogin()");
        HandleResponse handlerResponse;
        try {
            handlerResponse = new HandleResponse();
            HSPLSXDRIDPAutoLogInReq_v1_004 req = new HSPLSXDRIDPAutoLogInReq_v1_004();
            req.machineID_ = mDeviceId;
            req.mac_ = DeviceInfoUtil.getMacAddress(mContext);
            req.udid_ = DeviceInfoUtil.getDeviceId(mContext);
            req.telecom_ = DeviceInfoUtil.getOperatorName(mContext);
            req.deviceModel_ = Build.MODEL;
            req.deviceOS_ = Build.VERSION.RELEASE;
            req.osType_ = ANDROID;
            biData.put(NETWORKING_TYPE, DeviceInfoUtil.getNetworkType(mContext));
            req.biData_ = biData;

            // Fills autoLogInAuthDataID_ and autoLogInAuthData_ from preferences. The returned
            // flag is not checked, so when nothing was stored the request goes out with those
            // fields at the request object's defaults.
            loadLoginAuthData(req);

            HSPLSXDRIDPAutoLogInAns_v1_004 ans = mMessageExecutor.idpAutoLogin(req);
            // A successful auto-login returns the next id and data, and these replace the record
            // that was just read above.
            if (ans.retCode_ == 0) {
                // set login info
                saveLoginAuthData(ans.nextAutoLogInAuthDataID_, ans.nextAutoLogInAuthData_);
            }

            handlerResponse.setResultCode(ans.retCode_);
            handlerResponse.setResultString(ans.retString_);
            handlerResponse.setResultData(ans.memberInfo_.memberNo_);

            DeviceInfoUtil.loadMacAddressFromDevice(mContext);
        }
        catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
            handlerResponse = getErrorMessage(e);
        }
        return handlerResponse;
    }

    /**
     * OAuth 정보로 Account 가져오기 (import)
     *
     * @param oAuthProvider oAuth Provider ID
     * @param oAuthData     oAuth Info
     *
     * @return  MemberNo
     */
    public HandleResponse importByOAuth(OAuthProvider oAuthProvider, OAuthData oAuthData) {
        Log.i(TAG, "importByOAuth()");
        HandleResponse handlerResponse;
        try {
            handlerResponse = new HandleResponse();
            HSPLSXDRImportByOAuthReq_v1_004 req = new HSPLSXDRImportByOAuthReq_v1_004();
            HSPLSXDROAuthData_v1_004 xdrOAuthData = new HSPLSXDROAuthData_v1_004();
            // Each OAuthData field is copied one to one into the XDR struct. The same twelve
            // assignments appear in exportByOAuth, loginByOAuth and mapByOAuth, so a new field has
            // to be added in all four.
            xdrOAuthData.oauthConsumerKey_ = oAuthData.oauthConsumerKey_;
            xdrOAuthData.oauthNonce_ = oAuthData.oauthNonce_;
            xdrOAuthData.oauthSignature_ = oAuthData.oauthSignature_;
            xdrOAuthData.oauthSignatureMethod_ = oAuthData.oauthSignatureMethod_;
            xdrOAuthData.oauthTimestamp_ = oAuthData.oauthTimestamp_;
            xdrOAuthData.oauthToken_ = oAuthData.oauthToken_;
            xdrOAuthData.oauthVerifier_ = oAuthData.oauthVerifier_;
            xdrOAuthData.oauthVersion_ = oAuthData.oauthVersion_;
            xdrOAuthData.oauthConsumerKeySecret_ = oAuthData.oauthConsumerKeySecret_;
            xdrOAuthData.oauthTokenSecret_ = oAuthData.oauthTokenSecret_;
            xdrOAuthData.oauthRefreshToken_ = oAuthData.oauthRefreshToken_;
            xdrOAuthData.oauthTokenExpireTime_ = oAuthData.oauthTokenExpireTime_;
            req.machineID_ = mDeviceId;
            req.mac_ = DeviceInfoUtil.getMacAddress(mContext);
            req.udid_ = DeviceInfoUtil.getDeviceId(mContext);
            req.telecom_ = DeviceInfoUtil.getOperatorName(mContext);
            req.deviceModel_ = Build.MODEL;
            req.deviceOS_ = Build.VERSION.RELEASE;
            req.osType_ = ANDROID;
            // The provider goes over the wire as its ordinal: the first constant is sent as 0 and
            // the eighth as 7. Reordering or inserting constants in OAuthProvider changes the
            // codes the server receives.
            req.oAuthProvider_ = oAuthProvider.ordinal();
            req.oAuthData_ = xdrOAuthData;

            // Import sends no biData and saves no auto-login data; its result data is the member
            // number alone.
            HSPLSXDRImportByOAuthAns_v1_004 ans = mMessageExecutor.importByOAuth(req);
            handlerResponse.setResultCode(ans.retCode_);
            handlerResponse.setResultString(ans.retString_);
            handlerResponse.setResultData(ans.memberInfo_.memberNo_);

            DeviceInfoUtil.loadMacAddressFromDevice(mContext);
        }
        catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            handlerResponse = getErrorMessage(e);
        }
        return handlerResponse;
    }

    /**
     * 디바이스와 IDP UserID 연결
     *
     * @param IDPUserID       IDP UserID
     * @param IDPUserNo       IDP UserNo
     * @param ticket          IDP Ticket
     *
     * @return handlerResponse  	MemberNo
     */
    public HandleResponse mappingDeviceToIdpId(String IDPUserID, String IDPUserNo, String ticket) {
        Log.i(TAG, "mappingDeviceToIdpId()");
        HandleResponse handlerResponse;
        try {
            handlerResponse = new HandleResponse();
            // Only device identifiers and the IDP fields are set here; telecom, model, OS version,
            // OS type and biData are left unset.
            HSPLSXDRMapppingDeviceToIdpIdReq_v1_004 req = new HSPLSXDRMapppingDeviceToIdpIdReq_v1_004();
            req.machineID_ = mDeviceId;
            req.mac_ = DeviceInfoUtil.getMacAddress(mContext);
            req.udid_ = DeviceInfoUtil.getDeviceId(mContext);

            req.IDPCode_ = getIdProvider();
            req.IDPUserID_ = IDPUserID;
            req.IDPUserNo_ = IDPUserNo;
            req.IDPTicket_ = ticket;

            HSPLSXDRMapppingDeviceToIdpIdAns_v1_004 ans = mMessageExecutor.mapppingDeviceToIdpId(req);
            // A successful mapping returns a new auto-login id and data, which are stored the same
            // way as after an IDP login.
            if (ans.retCode_ == 0) {
                // set login info
                saveLoginAuthData(ans.nextAutoLogInAuthDataID_, ans.nextAutoLogInAuthData_);
            }

            handlerResponse.setResultCode(ans.retCode_);
            handlerResponse.setResultString(ans.retString_);
            handlerResponse.setResultData(ans.memberInfo_.memberNo_);

            DeviceInfoUtil.loadMacAddressFromDevice(mContext);
        }
        catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            handlerResponse = getErrorMessage(e);
        }
        return handlerResponse;
    }

    /**
     * OAuth 정보로 Account 내보내기 (export)
     *
     * @param oAuthProvider oAuth Provider ID
     * @param oAuthData 	oAuth Info
     *
     * @return  HandleResponse
     */
    public HandleResponse exportByOAuth(OAuthProvider oAuthProvider, OAuthData oAuthData) {
        Log.i(TAG, "exportByOAuth()");
        HandleResponse handlerResponse;
        try {
            handlerResponse = new HandleResponse();
            HSPLSXDRExportByOAuthReq_v1_004 req = new HSPLSXDRExportByOAuthReq_v1_004();
            HSPLSXDROAuthData_v1_004 xdrOAuthData = new HSPLSXDROAuthData_v1_004();
            xdrOAuthData.oauthConsumerKey_ = oAuthData.oauthConsumerKey_;
            xdrOAuthData.oauthNonce_ = oAuthData.oauthNonce_;
            xdrOAuthData.oauthSignature_ = oAuthData.oauthSignature_;
            xdrOAuthData.oauthSignatureMethod_ = oAuthData.oauthSignatureMethod_;
            xdrOAuthData.oauthTimestamp_ = oAuthData.oauthTimestamp_;
            xdrOAuthData.oauthToken_ = oAuthData.oauthToken_;
            xdrOAuthData.oauthVerifier_ = oAuthData.oauthVerifier_;
            xdrOAuthData.oauthVersion_ = oAuthData.oauthVersion_;
            xdrOAuthData.oauthConsumerKeySecret_ = oAuthData.oauthConsumerKeySecret_;
            xdrOAuthData.oauthTokenSecret_ = oAuthData.oauthTokenSecret_;
            xdrOAuthData.oauthRefreshToken_ = oAuthData.oauthRefreshToken_;
            xdrOAuthData.oauthTokenExpireTime_ = oAuthData.oauthTokenExpireTime_;

            // Export sends only the provider and the OAuth data, with no device identifiers. Its
            // response sets no result data.
            req.oAuthProvider_ = oAuthProvider.ordinal();
            req.oAuthData_ = xdrOAuthData;
            HSPLSXDRExportByOAuthAns_v1_004 ans = mMessageExecutor.exportByOAuth(req);

            handlerResponse.setResultCode(ans.retCode_);
            handlerResponse.setResultString(ans.retString_);

            DeviceInfoUtil.loadMacAddressFromDevice(mContext);
        }
        catch (Exception e) {
            // Failures here are logged at debug level, whereas the other methods log at error
            // level.
            Log.d(TAG, e.getLocalizedMessage(), e);
            handlerResponse = getErrorMessage(e);
        }
        return handlerResponse;
    }

    /**
     * 로그 아웃
     *
     * @return HandleResponse
     */
    public HandleResponse logout() {
        Log.i(TAG, "logout()");
        HandleResponse handlerResponse;
        try {
            handlerResponse = new HandleResponse();
            HSPLSXDRLogOutReq_v1_004 req = new HSPLSXDRLogOutReq_v1_004();

            Log.i(TAG,"logout Connect");
            // The logout request is sent with no fields set. Once it returns without throwing, the
            // stored auto-login record is overwritten with id 0 whatever retCode_ says;
            // resetDevice and withdrawAccount do that only on a zero code.
            HSPLSXDRLogOutAns_v1_004 ans = mMessageExecutor.logout(req);

            // reset the loginAuthData
            saveLoginAuthData(0, null);

            handlerResponse.setResultCode(ans.retCode_);
            handlerResponse.setResultString(ans.retString_);
        }
        catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            handlerResponse = getErrorMessage(e);
        }
        return handlerResponse;
    }

    /**
     * 디바이스 리셋
     *
     * @return HandleResponse
     */
    public HandleResponse resetDevice() {
        Log.i(TAG, "resetDevice()");
        HandleResponse handlerResponse;
        try {
            handlerResponse = new HandleResponse();
            HSPLSXDRResetDeviceReq_v1_004 req = new HSPLSXDRResetDeviceReq_v1_004();
            req.machineID_ = mDeviceId;
            req.mac_ = DeviceInfoUtil.getMacAddress(mContext);
            req.udid_ = DeviceInfoUtil.getDeviceId(mContext);

            HSPLSXDRResetDeviceAns_v1_004 ans = mMessageExecutor.resetDevice(req);
            // The stored record is cleared only on success, so a rejected reset keeps it.
            if (0 == ans.retCode_) {
                saveLoginAuthData(0, null);
            }
            handlerResponse.setResultCode(ans.retCode_);
            handlerResponse.setResultString(ans.retString_);
        }
        catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            handlerResponse = getErrorMessage(e);
        }
        return handlerResponse;
    }

    /**
     * 로그인 상태 조회
     *
     * @return handlerResponse  	로그인 상태
     */
    public HandleResponse checkLoginStatus() {
        Log.i(TAG, "checkLoginStatus()");
        HandleResponse handlerResponse;
        try {
            handlerResponse = new HandleResponse();
            HSPLSXDRCheckLogInStatusReq_v1_004 req = new HSPLSXDRCheckLogInStatusReq_v1_004();

            HSPLSXDRCheckLogInStatusAns_v1_004 ans = mMessageExecutor.checkLoginStatus(req);
            handlerResponse.setResultCode(ans.retCode_);
            handlerResponse.setResultString(ans.retString_);
            // The boolean in the result data comes from the executor's isLoggedIn, read after the
            // round trip, and not from a field of the answer.
            handlerResponse.setResultData(isLoggedIn());

        }
        catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            handlerResponse = getErrorMessage(e);
        }
        return handlerResponse;
    }

    /**
     * Get HSP Ticket Data
     *
     * @return String : HSP Ticket
     */
    public String getSessionAuthData() {
        Log.i(TAG, "getSessionAuthData()");
        // Starts as an empty string and stays empty when the executor returns null or throws.
        // Callers therefore get the same empty value in both cases.
        String ret = "";
        try {
            HSPLSXDRSessionAuthData_v1_003 req = new HSPLSXDRSessionAuthData_v1_003();
            byte[] bRet = mMessageExecutor.getHSPTicket(req);
            if (bRet != null) {
                // This String constructor decodes the ticket bytes with the platform default
                // charset.
                ret = new String(bRet);
                Log.i(TAG, "HSP Ticket received");
            }
        }
        catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            ret = "";
        }
        return ret;
    }

    /**
     * destroy the Connector
     *
     * @return HandleResponse
     */
    public HandleResponse destroy() {
        Log.i(TAG, "destroy()");
        HandleResponse handlerResponse;
        try {
            handlerResponse = new HandleResponse();
            // Without a prior successful initialize, nothing is sent and the method reports code 0
            // with an empty string.
            if (mMessageExecutor.isInitialized()) {
                // destroy
                HSPLSXDRDeleteSessionReq_v1_004 req = new HSPLSXDRDeleteSessionReq_v1_004();
                // The delete-session request goes out first. The executor is then destroyed even
                // if retCode_ is nonzero, but an exception from deleteSession skips destroy and
                // returns an error response.
                HSPLSXDRDeleteSessionAns_v1_004 ans = mMessageExecutor.deleteSession(req);
                mMessageExecutor.destroy();
                handlerResponse.setResultCode(ans.retCode_);
                handlerResponse.setResultString(ans.retString_);
            }
            else {
                handlerResponse.setResultCode(0);
                handlerResponse.setResultString("");
            }
        }
        catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            handlerResponse = getErrorMessage(e);
        }
        return handlerResponse;
    }

    /**
     * OAuth 정보로 Login
     *
     * @param oAuthProvider oAuth Provider ID
     * @param oAuthData 	oAuth Info
     *
     * @return HandleResponse  MemberNo
     */
    public HandleResponse loginByOAuth(OAuthProvider oAuthProvider, OAuthData oAuthData) {
        Log.i(TAG, "loginByOAuth()");
        HandleResponse handlerResponse;
        try {
            handlerResponse = new HandleResponse();
            HSPLSXDRLogInByOAuthReq_v1_004 req = new HSPLSXDRLogInByOAuthReq_v1_004();
            HSPLSXDROAuthData_v1_004 xdrOAuthData = new HSPLSXDROAuthData_v1_004();
            xdrOAuthData.oauthConsumerKey_ = oAuthData.oauthConsumerKey_;
            xdrOAuthData.oauthNonce_ = oAuthData.oauthNonce_;
            xdrOAuthData.oauthSignature_ = oAuthData.oauthSignature_;
            xdrOAuthData.oauthSignatureMethod_ = oAuthData.oauthSignatureMethod_;
            xdrOAuthData.oauthTimestamp_ = oAuthData.oauthTimestamp_;
            xdrOAuthData.oauthToken_ = oAuthData.oauthToken_;
            xdrOAuthData.oauthVerifier_ = oAuthData.oauthVerifier_;
            xdrOAuthData.oauthVersion_ = oAuthData.oauthVersion_;
            xdrOAuthData.oauthConsumerKeySecret_ = oAuthData.oauthConsumerKeySecret_;
            xdrOAuthData.oauthTokenSecret_ = oAuthData.oauthTokenSecret_;
            xdrOAuthData.oauthRefreshToken_ = oAuthData.oauthRefreshToken_;
            xdrOAuthData.oauthTokenExpireTime_ = oAuthData.oauthTokenExpireTime_;

            req.machineID_ = mDeviceId;
            req.mac_ = DeviceInfoUtil.getMacAddress(mContext);
            req.udid_ = DeviceInfoUtil.getDeviceId(mContext);
            req.telecom_ = DeviceInfoUtil.getOperatorName(mContext);
            req.deviceModel_ = Build.MODEL;
            req.deviceOS_ = Build.VERSION.RELEASE;
            req.osType_ = ANDROID;

            // As in importByOAuth, the provider is sent as its enum ordinal. Unlike import, the
            // biData map with a fresh network type is attached.
            req.oAuthProvider_ = oAuthProvider.ordinal();
            req.oAuthData_ = xdrOAuthData;
            biData.put(NETWORKING_TYPE, DeviceInfoUtil.getNetworkType(mContext));
            req.biData_ = biData;

            HSPLSXDRLogInByOAuthAns_v1_004 ans = mMessageExecutor.loginByOAuth(req);
            // A zero retCode_ saves the next auto-login id and data, so a later idpAutoLogin can
            // reuse this OAuth login.
            if (ans.retCode_ == 0) {
                // set login info
                saveLoginAuthData(ans.nextAutoLogInAuthDataID_, ans.nextAutoLogInAuthData_);
            }
            handlerResponse.setResultCode(ans.retCode_);
            handlerResponse.setResultString(ans.retString_);
            handlerResponse.setResultData(ans.memberInfo_.memberNo_);

            DeviceInfoUtil.loadMacAddressFromDevice(mContext);
        }
        catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            handlerResponse = getErrorMessage(e);
        }
        return handlerResponse;
    }

    /**
     * OAuth 정보로 Mapping
     *
     * @param oAuthProvider oAuth Provider ID
     * @param oAuthData 	oAuth Info
     *
     * @return HandleResponse  MemberNo
     */
    public HandleResponse mapByOAuth(OAuthProvider oAuthProvider, OAuthData oAuthData) {
        Log.i(TAG, "mapByOAuth()");
        HandleResponse handlerResponse;
        try {
            handlerResponse = new HandleResponse();
            HSPLSXDRMappingByOAuthReq_v1_004 req = new HSPLSXDRMappingByOAuthReq_v1_004();
            HSPLSXDROAuthData_v1_004 xdrOAuthData = new HSPLSXDROAuthData_v1_004();
            xdrOAuthData.oauthConsumerKey_ = oAuthData.oauthConsumerKey_;
            xdrOAuthData.oauthNonce_ = oAuthData.oauthNonce_;
            xdrOAuthData.oauthSignature_ = oAuthData.oauthSignature_;
            xdrOAuthData.oauthSignatureMethod_ = oAuthData.oauthSignatureMethod_;
            xdrOAuthData.oauthTimestamp_ = oAuthData.oauthTimestamp_;
            xdrOAuthData.oauthToken_ = oAuthData.oauthToken_;
            xdrOAuthData.oauthVerifier_ = oAuthData.oauthVerifier_;
            xdrOAuthData.oauthVersion_ = oAuthData.oauthVersion_;
            xdrOAuthData.oauthConsumerKeySecret_ = oAuthData.oauthConsumerKeySecret_;
            xdrOAuthData.oauthTokenSecret_ = oAuthData.oauthTokenSecret_;
            xdrOAuthData.oauthRefreshToken_ = oAuthData.oauthRefreshToken_;
            xdrOAuthData.oauthTokenExpireTime_ = oAuthData.oauthTokenExpireTime_;

            req.machineID_ = mDeviceId;
            req.mac_ = DeviceInfoUtil.getMacAddress(mContext);
            req.udid_ = DeviceInfoUtil.getDeviceId(mContext);
            req.telecom_ = DeviceInfoUtil.getOperatorName(mContext);
            req.deviceModel_ = Build.MODEL;
            req.deviceOS_ = Build.VERSION.RELEASE;
            req.osType_ = ANDROID;

            req.oAuthProvider_ = oAuthProvider.ordinal();
            req.oAuthData_ = xdrOAuthData;
            biData.put(NETWORKING_TYPE, DeviceInfoUtil.getNetworkType(mContext));
            req.biData_ = biData;

            // Mapping sends the same fields as loginByOAuth, and on success it also replaces the
            // stored auto-login record.
            HSPLSXDRMappingByOAuthAns_v1_004 ans = mMessageExecutor.mapByOAuth(req);
            if (ans.retCode_ == 0) {
                // set login info
                saveLoginAuthData(ans.nextAutoLogInAuthDataID_, ans.nextAutoLogInAuthData_);
            }
            handlerResponse.setResultCode(ans.retCode_);
            handlerResponse.setResultString(ans.retString_);
            handlerResponse.setResultData(ans.memberInfo_.memberNo_);

            DeviceInfoUtil.loadMacAddressFromDevice(mContext);
        }
        catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            handlerResponse = getErrorMessage(e);
        }
        return handlerResponse;
    }

    /**
     * 계정 탈퇴
     *
     * @return HandleResponse
     */
    public HandleResponse withdrawAccount() {
        Log.i(TAG, "withdrawAccount()");
        HandleResponse handlerResponse;
        try {
            handlerResponse = new HandleResponse();
            HSPLSXDRWithdrawAccountReq_v1_004 req = new HSPLSXDRWithdrawAccountReq_v1_004();
            req.machineID_ = mDeviceId;
            req.mac_ = DeviceInfoUtil.getMacAddress(mContext);
            req.udid_ = DeviceInfoUtil.getDeviceId(mContext);
            HSPLSXDRWithdrawAccountAns_v1_004 ans = mMessageExecutor.withdrawAccount(req);
            // The stored record is cleared only when the server accepts the withdrawal; any other
            // code leaves it in place.
            if (ans.retCode_ == 0) {
                // reset the loginAuthData
                saveLoginAuthData(0, null);
            }
            handlerResponse.setResultCode(ans.retCode_);
            handlerResponse.setResultString(ans.retString_);
        }
        catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            handlerResponse = getErrorMessage(e);
        }
        return handlerResponse;
    }

    /**
     * 로그인 상태를 Get
     *
     * @return 현재 로그인 상태 반환
     */
    public boolean isLoggedIn() {
        // These getters only forward to the executor and send nothing to the server.
        return mMessageExecutor.isLoggedIn();
    }

    /**
     * 로그인 계정 정보를 Get
     *
     * @return 현재 로그인 계정 정보 반환
     */
    public MemberInfo getLoginMemberInfo() {
        return mMessageExecutor.getMemberInfo();
    }

    /**
     * 초기화 상태를 Get
     *
     * @return 현재 초기화 상태 반환
     */
    public boolean isInitialized() {
        return mMessageExecutor.isInitialized();
    }

    /**
     * 추천 로그인 Type 을 Get
     *
     * @return 추천 로그인 Type 반환
     */
    public int getLoginType() {
        // Returns the login type that the executor holds as recommended by the server; the meaning
        // of the int values is not defined in this class.
        return mMessageExecutor.getLoginTypeRecommandedByServer();
    }

    /**
     * 마지막 로그인 ID 를 Get
     *
     * @return 마지막 로그인 ID 반환
     */
    public String getLastLoginId() {
        return mMessageExecutor.getLastLoginId();
    }

    /**
     * Default Nickname 을 Get
     *
     * @return Default Nickname 을 반환
     */
    public String getDefaultNickname() {
        return mMessageExecutor.getDefaultNickname();
    }

    private int getIdProvider() {
        // idpLogin and mappingDeviceToIdpId send whatever IDP code the executor holds at the time
        // of the call.
        return mMessageExecutor.getIdPCode();
    }

    private HandleResponse getErrorMessage(Exception e) {
        HandleResponse res = new HandleResponse();
        // The checks run from most to least specific. SocketTimeoutException and EOFException both
        // extend IOException, so testing IOException first would hide the timeout and
        // end-of-stream codes. For example, an EOFException yields ErrorCommon, not
        // ErrorInvalidIoOperation.
        if (e instanceof SocketTimeoutException) {
            res.setResultCode(SilosConstants.ErrorTimeOut);
        }
        else if (e instanceof EOFException) {
            res.setResultCode(SilosConstants.ErrorCommon);
        }
        else if (e instanceof IOException) {
            res.setResultCode(SilosConstants.ErrorInvalidIoOperation);
        }
        else if (e instanceof XDRException) {
            res.setResultCode(SilosConstants.ErrorInvalidXdrOperation);
        }
        else {
            res.setResultCode(SilosConstants.ErrorCommon);
        }        

        // On every branch the exception message, which may be null, becomes the result string.
        res.setResultString(e.getMessage());
        return res;
    }


    private boolean loadLoginAuthData(HSPLSXDRIDPAutoLogInReq_v1_004 req){

        String json = null;
        JSONObject obj;
        boolean loaded = false;

        try {
            // Reads the stored JSON text under the executor's file prefix at index 0, the same
            // place saveLoginAuthData writes to.
            json = PreferenceUtil.getPreference(mContext, mMessageExecutor.getFilePrefix(), 0);

            if (null != json && json.length() > 0){
                Log.d(TAG, "json String length : " + json.length());
                // new JSONObject never returns null, so the check that matters is that at least
                // one key exists. Malformed text throws and ends in the catch.
                if (null != (obj = new JSONObject(json)) && obj.length() > 0) {
                    // getLong and getString throw when a key is missing, which also ends in the
                    // catch with loaded still false. With LAST set to 42, the data is looked up
                    // under ADATA_42.
                    long autoLogInAuthDataId = obj.getLong(PREFERENCE_LASTLOGIN);
                    String autoLogInAuthData = obj.getString(PREFERENCE_AUTHDATA + autoLogInAuthDataId);
                    if (null != autoLogInAuthData && autoLogInAuthData.length() > 0){
                        Log.i(TAG, "autoLogInAuthDataId: " + autoLogInAuthDataId);
                        Log.i(TAG, "autoLogInAuthData length: " + autoLogInAuthData.length());
                        req.autoLogInAuthDataID_ = autoLogInAuthDataId;
                        // The stored hex text is parsed back into bytes and wrapped in a Vector,
                        // the reverse of the hex conversion in saveLoginAuthData.
                        req.autoLogInAuthData_ = ByteUtil.toVector(ByteUtil.toBytes(autoLogInAuthData, 16));
                        loaded = true;
                    }
                    else {
                        Log.i(TAG, "autoLogInAuthData(" + mGameNo + ") is null");
                    }
                }
                else {
                    Log.i(TAG, "JSONObject("+ mGameNo +") is null");
                }
            }
            else {
                Log.i(TAG, "Json String("+ mGameNo +") is null");
            }
        }
        catch (Exception e) {
            // Errors are logged at debug level and swallowed, so the caller sees only the false
            // return value.
            Log.d(TAG, e.getLocalizedMessage(), e);
        }

        return loaded;
    }
    private void saveLoginAuthData(long nextAutoLogInAuthDataID_, Vector nextAutoLogInAuthData_) {
        try {
            // The auth vector becomes bytes, then hex text, inside a newly built JSON object. The
            // saved record holds only the id passed in and its data, and older ADATA_ entries are
            // not carried over.
            String prefData = ByteUtil.toHexString(ByteUtil.toByte(nextAutoLogInAuthData_));
            JSONObject obj = new JSONObject();
            obj.put(PREFERENCE_LASTLOGIN, nextAutoLogInAuthDataID_);
            obj.put(PREFERENCE_AUTHDATA + nextAutoLogInAuthDataID_, prefData);
            // Any failure, including one in the conversions above, is logged and swallowed, so the
            // calling method still returns the server's answer.
            PreferenceUtil.setPreference(mContext, obj.toString(), mMessageExecutor.getFilePrefix(), 0);

        }
        catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
    }

    /**
     * Static helper that returns the same UDID the constructor uses as the device id, callable
     * without creating a connector.
     */
    public static String getUdid(Context context) {
        return DeviceInfoUtil.getUdid(context);
    }
}
