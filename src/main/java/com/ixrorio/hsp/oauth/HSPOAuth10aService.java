package com.ixrorio.hsp.oauth;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.core.HSPHttpResHandler;
import com.ixrorio.hsp.core.HSPResHandler;
import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.core.HandlerDelegator;
import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.ViewEventManager;
import com.ixrorio.hsp.util.HttpUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.StringUtil;

import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * OAuth 1.0a 인터페이스를 구현한 클래스
 */
public class HSPOAuth10aService implements HSPOAuth10a {

	private final static String TAG = "HSPOAuth10a";

	private String mServiceProvider = null;
	private String mConsumerKey = null;
	private String mConsumerSecret = null;
	private String mCallbackURL = null;
	private String mRequestURL = null;
	private String mAuthorizeURL = null;
	private String mAccessURL = null;

	private String mAccessToken = null;
	private String mAccessSecret = null;
	private OAuthConsumer mConsumer = null;
	private OAuthProvider mProvider = null;


	/**
	 * OAuth 1.0a 클래스 생성자. 콜백 URL 입력 파라미터 포함.
	 * @param serviceProvider OAuth 서비스명
	 * @param consumerKey oauth에서 사용할 consumerKey
	 * @param consumerSecret oauth에서 사용할 consumerSecret
	 * @param callbackURL oauth에서 callback을 필요로 하는 경우에 사용할 URL
	 * @param requestURL 서비스 호출하기 위한 reqeust url
	 * @param authorizeURL 서비스 호출시 인증을 거치기 위한 authorize url
	 * @param accessURL 접근 권한을 얻기 위한 accessURL
	 */
	public HSPOAuth10aService(String serviceProvider, String consumerKey, String consumerSecret, String callbackURL, String requestURL, String authorizeURL, String accessURL){
		Log.d(TAG, "HSPOAuth10a Constructor");
		mServiceProvider = serviceProvider;
		mConsumerKey = consumerKey;
		mConsumerSecret = consumerSecret;
		mCallbackURL = callbackURL;
		mRequestURL = requestURL;
		mAuthorizeURL = authorizeURL;
		mAccessURL = accessURL;

		// A null or empty callback becomes "oob", the OAuth 1.0a out-of-band value, under which
		// the provider shows a verifier for the user to enter.
		if(StringUtil.isEmpty(callbackURL)){
			mCallbackURL = "oob";
		} else {
			mCallbackURL = callbackURL;
		}

		// CommonsHttpOAuthProvider takes request, access, authorize in that order, which differs
		// from this constructor's parameter order.
		mConsumer = new CommonsHttpOAuthConsumer(mConsumerKey, mConsumerSecret);
		mProvider = new CommonsHttpOAuthProvider(mRequestURL, mAccessURL, mAuthorizeURL);
	}

	/**
	 * OAuth 1.0a 클래스 생성자. 콜백 URL 입력 파라미터 미포함.
	 * @param serviceProvider OAuth 서비스명
	 * @param consumerKey oauth에서 사용할 consumerKey
	 * @param consumerSecret oauth에서 사용할 consumerSecret
	 * @param requestURL 서비스 호출하기 위한 reqeust url
	 * @param authorizeURL 서비스 호출시 인증을 거치기 위한 authorize url
	 * @param accessURL 접근 권한을 얻기 위한 accessURL
	 */
	public HSPOAuth10aService(String serviceProvider, String consumerKey, String consumerSecret, String requestURL, String authorizeURL, String accessURL){
		// Passes no callback URL, so the flow uses "oob".
		this(serviceProvider, consumerKey, consumerSecret, null, requestURL, authorizeURL, accessURL);
	}

