/*
 * Links the device account to an IDP account, using the user id, member number and token from the
 * request URL, then reports the outcome. A progress dialog is shown while the asynchronous mapping
 * call runs. On response the dialog is closed. On success the current view is closed; on failure
 * an error alert is shown. In both cases the result is passed to the web-client callback on the UI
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
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.HSPResultUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.webclient.HSPWebClientHandler;

/**
 * 디바이스계정과 idp계정을 매핑한다. 
 *  callback (HSPResult)
 */
public final class MappingDeviceToIDPIDHandler implements HSPWebClientHandler {

    private static final String TAG = "MappingDeviceToIDPIDHandler";
    
    @Override
    public void process(String url,
            final HSPWebClient.HSPWebClientCB callback) {
        Uri uri = Uri.parse(url);

        //Uri 의 파라미터 체크
        Log.w(TAG, "uri: "+uri.getPath());
        Log.w(TAG, "user id present: "+(uri.getQueryParameter("SID2") != null));

        // The parameters are read as for the IDP login request: SID2 is Base64 without line wraps,
        // and NID and IDPAuthData are used as given.
        String idpUserId = new String(Base64.decode(uri.getQueryParameter("SID2"), Base64.NO_WRAP)) ; 
        String hspMemberNo = uri.getQueryParameter("NID");  
        String idpToken = uri.getQueryParameter("IDPAuthData");

        DialogManager.showProgressDialog(false);
        HSPLoginService.mappingDeviceToIdpId(idpUserId, hspMemberNo, idpToken, new HSPResHandler() {
            @Override
            public void onReceive(Object context, final HSPResult result, byte[] recData) {
                DialogManager.closeProgressDialog();
                Log.d(TAG, "mapHSPMemberNoToIDPUserID: result = " + result);
                // Success and failure differ only in the UI side effect; the callback below
                // receives the result either way.
                if (result.isSuccess()) {
                    // 기본 창을 닫는다.
                    HSPUiLauncher.getInstance().closeCurrentView();
                } else {
                    HSPResultUtil.showErrorAlertDialog(result);
                }
            
                // The callback is posted only after the view has been closed or the alert
                // requested, so it sees the UI already updated.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    public void run() {
                        callback.onResult(null, result);
                    }
                });
            }
        });

    }
}
