/*
 * Turns an auth-code HTTP response into an AuthCodeResponse. It marks the auth_code report
 * successful and adds the HTTP status and the API response to the session's action builder. The
 * body is parsed with the parent's client ID and the session's pending calls and prefs, and then
 * the pending calls are cleared.
 */
package auth.models;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.ras.utils.Utility;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;

import io.reactivex.functions.Function;

import kotlin.Pair;

import okhttp3.Response;

public final class AuthCodeResponseMapper implements Function<Response, AuthCodeResponse> {
    public final AuthCodeRequestFunction parent;
    public final GeneralRequest request;

    public AuthCodeResponseMapper(AuthCodeRequestFunction parent, GeneralRequest request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public AuthCodeResponse apply(Response response) throws Exception {

        PrimaryAppParams params = GenerateRemReport.getReportParams(parent.reportName);
        params.status = "success";

        // The body string is read only once, then shared by the REM actions and the parser.
        String body = response.body().string();

        parent.session.sessionActionBuilder.addExtraAction(new Pair<>("apiHttpStatus", String.valueOf(response.code())));
        SessionAction action = GenerateRemReport.addApiResponseActions(parent.session.sessionActionBuilder, body, request.getBody(), parent.session.networkTime.getSystemOrCachedTime(), request.getUrl(), parent.reportName);

        AuthCodeResponse authCodeResponse = Utility.parseAuthCodeResponse(parent.clientId, body, response.code(), parent.session.pendingCalls, parent.session.prefs);
        // The list is cleared after parsing and before the new action is added, so when this
        // method returns it holds at most this response's action.
        parent.session.pendingCalls.clear();

        if (action != null) {
            // Record the API response action in REM and keep it for the next call
            GenerateRemReport.recordSessionAction(parent.context, action, parent.reportName);
            parent.session.pendingCalls.add(action);
        }
        return authCodeResponse;
    }
}
