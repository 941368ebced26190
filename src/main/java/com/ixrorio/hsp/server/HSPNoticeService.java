/*
 * Asks the notice server how many notices the user has not yet read, and the response body reaches
 * the handler as a String. The query sends the game number, a stored notice timestamp, a fixed OS
 * name and the device's UTC time zone text. When no notice server URL is in the launching info,
 * the handler gets INVALID_LAUNCHING_INFO and no request is made.
 */
package com.ixrorio.hsp.server;

import android.text.TextUtils;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.auth.lnc.LncInfoManager;
import com.ixrorio.hsp.core.HSPHttpResHandler;
import com.ixrorio.hsp.core.HandlerDelegator;
import com.ixrorio.hsp.util.HttpUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.StringUtil;
import com.ixrorio.hsp.util.TimeZoneUtil;
import com.ixrorio.hsp.util.TimestampUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 공지사항 전용 서비스 제공 클래스
 *
 */
public final class HSPNoticeService {

    private static final String TAG = "HSPNoticeService";

    private HSPNoticeService() {
    }

    /**
     * 확인하지 않은 신규 공지사항 갯수 요청
     *
     * @param handler 처리 핸들러 (event = String)
     */
    public static void requestNewNoticeCount(HSPHttpResHandler handler) {
        Log.i(TAG, "requestNewNoticeCount");

        String noticeURL = LncInfoManager.getNoticeServerUrl();

        if (TextUtils.isEmpty(noticeURL)) {
            HSPResult result = HSPResult.getResult("NOTICESERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_LAUNCHING_INFO);
            HandlerDelegator.delegateEventHolder(handler, null, result);
            // The early return keeps the request from being built when there is no server URL.
            return;
        }

        int gameNo = HSPCore.getInstance().getGameNo();
        String timeStamp = TimestampUtil.loadNoticeTimeStamp();
        // The OS is named here by the literal text "ANDROID", not by the numeric OS type that the
        // other services send.
        String osType = "ANDROID";
        String timeZoneString = TimeZoneUtil.getUTCTimeZoneString();
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("gameNo", Integer.toString(gameNo));
        paramMap.put("time", timeStamp);
        paramMap.put("osType", osType);
        paramMap.put("timezone", timeZoneString);

        // A '/' is inserted before the path, so the notice URL is expected to have no trailing
        // slash.
        noticeURL = StringUtil.makeRequestURLString(new StringBuilder(noticeURL).append("/notReadCnt.nhn").toString(), paramMap);

        HttpManager.requestGet(noticeURL, HttpUtil.ResponseType.STRING, null, handler);
    }

}
