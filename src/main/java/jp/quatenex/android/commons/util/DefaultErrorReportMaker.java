/*
 * Builds a plain-text crash report by appending labelled lines in a fixed order: package name and
 * versions, build device, model and SDK, heap totals, system memory, per-process memory, the event
 * history from EventCollector, a message, and the stack trace. If package info fails, a
 * "[Unknown]" line replaces it. If system memory info fails, that line is left out. Either way,
 * the rest of the report is still produced. One shared instance is exposed through getInstance,
 * and the class keeps no mutable fields.
 */
package jp.quatenex.android.commons.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import jp.quatenex.android.commons.annotation.ThreadSafe;
import jp.quatenex.android.commons.nstat.Event;
import jp.quatenex.android.commons.nstat.EventCollector;

@ThreadSafe
public class DefaultErrorReportMaker implements ErrorReportMaker {

	protected static final String KB = "kB";

	protected static final DefaultErrorReportMaker singleton = new DefaultErrorReportMaker();

	protected DefaultErrorReportMaker() {
	}

	public static DefaultErrorReportMaker getInstance() {
		return singleton;
	}

	@Override
	public String makeReport(Context c, String msg, Throwable e) {
		StringWriter sw = new StringWriter();
		// Lines are appended to the StringWriter's own buffer. The stack trace is later printed
		// through a PrintWriter on the same writer, so both end up in one text, in order.
		StringBuffer sb = sw.getBuffer();

		// [PackageInfo]
		try {
			PackageManager pm = c.getPackageManager();
			PackageInfo info = pm.getPackageInfo(c.getPackageName(), 0);
			sb.append('[')
					.append(info.packageName)
					.append("] ")
					.append("versionName : ").append(info.versionName)
					.append(", ").append("versionCode : ").append(info.versionCode)
					.append('\n');
		} catch (Exception ignore) {
			sb.append("[Unknown]\n");
		}

		// [Build]
		sb.append("[Build] ")
				.append("device : ").append(Build.DEVICE)
				.append(", ").append("model : ").append(Build.MODEL)
				.append(", ").append("version.sdk : ").append(Build.VERSION.SDK)
				.append('\n');

		// [Runtime memory]
		{
			Runtime rt = Runtime.getRuntime();
			long m = 1024L;
			// Bytes become kB by integer division, e.g. 10,500 bytes gives 10. Used is computed
			// from the two rounded values, so it can differ by 1 from the exact used kB.
			long total = rt.totalMemory() / m;
			long free = rt.freeMemory() / m;
			sb.append("[Runtime memory] ")
					.append("total : ").append(total).append(KB)
					.append(", ").append("used : ").append(total - free).append(KB)
					.append(", ").append("free : ").append(free).append(KB)
					.append('\n');
		}

		// [MemoryInfo]
		try {
			ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(mi);
			// availMem is in bytes and is divided here. The Debug.MemoryInfo fields below are
			// already in kB and are printed as they are.
			sb.append("[MemoryInfo] ")
					.append("availMem : ").append(mi.availMem / 1024L).append(KB)
					.append(", ").append("lowMemory : ").append(mi.lowMemory)
					.append('\n');
		} catch (Exception ignore) {
			// e.g. RemoteException
		}

		// [Debug.MemoryInfo]
		{
			Debug.MemoryInfo mi = new Debug.MemoryInfo();
			Debug.getMemoryInfo(mi);
			sb.append("[Debug.MemoryInfo] ")
					.append("dalvikPss : ").append(mi.dalvikPss).append(KB)
					.append(", ").append("dalvikPrivateDirty : ").append(mi.dalvikPrivateDirty).append(KB)
					.append(", ").append("dalvikSharedDirty : ").append(mi.dalvikSharedDirty).append(KB)
					.append(", ").append("nativePss : ").append(mi.nativePss).append(KB)
					.append(", ").append("nativePrivateDirty : ").append(mi.nativePrivateDirty).append(KB)
					.append(", ").append("nativeSharedDirty : ").append(mi.nativeSharedDirty).append(KB)
					.append(", ").append("otherPss : ").append(mi.otherPss).append(KB)
					.append(", ").append("otherPrivateDirty : ").append(mi.otherPrivateDirty).append(KB)
					.append(", ").append("otherSharedDirty : ").append(mi.otherSharedDirty).append(KB)
					.append('\n');
		}

		// [Click]
		{
			sb.append("[Click] ");
			Iterable<Event> eventList = EventCollector.getHistory();
			// Each event is written as area.item followed by ", ", so the line ends with a
			// separator. An empty history leaves just "[Click] ".
			for (Event event : eventList) {
				sb.append(event.areaCode).append('.').append(event.itemCode).append(", ");
			}
			sb.append('\n');
		}

		// [Message]
		{
			// Falls back to the throwable's message, then to "". A throwable with a null message
			// appends the text "null".
			msg = msg != null ? msg : (e != null ? e.getMessage() : "");
			sb.append("[Message] ").append(msg).append('\n');
		}

		// StackTrace
		if (e != null) {
			e.printStackTrace(new PrintWriter(sw));
		}

		return sw.toString();
	}
}
