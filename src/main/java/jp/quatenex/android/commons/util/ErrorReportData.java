/*
 * Holds one error report together with the fields the sender transmits. projectId defaults to
 * "app-report", phase reduces to RELEASE or BETA, level defaults to WARN and report to "", so none
 * of these four is null. Version, device and model are read only when a context is given,
 * otherwise they are "". The two shorter constructors pass no throwable and no context, so such
 * reports carry empty version, device and model and "n" for isOOM.
 */
package jp.quatenex.android.commons.util;

import android.content.Context;
import android.os.Build;

import jp.quatenex.android.commons.lang.Phase;

class ErrorReportData {
    final String projectId;
    final Phase phase;
    final ErrorReportLevel level;
    final String report;
    final String version;
    final String device;
    final String model;
    final String isOOM;

    ErrorReportData(String projectId, Phase phase, ErrorReportLevel level,
                    String report) {
        this(projectId, phase, level, report, null, null);
    }

    ErrorReportData(String projectId, Phase phase, ErrorReportLevel level,
                    String report,
                    Throwable e) {
        this(projectId, phase, level, report, e, null);
    }

    ErrorReportData(String projectId, Phase phase, ErrorReportLevel level,
                    String report,
                    Throwable e,
                    Context context) {
        this.projectId = projectId == null ? "app-report" : projectId;
        // Any non-null phase other than RELEASE becomes BETA, e.g. a null phase gives RELEASE.
        this.phase = phase == null || phase == Phase.RELEASE ? Phase.RELEASE : Phase.BETA;
        this.level = level == null ? ErrorReportLevel.WARN : level;
        this.report = report == null ? "" : report;
        this.version = getVersion(context);
        this.device = getDevice(context);
        this.model = getModel(context);
        this.isOOM = getIsOOM(e);
    }

    @Override public String toString() {
        return new StringBuilder(512)
                .append(ErrorReportData.class.getSimpleName())
                .append("{\n")
                .append("projectId=").append(projectId)
                .append(",phase=").append(phase.name())
                .append(",level=").append(level.name())
                .append(",version=").append(version)
                .append(",device=").append(device)
                .append(",model=").append(model)
                .append(",isOOM=").append(isOOM)
                .append(",\n")
                .append("report=").append(report)
                .append("\n}").toString();
    }

    private String getVersion(Context context) {
        try {
            return context == null ? "" :
                   context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    private String getDevice(Context context) {
        return context == null ? "" : Build.DEVICE;
    }

    private String getModel(Context context) {
        return context == null ? "" : Build.MODEL;
    }

    private String getIsOOM(Throwable e) {
        // instanceof is false for null, so a missing throwable gives "n".
        return e instanceof OutOfMemoryError ? "y" : "n";
    }
}
