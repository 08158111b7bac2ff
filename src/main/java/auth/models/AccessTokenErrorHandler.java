/*
 * Reports a failed access-token request to REM. As an RxJava error consumer it marks the named
 * report failed, adds crash details for the throwable to the session's shared action builder
 * unless that builder already holds an apiErrorCode entry, records the built action and empties
 * the session's pending calls. When no Context was given, it does nothing.
 */
package auth.models;

import android.content.Context;

import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.ras.ProfileParams;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;

import io.reactivex.functions.Consumer;

public final class AccessTokenErrorHandler implements Consumer<Throwable> {
    public final ProfileParams session;

    public final Context context;

    public final String reportName;

    public AccessTokenErrorHandler(ProfileParams session, Context context, String reportName) {
        this.session = session;
        this.context = context;
        this.reportName = reportName;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (context != null) {
            PrimaryAppParams params = GenerateRemReport.getReportParams(reportName);
            params.status = "failed";
            // The network time is refreshed first because it timestamps the crash details added
            // just below.
            session.networkTime = NetworkTime.getInstance();
            if (!session.sessionActionBuilder.isAvailable("apiErrorCode")) {
                GenerateRemReport.addCrashDetails(session.sessionActionBuilder, throwable,
                        session.networkTime.getSystemOrCachedTime(),
                        reportName);
            }
            GenerateRemReport.recordSessionAction(context, session.sessionActionBuilder.build(), reportName);
            session.pendingCalls.clear();
        }
    }
}
