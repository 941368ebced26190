/*
 * Runs a device login when the web client routes a request here, and reports the login result to
 * the caller's callback. A progress dialog is shown before the asynchronous login call. The
 * response handler closes the dialog and posts the result to the callback on the UI thread. The
 * request URL is not read.
 */
package com.ixrorio.hsp.webclient.hsplsp;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPWebClient;
import com.ixrorio.hsp.auth.login.HSPLoginService;
import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.ui.DialogManager;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.webclient.HSPWebClientHandler;

public final class DeviceLoginHandler implements HSPWebClientHandler {

    private static final String TAG = "DeviceLoginHandler";

    @Override
    public void process(String url,
            final HSPWebClient.HSPWebClientCB callback) {
        DialogManager.showProgressDialog(false);
        // The handler's context and raw byte arguments are ignored; only the result is logged and
        // forwarded.
        HSPLoginService.deviceLogin(new HSPResHandler() {
            @Override
            public void onReceive(Object context, final HSPResult result, byte[] recevie) {
                DialogManager.closeProgressDialog();
                Log.d(TAG, "DeviceLoginHandler: deviceLogin() " + result.getCode());
                // Posting keeps the callback on the UI thread whichever thread delivers the
                // response; the first callback argument is always null here.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    public void run() {
                        callback.onResult(null, result);
                    }
                });
            }
        });

    }
}
