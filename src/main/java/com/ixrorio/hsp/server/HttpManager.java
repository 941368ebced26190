/*
 * Carries out the HTTP requests made by the service classes in this package on
 * HSPThreadPoolManager, and reports each outcome to an HSPHttpResHandler. The GET, POST and DELETE
 * methods only build an Apache request object and pass it to request. That method runs
 * HttpUtil.queryRESTurl on a pool thread and turns its result into an HSPResult, a status code and
 * content for HandlerDelegator.
 */
package com.ixrorio.hsp.server;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.core.HSPHttpResHandler;
import com.ixrorio.hsp.core.HSPThreadPoolManager;
import com.ixrorio.hsp.core.HandlerDelegator;
import com.ixrorio.hsp.util.HttpUtil;
import com.ixrorio.hsp.util.Log;

import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * Http 통신을 담당하는 클래스
 *
 */
final class HttpManager {
	private static final String TAG = "HttpManager";

	private HttpManager() {
	}

	/**
	 * GET타입 HTTP 요청
	 */
	static void requestGet(String requestUrl, HttpUtil.ResponseType responseType, Object requestId,
			HSPHttpResHandler handler) {
		requestGetWithHeader(requestUrl, null, responseType, requestId, handler);
	}

	/**
	 * Request 헤더를 사용하는 GET타입 HTTP 요청
	 */
	static void requestGetWithHeader(String requestUrl, List<NameValuePair> header,
			HttpUtil.ResponseType responseType, Object requestId, HSPHttpResHandler handler) {
		HttpGet httpGet = new HttpGet(requestUrl);
		// Each GET asks the server to close the connection after responding; POST and DELETE don't
		// set this header.
		httpGet.setHeader("Connection", "close");
		if (header != null) {
			for (NameValuePair param : header) {
				// addHeader appends rather than replaces, so every entry in the list is sent,
				// including duplicate names.
				httpGet.addHeader(param.getName(), param.getValue());
			}
		}
		request(responseType, httpGet, requestId, handler);
	}

	/**
	 * Post타입 요청을 위한 함수
	 */
	static void requestPost(String requestUrl, HttpUtil.ResponseType responseType,
			HttpEntity entity, Object requestId, HSPHttpResHandler handler) {
		HttpPost httpPost = new HttpPost(requestUrl);
		// A null entity, as HSPImageService builds for a null Bitmap, sends a POST with no body.
		if (entity != null) {
			httpPost.setEntity(entity);
		}
		request(responseType, httpPost, requestId, handler);
	}

	/**
	 * Delete타입 HTTP 요청
	 */
	static void requestDelete(String requestUrl, HttpUtil.ResponseType responseType,
			Object requestId, HSPHttpResHandler handler) {
		HttpDelete httpDelete = new HttpDelete(requestUrl);
		request(responseType, httpDelete, requestId, handler);
	}

	/**
	 * The parameters are final so the Runnable can capture them, and this method returns before
	 * the request runs.
	 */
	private static void request(final HttpUtil.ResponseType responseType,
			final HttpRequestBase httpRequest, final Object requestId, final HSPHttpResHandler handler) {
		HSPThreadPoolManager.execute(new Runnable() {
			@Override
			public void run() {
				HSPResult result = null;
				Object httpContent = null;
				// The status stays -1 when HttpUtil returns null, so handlers can tell "no
				// response" apart from any real status.
				int statusCode = -1;

				HttpUtil.HttpResult httpResult = HttpUtil.queryRESTurl(httpRequest, responseType);
				if (httpResult != null) {
					statusCode = httpResult.getStatusCode();

					// Only exactly 200 counts as success; any other status, such as 304 answering
					// an If-None-Match header, gives CONNECTION_FAIL with null content.
					if (statusCode == 200) {
						httpContent = httpResult.getContent();
						result = HSPResult.getSuccessResult("HTTPMANAGER");
					} else {
						result = HSPResult.getResult("HTTPMANAGER", HSPResult.HSPResultCode.HSP_RESULT_CODE_CONNECTION_FAIL);
					}

				} else {
					// A null HttpResult is reported as TIMEOUT.
					result = HSPResult.getResult("HTTPMANAGER", HSPResult.HSPResultCode.HSP_RESULT_CODE_TIMEOUT);
				}

				Log.d(TAG, "request: statusCode=" + statusCode);

				// The handler always gets back the caller's requestId, and content is passed only
				// when the status was 200.
				HandlerDelegator.delegateEventHolder(handler, requestId, result, statusCode,
						httpContent);
			}
		});
	}

}
