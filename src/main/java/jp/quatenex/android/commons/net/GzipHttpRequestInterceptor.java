/*
 * One shared, stateless interceptor that asks servers for gzip-compressed responses.
 */
package jp.quatenex.android.commons.net;

import jp.quatenex.android.commons.annotation.ThreadSafe;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * リクエストに「Accept-Encoding: gzip」ヘッダを付ける
 */
@ThreadSafe
public final class GzipHttpRequestInterceptor implements HttpRequestInterceptor {

	private static final GzipHttpRequestInterceptor singleton = new GzipHttpRequestInterceptor();

	private GzipHttpRequestInterceptor() {
	}

	/**
	 * Callers register this single instance, since no other can be made.
	 */
	public static GzipHttpRequestInterceptor getInstance() {
		return singleton;
	}

	@Override
	public void process(HttpRequest request, HttpContext context) {
		// A request that already carries Accept-Encoding is left untouched, so a caller's own
		// value wins.
		if (!request.containsHeader("Accept-Encoding")) {
			request.addHeader("Accept-Encoding", "gzip");
		}
	}
}
