/*
 * Runs an HTTP request with Apache's DefaultHttpClient and returns the status code together with
 * the body. As ResponseType asks, the body is read as a UTF-8 string, decoded as a Bitmap, or not
 * read. queryRESTUrlWithGET builds a GET with optional headers and hands it to queryRESTurl. That
 * method makes a new client for each call, with connect and socket timeouts taken from the HSP
 * configuration. Any exception is logged and turned into a null result. The client's connection
 * manager is shut down in every case.
 */
package com.ixrorio.hsp.util;

import android.graphics.BitmapFactory;

import com.ixrorio.hsp.HSPCore;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import java.util.List;

/**
 * REST(HTTP) 요청 유틸리티
 *
 */
public final class HttpUtil {
	private static final String TAG = "HttpUtil";

	private static final long DEFAULT_TIMEOUT_SEC = 10;

	/**
	 * 응답 내용을 어떤 형태로 읽을지 (NONE: 읽지 않음, STRING: UTF-8 문자열, BITMAP: Bitmap)
	 */
	public enum ResponseType {
		NONE, STRING, BITMAP
	}

	public static class HttpResult {
		private final int mStatusCode;
		/**
		 * String, Bitmap or null, depending on ResponseType and on whether the response had a
		 * body.
		 */
		private final Object mContent;

		HttpResult(int statusCode, Object content) {
			mStatusCode = statusCode;
			mContent = content;
		}

		public int getStatusCode() {
			return mStatusCode;
		}

		public Object getContent() {
			return mContent;
		}
	}

	private HttpUtil() {
	}

	/**
	 * GET 요청
	 * @param header 요청 헤더 (null 가능)
	 */
	public static HttpResult queryRESTUrlWithGET(String url, List<NameValuePair> header, ResponseType responseType) {
		HttpGet httpGet = new HttpGet(url);
		if (header != null) {
			for (NameValuePair param : header) {
				httpGet.addHeader(param.getName(), param.getValue());
			}
		}
		return queryRESTurl(httpGet, responseType);
	}

	/**
	 * 요청을 보내고 응답을 받는다.
	 * @return 응답 코드와 내용, 통신에 실패하면 null
	 */
	public static HttpResult queryRESTurl(HttpRequestBase request, ResponseType responseType) {
		// Seconds to milliseconds: the default of 10 becomes 10000.
		int timeoutMillis = (int) (getTimeoutSec() * 1000);
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, timeoutMillis);
		HttpConnectionParams.setSoTimeout(params, timeoutMillis);
		DefaultHttpClient client = new DefaultHttpClient(params);
		try {
			Log.d(TAG, "queryRESTurl: " + request.getMethod() + " " + request.getURI());
			HttpResponse response = client.execute(request);
			int statusCode = response.getStatusLine().getStatusCode();
			Object content = null;
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				if (responseType == ResponseType.STRING) {
					content = EntityUtils.toString(entity, "UTF-8");
				} else if (responseType == ResponseType.BITMAP) {
					byte[] data = EntityUtils.toByteArray(entity);
					// BitmapFactory returns null for bytes it cannot decode, so BITMAP content can
					// be null even with status 200.
					content = BitmapFactory.decodeByteArray(data, 0, data.length);
				} else {
					// With NONE the body is still consumed, so its stream is finished before the
					// client shuts down.
					EntityUtils.consume(entity);
				}
			}
			return new HttpResult(statusCode, content);
		} catch (Exception e) {
			Log.w(TAG, "queryRESTurl failed: " + request.getURI(), e);
			return null;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	private static long getTimeoutSec() {
		HSPCore core = HSPCore.getInstance();
		// Uses the default whenever there is no core, no configuration, or a configured timeout of
		// zero or less.
		if (core != null && core.getConfiguration() != null && core.getConfiguration().getTimeoutHTTP() > 0) {
			return core.getConfiguration().getTimeoutHTTP();
		}
		return DEFAULT_TIMEOUT_SEC;
	}
}
