/*
 * Performs an IDP login from values carried in the request URL and passes the result back through
 * the web-client callback. The query supplies a Base64 user id (SID2), a member number (NID) and a
 * token (IDPAuthData). These go to the asynchronous login service while a progress dialog is
 * shown. The response handler closes the dialog and posts the result to the callback on the UI
 * thread.
 */
package com.ixrorio.hsp.webclient.hsplsp;

import android.net.Uri;
import android.util.Base64;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPWebClient;
import com.ixrorio.hsp.auth.login.HSPLoginService;
import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.ui.DialogManager;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.webclient.HSPWebClientHandler;

public final class IDPLoginHandler implements HSPWebClientHandler {

    private static final String TAG = "IDPLoginHandler";

    @Override
    public void process(String url,
            final HSPWebClient.HSPWebClientCB callback) {
        Uri uri = Uri.parse(url);

        //Uri 의 파라미터 체크
        Log.w(TAG, "uri: "+uri.getPath());
        // Only whether SID2 is present is logged, not its value.
        Log.w(TAG, "user id present: "+(uri.getQueryParameter("SID2") != null));

        // SID2 is Base64 without line wraps; the decoded bytes become the user id through the
        // platform default charset.
        String idpUserId = new String(Base64.decode(uri.getQueryParameter("SID2"), Base64.NO_WRAP)) ; 
        // NID and IDPAuthData are passed on as given; an absent parameter becomes null.
        String hspMemberNo = uri.getQueryParameter("NID");  
        String idpToken = uri.getQueryParameter("IDPAuthData");

        DialogManager.showProgressDialog(false);
        HSPLoginService.idpLogin(idpUserId, hspMemberNo, idpToken, new HSPResHandler() {
            @Override
            public void onReceive(Object context, final HSPResult result, byte[] recevie) {
                DialogManager.closeProgressDialog();
                Log.d(TAG, "IDPLoginHandler: idpLogin() " + result.getCode());
                // The result goes to the callback on the UI thread with a null first argument.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    public void run() {
                        callback.onResult(null, result);
                    }
                });
            }
        });

    }
}
