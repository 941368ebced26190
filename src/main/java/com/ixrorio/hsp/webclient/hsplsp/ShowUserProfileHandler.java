/*
 * Opens the user profile screen for the member number in the request URL's sno parameter, then
 * reports success to the web-client callback on the UI thread. Success is reported as soon as the
 * launch is requested, without waiting for the screen.
 */
package com.ixrorio.hsp.webclient.hsplsp;

import android.net.Uri;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPWebClient;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.webclient.HSPWebClientHandler;

/**
 * 유저 프로필 보기 UI를 실행한다.
 * <br>
 * callback (HSPResult)<br>
 */
public final class ShowUserProfileHandler implements HSPWebClientHandler {
    private final static String KEY_SNO = "sno";
    
    
    @Override
    public void process(String url,
            final HSPWebClient.HSPWebClientCB callback) {
        Uri uri = Uri.parse(url);
        
        HSPUiUri userProfileUri = HSPUiFactory.getUiUri("profile.userprofile");
        // If sno is absent, null is set as memberNo; nothing here checks it.
        userProfileUri.setParameter("memberNo", uri.getQueryParameter(KEY_SNO));
        HSPUiLauncher.getInstance().launch(userProfileUri);
        
        // The result is fixed and built from the WEBCLIENTSERVICE name.
        final HSPResult result = HSPResult.getSuccessResult("WEBCLIENTSERVICE");
        UiThreadUtil.runOnUiThread(new Runnable() {
            public void run() {
                callback.onResult(null, result);
            }
        });
    }        
}
