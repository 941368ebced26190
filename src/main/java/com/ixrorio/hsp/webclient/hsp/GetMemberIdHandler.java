/*
 * Returns the signed-in member's Ixrorio ID to the requesting page. The profile loads
 * asynchronously, and the JavaScript is built and posted to the UI thread only inside that
 * callback, so the answer can arrive after process returns.
 */
package com.ixrorio.hsp.webclient.hsp;

import android.net.Uri;

import com.ixrorio.hsp.HSPMyProfile;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPWebClient;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.webclient.HSPWebClientHandler;

public final class GetMemberIdHandler implements HSPWebClientHandler {

    public void process(String url, final HSPWebClient.HSPWebClientCB callback) {
        Uri uri = Uri.parse(url);
        final WebClientHandlerUtil handlerUtil = new WebClientHandlerUtil(uri);
        HSPMyProfile.loadMyProfile(new HSPMyProfile.HSPLoadMyProfileCB() {
            public void onMyProfileLoad(HSPMyProfile myProfile, HSPResult result) {
                String javascript;
                if (result.isSuccess()) {
                    // The load result's code becomes the code passed to the page, so for hsplsp
                    // requests it decides which callback name getJavascriptResult looks up.
                    javascript = handlerUtil.getJavascriptResult(result.getCode(), WebClientHandlerUtil.getJavaScriptParameter(myProfile.getIxrorioID()));
                } else {
                    if (handlerUtil.isHSPLSP()) {
                        javascript = handlerUtil.getJavascriptResult(result.getCode(), WebClientHandlerUtil.getJavaScriptParameter("0001", "Not Login"));
                    } else {
                        javascript = handlerUtil.getJavascriptResult(result.getCode(), "");
                    }
                }

                // The handler result is success even when the profile load failed; the failure
                // reaches the page only through the JavaScript.
                final HSPResult handlerResult = HSPResult.getSuccessResult("WEBCLIENTSERVICE");
                // Copied into a final local so the anonymous Runnable can capture it.
                final String javascriptCopy = javascript;
                UiThreadUtil.runOnUiThread(new Runnable() {
                    public void run() {
                        callback.onResult(javascriptCopy, handlerResult);
                    }
                });
            }
        });
    }

}
