/*
 * Converts the response of the GET push request validation into a PushRequestResponse. Before
 * parsing, it adds the HTTP status and end time to the session builder that RequestIdValidator
 * shares, records the response action and logs the body. Only then does it read the JSON result
 * object.
 */
package push;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.pushhandlersdk.model.PushRequestResponse;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Function;

import kotlin.Pair;

import okhttp3.Response;

import org.json.JSONObject;

public final class PushRequestResponseMapper implements Function<Response, PushRequestResponse> {

    public final RequestIdValidator requestIdValidator;
    public final GeneralRequest request;

    public PushRequestResponseMapper(RequestIdValidator requestIdValidator, GeneralRequest request) {
        this.requestIdValidator = requestIdValidator;
        this.request = request;
    }

    @Override
    public final PushRequestResponse apply(Response response) throws Exception {
        requestIdValidator.sessionBuilder.addExtraAction(new Pair<>("apiHttpStatus", String.valueOf(response.code())));
        // The OkHttp body can be consumed only once, so this one string feeds the report, the log
        // and the parser.
        String message = response.body().string();
        requestIdValidator.sessionBuilder.addTimestamp("apiEndTime",
                requestIdValidator.repository.networkTime.getSystemOrCachedTime());
        // The full request URL, including the extracted ID, is passed as the route, where the PIN
        // mapper uses a fixed path.
        SessionAction sessionAction = GenerateRemReport.addApiResponseActions(requestIdValidator.sessionBuilder, message, request.getUrl(),
                requestIdValidator.repository.networkTime.getSystemOrCachedTime(),
                request.getUrl(), "bio_push");
        GenerateRemReport.recordSessionAction(requestIdValidator.repository.appContext, sessionAction, "bio_push");
        AsdkLog.v("PushRequestResponse : " + message);
        // A body that is not JSON throws JSONException here, which fails the stream after the
        // response action has already been recorded.
        JSONObject responsePayload = new JSONObject(message);
        PushRequestResponse pushRequestResponse = new PushRequestResponse();
        // Without a result key, an empty PushRequestResponse is returned rather than an error.
        if (responsePayload.has("result")) {
            JSONObject result = responsePayload.getJSONObject("result");
            if (result != null) {
                // The fields status, isExpired, statusDescription and contextSessionId are
                // required and throw JSONException when absent. The fields expiresIn and createdAt
                // are copied only if present.
                pushRequestResponse.setStatus(result.getString("status"));
                pushRequestResponse.setIsExpired((result.getBoolean("isExpired")));
                if (result.has("expiresIn")) {
                    pushRequestResponse.setExpiresIn((result.getString("expiresIn")));
                }
                if (result.has("createdAt")) {
                    pushRequestResponse.setCreatedAt((result.getString("createdAt")));
                }
                pushRequestResponse.setStatusDescription(result.getString("statusDescription"));
                pushRequestResponse.setContextSessionId(result.getString("contextSessionId"));
            }

        }

        return pushRequestResponse;
    }

}
