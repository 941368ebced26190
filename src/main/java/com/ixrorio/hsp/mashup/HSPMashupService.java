package com.ixrorio.hsp.mashup;

import android.os.Build;
import android.text.TextUtils;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPUtil;
import com.ixrorio.hsp.auth.lnc.LncInfoManager;
import com.ixrorio.hsp.core.HSPProperties;
import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.core.HandlerDelegator;
import com.ixrorio.hsp.mashup.connector.ConnectionManager;
import com.ixrorio.hsp.util.LocaleUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.NetworkUtil;
import com.ixrorio.hsp.util.TimeZoneUtil;
import com.ixrorio.hsp.xdr.hsp13.request.ReqHeader;
import com.ixrorio.hsp.xdr.hsp13.request.ReqHeartBeat2;
import com.ixrorio.hsp.xdr.hsp13.request.ReqSetOffline;
import com.ixrorio.hsp.xdr.hsp13.request.ReqSetOnline3;
import com.ixrorio.hsp.xdr.hsp13.response.AnsSetOffline;
import com.ixrorio.hsp.xdr.hsp13.response.AnsSetOnline3;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * HSP Multiplayer 로그인, 로그아웃등을 위한 Mashup 서비스를 제공하는 API 
 */
public final class HSPMashupService {

    private static final String TAG = "HSPMashupService";

    /**
     * The manager instance is fetched once and shared by every call in this class.
     */
    private static final ConnectionManager sConnectionManager = ConnectionManager.getInstance();

    /**
     * sHeartBeatTask and sHeartBeatTimer are changed only inside the synchronized start and stop
     * methods.
     */
    private static TimerTask sHeartBeatTask;

    private static Timer sHeartBeatTimer;

    /**
     * Maps message numbers to hookers, with at most one hooker per number. Access is guarded by
     * locking on the map.
     */
    private static final Map<Integer, ResponseHooker> sResponseHookerMap = new LinkedHashMap<Integer, ResponseHooker>();

    /**
     * Read once at class load and not refreshed later. The seconds are multiplied as a long, so 10
     * becomes 10000 ms.
     */
    private static final long sDefaultTimeout = (HSPCore.getInstance().getConfiguration().getTimeoutTCP() * 1000L);

    private HSPMashupService() {
    }

    /**
     * Mashup Service를 초기화 한다.<br>
     * login시 자동으로 호출되므로 개발자가 직접 호출할 필요가 없는 API<br>
     *
     * @see com.ixrorio.hsp.mashup.HSPMashupService#login(long) login
     *
     * @return 초기화 결과
     */
    private static HSPResult initialize() {
        Log.d(TAG, "initialize");
        String mfsUrl = LncInfoManager.getMFSServerUrl();
        Log.i(TAG, "MFS Server Url = " + mfsUrl);
        String mrsUrl = LncInfoManager.getNomadServerUrl();
        Log.i(TAG, "MRS Server Url = " + mrsUrl);
        if (TextUtils.isEmpty(mfsUrl) || TextUtils.isEmpty(mrsUrl)) {
            Log.e(TAG, "No server info");
            return HSPResult.getResult("MASHUP", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_LAUNCHING_INFO);
        } else {
            String[] mfsAddresses;
            // A comma at index 0 does not split the string. Without a comma the whole string is
            // one address, while "a,b" gives two.
            if (mfsUrl.indexOf(',') > 0) {
                mfsAddresses = mfsUrl.split(",");
            } else {
                mfsAddresses = new String[] {mfsUrl};
            }
            String deviceId = HSPUtil.getUniqueDeviceID();
            boolean isSuccess = sConnectionManager.initialize(mfsAddresses, mrsUrl, deviceId);
            return isSuccess ? HSPResult.getSuccessResult("MASHUP") : HSPResult.getResult("MASHUP", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_LAUNCHING_INFO);
        }
    }

