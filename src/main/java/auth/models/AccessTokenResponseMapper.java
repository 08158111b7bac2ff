/*
 * Converts the raw HTTP response of an access-token call into an AccessTokenResponse and logs it
 * to REM. It marks the report successful and adds the HTTP status and the API response to the
 * session's action builder. It then parses the body with the parent's client ID and secret, the
 * session's pending calls and its prefs, and clears those pending calls. The resulting action is
 * recorded only when REM produced one.
 */
package auth.models;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.datsdk.internal.InternalRequestAgentKt;
import com.valsaro.environmentsdk.Environment;
import com.valsaro.ras.utils.Utility;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;

import io.reactivex.functions.Function;

import kotlin.Pair;

import okhttp3.Response;

public final class AccessTokenResponseMapper implements Function<Response, AccessTokenResponse> {
    public final AccessTokenRequestFunction parent;
    public final GeneralRequest request;

    public AccessTokenResponseMapper(AccessTokenRequestFunction parent, GeneralRequest request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public AccessTokenResponse apply(Response response) throws Exception {

        PrimaryAppParams params = GenerateRemReport.getReportParams(parent.reportName);
        params.status = "success";

        // The body is read once and kept as a string, because an OkHttp response body can be
        // consumed only a single time; it is reused for both the REM actions and the parser.
        String body = response.body().string();

        parent.session.sessionActionBuilder.addExtraAction(new Pair<>("apiHttpStatus", String.valueOf(response.code())));

        SessionAction action = GenerateRemReport.addApiResponseActions(parent.session.sessionActionBuilder, body, request.getBody(), parent.session.networkTime.getSystemOrCachedTime(), request.getUrl(), parent.reportName);

        AccessTokenResponse accessTokenResponse = Utility.parseAccessTokenResponse(parent.clientId, body, response.code(), parent.session.pendingCalls, parent.session.prefs, parent.clientSecret);
        // Pending calls are cleared only after parsing, since the parser receives this same list.
        parent.session.pendingCalls.clear();

        // Hand the direct ID token to DAT's push value check, unless the user is a "not me" user
        if (accessTokenResponse.getAccessToken() != null) {
            // The token is looked up by the id_token.direct key; if there is no such entry the
            // result is null and the push check below is skipped.
            String idToken = accessTokenResponse.getAccessToken().getIdTokens().get("id_token.direct");
            RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();
            String clientId = runTimeVariables.getClientId();
            Environment environment = Environment.valueOf(runTimeVariables.getEnvironment());
            if (!RunTimeVariables.getInstance().isNotMeUser() && idToken != null) {
                InternalRequestAgentKt.InternalRequestAgent(clientId, environment)
                        .checkPushValues(idToken, "passwordAuth");
            }
        }

        if (action != null) {
            // Record the API response action in REM
            GenerateRemReport.recordSessionAction(parent.context, action, parent.reportName);
        }
        return accessTokenResponse;
    }
}
