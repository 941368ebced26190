/*
 * Signs in to Twitter and calls its REST API through a lazily built HSPOAuth10aService, which
 * holds the token pair and signs each request. getService builds that service once, using the LNC
 * consumer key and secret, the redirection URL and the three OAuth endpoints under the API URL,
 * and then restores any stored token pair. Each direct API method passes through authorize and
 * then sends its request signed, via useProviderResources. login stores the new pair after a
 * successful auth, and logout clears both the service and the stored keys. The ByUI variants open
 * the shared sns.feed page without calling authorize.
 */
package com.ixrorio.hsp.sns;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.auth.lnc.LncInfoManager;
import com.ixrorio.hsp.core.HSPUiHttpResHandler;
import com.ixrorio.hsp.core.HSPUiResHandler;
import com.ixrorio.hsp.oauth.HSPOAuth10aService;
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
 * Twitter 연동 (OAuth 1.0a: {@link HSPOAuth10aService}).<br>
 * consumerKey, consumerSecret, redirectionUrl 은 LNC 응답의 sns.twitter 항목에서 얻는다.
 */
public final class HSPTwitter {

	private static final String TAG = "HSPTwitter";

	private static final String SNS_NAME = "twitter";
	private static final String DEFAULT_API_URL = "https://api.twitter.com";

	/**
	 * Both keys are written together by login and removed together by logout.
	 */
	private static final String KEY_ACCESS_TOKEN = "twitter.accessToken";
	private static final String KEY_ACCESS_SECRET = "twitter.accessSecret";

	/**
	 * Stays null while the consumer key or secret is missing, so each call tries to build the
	 * service again; once built, it is never reset.
	 */
	private static HSPOAuth10aService sService;

	private HSPTwitter() {
	}

	public interface HSPTwitterLoginCB {
		void onLogin(HSPResult result);
	}

	public interface HSPTwitterLogoutCB {
		void onLogout(HSPResult result);
	}

	public interface HSPTwitterVerifyAuthenticationCB {
		void onAuthenticationVerify(Map<String, Object> myData, HSPResult result);
	}

	public interface HSPTwitterFeedCB {
		void onFeed(HSPResult result);
	}

	public interface HSPTwitterFeedByUICB {
		void onFeed(HSPResult result);
	}

	public interface HSPTwitterRequestUserNameCB {
		void onUserNameReceive(String name, HSPResult result);
	}

	public interface HSPTwitterRequestFriendListCB {
		void onFriendListReceive(List<Long> friendIds, HSPResult result);
	}

	public interface HSPTwitterRequestFriendInfosCB {
		void onFriendInfosReceive(List<Long> idArray, List<String> nameArray, List<String> imageUrlArray, HSPResult result);
	}

	private interface AuthorizedCall {
		void run(HSPResult authResult);
	}

	/**
	 * Returns null when the consumer key or secret is missing, and callers report that as
	 * NOT_INITIALIZED. The redirection URL is not checked here.
	 */
	private static synchronized HSPOAuth10aService getService() {
		if (sService == null) {
			String consumerKey = LncInfoManager.getSnsConsumerKey(SNS_NAME);
			String consumerSecret = LncInfoManager.getSnsConsumerSecret(SNS_NAME);
			if (StringUtil.isEmpty(consumerKey) || StringUtil.isEmpty(consumerSecret)) {
				Log.e(TAG, "twitter consumer key is not in the launching info");
				return null;
			}
			String apiUrl = getApiUrl();
			sService = new HSPOAuth10aService(SNS_NAME, consumerKey, consumerSecret,
					LncInfoManager.getSnsRedirectionUrl(SNS_NAME), apiUrl + "/oauth/request_token",
					apiUrl + "/oauth/authorize", apiUrl + "/oauth/access_token");

			SharedPreferences pref = SnsUtil.getPreferences();
			// The service is seeded only when a token is stored; the secret is read without its
			// own check because it is always written and removed alongside the token.
			if (pref.getString(KEY_ACCESS_TOKEN, null) != null) {
				sService.setAccessToken(pref.getString(KEY_ACCESS_TOKEN, null));
				sService.setAccessSecret(pref.getString(KEY_ACCESS_SECRET, null));
			}
		}
		return sService;
	}

