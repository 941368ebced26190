/*
 * Shared constants for the promotion module: labels and a version string, a UI scheme with a
 * webview class and action name, query-string punctuation, y/n flags, orientation codes, requestor
 * tags, banner colours, report kinds and a timeout.
 */
package com.ixrorio.hsp.cgp.constant;

public class CGPConstant {
	public static final String APP_NAME				=	"CGP";
	public static final String CGP_VERSION			=	"1.3.3";
	public static final String DOMAIN				=	"Promotion";

	/**
	 * Ends in the same "://" as PROTOCOL_DELIMETER.
	 */
	public static final String HSP_UI_PROTOCOL							= "HSPUI://";
	public static final String PROMOTION_WEBVIEW_CLASS_NAME				= "com.ixrorio.hsp.ui.view.cgp.PromotionWebView";
	public static final String PROMOTION_WEBVIEW_UI_ACTION_NAME			= "cgp.promotion";

	/**
	 * Concatenating these gives a query string, for example url + "?" + "a" + "=" + "1" + "&" +
	 * "b" + "=" + "2" yields url?a=1&b=2.
	 */
	public static final String STRING_EQUALS							= "=";
	public static final String STRING_AMPERSAND							= "&";
	public static final String STRING_QUESTION_MARK						= "?";

	public static final String STRING_YES								= "y";
	public static final String STRING_NO								= "n";
	public static final String PROTOCOL_DELIMETER						= "://";

	/**
	 * Orientation is a string code, portrait "2" and landscape "1", not an int.
	 */
	public static final String PORTRAIT									= "2";
	public static final String LANDSCAPE								= "1";

	public static final String REDIRECTION_BUTTON_REQUESTOR_URI			= "cgp_promotion";
	public static final String REDIRECTION_BANNER_REQUESTOR_URI			= "cgp_bnr";
	public static final String REDIRECTION_BUTTON_EXECUTE_REQUESTOR_URI	= "cgp_promotion_execute";

	public static final int BANNER_COLOR_ORANGE		= 1;
	public static final int BANNER_COLOR_GRAY		= 2;

	public static final int REPORT_BI_IMPRESSION			= 1;
	public static final int REPORT_BI_REWARD_CONDITION_OK	= 2;

	/**
	 * Eight seconds in milliseconds.
	 */
	public static final int TIMEOUT_MILLISEC = 8000;
}
