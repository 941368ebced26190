/*
 * Looks up the error-page URL for a numeric result code by a GET to getCodeDetailUrl.json on the
 * launching server. The response body reaches the handler as a String.
 */
package com.ixrorio.hsp.server;

import android.text.TextUtils;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.core.HSPHttpResHandler;
import com.ixrorio.hsp.core.HandlerDelegator;
import com.ixrorio.hsp.util.HttpUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 오류 코드 전용 서비스 제공 클래스
 *
 */
public final class HSPResultService {

    private static final String TAG = "HSPResultService";

    private HSPResultService() {
    }

    /**
     * 에러 코드에 대한 에러 페이지의 URL을 요청한다.
     *
     * @param code    에러 코드
     * @param handler 처리 핸들러 (Event = String)
     */
    public static void requestErrorPageURL(int code, HSPHttpResHandler handler) {
        String launchingServerURL = HSPCore.getInstance().getConfiguration().getAddressLaunching();

        if (TextUtils.isEmpty(launchingServerURL)) {
            HSPResult result = HSPResult.getResult("ETC", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_LAUNCHING_INFO);
            // The code is passed as the request id even on failure, so the handler sees the same
            // id on both paths.
            HandlerDelegator.delegateEventHolder(handler, Integer.valueOf(code), result);
            return;
        }

        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("code", Integer.toString(code));

        // The path is appended with no separator, so the launching address must end with one.
        String requestUrl = StringUtil.makeRequestURLString(new StringBuilder(launchingServerURL).append("getCodeDetailUrl.json").toString(), paramMap);
        Log.i(TAG, "requestErrorPageURL: " + requestUrl);

        // The int code is autoboxed into the request id that HttpManager hands back to the
        // handler.
        HttpManager.requestGet(requestUrl, HttpUtil.ResponseType.STRING, code, handler);
    }

}