    /**
     * Mashup Service를 초기화 하고 로그인을 요청한다.<br>
     *
     * @see com.ixrorio.hsp.mashup.HSPMashupService#suspend() suspend()
     * @see com.ixrorio.hsp.mashup.HSPMashupService#resume() resume()
     * @see com.ixrorio.hsp.mashup.HSPMashupService#logout() logout()
     *
     * @param memberNo 한게임 통합 멤버 번호
     * @return 로그인 결과
     */
    public static HSPResult login(final long memberNo) {
        Log.d(TAG, "login() : " + memberNo);
        HSPResult result;
        // Initialization happens once. Later logins reuse the addresses captured then until logout
        // resets the manager.
        if (!sConnectionManager.isInitialized()) {
            result = HSPMashupService.initialize();
            if (!result.isSuccess()) {
                return result;
            }
        }
        // The MRS environment must exist before requestOnline, because syncCall sends over it.
        boolean isSuccess = sConnectionManager.createMRSEnvironment();
        return isSuccess ? requestOnline() : HSPResult.getResult("MASHUP", HSPResult.HSPResultCode.HSP_RESULT_CODE_CONNECTION_FAIL);
    }

    /**
     * Mashup Service에 재연결한다.<br>
     * 일시적으로 연결을 끊었다가 재연결할 때 이용한다.<br>
     *
     * @see com.ixrorio.hsp.mashup.HSPMashupService#suspend() suspend()
     * @see com.ixrorio.hsp.mashup.HSPMashupService#login(long) login()
     * @see com.ixrorio.hsp.mashup.HSPMashupService#logout() logout()
     *
     * @return 재연결 결과
     */
    public static HSPResult resume() {
        Log.d(TAG, "resume()");
        HSPResult result;
        if (!sConnectionManager.isInitialized()) {
            Log.e(TAG, "connection manager is not initialized");
            result = HSPResult.getResult("MASHUP", HSPResult.HSPResultCode.HSP_RESULT_CODE_NOT_INITIALIZED);
        } else {
            boolean isSuccess = sConnectionManager.createMRSEnvironment();
            result = isSuccess ? requestOnline() : HSPResult.getResult("MASHUP", HSPResult.HSPResultCode.HSP_RESULT_CODE_CONNECTION_FAIL);
        }
        return result;
    }

    /**
     * 서버에 오프라인 처리를 요청하고, 성공하면 Online 상태 유지요청(Heartbeat)을 중단하고 서버와의 연결을 끊는다.<br>
     * 일시적으로 연결을 끊을 때 이용한다.<br>
     *
     * @see com.ixrorio.hsp.mashup.HSPMashupService#login(long) login
     * @see com.ixrorio.hsp.mashup.HSPMashupService#resume() resume
     * @see com.ixrorio.hsp.mashup.HSPMashupService#logout() logout
     *
     * @return suspend 결과
     */
    public static HSPResult suspend() {
        Log.d(TAG, "suspend()");
        HSPResult result;
        if (!sConnectionManager.isInitialized()) {
            Log.e(TAG, "connection manager is not initialized");
            result = HSPResult.getResult("MASHUP", HSPResult.HSPResultCode.HSP_RESULT_CODE_NOT_INITIALIZED);
        } else {
            result = requestOffline();
        }
        return result;
    }

    /**
     * 멀티플레이 로그아웃 처리를 요청하고 서버와 연결을 해제한다.<br>
     *
     * @see com.ixrorio.hsp.mashup.HSPMashupService#login(long) login
     * @see com.ixrorio.hsp.mashup.HSPMashupService#resume() resume
     * @see com.ixrorio.hsp.mashup.HSPMashupService#suspend() suspend
     *
     * @return 로그아웃 결과
     */
    public static HSPResult logout() {
        Log.d(TAG, "logout()");
        HSPResult result;
        if (!sConnectionManager.isInitialized()) {
            Log.e(TAG, "connection manager is not initialized");
            result = HSPResult.getResult("MASHUP", HSPResult.HSPResultCode.HSP_RESULT_CODE_NOT_INITIALIZED);
        } else {
            result = requestOffline();
            if (result.isSuccess()) {
                // The manager is reset only after the server accepts the offline request. On
                // failure it stays initialized, so logout or resume can be retried.
                sConnectionManager.reset();
            }
        }
        return result;
    }

