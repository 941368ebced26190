/*
 * Signs in to Facebook and posts through its Graph API, keeping a single access token in the
 * shared preferences store. login opens the sns.oauth.webview page with an OAuth dialog URL and,
 * when that page closes, takes the token from its parameters. Each direct API method first goes
 * through authorize. That method runs the call at once when a token is held, logs in first when
 * doAuthentication is true, and otherwise reports a login failure. Requests are sent unsigned
 * through SnsUtil.request, with the token as a plain parameter. The ByUI variants skip authorize
 * and pass their fields to the shared sns.feed page.
 */
package com.ixrorio.hsp.sns;

import android.graphics.Bitmap;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.auth.lnc.LncInfoManager;
import com.ixrorio.hsp.core.HSPUiHttpResHandler;
import com.ixrorio.hsp.core.HSPUiResHandler;
import com.ixrorio.hsp.core.HandlerDelegator;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.ViewEventManager;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.StringUtil;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicNameValuePair;
import org.json.simple.JSONValue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Facebook 연동 (OAuth 2.0: 로그인 웹페이지 sns.oauth.webview 에서 access token 을 얻고 Graph API 를 호출한다).<br>
 * consumerKey(App ID), redirectionUrl 은 LNC 응답의 sns.facebook 항목에서 얻는다.
 */
public final class HSPFacebook {

	private static final String TAG = "HSPFacebook";

	private static final String SNS_NAME = "facebook";
	private static final String DEFAULT_WEB_URL = "https://www.facebook.com";
	private static final String DEFAULT_API_URL = "https://graph.facebook.com";

	/**
	 * Preferences key under which the token survives process restarts.
	 */
	private static final String KEY_ACCESS_TOKEN = "facebook.accessToken";

	/**
	 * In-memory copy of the token; null means not logged in.
	 */
	private static String sAccessToken;
	/**
	 * Set on the first read and by every write, and never reset, so preferences are read at most
	 * once per process and a freshly set token is never overwritten by the stored one.
	 */
	private static boolean sTokenLoaded = false;

	private HSPFacebook() {
	}

	public interface HSPFacebookLoginCB {
		void onLogin(HSPResult result);
	}

	public interface HSPFacebookLogoutCB {
		void onLogout(HSPResult result);
	}

	public interface HSPFacebookVerifyAuthenticationCB {
		void onAuthenticationVerify(Map<String, Object> myData, HSPResult result);
	}

	public interface HSPFacebookFeedCB {
		void onFeed(HSPResult result);
	}

	public interface HSPFacebookUploadImageCB {
		void onImageUpload(HSPResult result);
	}

	public interface HSPFacebookFeedByUICB {
		void onFeed(HSPResult result);
	}

	public interface HSPFacebookUploadImageByUICB {
		void onImageUpload(HSPResult result);
	}

	public interface HSPFacebookRequestUserNameCB {
		void onUserNameReceive(String name, HSPResult result);
	}

	/**
	 * Continuation that authorize invokes with either a success result or the failure that stopped
	 * authorization. Every implementation checks that result before it uses the token.
	 */
	private interface AuthorizedCall {
		void run(HSPResult authResult);
	}

	/**
	 * Synchronized together with setAccessToken so that the flag and the cached value always
	 * change as a pair.
	 */
	private static synchronized String getAccessToken() {
		if (!sTokenLoaded) {
			sAccessToken = SnsUtil.getPreferences().getString(KEY_ACCESS_TOKEN, null);
			sTokenLoaded = true;
		}
		return sAccessToken;
	}

	/**
	 * Passing null clears both the cache and the stored key, which is how logout forgets the
	 * session. commit writes to storage before returning.
	 */
	private static synchronized void setAccessToken(String accessToken) {
		sAccessToken = accessToken;
		sTokenLoaded = true;
		if (accessToken != null) {
			SnsUtil.getPreferences().edit().putString(KEY_ACCESS_TOKEN, accessToken).commit();
		} else {
			SnsUtil.getPreferences().edit().remove(KEY_ACCESS_TOKEN).commit();
		}
	}

