/*
 * Wraps a previous uncaught-exception handler so that a crash is first turned into a report and
 * then passed on. It records a session action with the start time and crash details, and builds
 * report parameters under the flow name MISSING_FLOW. Both are passed to the report generator
 * before the handler delegates to the wrapped handler with the same thread and throwable.
 */
package app.callbacks;

import android.app.Application;
import android.content.Context;

import com.valsaro.asdk.AsdkImpl;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;

import java.util.Calendar;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public final AsdkImpl sdk;

    public final Context context;

    public CrashReportHandler(AsdkImpl asdk, Application application, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        sdk = asdk;
        context = application;
        defaultHandler = uncaughtExceptionHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable error) {
        try {
            com.valsaro.commonssdk.sessionaction.SessionAction.Builder builder = new SessionAction.Builder();
            builder.addTimestamp("actionStartTime", Calendar.getInstance().getTimeInMillis()).addCrashAction(error, Calendar.getInstance().getTimeInMillis());
            PrimaryAppParams params = sdk.newPrimaryAppParamsBuilder("MISSING_FLOW").build();
            params.transEnd = GenerateRemReport.formatTimestamp(NetworkTime.getInstance().getSystemOrCachedTime());
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            GenerateRemReport.fillErrorFields(params, error);
            // Both report calls use the same context and flow name, and the session action is
            // recorded only after the report has been started.
            GenerateRemReport.startReport(context, params, "MISSING_FLOW");
            GenerateRemReport.recordSessionAction(context, builder.build(), "MISSING_FLOW");
        } catch (Exception exception) {
            AsdkLog.e(exception.getMessage());
        }
        defaultHandler.uncaughtException(thread, error);
    }
}
