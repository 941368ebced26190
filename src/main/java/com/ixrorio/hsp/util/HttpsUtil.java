/*
 * Sends form-encoded requests with HttpURLConnection and returns the response body as a UTF-8
 * string, or null when the status is not 200. The Map overload builds a POST body from its
 * parameters, uses an 8-second timeout and parses the reply into a Map with SimpleJsonParser. The
 * general execute sets the timeouts and headers and, for POST, writes the makeForm body with a
 * fixed length. The connection is disconnected in every case, and I/O errors propagate to the
 * caller.
 */
package com.ixrorio.hsp.util;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * HTTP/HTTPS 요청 유틸리티 (결제, 아이템 배송, CGP 서버)
 *
 */
public final class HttpsUtil {
	private static final String TAG = "HttpsUtil";

	private static final int DEFAULT_TIMEOUT_MILLIS = 8000;

	public enum Method {
		GET, POST
	}

	private HttpsUtil() {
	}

	/**
	 * 파라미터를 POST 로 보내고 JSON 응답을 Map 으로 돌려준다.
	 * @return 응답 JSON 의 Map, 응답이 없으면 null
	 */
	public static Map<String, Object> execute(String url, Map<String, String> params) throws Exception {
		List<NameValuePair> body = new ArrayList<NameValuePair>();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				body.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
		}
		// isSecure comes from the URL prefix: true for an https URL, false for an http URL.
		String response = execute(url, Method.POST, body, null, DEFAULT_TIMEOUT_MILLIS, url.startsWith("https"));
		return (response != null) ? SimpleJsonParser.json2Map(response) : null;
	}

	/**
	 * @param body POST 폼 파라미터 (null 가능)
	 * @param headers 요청 헤더 (null 가능)
	 * @param isSecure https 요청 여부 (url 의 scheme 과 같다)
	 * @return 응답 본문, 응답 코드가 200 이 아니면 null
	 */
	public static String execute(String url, Method method, List<NameValuePair> body, Map<String, String> headers,
			int timeoutMillis, boolean isSecure) throws Exception {
		// isSecure appears only in this log line; the URL itself decides the kind of connection
		// openConnection returns.
		Log.d(TAG, "execute: " + method + " " + url + " secure=" + isSecure);
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(timeoutMillis);
			conn.setReadTimeout(timeoutMillis);
			conn.setRequestMethod(method.name());
			conn.setUseCaches(false);
			if (headers != null) {
				for (Map.Entry<String, String> entry : headers.entrySet()) {
					conn.setRequestProperty(entry.getKey(), entry.getValue());
				}
			}
			if (method == Method.POST) {
				byte[] form = makeForm(body).getBytes("UTF-8");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				// Fixed-length streaming declares the byte count before sending, so it must equal
				// the length of what is written next.
				conn.setFixedLengthStreamingMode(form.length);
				OutputStream out = conn.getOutputStream();
				out.write(form);
				out.close();
			}
			int statusCode = conn.getResponseCode();
			// Any code other than 200, including another 2xx code such as 201, yields null.
			if (statusCode != HttpURLConnection.HTTP_OK) {
				Log.w(TAG, "execute: statusCode=" + statusCode);
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			int read;
			while ((read = in.read(chunk)) != -1) {
				buffer.write(chunk, 0, read);
			}
			in.close();
			return new String(buffer.toByteArray(), "UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	private static String makeForm(List<NameValuePair> body) {
		StringBuilder builder = new StringBuilder();
		if (body != null) {
			for (NameValuePair pair : body) {
				// An ampersand precedes every pair after the first; pairs (a,1) and (b,2) give
				// a=1&b=2 when encoding leaves them unchanged, and a null body gives an empty
				// string.
				if (builder.length() > 0) {
					builder.append('&');
				}
				builder.append(StringUtil.getUrlEncodedString(pair.getName())).append('=')
						.append(StringUtil.getUrlEncodedString(pair.getValue()));
			}
		}
		return builder.toString();
	}
}
