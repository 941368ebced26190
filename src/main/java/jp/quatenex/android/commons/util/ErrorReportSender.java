/*
 * Sends error reports to a fixed HTTP endpoint on a background thread. The public send overloads
 * pass null for any phase or level not given and wrap the arguments into ErrorReportData. The
 * package-private send hands that data to a new SenderThread, starts it and returns it so callers
 * can join it. The thread turns the data into request parameters and issues one request through
 * getAndConsume. It logs any failure at info in debug builds or at warn otherwise, and closes the
 * client in every case.
 */
package jp.quatenex.android.commons.util;

import jp.quatenex.android.commons.AppConfig;
import jp.quatenex.android.commons.Constants;
import jp.quatenex.android.commons.PrivateConst;
import jp.quatenex.android.commons.annotation.ThreadSafe;
import jp.quatenex.android.commons.lang.LogObject;
import jp.quatenex.android.commons.lang.Phase;
import jp.quatenex.android.commons.net.NameValuePairList;
import jp.quatenex.android.commons.net.SimpleHttpClient;

@ThreadSafe
public enum ErrorReportSender {

	INSTANCE;

	// for internal use only
	Thread send(ErrorReportData data) {
		SenderThread thread = new SenderThread(data);
		thread.start();
		return thread;
	}

	public void send(String projectId, String report) {
		send(projectId, (Phase) null, report);
	}

	public void send(String projectId, Phase phase, String report) {
		send(projectId, phase, (ErrorReportLevel) null, report);
	}

	public void send(String projectId, Phase phase, ErrorReportLevel level,
	                 String report) {
		send(new ErrorReportData(projectId, phase, level, report));
	}

	private static final class SenderThread extends Thread {

		private static final String SERVER_URL = "http://error-report.example/creport.nhn";
		private final ErrorReportData data;

		private SenderThread(ErrorReportData data) {
			this.data = data;
		}

		@Override public void run() {
			LogObject log = PrivateConst.COMMONS_CORE_LOG_OBJECT;
			log.verbose("[SenderThread]");
			log.verbose(data);
			SimpleHttpClient clt = new SimpleHttpClient(Constants.NULL_STR, false, true);
			try {
				clt.getAndConsume(SERVER_URL, paramList());
			} catch (Exception e) {
				if (AppConfig.isDebug()) {
					log.info("failed to send a report : " + e);
				} else {
					log.warn("failed to send a report.", e);
				}
			} finally {
				// Closing in finally releases the client whether the request succeeded or threw.
				clt.close();
			}
		}

		private NameValuePairList paramList() {
			// The capacity of 8 matches the eight parameters added below.
			NameValuePairList paramList = new NameValuePairList(8);
			paramList.add("instanceId", data.projectId);
			paramList.add("phase", data.phase.lowerCaseName);
			paramList.add("level", data.level.lowerCaseName);
			paramList.add("version", data.version);
			paramList.add("device", data.device);
			paramList.add("model", data.model);
			paramList.add("is_oom", data.isOOM);
			paramList.add("m", data.report);
			return paramList;
		}
	}
}
