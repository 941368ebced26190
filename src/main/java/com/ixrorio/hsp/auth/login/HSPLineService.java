/*
 * Wraps the Line SDK's LineAuthManager for app-to-app login and account mapping on top of
 * HSPSilosService, and initialize must run first because it creates the shared sAuthManager.
 * lineA2ALogin sets sIsA2ALoginProcessing on the UI thread, and its listener clears that flag and
 * notifies lock. On success the listener stores converted OAuthData in sOAuthData and, while the
 * flag is still set, logs in or maps at once. waitA2ALoginResult blocks for that signal, and login
 * or mappingToAccount then use sOAuthData once, falling back to the plain HSPSilosService calls.
 */
package com.ixrorio.hsp.auth.login;

import android.app.Activity;
import android.content.Context;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.auth.OAuthProviderData;
import com.ixrorio.hsp.auth.lnc.LncInfoManager;
import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.core.HandlerDelegator;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.util.AppUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hspls.model.OAuthData;

import jp.quatenex.android.commons.AppConfig;
import jp.quatenex.line.android.sdk.LineAuth;
import jp.quatenex.line.android.sdk.LineAuthManager;
import jp.quatenex.line.android.sdk.LineSdkConfig;
import jp.quatenex.line.android.sdk.LoginListener;
import jp.quatenex.line.android.sdk.auth.AuthException;

public final class HSPLineService {

	/**
	 * Monitor guarding sIsA2ALoginProcessing and sOAuthData between the listener callbacks and
	 * waitA2ALoginResult.
	 */
	static Object lock = new Object();
	/**
	 * True from the UI-thread start of lineA2ALogin until a callback, waitA2ALoginResult, login or
	 * mappingToAccount clears it.
	 */
	static boolean sIsA2ALoginProcessing = false;
	/**
	 * Token from the last successful app-to-app login, kept until login or mappingToAccount uses
	 * it and sets it back to null.
	 */
	static OAuthData sOAuthData = null;
	
	private static final String TAG = HSPLineService.class.getSimpleName();
	
	static LineAuthManager sAuthManager;
	
	public static void initialize(Context context) {
		String channelId = LncInfoManager.getLineChannelId();
		Log.i(TAG, "LineAuthManager: Channel ID = " + channelId);
		
		if( channelId == null ) {
			throw new IllegalArgumentException("Channel ID is null. Plz Set Channel ID on HSA");
		}
		String appScheme = "HSPLINE." + HSPCore.getInstance().getGameID();
		Log.i(TAG, "LineAuthManager: Auth Scheme = " + appScheme );
		
		// The scheme "HSPLINE." plus the game ID must be registered for the app; otherwise
		// initialization throws with a hint naming the needed data scheme.
		if( AppUtil.isExistApp(appScheme,null) == false ) {
			throw new IllegalArgumentException("Check AndroidManifest.xml> jp.quatenex.line.android.sdk.LineAuthCompleteActivity is not defined <data android:scheme=\""+appScheme+"\" />");
		}
		
		sAuthManager = LineAuthManager.getInstance(channelId, appScheme);
		
		
		LineSdkConfig.disableProgress();
		
		// Debug mode in the SDK's AppConfig is enabled for any zone that is not the real launching
		// zone.
		if( HSPCore.getInstance().getConfiguration().isRealLaunchingZone() == false ) {
			AppConfig.setDebug(true);
		}
	}
	
	public static void installLine(Activity context) {
		LineAuthManager.installLine(context);
	}
	
	public static boolean canAuthorize() {
		return LineAuthManager.isLoginSupportedLineInstalled(ResourceUtil.getContext());
	}
	
	public static boolean isInstalled() {
		return LineAuthManager.isLineInstalled(ResourceUtil.getContext());
	}
	
	public static boolean isAccountAuthorized() {
		HSPLoginService.OAuthInfo oauthInfo = HSPLoginService.getOAuthInfo();
		// True only when the stored OAuth provider id equals LINE's code.
		return oauthInfo.getProviderId() == OAuthProviderData.LINE.getCode() ? true : false;
	}
	
	
	/**
	 * Example with stored OAuth data: a manual login whose OAuth login fails retries with
	 * HSPSilosService.login, while an automatic one returns the OAuth failure unchanged.
	 */
	static HSPResult login(Activity activity, final boolean manualLogin) {
		Log.i(TAG, "login: " + manualLogin);
		
		HSPResult result = null;
		
		// Clears the flag so that an onSuccess arriving later only stores its OAuthData and does
		// not start a second login.
		sIsA2ALoginProcessing = false;
		
		if (sOAuthData != null) {
			result = HSPSilosService.loginByOAuth(OAuthProviderData.LINE, sOAuthData);
			
			// Set to null after one use, so a later call does not reuse the same token.
			sOAuthData = null;
			
			if (!result.isSuccess() && manualLogin) {
				result = HSPSilosService.login(activity, manualLogin);
			}
			
		} 
		else {
			result = HSPSilosService.login(activity, manualLogin);
		}
		
		return result;
	}

