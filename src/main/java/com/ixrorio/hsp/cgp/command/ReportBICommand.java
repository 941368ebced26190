/*
 * Sends a BI report to the CGP server using the request's URL and parameters, and only logs the
 * outcome. Nothing is returned, stored or passed to a callback.
 */
package com.ixrorio.hsp.cgp.command;

import com.ixrorio.hsp.util.HttpsUtil;
import com.ixrorio.hsp.util.Log;

import java.util.Map;

public class ReportBICommand extends CGPCommand {
    private final String TAG = "ReportBICommand";

    /**
     * 생성자 정의<br>
     */
    public ReportBICommand(Object request, Object context, long transactionId) {
        super(request, context, transactionId);
    }

    @Override
    public void run() {
        try {
            // request instance 검증
            if (!checkRequestInstance()) {
                return;
            }

            // CGP Server report BI
            Map<String, Object> rspMap = HttpsUtil.execute(mHttpRequest.url, mHttpRequest.parameterMap);
            if (rspMap == null) {
                Log.e(TAG, "No response from the CGP Server.");
                return;
            }

            // HTTP 응답 확인
            int rspStatus = (int) ((long) rspMap.get("result"));

            // A result of 0 counts as success; any other value, as well as a missing or non-Long
            // result that throws in the cast above, is only logged.
            if (rspStatus == 0) {
                Log.d(TAG, "reportBI success");
            } else {
                Log.e(TAG, "reportBI error - Status : " + rspStatus);
            }
        } catch (Exception e) {
            Log.e(TAG, "Fail to request the messsage notifying reportBI.", e);
        }
    }
}
