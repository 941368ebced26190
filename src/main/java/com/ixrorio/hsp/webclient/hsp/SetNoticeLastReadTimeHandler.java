/*
 * Stores a notice timestamp through TimestampUtil without reading anything from the request URL,
 * then posts a success result with no JavaScript to the UI thread.
 */
package com.ixrorio.hsp.webclient.hsp;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPWebClient;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.TimestampUtil;
import com.ixrorio.hsp.webclient.HSPWebClientHandler;

public final class SetNoticeLastReadTimeHandler implements HSPWebClientHandler {

    public void process(String url, final HSPWebClient.HSPWebClientCB callback) {
        TimestampUtil.saveNoticeTimestamp();

        final HSPResult result = HSPResult.getSuccessResult("WEBCLIENTSERVICE");
        UiThreadUtil.runOnUiThread(new Runnable() {
            public void run() {
                callback.onResult(null, result);
            }
        });
    }

}
