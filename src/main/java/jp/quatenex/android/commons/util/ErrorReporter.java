/*
 * Installs itself as the process-wide default uncaught-exception handler and turns each uncaught
 * throwable into a report for the error server. The setup overloads build an instance and register
 * it. The three-argument setup records the current default handler so it can chain to it, except
 * when that handler is already an ErrorReporter, so repeated setup calls do not chain one reporter
 * to another. On a crash, uncaughtException builds the text with the configured ErrorReportMaker
 * and starts the upload. When a previous handler exists, it waits for the upload to finish and
 * then delegates to that handler.
 */
package jp.quatenex.android.commons.util;

import android.content.Context;

import java.lang.Thread.UncaughtExceptionHandler;

import jp.quatenex.android.commons.PrivateConst;
import jp.quatenex.android.commons.lang.Phase;

/**
 * エラーが発生した場合にその内容を加工してサーバへ送信するproviderクラス。
 */
public final class ErrorReporter implements UncaughtExceptionHandler {

	private final Context context;
	private final String projectId;
	private final Phase phase;
	private final UncaughtExceptionHandler originalHandler;
	private final ErrorReportMaker reportMaker;

	public ErrorReporter(Context context, String projectId) {
		this(context, projectId, null, null, null);
	}

	public ErrorReporter(Context context, String projectId, Phase phase) {
		this(context, projectId, phase, null, null);
	}

	public ErrorReporter(Context context, String projectId, Phase phase,
						 UncaughtExceptionHandler originalHandler,
						 ErrorReportMaker reportMaker) {
		// Keeps only the application context, so a crashed activity is not retained by the
		// process-wide handler.
		this.context = context.getApplicationContext();
		this.projectId = projectId;
		this.phase = phase;
		this.originalHandler = originalHandler;
		this.reportMaker = reportMaker == null ? DefaultErrorReportMaker.getInstance() : reportMaker;
	}

	/**
	 * @deprecated use {@link DefaultErrorReportMaker#makeReport(Context, String, Throwable)}
	 */
	@Deprecated
	public static String makeReport(Context context, Throwable e) {
		return makeReport(context, e, null);
	}

	/**
	 * @deprecated use {@link DefaultErrorReportMaker#makeReport(Context, String, Throwable)}
	 */
	@Deprecated
	public static String makeReport(Context context, Throwable e, String msg) {
		return DefaultErrorReportMaker.getInstance().makeReport(context, msg, e);
	}

	/**
	 * @deprecated・RELEASEビルドに不要なもの等、プロジェクトID・フェーズが指定されていないので、呼び出すべきではない
	 * @see #setup(Context, String)
	 */
	@Deprecated
	public static void setup(Context c) {
		setup(c, null, null);
	}

	public static void setup(Context context, String projectId) {
		setup(context, projectId, null);
	}

	public static void setup(Context context, String projectId, Phase phase) {
		UncaughtExceptionHandler original;
		synchronized (ErrorReporter.class) {
			original = Thread.getDefaultUncaughtExceptionHandler();
		}
		if (original instanceof ErrorReporter) {
			original = null;
		}
		setup(context, projectId, phase, original, null);
	}

	public static void setup(Context context, String projectId, Phase phase,
	                         UncaughtExceptionHandler originalHandler,
	                         ErrorReportMaker reportMaker) {
		ErrorReporter r = new ErrorReporter(context, projectId, phase,
				originalHandler, reportMaker);
		try {
			// A failure to register is logged, not rethrown.
			Thread.setDefaultUncaughtExceptionHandler(r);
		} catch (Exception e) {
			PrivateConst.COMMONS_CORE_LOG_OBJECT.warn("setup failded", e);
		}
	}

	@Override public void uncaughtException(Thread thread, Throwable t) {
		String report = reportMaker.makeReport(context, null, t);
		ErrorReportData data = new ErrorReportData(
				projectId, phase, ErrorReportLevel.WARN, report, t, context);
		Thread sender = ErrorReportSender.INSTANCE.send(data);
		// With no previous handler, the sender thread runs on without being awaited.
		if (originalHandler != null) {
			try {
				// Joining first keeps the previous handler, which may end the process, from
				// running before the report has been sent.
				sender.join();
			} catch (InterruptedException e) {
				// Restores the interrupt flag and still delegates to the previous handler
				// afterwards.
				Thread.currentThread().interrupt();
			}
			originalHandler.uncaughtException(thread, t);
		}
	}
}
