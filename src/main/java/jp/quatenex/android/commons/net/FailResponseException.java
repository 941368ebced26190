/*
 * Unchecked exception that SimpleHttpClient.request throws after it has consumed the body of any
 * response whose status code is not 200; the rejected code stays readable through statusCode.
 */
package jp.quatenex.android.commons.net;

/**
 * <p>
 * HTTP通信の実行は成功したが、レスポンスステータスコードが正常(200)でないときに投げる例外。<br>
 * 正常でないレスポンスステータスコードは{@link #statusCode}で取得する。
 * </p>
 */
public class FailResponseException extends RuntimeException {

	private static final long serialVersionUID = -5665978289296272925L;

	public final int statusCode;

	public FailResponseException(final int resStatusCode) {
		this.statusCode = resStatusCode;
	}

	@Override
	public String getMessage() {
		return "fail response : status code = " + this.statusCode;
	}
}
