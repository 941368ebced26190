/*
 * Public entry points that report three kinds of metrics to the BIP server through HSPBIPService:
 * game meta info, inflow steps and connected info. Each method logs its arguments, wraps the
 * optional callback in an HSPUiHttpResHandler and passes that handler to the matching service
 * request. The outcome arrives later through the handler. The callback receives only the
 * HSPResult; the status code and extra parameter are dropped.
 */
package com.ixrorio.hsp;

import com.ixrorio.hsp.core.HSPHttpResHandler;
import com.ixrorio.hsp.core.HSPUiHttpResHandler;
import com.ixrorio.hsp.server.HSPBIPService;
import com.ixrorio.hsp.util.Log;

import java.util.Map;

/**
 * BIP 서버에 게임 지표를 보고하는 클래스입니다.
 */
public final class HSPBip {

	private static final String TAG = "HSPBip";

	public static interface HSPReportGameMetaInfoCB {
		public void onGameMetaInfoReport(HSPResult result);
	}

	public static interface HSPReportInflowStepCB {
		public void onInflowStepReport(HSPResult result);
	}

	public static interface HSPReportConnectedInfoCB {
		public void onConnectedInfoReport(HSPResult result);
	}

	/**
	 * Private constructor, because the class only holds static methods.
	 */
	private HSPBip() {
	}

	/**
	 * 게임 메타 정보를 보고합니다.
	 */
	public static void reportGameMetaInfo(String type, Map<String, String> parameterMap, final HSPReportGameMetaInfoCB callback) {
		Log.i(TAG, "reportGameMetaInfo(type=" + type + ",parameter=" + parameterMap + ")");
		HSPHttpResHandler resHandler = new HSPUiHttpResHandler() {
			public void onReceive(Object context, HSPResult result, int statusCode, Object param) {
				// A null callback is allowed; the request is still sent and its result is
				// discarded.
				if (callback != null) {
					callback.onGameMetaInfoReport(result);
				}
			}
		};
		HSPBIPService.requestGameMetaInfo(type, parameterMap, resHandler);
	}

	/**
	 * 게임 유입 단계(안정성 지표)를 보고합니다.
	 */
	public static void reportInflowStep(int step, final HSPReportInflowStepCB callback) {
		Log.i(TAG, "reportInflowStep(step=" + step + ")");
		HSPHttpResHandler resHandler = new HSPUiHttpResHandler() {
			public void onReceive(Object context, HSPResult result, int statusCode, Object param) {
				// Same null rule as reportGameMetaInfo: with no callback the step is still
				// reported.
				if (callback != null) {
					callback.onInflowStepReport(result);
				}
			}
		};
		HSPBIPService.requestStabilityInfo(step, resHandler);
	}

	/**
	 * 접속 정보(RTA)를 보고합니다.
	 */
	public static void reportConnectedInfo(final HSPReportConnectedInfoCB callback) {
		Log.i(TAG, "reportConnectedInfo()");
		HSPHttpResHandler resHandler = new HSPUiHttpResHandler() {
			public void onReceive(Object context, HSPResult result, int statusCode, Object param) {
				// The connected-info request takes no arguments, so the callback is all that the
				// caller supplies.
				if (callback != null) {
					callback.onConnectedInfoReport(result);
				}
			}
		};
		HSPBIPService.requestRTAInfo(resHandler);
	}
}
