/*
 * Shared helpers for the Facebook and Twitter classes. They read per-service settings from the LNC
 * sns map, open the private preferences store that holds tokens, and turn a Bitmap or a file path
 * into bytes. They also send unsigned HTTP requests on the thread pool and open the sns.feed page,
 * reporting back when it closes. Every result reaches its handler through HandlerDelegator.
 */
package com.ixrorio.hsp.sns;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.auth.lnc.LncInfoManager;
import com.ixrorio.hsp.core.HSPHttpResHandler;
import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.core.HSPUiResHandler;
import com.ixrorio.hsp.core.HandlerDelegator;
import com.ixrorio.hsp.ui.AppBundle;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.ixrorio.hsp.ui.ViewEventManager;
import com.ixrorio.hsp.util.HttpUtil;
import com.ixrorio.hsp.util.Log;

import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpRequestBase;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Facebook, Twitter 연동에 공통으로 쓰이는 도구 (LNC sns 정보, 토큰 저장, 이미지, 피드 화면)
 */
final class SnsUtil {

	private static final String TAG = "SnsUtil";

	/**
	 * One preferences file serves both services; their keys are kept apart by the facebook. and
	 * twitter. prefixes.
	 */
	private static final String SHARED_PREFERENCES_NAME = "HSPSns";

	/** sns.feed 화면에 넘기는 이미지 (Bitmap 또는 파일 경로) 의 AppBundle key */
	static final String BUNDLE_KEY_FEED_IMAGE = "sns.feed.image";

	private SnsUtil() {
	}

	/**
	 * LNC 응답의 sns 항목 값 (예: sns.twitter.apiUrl). 없으면 defaultValue.
	 */
	static String getSnsInfo(String snsName, String key, String defaultValue) {
		// For a map {"twitter":{"apiUrl":"x"}}, getSnsInfo("twitter", "apiUrl", d) returns "x". A
		// missing or non-Map service entry, or a missing key, returns d. Non-string values are
		// converted with toString.
		Map<String, Object> snsMap = LncInfoManager.getSnsMap();
		if (snsMap != null && snsMap.get(snsName) instanceof Map) {
			Object value = ((Map<?, ?>) snsMap.get(snsName)).get(key);
			if (value != null) {
				return value.toString();
			}
		}
		return defaultValue;
	}

	static SharedPreferences getPreferences() {
		return ResourceUtil.getContext().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * A Bitmap is re-encoded as PNG, where the quality argument has no effect, and a String is
	 * treated as a file path whose bytes are returned as they are. Any other value, including
	 * null, throws IOException.
	 */
	static byte[] getImageData(Object image) throws IOException {
		if (image instanceof Bitmap) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			((Bitmap) image).compress(Bitmap.CompressFormat.PNG, 100, out);
			return out.toByteArray();
		}
		if (image instanceof String) {
			InputStream in = new FileInputStream((String) image);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				// Copies until read returns 0 or -1; the stream is closed in finally even when a
				// read throws.
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				return out.toByteArray();
			} finally {
				in.close();
			}
		}
		throw new IOException("no image");
	}

	/**
	 * 서명 없이 HTTP 요청을 보내고 결과를 handler 에 전달한다.
	 */
	static void request(final HttpRequestBase request, final HSPHttpResHandler handler) {
		// Runs on a pool thread, so this method returns before the request is sent.
		HSPThreadPoolManager.execute(new Runnable() {
			@Override
			public void run() {
				// These defaults of -1 and null remain when no response arrives or an exception is
				// thrown.
				int statusCode = -1;
				String responseData = null;
				HSPResult result;
				try {
					HttpUtil.HttpResult httpResult = HttpUtil.queryRESTurl(request, HttpUtil.ResponseType.STRING);
					if (httpResult != null) {
						statusCode = httpResult.getStatusCode();
						responseData = (String) httpResult.getContent();
						// Only status 200 counts as success. For example, a 401 becomes a result
						// with code 401 and the response body as its message.
						if (statusCode == HttpStatus.SC_OK) {
							result = HSPResult.getSuccessResult("SNS");
						} else {
							result = HSPResult.getResult("SNS", statusCode, responseData);
						}
					} else {
						result = HSPResult.getResult("SNS", HSPResult.HSPResultCode.HSP_RESULT_CODE_CONNECTION_FAIL, "connection fail");
					}
				} catch (Exception e) {
					Log.e(TAG, e.toString(), e);
					result = HSPResult.getResult("SNS", HSPResult.HSPResultCode.HSP_RESULT_CODE_UNKNOWN_ERROR, e.toString());
				}
				// Every branch, including exceptions, ends in this single delivery, so the handler
				// is called exactly once per request.
				HandlerDelegator.delegateEventHolder(handler, null, result, statusCode, responseData);
			}
		});
	}

	/**
	 * 피드 작성 화면(sns.feed)을 띄우고, 화면이 닫히면 결과를 handler 에 전달한다.
	 *
	 * @param params 화면 파라미터 (idpCode, message, picture, name, link, caption, description, doAuthentication)
	 * @param image 올릴 이미지 (Bitmap, 파일 경로 또는 null)
	 */
	static void launchFeedView(Map<String, String> params, Object image, final HSPUiResHandler handler) {
		// If the page is not registered, INTERNAL_ERROR is delivered and nothing opens.
		final HSPUiUri uri = HSPUiFactory.getUiUri("sns.feed");
		if (uri == null) {
			HandlerDelegator.delegateEventHolder(handler, null, HSPResult.getResult("SNS", HSPResult.HSPResultCode.HSP_RESULT_CODE_INTERNAL_ERROR, "sns.feed is not registered"));
			return;
		}
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (entry.getValue() != null) {
				uri.setParameter(entry.getKey(), entry.getValue());
			}
		}
		// The image cannot travel as a string parameter, so it goes into AppBundle; when there is
		// no image the key is removed, so an image left from an earlier launch is not shown.
		if (image != null) {
			AppBundle.setBundle(BUNDLE_KEY_FEED_IMAGE, image);
		} else {
			AppBundle.removeBundle(BUNDLE_KEY_FEED_IMAGE);
		}

		ViewEventManager.addCloseViewEventListener(new ViewEventManager.CloseViewEventListener() {
			@Override
			public void onCloseView(HSPUiUri uiUri) {
				// Reacts only to this uri, or to a null one, then removes itself and the image
				// entry so that both are released once.
				if (uiUri == null || uiUri == uri) {
					ViewEventManager.removeCloseViewEventListener(this);
					AppBundle.removeBundle(BUNDLE_KEY_FEED_IMAGE);

					HSPResult result;
					// Only a feedSuccess parameter of exactly "true" counts as success; anything
					// else, including a null uri, is reported as USER_CANCELED.
					if (uiUri != null && "true".equals(uiUri.getParameter("feedSuccess"))) {
						result = HSPResult.getSuccessResult("SNS");
					} else {
						result = HSPResult.getResult("SNS", HSPResult.HSPResultCode.HSP_RESULT_CODE_USER_CANCELED);
					}
					HandlerDelegator.delegateEventHolder(handler, null, result);
				}
			}
		});

		HSPUiLauncher.getInstance().launch(uri);
	}

	/**
	 * Returns null for any parsed JSON that is not an object, such as an array, a string or null.
	 */
	@SuppressWarnings("unchecked")
	static Map<String, Object> toMap(Object json) {
		return json instanceof Map ? (Map<String, Object>) json : null;
	}
}