	/**
	 * Uses the apiUrl entry under sns.facebook in the LNC data, or the public Graph endpoint when
	 * that entry is absent.
	 */
	private static String getApiUrl() {
		return SnsUtil.getSnsInfo(SNS_NAME, "apiUrl", DEFAULT_API_URL);
	}

	private static void authorize(boolean doAuthentication, final AuthorizedCall call) {
		// A held token is treated as valid without asking the server; only verifyAuthentication
		// actually exercises it.
		if (getAccessToken() != null) {
			call.run(HSPResult.getSuccessResult("SNS"));
		} else if (doAuthentication) {
			// When login is needed, the login result itself is handed on, so a dismissed dialog
			// reaches the caller as USER_CANCELED rather than LOGIN_FAIL.
			login(true, new HSPFacebookLoginCB() {
				@Override
				public void onLogin(HSPResult result) {
					call.run(result);
				}
			});
		} else {
			call.run(HSPResult.getResult("SNS", HSPResult.HSPResultCode.HSP_RESULT_CODE_LOGIN_FAIL, "not logged in to facebook"));
		}
	}

	/**
	 * Facebook 로그인. 이미 로그인되어 있으면 force 가 true 일 때만 다시 인증한다.
	 */
	public static void login(boolean force, final HSPFacebookLoginCB callback) {
		Log.d(TAG, "login: " + force);
		// Without force, a held token ends the call at once with success; with force, the dialog
		// always opens and a successful login replaces the token.
		if (!force && getAccessToken() != null) {
			callback.onLogin(HSPResult.getSuccessResult("SNS"));
			return;
		}
		String appId = LncInfoManager.getSnsConsumerKey(SNS_NAME);
		String redirectUrl = LncInfoManager.getSnsRedirectionUrl(SNS_NAME);
		final HSPUiUri uri = HSPUiFactory.getUiUri("sns.oauth.webview");
		// All three values are needed to build the dialog. If any is missing, NOT_INITIALIZED is
		// reported on the caller's thread and no page opens.
		if (StringUtil.isEmpty(appId) || StringUtil.isEmpty(redirectUrl) || uri == null) {
			callback.onLogin(HSPResult.getResult("SNS", HSPResult.HSPResultCode.HSP_RESULT_CODE_NOT_INITIALIZED, "facebook is not configured"));
			return;
		}

		// LinkedHashMap keeps the query parameters in insertion order. response_type=token asks
		// the dialog to return the token directly in the redirect.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("client_id", appId);
		params.put("redirect_uri", redirectUrl);
		params.put("response_type", "token");
		params.put("scope", "publish_actions");
		uri.setParameter("idpCode", SNS_NAME);
		uri.setParameter("redirectUrl", redirectUrl);
		uri.setParameter("weburl", StringUtil.makeRequestURLString(
				SnsUtil.getSnsInfo(SNS_NAME, "webUrl", DEFAULT_WEB_URL) + "/dialog/oauth", params));
		uri.setParameter("_gnbShow", "false");

		// The listener is added before launch so the close event cannot be missed. It reacts only
		// to this exact uri object, or to a null uri, and then removes itself, so the callback
		// fires once.
		ViewEventManager.addCloseViewEventListener(new ViewEventManager.CloseViewEventListener() {
			@Override
			public void onCloseView(HSPUiUri uiUri) {
				if (uiUri == null || uiUri == uri) {
					ViewEventManager.removeCloseViewEventListener(this);

					// The page leaves the token in its accessToken parameter. A missing or empty
					// value, including the case of a null uri, counts as a user cancel, and the
					// stored token is then left unchanged.
					String accessToken = uiUri != null ? uiUri.getParameter("accessToken") : null;
					HSPResult result;
					if (StringUtil.isEmpty(accessToken)) {
						result = HSPResult.getResult("SNS", HSPResult.HSPResultCode.HSP_RESULT_CODE_USER_CANCELED);
					} else {
						setAccessToken(accessToken);
						result = HSPResult.getSuccessResult("SNS");
					}
					HandlerDelegator.delegateEventHolder(new HSPUiResHandler() {
						@Override
						public void onReceive(Object context, HSPResult result, byte[] extra) {
							callback.onLogin(result);
						}
					}, null, result);
				}
			}
		});

		HSPUiLauncher.getInstance().launch(uri);
	}

