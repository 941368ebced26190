/*
 * Shared by the handlers to inspect a request URL and build the javascript: call that answers it.
 * The function name comes from the request's own query parameters, and the argument text comes
 * preformatted from one of the two static helpers. hsp and hsplsp requests differ in which
 * parameter names the function and in whether the result code is passed.
 */
package com.ixrorio.hsp.webclient.hsp;

import android.net.Uri;

import com.ixrorio.hsp.util.Log;

final class WebClientHandlerUtil {

	private static final String TAG = "HSPWebClient";

	private static final String JAVASCRIPT = "javascript:";
	private static final String CALLBACK_FUNCTION_NAME = "callback";
	private static final String ERROR_CALLBACK_FUNCTION_NAME = "errorcallback";
	private static final String HSPLSP_FUNCTION_NAME = "Function";

	private static final String SCHEME_HSP = "hsp";
	private static final String SCHEME_HSPLSP = "hsplsp";

	private Uri mUri;

	WebClientHandlerUtil(Uri uri) {
		mUri = uri;
	}

	boolean isHSPLSP() {
		return SCHEME_HSPLSP.equalsIgnoreCase(mUri.getScheme());
	}

	/**
	 * Turns each value into a single-quoted JavaScript string and joins them with ", ". For
	 * example, ("0001", "Not Login") gives '0001', 'Not Login', and it's becomes it\'s inside its
	 * quotes.
	 */
	static String getJavaScriptParameter(String... parameter) {
		StringBuilder sb = new StringBuilder();
		final int count = parameter.length;
		for (int i=0; i<count; i++ ) {
			if (i > 0) {
				sb.append(", ");
			}
			// escape so the value stays inside its single-quoted JS string literal
			String value = String.valueOf(parameter[i]).replace("\\", "\\\\").replace("'", "\\'");
			sb.append("'").append(value).append("'");
		}
		return sb.toString();
	}

	// 배열을 js 파라미터 형태로 변환하기
	static String getJavascriptParameter(boolean[] parameter) {
		// Booleans need no quoting, so {true, false} yields [true, false] and an empty array
		// yields [].
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		final int count = parameter.length;
		for (int i=0; i<count; i++) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(parameter[i]);
		}
		sb.append("]");
		return sb.toString();
	}

	String getJavascriptResult(int code) {
		return getJavascriptResult(code, null);
	}

	String getJavascriptResult(int code, String parameter) {
		String functionName;

		if (SCHEME_HSPLSP.equalsIgnoreCase(mUri.getScheme())) {
			if (code == 0) {
				functionName = mUri.getQueryParameter(CALLBACK_FUNCTION_NAME);
				if (functionName == null) {
					functionName = mUri.getQueryParameter(HSPLSP_FUNCTION_NAME);
				}
			} else {
				functionName = mUri.getQueryParameter(ERROR_CALLBACK_FUNCTION_NAME);
				if (functionName == null) {
					functionName = mUri.getQueryParameter(HSPLSP_FUNCTION_NAME);
				}
			}
		} else if (SCHEME_HSP.equalsIgnoreCase(mUri.getScheme())) {
			functionName = mUri.getQueryParameter(CALLBACK_FUNCTION_NAME);
		} else {
			functionName = null;
		}

		final String javascript;
		if (functionName == null) {
			javascript = null;
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append(JAVASCRIPT).append(functionName).append("(");
			// Only hsp calls start with the code. With callback=cb, code 0 and argument '5', the
			// result is javascript:cb(0, '5'). An hsplsp request with Function=f gives
			// javascript:f('5'), and a null argument there is appended as the text null.
			if (SCHEME_HSP.equalsIgnoreCase(mUri.getScheme())) {
				sb.append(code);
				if (parameter != null) {
					sb.append(", ").append(parameter);
				}
			} else {
				sb.append(parameter);
			}
			sb.append(")");
			javascript = sb.toString();

			Log.d(TAG, "Javascript Result = " + functionName);
		}

		return javascript;
	}
}
