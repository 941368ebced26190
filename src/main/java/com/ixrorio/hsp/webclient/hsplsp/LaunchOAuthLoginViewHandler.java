/*
 * Opens the OAuth login screen for the provider named in the request URL's provider parameter, and
 * reports success to the web-client callback straight away. The screen is built through the UI
 * factory and started by the launcher only when a provider is present. The callback does not wait
 * for the OAuth login to finish.
 */
package com.ixrorio.hsp.webclient.hsplsp;

import android.net.Uri;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPWebClient;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.UiThreadUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.webclient.HSPWebClientHandler;

/**
 * provider 파라미터로 지정된 OAuth 로그인 화면을 실행한다.<br>
 *  callback (HSPResult)
 */
public final class LaunchOAuthLoginViewHandler implements HSPWebClientHandler {

    private static final String TAG = "LaunchOAuthLoginViewHandler";

    @Override
    public void process(String url,
            final HSPWebClient.HSPWebClientCB callback) {
        
        Uri uri = Uri.parse(url);
        final String oAuthProviderName = uri.getQueryParameter("provider");
        Log.d(TAG, "OAuth Provider: " + oAuthProviderName);

        // Without a provider no screen is opened, yet the success result below is still delivered.
        if (oAuthProviderName != null) {
            HSPUiUri oauthCommonUri = HSPUiFactory.getUiUri("auth.login.oauth");
            oauthCommonUri.setParameter("oAuthProviderName", oAuthProviderName);
            HSPUiLauncher.getInstance().launch(oauthCommonUri);
        }

        UiThreadUtil.runOnUiThread(new Runnable() {
            public void run() {
                // This is a fixed success result built from the LOGINSERVICE name; it says only
                // that the request was handled, not that a login succeeded.
                callback.onResult(null, HSPResult.getSuccessResult("LOGINSERVICE"));
            }
        });

    }
}
