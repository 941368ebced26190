/*
 * Tells the CGP server that a promotion is starting, using the request's URL and parameters, and
 * only logs the server's result; no caller is informed of the outcome.
 */
package com.ixrorio.hsp.cgp.command;

import com.ixrorio.hsp.util.HttpsUtil;
import com.ixrorio.hsp.util.Log;

import java.util.Map;

/**
 * @ingroup cgp
 * @internal
 * @brief 프로모션 시작을 알리는 메시지 전송
 */
public class RequestPromotionStartCommand extends CGPCommand {
    private final String TAG = "RequestPromotionStartCommand";

    /**
     * 생성자 정의<br>
     */
    public RequestPromotionStartCommand(Object request, Object context, long transactionId) {
        super(request, context, transactionId);
    }

    @Override
    public void run() {
        try {
            // request instance 검증
            if (!checkRequestInstance()) {
                return;
            }

            // 프로모션 시작 Server 호출
            Map<String, Object> rspMap = HttpsUtil.execute(mHttpRequest.url, mHttpRequest.parameterMap);
            if (rspMap == null) {
                Log.e(TAG, "No response from the CGP Server.");
                return;
            }

            // HTTP 응답 확인
            int rspStatus = (int) ((long) rspMap.get("result"));
            Log.d(TAG, "Status : " + rspStatus);
            // A nonzero result is logged at debug level as a duplicate start rather than as an
            // error, so a repeated start for the same promotion is treated as harmless.
            if (rspStatus != 0) {
                Log.d(TAG, "duplicated requestPromotionStart");
            }
        } catch (Exception e) {
            // Also catches a missing or non-Long "result" value, which makes the cast above throw.
            Log.e(TAG, "Fail to request the messsage notifying promotion starts.", e);
        }
    }

}