	private static String getApiUrl() {
		return SnsUtil.getSnsInfo(SNS_NAME, "apiUrl", DEFAULT_API_URL);
	}

	/**
	 * Checks in order: not configured, token already held, login when doAuthentication is true,
	 * and otherwise LOGIN_FAIL. With login, the login result is passed on as it is.
	 */
	private static void authorize(boolean doAuthentication, final AuthorizedCall call) {
		HSPOAuth10aService service = getService();
		if (service == null) {
			call.run(HSPResult.getResult("SNS", HSPResult.HSPResultCode.HSP_RESULT_CODE_NOT_INITIALIZED, "twitter is not configured"));
		} else if (service.hasAccessToken()) {
			call.run(HSPResult.getSuccessResult("SNS"));
		} else if (doAuthentication) {
			login(true, new HSPTwitterLoginCB() {
				@Override
				public void onLogin(HSPResult result) {
					call.run(result);
				}
			});
		} else {
			call.run(HSPResult.getResult("SNS", HSPResult.HSPResultCode.HSP_RESULT_CODE_LOGIN_FAIL, "not logged in to twitter"));
		}
	}

	/**
	 * Twitter 로그인. 이미 로그인되어 있으면 force 가 true 일 때만 다시 인증한다.
	 */
	public static void login(boolean force, final HSPTwitterLoginCB callback) {
		Log.d(TAG, "login: " + force);
		final HSPOAuth10aService service = getService();
		if (service == null) {
			callback.onLogin(HSPResult.getResult("SNS", HSPResult.HSPResultCode.HSP_RESULT_CODE_NOT_INITIALIZED, "twitter is not configured"));
			return;
		}
		// Without force, a held token is accepted without contacting Twitter; with force, the
		// OAuth exchange always runs again.
		if (!force && service.hasAccessToken()) {
			callback.onLogin(HSPResult.getSuccessResult("SNS"));
			return;
		}
		// After a successful exchange, the pair held by the service is persisted so that
		// getService can restore it in a later process. A failed exchange leaves the stored keys
		// as they were.
		service.auth(new HSPUiResHandler() {
			@Override
			public void onReceive(Object context, HSPResult result, byte[] extra) {
				if (result.isSuccess()) {
					SnsUtil.getPreferences().edit().putString(KEY_ACCESS_TOKEN, service.getAccessToken())
							.putString(KEY_ACCESS_SECRET, service.getAccessTokenSecret()).commit();
				}
				callback.onLogin(result);
			}
		});
	}

	public static void logout(HSPTwitterLogoutCB callback) {
		Log.d(TAG, "logout");
		HSPOAuth10aService service = getService();
		if (service != null) {
			// Even when the service cannot be built, the stored keys are still removed and success
			// is reported.
			service.unAuth();
		}
		SnsUtil.getPreferences().edit().remove(KEY_ACCESS_TOKEN).remove(KEY_ACCESS_SECRET).commit();
		callback.onLogout(HSPResult.getSuccessResult("SNS"));
	}

