/*
 * Handles a failed auth-code request, always under the report name auth_code. When a Context is
 * present, it refreshes the session's network time and adds crash details for the throwable unless
 * the action builder already holds an apiErrorCode entry. It then records the built session action
 * in REM and clears the pending calls. Unlike the access-token handler, it does not mark the
 * report failed.
 */
package auth.models;

import android.content.Context;

import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.ras.ProfileParams;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

public final class AuthCodeErrorHandler implements Consumer<Throwable> {

    public final ProfileParams session;

    public final Context context;

    public final String reportName;

    public AuthCodeErrorHandler(ProfileParams session, Context context) {
        this.session = session;
        this.context = context;
        this.reportName = "auth_code";
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (context != null) {
            session.networkTime = NetworkTime.getInstance();
            if (!session.sessionActionBuilder.isAvailable("apiErrorCode")) {
                GenerateRemReport.addCrashDetails(session.sessionActionBuilder, throwable, session.networkTime.getSystemOrCachedTime(), reportName);
            }

            GenerateRemReport.recordSessionAction(context, session.sessionActionBuilder.build(), reportName);
            session.pendingCalls.clear();
        }
    }
}
