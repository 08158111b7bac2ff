/*
 * Turns the server's logout reply into a LogoutResponse and reports it to REM under the logout
 * key. The body is logged, parsed by Gson into a Logout and added with the HTTP status to the
 * session's action builder. The resulting action is recorded and appended to the pending calls,
 * which are copied into the returned response and then cleared. Finally the report is sent with
 * the remaining session TTL in seconds, and the stored session is marked invalidated.
 */
package auth.models;

import com.google.gson.Gson;
import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.ras.model.Logout;
import com.valsaro.ras.model.LogoutResponse;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.utils.Utility;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;

import io.reactivex.functions.Function;

import java.util.ArrayList;

import kotlin.Pair;

import okhttp3.Response;

public final class LogoutResponseMapper implements Function<Response, LogoutResponse> {
    public final LogoutRequestFunction parent;
    public final GeneralRequest request;

    public LogoutResponseMapper(LogoutRequestFunction parent, GeneralRequest request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public LogoutResponse apply(Response response) throws Exception {
        String body = response.body().string();
        AsdkLog.v("parseRasLogoutResponse: " + body);
        Logout logout = new Gson().fromJson(body, Logout.class);

        PrimaryAppParams params = GenerateRemReport.getReportParams("logout");
        params.status = "success";

        parent.session.sessionActionBuilder.addExtraAction(new Pair<>("apiHttpStatus", String.valueOf(response.code())));
        SessionAction action = GenerateRemReport.addApiResponseActions(parent.session.sessionActionBuilder, body, request.getBody(), parent.session.networkTime.getSystemOrCachedTime(), request.getUrl(), "logout");

        if (action != null) {
            // Record the API response action in REM and keep it for the response
            GenerateRemReport.recordSessionAction(parent.context, action, "logout");
            parent.session.pendingCalls.add(action);
        }

        // The pending calls are copied into a new list, so clearing pendingCalls below leaves the
        // returned response's list intact.
        LogoutResponse logoutResponse = new LogoutResponse(logout.getIsSignedOut(), new ArrayList<>(parent.session.pendingCalls));

        AsdkLog.d("Logout Response " + logoutResponse);

        parent.session.pendingCalls.clear();

        params = GenerateRemReport.getReportParams("logout");

        String ssoTtlRemainingTime = RasPrefs.getInstance().readString("com.valsaro.rassdk_session_ttl", null);

        if (ssoTtlRemainingTime != null) {
            long secondsUntil = Utility.secondsUntil(ssoTtlRemainingTime);
            ssoTtlRemainingTime = String.valueOf(secondsUntil);
        }

        params.ssoTtlRemaining = ssoTtlRemainingTime;
        GenerateRemReport.sendReport(parent.context, params, parent.reportName, "logout");

        // The session is marked invalidated only after the report is sent, and only when every
        // earlier step of the mapping completed without throwing.
        RasPrefs.sessionHasBeenInvalidated();

        return logoutResponse;
    }
}