    /**
     * Mashup Service에 전송할 메시지 헤더를 생성한다.<br>
     * 프로토콜 버전은 기본값인 1이 적용된다.<br>
     * 프로토콜 버전을 개별적으로 변경시 {@code makeHeader(ReqHeader, short)}를 이용한다.<br>
     *
     * @see com.ixrorio.hsp.mashup.HSPMashupService#makeHeader(ReqHeader, short) makeHeader
     *
     * @param header 값을 채울 요청 헤더
     */
    public static void makeHeader(ReqHeader header) {
        // Protocol version 1 is the default. Use the two-argument form to send another version.
        makeHeader(header, (short) 1);
    }

    /**
     * Mashup Service에 전송할 메시지 헤더를 생성한다.<br>
     * 프로토콜 버전을 명시적으로 변경시 이용한다.<br>
     * 기본값인 1이 적용된다면 {@link #makeHeader(ReqHeader) makeHeader}를 사용한다.<br>
     *
     * @see com.ixrorio.hsp.mashup.HSPMashupService#makeHeader(ReqHeader) makeHeader
     *
     * @param header 값을 채울 요청 헤더
     * @param protocolVersion Mashup Service에 전송할 프로토콜 버전
     */
    public static void makeHeader(ReqHeader header, short protocolVersion) {
        header.verMajor = 1;
        header.verMinor = 3;
        header.verProtocol = protocolVersion;
        header.osNo = HSPProperties.OS_TYPE;
        header.gameNo = HSPCore.getInstance().getGameNo();
        // Each header gets a new transaction id, including every heartbeat.
        header.transactionId = getTransactionId();
        header.memberNo = HSPCore.getInstance().getMemberNo();
        header.authTicket = HSPCore.getInstance().getTicket();
        JSONObject _obj = new JSONObject();
        _obj.put("timezone", TimeZoneUtil.getUTCTimeZoneString());
        // reserved carries a JSON object with a single "timezone" entry.
        header.reserved = _obj.toJSONString();
    }

    /**
     * Mashup Service에 전송할 Request를 송신한다.<br>
     * 타임아웃 시간은 기본값인 {@link com.ixrorio.hsp.HSPConfiguration#getTimeoutTCP() getTimeoutTCP}(초)를 밀리초로 환산한 값으로 설정된다.<br>
     * 전송한 메시지의 응답을 수신 후 수신 결과 값과 {@code receivedData}를 {@code handler}로 준 Callback function의 인자값으로 전달한다.<br>
     *
     * @see com.ixrorio.hsp.mashup.HSPMashupService#request(Object, byte[], long, HSPResHandler) request
     *
     * @param context 컨텍스트
     * @param sendData 전송할 데이터
     * @param handler Mashup Service에서 응답 결과를 받아서 처리할 콜백 핸들러
     */
    public static void request(Object context, byte[] sendData, HSPResHandler handler) {
        request(context, sendData, sDefaultTimeout, handler);
    }