	public static void verifyAuthentication(final HSPTwitterVerifyAuthenticationCB callback) {
		Log.d(TAG, "verifyAuthentication");
		authorize(false, new AuthorizedCall() {
			@Override
			public void run(HSPResult authResult) {
				if (!authResult.isSuccess()) {
					callback.onAuthenticationVerify(null, authResult);
					return;
				}
				// Signed GET of verify_credentials. A body that is not a JSON object gives null
				// myData with a success result.
				getService().useProviderResources(true, new HttpGet(getApiUrl() + "/1.1/account/verify_credentials.json"),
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

	/**
	 * The three feed overloads differ only in the image: null picks the text-only endpoint, while
	 * a Bitmap or a file path picks the media endpoint.
	 */
	public static void feed(boolean doAuthentication, String message, HSPTwitterFeedCB callback) {
		post(doAuthentication, message, null, callback);
	}

	public static void feed(boolean doAuthentication, String message, Bitmap image, HSPTwitterFeedCB callback) {
		post(doAuthentication, message, image, callback);
	}

	public static void feed(boolean doAuthentication, String message, String imagePath, HSPTwitterFeedCB callback) {
		post(doAuthentication, message, imagePath, callback);
	}

	private static void post(boolean doAuthentication, final String message, final Object image, final HSPTwitterFeedCB callback) {
		Log.d(TAG, "feed: " + message);
		authorize(doAuthentication, new AuthorizedCall() {
			@Override
			public void run(HSPResult authResult) {
				if (!authResult.isSuccess()) {
					callback.onFeed(authResult);
					return;
				}
				HttpPost request;
				try {
					// Without an image, the status is sent as a UTF-8 form to update.json. With
					// one, the status and a PNG-labelled media[] part go as multipart to
					// update_with_media.json. Any exception in either branch is reported as
					// IMAGE_ENCODING.
					if (image == null) {
						request = new HttpPost(getApiUrl() + "/1.1/statuses/update.json");
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("status", message));
						request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
					} else {
						request = new HttpPost(getApiUrl() + "/1.1/statuses/update_with_media.json");
						request.setEntity(MultipartEntityBuilder.create()
								.addTextBody("status", message, ContentType.create("text/plain", "UTF-8"))
								.addBinaryBody("media[]", SnsUtil.getImageData(image), ContentType.create("image/png"), "image.png")
								.build());
					}
				} catch (Exception e) {
					Log.e(TAG, e.toString(), e);
					callback.onFeed(HSPResult.getResult("SNS", HSPResult.HSPResultCode.HSP_RESULT_CODE_IMAGE_ENCODING, e.toString()));
					return;
				}
				// authorize reports success only when a service exists, and sService is never
				// cleared, so getService returns the same non-null instance here.
				getService().useProviderResources(true, request, new HSPUiHttpResHandler() {
					@Override
					public void onReceive(Object context, HSPResult result, int statusCode, Object extra) {
						callback.onFeed(result);
					}
				});
			}
		});
	}

	public static void feedByUI(boolean doAuthentication, String message, HSPTwitterFeedByUICB callback) {
		postByUI(doAuthentication, message, null, callback);
	}

	public static void feedByUI(boolean doAuthentication, String message, Bitmap image, HSPTwitterFeedByUICB callback) {
		postByUI(doAuthentication, message, image, callback);
	}

	public static void feedByUI(boolean doAuthentication, String message, String imagePath, HSPTwitterFeedByUICB callback) {
		postByUI(doAuthentication, message, imagePath, callback);
	}

	/**
	 * Skips authorize; the image travels to the page through AppBundle, and doAuthentication
	 * travels as text.
	 */
	private static void postByUI(boolean doAuthentication, String message, Object image, final HSPTwitterFeedByUICB callback) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("idpCode", SNS_NAME);
		params.put("message", message);
		params.put("doAuthentication", String.valueOf(doAuthentication));
		SnsUtil.launchFeedView(params, image, new HSPUiResHandler() {
			@Override
			public void onReceive(Object context, HSPResult result, byte[] extra) {
				callback.onFeed(result);
			}
		});
	}

	public static void requestUserName(final String id, final HSPTwitterRequestUserNameCB callback) {
		Log.d(TAG, "requestUserName: " + id);
		authorize(false, new AuthorizedCall() {
			@Override
			public void run(HSPResult authResult) {
				if (!authResult.isSuccess()) {
					callback.onUserNameReceive(null, authResult);
					return;
				}
				// Looks up the user by numeric user_id; a null name comes back when the body is
				// not a JSON object or has no name.
				getService().useProviderResources(true,
						new HttpGet(getApiUrl() + "/1.1/users/show.json?user_id=" + StringUtil.getUrlEncodedString(id)),
						new HSPUiHttpResHandler() {
							@Override
							public void onReceive(Object context, HSPResult result, int statusCode, Object extra) {
								String name = null;
								if (result.isSuccess()) {
									Map<String, Object> user = SnsUtil.toMap(JSONValue.parse((String) extra));
									name = user != null ? (String) user.get("name") : null;
								}
								callback.onUserNameReceive(name, result);
							}
						});
			}
		});
	}

	public static void requestFriendList(final String id, final HSPTwitterRequestFriendListCB callback) {
		Log.d(TAG, "requestFriendList: " + id);
		authorize(false, new AuthorizedCall() {
			@Override
			public void run(HSPResult authResult) {
				if (!authResult.isSuccess()) {
					callback.onFriendListReceive(null, authResult);
					return;
				}
				// Signed GET of the friend ids for the given user_id.
				getService().useProviderResources(true,
						new HttpGet(getApiUrl() + "/1.1/friends/ids.json?user_id=" + StringUtil.getUrlEncodedString(id)),
						new HSPUiHttpResHandler() {
							@Override
							public void onReceive(Object context, HSPResult result, int statusCode, Object extra) {
								List<Long> friendIds = null;
								// On success the list is never null: a body of {"ids":[12,34]}
								// gives [12, 34], while a missing or non-array ids entry gives an
								// empty list.
								if (result.isSuccess()) {
									Map<String, Object> answer = SnsUtil.toMap(JSONValue.parse((String) extra));
									friendIds = new ArrayList<Long>();
									if (answer != null && answer.get("ids") instanceof List) {
										for (Object friendId : (List<?>) answer.get("ids")) {
											friendIds.add(((Number) friendId).longValue());
										}
									}
								}
								callback.onFriendListReceive(friendIds, result);
							}
						});
			}
		});
	}

	public static void requestFriendInfos(final List<Long> ids, final HSPTwitterRequestFriendInfosCB callback) {
		Log.d(TAG, "requestFriendInfos: " + ids);
		authorize(false, new AuthorizedCall() {
			@Override
			public void run(HSPResult authResult) {
				if (!authResult.isSuccess()) {
					callback.onFriendInfosReceive(null, null, null, authResult);
					return;
				}
				// Joins the ids with commas, so [1, 2, 3] becomes "1,2,3", which is then
				// URL-encoded into a single user_id value. An empty list gives an empty value.
				StringBuilder userIds = new StringBuilder();
				for (Long id : ids) {
					userIds.append(userIds.length() > 0 ? "," : "").append(id);
				}
				getService().useProviderResources(true,
						new HttpGet(getApiUrl() + "/1.1/users/lookup.json?user_id=" + StringUtil.getUrlEncodedString(userIds.toString())),
						new HSPUiHttpResHandler() {
							@Override
							public void onReceive(Object context, HSPResult result, int statusCode, Object extra) {
								List<Long> idArray = null;
								List<String> nameArray = null;
								List<String> imageUrlArray = null;
								// The three lists are parallel: index i in each holds the id, name
								// and profile image URL of the same user, in response order. A
								// body that is not a JSON array leaves them empty while the result
								// is still success.
								if (result.isSuccess()) {
									idArray = new ArrayList<Long>();
									nameArray = new ArrayList<String>();
									imageUrlArray = new ArrayList<String>();
									Object users = JSONValue.parse((String) extra);
									if (users instanceof List) {
										for (Object item : (List<?>) users) {
											Map<String, Object> user = SnsUtil.toMap(item);
											idArray.add(((Number) user.get("id")).longValue());
											nameArray.add((String) user.get("name"));
											imageUrlArray.add((String) user.get("profile_image_url"));
										}
									}
								}
								callback.onFriendInfosReceive(idArray, nameArray, imageUrlArray, result);
							}
						});
			}
		});
	}
}
