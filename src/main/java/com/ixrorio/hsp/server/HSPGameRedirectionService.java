/*
 * Asks the launching server for redirection information about another game, identified by its
 * number and the market URI of the requesting install page. It builds the query from the
 * configured launching address plus redirection.json, with parameters from
 * getGameRedirectionInfoMap. It then sends a GET through HttpManager, and reports
 * INVALID_LAUNCHING_INFO to the handler instead when no launching address is configured.
 */
package com.ixrorio.hsp.server;

import android.text.TextUtils;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.core.HSPHttpResHandler;
import com.ixrorio.hsp.core.HSPProperties;
import com.ixrorio.hsp.core.HandlerDelegator;
import com.ixrorio.hsp.util.HttpUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 게임 런칭 서비스 제공 클래스
 *
 */
public final class HSPGameRedirectionService {

	private static final String TAG = "HSPGameRedirectionService";

	private HSPGameRedirectionService() {

	}

	/**
	 * @param gameNo
	 *            HSP Game No
	 * @param requesterUri
	 *            Game Install Page Market Uri
	 * @param handler
	 *            응답 결과 처리 핸들러
	 */
	public static void requestGameRedirectionInfo(int gameNo, String requesterUri,
			HSPHttpResHandler handler) {
		String lncUrl = HSPCore.getInstance().getConfiguration().getAddressLaunching();
		// The failure result is tagged "BIPSERVICE" and has a null request id.
		if (TextUtils.isEmpty(lncUrl)) {
			HSPResult result = HSPResult.getResult("BIPSERVICE", HSPResult.HSPResultCode.HSP_RESULT_CODE_INVALID_LAUNCHING_INFO);
			HandlerDelegator.delegateEventHolder(handler, null, result);
		} else {
			StringBuilder builder = new StringBuilder();
			builder.append(lncUrl);
			builder.append("");

			// "redirection.json" is joined to the launching address with no separator, so the
			// configured address must already end with one.
			lncUrl = StringUtil.makeRequestURLString(
					new StringBuilder(builder.toString()).append("redirection.json").toString(),
					getGameRedirectionInfoMap(gameNo, requesterUri));
			Log.d(TAG, "requestGameRedirectionInfo : " + lncUrl);

			// The request id is null, so handlers can't tell two concurrent redirection requests
			// apart by id.
			HttpManager.requestGet(lncUrl, HttpUtil.ResponseType.NONE, null, handler);
		}
	}

	/**
	 * gameNo is the target game, while requesterGameNo is always this app's own game number from
	 * HSPCore.
	 */
	public static Map<String, String> getGameRedirectionInfoMap(int gameNo, String requesterUri) {
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("gameNo", Integer.toString(gameNo));
		parameterMap.put("market", HSPCore.getInstance().getConfiguration().getMarketCode());
		parameterMap.put("requesterGameNo", Integer.toString(HSPCore.getInstance().getGameNo()));
		parameterMap.put("requesterUri", requesterUri);

		parameterMap.put("osType", Integer.toString(HSPProperties.OS_TYPE));
		// The OS type is sent as the numeric HSPProperties value, and 'mobile' is fixed to "Y".
		parameterMap.put("mobile", "Y");

		return parameterMap;
	}

}