	public static void logout(HSPFacebookLogoutCB callback) {
		Log.d(TAG, "logout");
		// Only the local token is dropped; no server request is made, and the result is always
		// success.
		setAccessToken(null);
		callback.onLogout(HSPResult.getSuccessResult("SNS"));
	}

	public static void verifyAuthentication(final HSPFacebookVerifyAuthenticationCB callback) {
		Log.d(TAG, "verifyAuthentication");
		// authorize(false) never opens the login page, so without a token this reports LOGIN_FAIL
		// with null data.
		authorize(false, new AuthorizedCall() {
			@Override
			public void run(HSPResult authResult) {
				if (!authResult.isSuccess()) {
					callback.onAuthenticationVerify(null, authResult);
					return;
				}
				// Sends GET /me with the URL-encoded token. On success the body is parsed as JSON;
				// if the body is not a JSON object, myData is null even though the result is
				// success.
				SnsUtil.request(new HttpGet(getApiUrl() + "/me?access_token=" + StringUtil.getUrlEncodedString(getAccessToken())),
						new HSPUiHttpResHandler() {
							@Override
							public void onReceive(Object context, HSPResult result, int statusCode, Object extra) {
								Map<String, Object> myData = null;
								if (result.isSuccess()) {
									myData = SnsUtil.toMap(JSONValue.parse((String) extra));
								}
								callback.onAuthenticationVerify(myData, result);
							}
						});
			}
		});
	}

	public static void feed(boolean doAuthentication, final String message, final String imageURL, final String name,
			final String link, final String caption, final String description, final HSPFacebookFeedCB callback) {
		Log.d(TAG, "feed: " + message);
		authorize(doAuthentication, new AuthorizedCall() {
			@Override
			public void run(HSPResult authResult) {
				if (!authResult.isSuccess()) {
					callback.onFeed(authResult);
					return;
				}
				// Fields passed as null are left out by addParam, so only the values the caller
				// supplied are posted.
				HttpPost request = new HttpPost(getApiUrl() + "/me/feed");
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				addParam(params, "message", message);
				addParam(params, "picture", imageURL);
				addParam(params, "name", name);
				addParam(params, "link", link);
				addParam(params, "caption", caption);
				addParam(params, "description", description);
				// The token is read again here, after authorize, so it picks up one that a login
				// performed just before this call has stored.
				addParam(params, "access_token", getAccessToken());
				try {
					// If UTF-8 form encoding fails, the error is reported as INVALID_PARAMETER and
					// no request is sent.
					request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				} catch (Exception e) {
					callback.onFeed(HSPResult.getResult("SNS", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_PARAMETER, e.toString()));
					return;
				}
				SnsUtil.request(request, new HSPUiHttpResHandler() {
					@Override
					public void onReceive(Object context, HSPResult result, int statusCode, Object extra) {
						callback.onFeed(result);
					}
				});
			}
		});
	}

	/**
	 * Both overloads pass the image on as a plain Object; SnsUtil.getImageData decides how to read
	 * it.
	 */
	public static void uploadImage(boolean doAuthentication, String message, Bitmap image, HSPFacebookUploadImageCB callback) {
		upload(doAuthentication, message, image, callback);
	}

	public static void uploadImage(boolean doAuthentication, String message, String imagePath, HSPFacebookUploadImageCB callback) {
		upload(doAuthentication, message, imagePath, callback);
	}

	/**
	 * Builds a multipart POST to /me/photos. A null message is sent as an empty string.
	 */
	private static void upload(boolean doAuthentication, final String message, final Object image, final HSPFacebookUploadImageCB callback) {
		Log.d(TAG, "uploadImage: " + message);
		authorize(doAuthentication, new AuthorizedCall() {
			@Override
			public void run(HSPResult authResult) {
				if (!authResult.isSuccess()) {
					callback.onImageUpload(authResult);
					return;
				}
				HttpPost request = new HttpPost(getApiUrl() + "/me/photos");
				try {
					// The image bytes are read while the entity is built. A path to a missing file
					// therefore throws here and is reported as IMAGE_ENCODING before anything is
					// sent.
					request.setEntity(MultipartEntityBuilder.create()
							.addTextBody("message", message != null ? message : "", ContentType.create("text/plain", "UTF-8"))
							.addTextBody("access_token", getAccessToken())
							.addBinaryBody("source", SnsUtil.getImageData(image), ContentType.create("image/png"), "image.png")
							.build());
				} catch (Exception e) {
					Log.e(TAG, e.toString(), e);
					callback.onImageUpload(HSPResult.getResult("SNS", HSPResult.HSPResultCode.HSP_RESULT_CODE_IMAGE_ENCODING, e.toString()));
					return;
				}
				SnsUtil.request(request, new HSPUiHttpResHandler() {
					@Override
					public void onReceive(Object context, HSPResult result, int statusCode, Object extra) {
						callback.onImageUpload(result);
					}
				});
			}
		});
	}

