/*
 * Converts the HTTP reply of a status update into a PushStatusResponse after logging the call. It
 * adds the HTTP code and end time to the shared builder, records the response actions, then parses
 * the JSON body.
 */
package push;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.pushhandlersdk.model.PushStatusResponse;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Function;

import kotlin.Pair;

import okhttp3.Response;

import org.json.JSONObject;

public final class PushStatusResponseMapper implements Function<Response, PushStatusResponse> {

    public final PushStatusNetworkFunction parent;
    public final GeneralRequest request;

    public PushStatusResponseMapper(PushStatusNetworkFunction parent, GeneralRequest request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public PushStatusResponse apply(Response response) throws Exception {
        // Recorded for every code; the code is not checked, so an error status with a parsable
        // body still becomes a response.
        parent.builder.addExtraAction(new Pair<>("apiHttpStatus", String.valueOf(response.code())));

        // An OkHttp body can be read only once, so the raw string is kept and reused for
        // reporting, logging and parsing.
        String rawString = response.body().string();
        parent.builder.addTimestamp("apiEndTime", parent.manager.networkTime.getSystemOrCachedTime());
        SessionAction sessionAction = GenerateRemReport.addApiResponseActions(parent.builder, rawString,
                request.getBody(), parent.manager.networkTime.getSystemOrCachedTime(), "push/v1/update", "bio_push");

        GenerateRemReport.recordSessionAction(parent.manager.appContext, sessionAction, "bio_push");

        AsdkLog.v("PushStatusResponse, $s" + rawString);

        // A body that is not JSON throws JSONException here, and map passes it to the subscriber
        // as an error.
        JSONObject jsonObject = new JSONObject(rawString);

        JSONObject resultJson = null;
        if (jsonObject.has("result")) {
            resultJson = jsonObject.getJSONObject("result");
        }

        PushStatusResponse pushResponse = new PushStatusResponse();
        // Example: {"result":{"status":"ok","requestId":"r1"}} gives status ok and requestId r1.
        // Without result the response comes back with neither field set, and a result missing
        // either key throws.
        if (resultJson != null) {
            pushResponse.setStatus(resultJson.getString("status"));
            pushResponse.setRequestId(resultJson.getString("requestId"));
        }
        return pushResponse;
    }
}
