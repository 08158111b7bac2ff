/*
 * Handles a failed logout call. It logs the error message, and when a Context exists it marks the
 * logout report failed and records crash details and the built session action under logout. It
 * then clears the pending calls and sends the logout report under the caller's report name. Before
 * the report is sent, any stored session TTL is replaced by the seconds remaining until it, as
 * computed by Utility.secondsUntil.
 */
package auth.models;

import android.content.Context;

import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.ras.ProfileParams;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.utils.Utility;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;

import io.reactivex.functions.Consumer;

public final class LogoutErrorHandler implements Consumer<Throwable> {
    public final ProfileParams session;

    public final Context context;

    public final String reportName;

    public LogoutErrorHandler(ProfileParams session, Context context, String reportName) {
        this.session = session;
        this.context = context;
        this.reportName = reportName;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // If the throwable has no message, string concatenation inserts the text null.
        AsdkLog.e("Logout Response " + throwable.getMessage());

        if (context != null) {
            session.networkTime = NetworkTime.getInstance();
            PrimaryAppParams params = GenerateRemReport.getReportParams("logout");
            params.status = "failed";

            // Unlike the other error handlers, this one adds crash details even when the builder
            // already holds an apiErrorCode entry.
            GenerateRemReport.addCrashDetails(session.sessionActionBuilder, throwable, session.networkTime.getSystemOrCachedTime(), "logout");
            GenerateRemReport.recordSessionAction(context, session.sessionActionBuilder.build(), "logout");
            session.pendingCalls.clear();

            params = GenerateRemReport.getReportParams("logout");
            String ssoTtlRemainingTime = RasPrefs.getInstance().readString("com.valsaro.rassdk_session_ttl", null);
            if (ssoTtlRemainingTime != null) {
                long secondsUntil = Utility.secondsUntil(ssoTtlRemainingTime);
                ssoTtlRemainingTime = String.valueOf(secondsUntil);
            }
            params.ssoTtlRemaining = ssoTtlRemainingTime;
            GenerateRemReport.sendReport(context, params, reportName, "logout");
        }
    }
}