    /**
     * Mashup Server에 전송할 Request를 송신한다.<br>
     * 타임아웃 시간은 {@code timeout}으로 설정된다.<br>
     * 전송한 메시지의 응답을 수신 후 수신 결과 값과 {@code receivedData}를 {@code handler}로 준 Callback function의 인자값으로 전달한다.<br>
     *
     * @see com.ixrorio.hsp.mashup.HSPMashupService#request(Object, byte[], HSPResHandler) request
     *
     * @param context 컨텍스트
     * @param sendData 전송할 데이터
     * @param timeout 네트워크 수신 대기 시간 (ms) 단위
     * @param handler Mashup Service에서 응답 결과를 받아서 처리할 콜백 핸들러
     */
    public static void request(final Object context, final byte[] sendData, final long timeout, final HSPResHandler handler) {
        Runnable job = new Runnable() {

            @Override
            public void run() {
                Log.d(TAG, "request");
                boolean isSuccess;
                byte[] receivedData = null;
                try {
                    receivedData = sConnectionManager.syncCall(sendData, timeout);
                    // A null reply and a thrown exception both report TIMEOUT, never
                    // CONNECTION_FAIL.
                    isSuccess = (receivedData != null) ? true : false;
                } catch (Exception e) {
                    isSuccess = false;
                    Log.e(TAG, e.toString(), e);
                }
                HSPResult result = isSuccess ? HSPResult.getSuccessResult("MASHUP") : HSPResult.getResult("MASHUP", HSPResult.HSPResultCode.HSP_RESULT_CODE_TIMEOUT);
                // The handler is always called; receivedData is null whenever the result is not a
                // success.
                HandlerDelegator.delegateEventHolder(handler, context, result, receivedData);
            }
        };

        // Runs on the pool, so request returns at once and the reply reaches the handler later.
        HSPThreadPoolManager.execute(job);
    }

    /**
     * Push 메시지와 함께 전송된 메시지를 수신할 때 callback method 등록한다.
     *
     * @param messageNo        Receive message number
     * @param responseHooker    Callback method which is executed when receiving message
     */
    public static void putResponseHooker(final int messageNo, final ResponseHooker responseHooker) {
        synchronized (sResponseHookerMap) {
            sResponseHookerMap.put(messageNo, responseHooker);
        }
    }

    /**
     * Push 메시지와 함께 전송된 메시지를 수신할 때 등록된 callback method를 제거한다.
     *
     * @param messageNo        Receive message number
     */
    public static void removeResponseHooker(final int messageNo) {
        synchronized (sResponseHookerMap) {
            sResponseHookerMap.remove(messageNo);
        }
    }