	/**
	 * Unlike feed, this method does not call authorize. doAuthentication reaches the page as the
	 * text "true" or "false", and launchFeedView drops null fields.
	 */
	public static void feedByUI(boolean doAuthentication, String message, String imageURL, String name, String link,
			String caption, String description, final HSPFacebookFeedByUICB callback) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("idpCode", SNS_NAME);
		params.put("message", message);
		params.put("picture", imageURL);
		params.put("name", name);
		params.put("link", link);
		params.put("caption", caption);
		params.put("description", description);
		params.put("doAuthentication", String.valueOf(doAuthentication));
		SnsUtil.launchFeedView(params, null, new HSPUiResHandler() {
			@Override
			public void onReceive(Object context, HSPResult result, byte[] extra) {
				callback.onFeed(result);
			}
		});
	}

	public static void uploadImageByUI(boolean doAuthentication, String message, Bitmap image, HSPFacebookUploadImageByUICB callback) {
		uploadByUI(doAuthentication, message, image, callback);
	}

	public static void uploadImageByUI(boolean doAuthentication, String message, String imagePath, HSPFacebookUploadImageByUICB callback) {
		uploadByUI(doAuthentication, message, imagePath, callback);
	}

	/**
	 * The image goes to the page through SnsUtil's AppBundle entry rather than as a URI parameter;
	 * only the text fields are set on the URI.
	 */
	private static void uploadByUI(boolean doAuthentication, String message, Object image, final HSPFacebookUploadImageByUICB callback) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("idpCode", SNS_NAME);
		params.put("message", message);
		params.put("doAuthentication", String.valueOf(doAuthentication));
		SnsUtil.launchFeedView(params, image, new HSPUiResHandler() {
			@Override
			public void onReceive(Object context, HSPResult result, byte[] extra) {
				callback.onImageUpload(result);
			}
		});
	}

	/**
	 * Calls authorize(false), so a missing token yields a null name with LOGIN_FAIL and no login
	 * page.
	 */
	public static void requestUserName(final String id, final HSPFacebookRequestUserNameCB callback) {
		Log.d(TAG, "requestUserName: " + id);
		authorize(false, new AuthorizedCall() {
			@Override
			public void run(HSPResult authResult) {
				if (!authResult.isSuccess()) {
					callback.onUserNameReceive(null, authResult);
					return;
				}
				// Requests only the name field of the given id; both the id and the token are
				// URL-encoded into the query.
				SnsUtil.request(new HttpGet(getApiUrl() + "/" + StringUtil.getUrlEncodedString(id) + "?fields=name&access_token="
						+ StringUtil.getUrlEncodedString(getAccessToken())), new HSPUiHttpResHandler() {
					@Override
					public void onReceive(Object context, HSPResult result, int statusCode, Object extra) {
						String name = null;
						if (result.isSuccess()) {
							Map<String, Object> user = SnsUtil.toMap(JSONValue.parse((String) extra));
							// The name is null when the body is not a JSON object or has no name
							// entry, even when the result is success.
							name = user != null ? (String) user.get("name") : null;
						}
						callback.onUserNameReceive(name, result);
					}
				});
			}
		});
	}

	/**
	 * Skips null values so absent fields are not sent; empty strings are still added.
	 */
	private static void addParam(List<NameValuePair> params, String key, String value) {
		if (value != null) {
			params.add(new BasicNameValuePair(key, value));
		}
	}
}
