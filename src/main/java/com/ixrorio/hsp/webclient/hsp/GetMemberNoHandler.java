/*
 * Sends the member number held by HSPCore to the page as one quoted string argument with code 0,
 * and posts the resulting JavaScript to the UI thread.
 */
package com.ixrorio.hsp.webclient.hsp;

import android.net.Uri;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPWebClient;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.webclient.HSPWebClientHandler;

public final class GetMemberNoHandler implements HSPWebClientHandler {

    public void process(String url, final HSPWebClient.HSPWebClientCB callback) {
        Uri uri = Uri.parse(url);
        final WebClientHandlerUtil handlerUtil = new WebClientHandlerUtil(uri);
        long memberNo = HSPCore.getInstance().getMemberNo();
        // For an hsp request with callback=cb and member 12345, this yields javascript:cb(0,
        // '12345'). No online-state check is made first.
        final String javascript = handlerUtil.getJavascriptResult(0, WebClientHandlerUtil.getJavaScriptParameter(Long.toString(memberNo)));

        final HSPResult handlerResult = HSPResult.getSuccessResult("WEBCLIENTSERVICE");
        UiThreadUtil.runOnUiThread(new Runnable() {
            public void run() {
                callback.onResult(javascript, handlerResult);
            }
        });
    }
}
