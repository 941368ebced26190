/*
 * Sends three kinds of report data to server URLs taken from the launching info, as GET query
 * strings whose response body is ignored. Each public method reads its own server URL and reports
 * INVALID_LAUNCHING_INFO to the handler when that URL is empty. Otherwise it copies the shared
 * game and device parameters from getCommonParamMap, adds its own 'sub' value and extra keys, and
 * passes the finished URL to HttpManager, which completes the handler from a worker thread.
 */
package com.ixrorio.hsp.server;

import android.text.TextUtils;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPUtil;
import com.ixrorio.hsp.auth.lnc.LncInfoManager;
import com.ixrorio.hsp.core.HSPHttpResHandler;
import com.ixrorio.hsp.core.HSPProperties;
import com.ixrorio.hsp.core.HandlerDelegator;
import com.ixrorio.hsp.util.HttpUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.NetworkUtil;
import com.ixrorio.hsp.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * BIP 서비스를 제공하는 클래스
 */
public final class HSPBIPService {

    private static final String TAG = "HSPBIPService";

    /**
     * All members are static, so the private constructor keeps the class from being instantiated.
     */
    private HSPBIPService() {

    }

    /**
     * RTA 정보를 서버로 전송한다.
     *
     * @param handler 작업 결과 처리 핸들러
     */
    public static void requestRTAInfo(HSPHttpResHandler handler) {

        String url = LncInfoManager.getRtaBipServerUrl();

        // With no URL, no request is sent and the handler gets the failure through
        // HandlerDelegator, with a null request id and no HTTP status.
        if (TextUtils.isEmpty(url)) {
            HSPResult result = HSPResult.getResult("BIPSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_LAUNCHING_INFO);
            HandlerDelegator.delegateEventHolder(handler, null, result);
        } else {
            Map<String, String> paramMap = getCommonParamMap();
            // The 'sub' value sets this request apart from the other two, which send s_meta and
            // base.
            paramMap.put("sub", "s_stct");

            url = StringUtil.makeRequestURLString(url, paramMap);
            Log.d(TAG, "requestRTAInfo : " + url);

            // The response type is NONE and the request id is null, so the handler learns only the
            // outcome; HttpManager counts only status 200 as success.
            HttpManager.requestGet(url, HttpUtil.ResponseType.NONE, null, handler);
        }
    }

    /**
     * 게임 메타 정보를 서버로 전송한다.
     *
     * @param type         Game에서 서버로 전달하고 싶은 상태 타입
     * @param parameterMap 게임 타입별 상태 변화의 속성이 정의된 Map객체
     * @param handler      작업 결과 처리 핸들러
     */
    public static void requestGameMetaInfo(String type, Map<String, String> parameterMap,
                                           HSPHttpResHandler handler) {

        String url = LncInfoManager.getGameIndicatorBipServerUrl();

        if (TextUtils.isEmpty(url)) {
            HSPResult result = HSPResult.getResult("BIPSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_LAUNCHING_INFO);
            HandlerDelegator.delegateEventHolder(handler, null, result);
        } else {
            Map<String, String> paramMap = getCommonParamMap();
            paramMap.put("sub", "s_meta");
            paramMap.put("type", type);
            // putAll runs last, so a caller key replaces a common or fixed key of the same name,
            // even 'sub' or 'type'. A null parameterMap makes putAll throw NullPointerException.
            paramMap.putAll(parameterMap);

            url = StringUtil.makeRequestURLString(url, paramMap);
            Log.d(TAG, "requestGameMetaInfo : " + url);

            HttpManager.requestGet(url, HttpUtil.ResponseType.NONE, null, handler);
        }
    }

    /**
     * Game의 안정성 정보를 수집하여 서버로 전송한다.
     *
     * @param step    Game의 안정성 지표 단계
     * @param handler 작업 결과 처리 핸들러
     */
    public static void requestStabilityInfo(int step, HSPHttpResHandler handler) {

        String url = LncInfoManager.getStabilityBipServerUrl();

        if (TextUtils.isEmpty(url)) {
            HSPResult result = HSPResult.getResult("BIPSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_LAUNCHING_INFO);
            HandlerDelegator.delegateEventHolder(handler, null, result);
        } else {
            Map<String, String> paramMap = getCommonParamMap();
            paramMap.put("sub", "base");
            paramMap.put("step", Integer.toString(step));
            // 'mid' carries the same device ID value as the common 'udid' entry.
            paramMap.put("mid", HSPUtil.getUniqueDeviceID());

            url = StringUtil.makeRequestURLString(url, paramMap);
            Log.d(TAG, "requestStabilityInfo : " + url);

            HttpManager.requestGet(url, HttpUtil.ResponseType.NONE, null, handler);
        }
    }

    /**
     * Builds a new map on every call, so each request can add keys without affecting another
     * request.
     */
    private static Map<String, String> getCommonParamMap() {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("gid", HSPCore.getInstance().getGameID());
        paramMap.put("gver", HSPCore.getInstance().getGameVersion());
        paramMap.put("hspver", HSPUtil.getHSPVersion());
        // A negative member number is sent as an empty 'sno'; zero or above is sent as its decimal
        // text, so 42 becomes "42".
        paramMap.put("sno", (HSPCore.getInstance().getMemberNo() >= 0) ? Long
                .toString(HSPCore.getInstance().getMemberNo()) : "");
        paramMap.put("udid", HSPUtil.getUniqueDeviceID());
        paramMap.put("osno", Integer.toString(HSPProperties.OS_TYPE));
        paramMap.put("osver", android.os.Build.VERSION.RELEASE);
        paramMap.put("dname", android.os.Build.MODEL);
        paramMap.put("crr", android.os.Build.BRAND);
        // Records only Wi-Fi versus anything else, and a device with no connection also reports
        // "non-wifi".
        paramMap.put("ntype", NetworkUtil.isWifiConnected() ? "wifi" : "non-wifi");
        return paramMap;
    }

}