    /**
     * Push 메시지와 함께 전송된 메시지를 수신할 때 등록된 callback method를 호출한다.
     *
     * @param messageNo 수신한 메시지 번호
     * @param receivedData 수신한 데이터
     * @return 등록된 callback method가 있어 호출했으면 true
     */
    public static boolean handleResponseHooker(final int messageNo, final byte[] receivedData) {
        // The hooker runs while the map lock is held. A slow hooker blocks put and remove from
        // other threads until it returns.
        synchronized (sResponseHookerMap) {
            if (sResponseHookerMap.containsKey(messageNo)) {
                final ResponseHooker responseHooker = sResponseHookerMap.get(messageNo);
                responseHooker.onReceiveResponse(messageNo, receivedData);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Mashup Service에 온라인(online) 처리할 것을 요청하고, 성공하면 heartbeat 태스크를 시작한다.
     *
     * @return Mashup Service에 로그인 성공 여부 상태
     */
    private static HSPResult requestOnline() {
        ReqSetOnline3 reqOnline = new ReqSetOnline3();
        AnsSetOnline3 ansOnline = new AnsSetOnline3();

        makeHeader(reqOnline.header);
        reqOnline.extraDataInfo = getBiData();
        // Emptied before every online request, so after a timeout, exception or empty answer it
        // holds nothing from an earlier login.
        HSPLoginResult.clear();
        byte[] sendData;
        try {
            sendData = reqOnline.Save();

            byte[] receivedData = sConnectionManager.syncCall(sendData, sDefaultTimeout);
            if (receivedData == null) {
                // 서버와의 통신 timeout일 경우
                Log.e(TAG, "HSP Server timeout login failed");
                // The environment is torn down on timeout so that the next login or resume builds
                // it again.
                sConnectionManager.destroyMRSEnvironment();
                return HSPResult.getResult("MASHUP", HSPResult.HSPResultCode.HSP_RESULT_CODE_TIMEOUT);
            } else {
                ansOnline.Load(receivedData, 0);
                Log.d(TAG, "ansOnline.header.status : " + Integer.toHexString(ansOnline.header.status));
                if(!TextUtils.isEmpty(ansOnline.itemDeliveryInfo)) {
                    HSPLoginResult.set(HSPLoginResult.ITEM_DELIVERY_INFO_KEY, ansOnline.itemDeliveryInfo);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "login failed", e);
            sConnectionManager.destroyMRSEnvironment();
            return HSPResult.getResult("MASHUP", HSPResult.HSPResultCode.HSP_RESULT_CODE_CONNECTION_FAIL);
        }

        // Only a success status starts the heartbeat. Any other status still leaves the MRS
        // environment in place.
        HSPResult result = HSPResult.getResult("MASHUP", ansOnline.header.status);
        if (result.isSuccess()) {
            startHeartBeatTask();
        }
        return result;
    }

    /**
     * Mashup Service에 오프라인(offline) 처리할 것을 요청한다.<br>
     *
     * @return Mashup Service에 로그아웃 성공 여부 상태
     */
    private static HSPResult requestOffline() {
        ReqSetOffline reqSetOffline = new ReqSetOffline();
        AnsSetOffline ansSetOffline = new AnsSetOffline();

        makeHeader(reqSetOffline.header);
        byte[] sendData;
        try {
            sendData = reqSetOffline.Save();

            byte[] receivedData = sConnectionManager.syncCall(sendData, sDefaultTimeout);
            // On timeout nothing is torn down: the heartbeat keeps running and the connection
            // stays open.
            if (receivedData == null) {
                // 서버와의 통신 timeout일 경우
                Log.e(TAG, "HSP Server timeout logout failed");
                return HSPResult.getResult("MASHUP", HSPResult.HSPResultCode.HSP_RESULT_CODE_TIMEOUT);
            } else {
                ansSetOffline.Load(receivedData, 0);
                Log.d(TAG, "ansSetOffline.header.status : " + ansSetOffline.header.status);
            }
        } catch (Exception e) {
            Log.e(TAG, "suspend failed", e);
            sConnectionManager.destroyMRSEnvironment();
            return HSPResult.getResult("MASHUP", HSPResult.HSPResultCode.HSP_RESULT_CODE_CONNECTION_FAIL);
        }

        HSPResult result = HSPResult.getResult("MASHUP", ansSetOffline.header.status);
        if (result.isSuccess()) {
            // The heartbeat stops before the environment is destroyed, so the timer does not send
            // on a connection that is going away.
            stopHeartBeatTask();
            sConnectionManager.destroyMRSEnvironment();
        }
        return result;
    }

    /**
     * 임의의 트랜잭션 ID를 생성한다.
     *
     * @return 트랜잭션 ID
     */
    private static synchronized long getTransactionId() {
        // XOR of halves from two random UUIDs gives a random 64-bit id. It may be negative and is
        // not checked for repeats.
        return (UUID.randomUUID().getLeastSignificantBits() ^ UUID.randomUUID().getMostSignificantBits());
    }

    /**
     * 요청에 담아 보낼 추가 데이터 정보를 생성한다.
     *
     * @return 추가 데이터
     */
    private static String getBiData() {
        // A LinkedHashMap keeps the JSON keys in insertion order.
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("os_no", Integer.toString(HSPProperties.OS_TYPE));
        map.put("telecom_cd", NetworkUtil.getNetworkOperatorName());
        map.put("game_ver", HSPCore.getInstance().getGameVersion());
        map.put("platform_sdk_ver", HSPUtil.getHSPVersion());
        map.put("devicemodel", Build.MODEL);
        map.put("countrycode", LocaleUtil.getCountry());
        map.put("marketcode", HSPCore.getInstance().getConfiguration().getMarketCode());
        return JSONValue.toJSONString(map);
    }

    /**
     * 주기적으로 Mashup Server에 heartbeat 요청을 보내는 타이머 태스크를 시작한다.
     */
    private static synchronized void startHeartBeatTask() {
        // Any running timer is cancelled first, so repeated online successes never stack heartbeat
        // timers.
        if (sHeartBeatTask != null) {
            stopHeartBeatTask();
        }
        int period = getHeartBeatPeriod();
        Log.v(TAG, "startHeartBeatTask: " + period);
        sHeartBeatTask = new HeartBeatTimerTask();
        sHeartBeatTimer = new Timer();
        // The first heartbeat goes out one period after start, not immediately. Timer rejects a
        // period of zero or less.
        sHeartBeatTimer.schedule(sHeartBeatTask, period, period);
    }

    /**
     * 주기적으로 Mashup Server에 heartbeat 요청을 보내는 타이머 태스크를 종료한다.
     */
    private static synchronized void stopHeartBeatTask() {
        Log.v(TAG, "stopHeartBeatTask");
        if (sHeartBeatTask != null) {
            // Cancelling discards pending runs, but a run already executing is allowed to finish.
            sHeartBeatTimer.cancel();
            sHeartBeatTimer = null;
            sHeartBeatTask = null;
        }
    }

    /**
     * heartbeat 주기를 구한다. LNC 설정값이 없으면 설정 파일의 값을 사용한다.
     *
     * @return 주기적인 heartbeat 요청을 위한 기준 시간 (ms)
     */
    private static int getHeartBeatPeriod() {
        // The LNC value is in seconds; zero or negative falls back to the configuration. For
        // example, 30 gives 30000 ms.
        int period = LncInfoManager.getHeartBeatInterval();
        if (period <= 0) {
            // The cast applies to the configured seconds before the multiplication, so 60 gives
            // 60000 ms.
            period = (int) HSPCore.getInstance().getConfiguration().getHeartBeatTimeInterval() * 1000;
        } else {
            period *= 1000;
        }
        return period;
    }

    /**
     * Mashup Service의 heartbeat를 요청하는 타이머 태스크
     */
    private static class HeartBeatTimerTask extends TimerTask {
        @Override
        public void run() {
            ReqHeartBeat2 req = new ReqHeartBeat2();
            makeHeader(req.header);
            req.extraDataInfo = getBiData();

            Log.d(TAG, "HeartBeatTimerTask gameNo : " + req.header.gameNo);
            Log.d(TAG, "HeartBeatTimerTask memberNo : " + req.header.memberNo);

            // -1 means no member is set. This run is skipped, but the timer keeps firing.
            if (req.header.memberNo == -1L) {
                // 멤버번호가 셋팅된 상태에서만 heartbeat를 보낸다.
                return;
            }
            try {
                byte[] sendData = req.Save();
                // Fire-and-forget: the heartbeat response is not awaited.
                sConnectionManager.asyncCall(sendData);
            } catch (Exception e) {
                Log.e(TAG, e.getLocalizedMessage(), e);
            }
        }
    }

    /**
     * Push 메시지를 수신 시 호출되는 Callback 인터페이스.<br>
     *
     * @see com.ixrorio.hsp.mashup.HSPMashupService#putResponseHooker(int, ResponseHooker) putResponseHooker
     * @see com.ixrorio.hsp.mashup.HSPMashupService#removeResponseHooker(int) removeResponseHooker
     */
    public interface ResponseHooker {
        /**
         * Push 메시지와 함께 전송된 메시지를 수신 시 호출되는 Callback method.
         *
         * @param messageNo 전송된 메시지의 응답 식별자
         * @param receivedData 수신한 데이터
         */
        public abstract void onReceiveResponse(int messageNo, byte[] receivedData);
    }

}