	/**
	 *  OAuth Authentication Method
	 *  	OAuth 연동 웹페이지를 로딩하여 OAuth Auth를 수행한 후
	 *      Access Token을 저장함
	 */
	public synchronized void auth(final HSPResHandler handler) {
		Log.d(TAG, "HSPOAuth10a auth");
		HSPThreadPoolManager.execute(new Runnable() {
			@Override
			public void run() {
				try {
					String authURL = mProvider.retrieveRequestToken(mConsumer, mCallbackURL);
					Log.d(TAG, "Sns Auth URL ::" + authURL);
					final HSPUiUri uri = HSPUiFactory.getUiUri("sns.oauth.webview");
					uri.setParameter("idpCode", mServiceProvider);
					uri.setParameter("weburl", authURL);
					uri.setParameter("_gnbShow", "false");

					// Registered before launch so the close event cannot be missed.
					ViewEventManager.addCloseViewEventListener(new ViewEventManager.CloseViewEventListener() {
						@Override
						public void onCloseView(final HSPUiUri uiUri) {
							// Reacts only to this view's close or a close with no URI. Removing
							// the listener makes it fire once.
							if (uiUri == null || uiUri == uri) {
								Log.d(TAG, "CloseViewEvent.onCloseView: " + uiUri);
								ViewEventManager.removeCloseViewEventListener(this);
								// the view closes on the UI thread: the access token request goes to a worker thread
								HSPThreadPoolManager.execute(new Runnable() {
								public void run() {

								String pinCode = null;
								String accessVerifier = null;
								if (uiUri != null) {
									pinCode = uiUri.getParameter("pinCode");
									accessVerifier = uiUri.getParameter("accessVerifier");
								}

								HSPResult result = null;
								// The view closed without a pin code or verifier, so the user
								// cancelled.
								if (pinCode == null && accessVerifier == null) {
									// 실패
									result = HSPResult.getResult("SNS", HSPResult.HSPResultCode.HSP_RESULT_CODE_USER_CANCELED);
								} else {
									try {
										// A pin code wins when both values are present.
										if (pinCode != null) {
											mProvider.retrieveAccessToken(mConsumer, pinCode);
										} else if (accessVerifier != null) {
											mProvider.retrieveAccessToken(mConsumer, accessVerifier);
										}

										// retrieveAccessToken stores the new token pair in the
										// consumer; it is copied out here.
										mAccessToken = mConsumer.getToken();
										mAccessSecret = mConsumer.getTokenSecret();

										// Only presence is logged, never the token values.
										Log.d(TAG, "mAccessToken  ::" + (mAccessToken != null ? "****" : null));
										Log.d(TAG, "mAccessSecret ::" + (mAccessSecret != null ? "****" : null));

										// 성공
										result = HSPResult.getSuccessResult("SNS");
									} catch (Exception e) {
										Log.e(TAG, e.toString(), e);
										result = HSPResult.getResult("SNS", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNKNOWN_ERROR, "HSPOAuth10A retrieveAccessToken Exception");
									}
								}

								HandlerDelegator.delegateEventHolder(handler, null, result);
								}
								});
							}
						}
					});

					HSPUiLauncher.getInstance().launch(uri);
				} catch (Exception e) {
					Log.e(TAG,"exception occurred in auth()", e);
					HandlerDelegator.delegateEventHolder(handler, null, HSPResult.getResult("SNS", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNKNOWN_ERROR, "HSPOAuth10A exception occurred in auth()"));
				}
			}
		});

	}

	/**
	 * Clears the stored tokens so hasAccessToken returns false. Always returns true.
	 */
	public boolean unAuth(){
		Log.d(TAG, "HSPOAuth10a unAuth");
		mAccessToken = null;
		mAccessSecret = null;
		return true;
	}

	/**
	 *	인증이 필요한 API 또는 인증이 필요없는 API를 호출한다.
	 *	결과값 및 statusCode를 인자로 넘어온 콜백 핸들러에 전달함
	 *
	 *	@param sign	인증여부(true 이면 인증을 수행한다.)<BR>
	 *	@param request	호출할 HTTP 요청<BR>
	 *	@param handler	콜백 핸들러인터페이스 구현체<BR>
	 */
	public void useProviderResources(final boolean sign, final HttpRequestBase request, final HSPHttpResHandler handler){
		HSPThreadPoolManager.execute(new Runnable() {
			// Implement interface method
			@Override
			public void run() {
				int statusCode = -1;
				String responseData = null;
				HSPResult result = null;
				try {
					// step 1. 요청에 OAuth 서명
					if (sign) {
						// Signs with the current fields, which come from auth or the setters.
						mConsumer.setTokenWithSecret(mAccessToken, mAccessSecret);
						mConsumer.sign(request);
					}

					// step 2. 서비스 프로바이더의 응답 데이터를 추출
					HttpUtil.HttpResult httpResult = HttpUtil.queryRESTurl(request, HttpUtil.ResponseType.STRING);

					// A null result means the connection failed.
					if (httpResult != null) {
						statusCode = httpResult.getStatusCode();
						responseData = (String)httpResult.getContent();
	
						// Only 200 counts as success. Any other status goes to the handler with
						// the response body.
						if (statusCode == HttpStatus.SC_OK) {
							result = HSPResult.getSuccessResult("SNS");
						} else {
							result = HSPResult.getResult("SNS", statusCode, responseData);
						}
					} else {
						result = HSPResult.getResult("SNS", HSPResult.HSPResultCode.HSP_RESULT_CODE_CONNECTION_FAIL, "HSPOAuth10A connection Fail!!");
					}
				} catch (Exception e) {
					Log.e(TAG, e.toString(), e);
					// On an exception, the handler receives the exception message in place of a
					// body.
					responseData = e.getLocalizedMessage();
					result = HSPResult.getResult("SNS", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNKNOWN_ERROR, "HSPOAuth10A exception occurred in useProviderResources()");
				}

				HandlerDelegator.delegateEventHolder(handler,null, result, statusCode, responseData);

			}
		});
	}

	public void setAccessToken(String token) {
		mAccessToken = token;
	}

	public void setAccessSecret(String secret) {
		mAccessSecret = secret;
	}

	@Override
	public String getServiceProvider() {
		return mServiceProvider;
	}

	@Override
	public String getConsumerKey() {
		return mConsumerKey;
	}

	@Override
	public String getConsumerSecret() {
		return mConsumerSecret;
	}

	@Override
	public boolean hasAccessToken() {
		Log.d(TAG, "HSPOAuth10a hasAccessToken");
		return mAccessToken != null;
	}

	@Override
	public String getAccessToken(){
		return mAccessToken;
	}

	@Override
	public String getAccessTokenSecret() {
		return mAccessSecret;
	}
}