	static HSPResult mappingToAccount() {
		Log.i(TAG, "mappingToAccount");
		
		HSPResult result = null;
		
		sIsA2ALoginProcessing = false;
		
		if (sOAuthData != null) {				
			result = HSPSilosService.mapByOAuth(OAuthProviderData.LINE, sOAuthData );
			
			sOAuthData = null;
			
			// Unlike login, any failed OAuth mapping falls back to
			// HSPSilosService.mappingToAccount.
			if (!result.isSuccess()) {
				result = HSPSilosService.mappingToAccount();
			}
		}
		else {
			result = HSPSilosService.mappingToAccount();
		}
		
		return result;
	}

	/**
	 * Waits at most 20 * 1000 ms, that is 20 seconds, and only while an app-to-app login is in
	 * progress; otherwise it returns at once. Because onSuccess runs its login or mapping while
	 * holding lock, a notified waiter resumes only after that call has finished.
	 */
	static void waitA2ALoginResult() {
		Log.i(TAG, "waitA2ALoginResult IN");
		synchronized (lock) {
			if (sIsA2ALoginProcessing) {
				try {
					Log.d(TAG, "waitA2ALoginResult wait IN");
					lock.wait(20 * 1000);
					Log.d(TAG, "waitA2ALoginResult wait OUT");
				} catch (InterruptedException e) {
					Log.e(TAG, e.toString());
				}
				// Cleared even after a timeout, so an onSuccess arriving later stores sOAuthData
				// but skips the immediate login or mapping.
				sIsA2ALoginProcessing = false;
			}
		}
		Log.i(TAG, "waitA2ALoginResult OUT");
	}
	
	public static enum HSPLineAuthType {
		
		LOGIN,
		MAPPING
	}
	
	public static boolean isA2ALoginProcessing() {
		return sIsA2ALoginProcessing;
	}
	
	public static void lineA2ALogin( final Activity activity, final HSPLineAuthType loginType, final HSPResHandler handler) {
		Log.d(TAG, "lineA2ALogin");
		if (activity == null) {
			throw new IllegalArgumentException("Activity is null");
		}
		
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Set inside the UI-thread runnable, so the flag turns true only once this
				// runnable has run.
				sIsA2ALoginProcessing = true;
				sAuthManager.a2aLogin(activity, new LoginListener() {

					@Override
					public void onCancel() {
						Log.i(TAG, "onCancel()");
						synchronized (lock) {
							sIsA2ALoginProcessing = false;
							sOAuthData = null;
							lock.notifyAll();
							Log.d(TAG, "notify to waitA2ALoginResult");
						}
						
						// Cancel and failure both drop any stored token and wake waiters, then
						// report to the handler outside the lock.
						HandlerDelegator.delegateEventHolder(handler, null, HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_USER_CANCELED));
					}

					@Override
					public void onFail(AuthException e) {
						Log.i(TAG, "onFail() : " + e.getDefaultErrorMessage() );
						synchronized (lock) {
							sIsA2ALoginProcessing = false;
							sOAuthData = null;
							lock.notifyAll();
							Log.d(TAG, "notify to waitA2ALoginResult");
						}
						
						HandlerDelegator.delegateEventHolder(handler, null, HSPResult.getResult("LOGINSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_LINE_A2A_LOGIN_FAIL, e.getDefaultErrorMessage()));
					}

					@Override
					public void onSuccess(final LineAuth lineAuth) {
						Log.i(TAG, "onSuccess: " + lineAuth);
						
						// Runs the conversion and the login or mapping on an HSPThreadPoolManager
						// thread rather than on the listener's own thread.
						HSPThreadPoolManager.execute(new Runnable() {
							public void run() {
								// Stays a plain success result when the flag was already cleared,
								// so the handler reports success while the token waits in
								// sOAuthData.
								HSPResult result = HSPResult.getSuccessResult("LOGINSERVICE");
								synchronized (lock) {
									sOAuthData = HSPLineService.convertLineAuthToOAuthData(lineAuth);
									if (sIsA2ALoginProcessing) {
										if (loginType == HSPLineAuthType.LOGIN) {
											result = HSPSilosService.loginByOAuth(OAuthProviderData.LINE, sOAuthData);
										} else if (loginType == HSPLineAuthType.MAPPING) {
											result = HSPSilosService.mapByOAuth(OAuthProviderData.LINE, sOAuthData );
										}
										sIsA2ALoginProcessing = false;
										lock.notifyAll();
										Log.d(TAG, "notify to waitA2ALoginResult");
									}
								}
								HandlerDelegator.delegateEventHolder(handler, null, result);
							}
						});
					}
				});	
			}
		});
	}		
	
	
	/**
	 * Returns null for a null LineAuth; otherwise it passes the access token through the
	 * constructor and copies the refresh token and expiry into fields.
	 */
	static OAuthData convertLineAuthToOAuthData(LineAuth lineAuth) {
		OAuthData result = null;
		
		if (lineAuth != null) {
			result = new OAuthData(2, "", "", "", "", "", "",
					lineAuth.getAccessToken(), "", "");
			
			result.oauthRefreshToken_ = lineAuth.getRefreshToken();
			
			result.oauthTokenExpireTime_ = lineAuth.getExpire();
		}
		
		return result;
	}
}
