/*
 * Turns the HTTP response of the PIN validation call into a PinResponse. First it adds the HTTP
 * status and end time to the session builder that PinValidator shares with the tracker and error
 * reporter. It then records the response details as a session action under the fixed route
 * /pin/v1/validate.
 */
package push;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.pushhandlersdk.model.PinResponse;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Function;

import kotlin.Pair;

import okhttp3.Response;

public final class PinResponseMapper implements Function<Response, PinResponse> {

    public final PinValidator pinValidator;
    public final GeneralRequest request;

    public PinResponseMapper(PinValidator pinValidator, GeneralRequest request) {
        this.pinValidator = pinValidator;
        this.request = request;
    }

    @Override
    public final PinResponse apply(Response response) throws Exception {
        pinValidator.sessionBuilder.addExtraAction(new Pair<>("apiHttpStatus", String.valueOf(response.code())));
        // The OkHttp body can be consumed only once, so it is read here and the same string feeds
        // the report, the log and the 400 error.
        String message = response.body().string();
        pinValidator.sessionBuilder.addTimestamp("apiEndTime", pinValidator.repository.networkTime.getSystemOrCachedTime());
        SessionAction sessionAction = GenerateRemReport.addApiResponseActions(pinValidator.sessionBuilder, message,
                request.getBody(),
                pinValidator.repository.networkTime.getSystemOrCachedTime(), "/pin/v1/validate", "bio_push");
        GenerateRemReport.recordSessionAction(pinValidator.repository.appContext, sessionAction, "bio_push");
        AsdkLog.v("PinResponse, $s" + message);
        PinResponse pinResponse = new PinResponse();
        // Only the status code is copied, and a 400 also keeps the raw body as the error. For
        // example, a 400 with body X gives statusCode 400 and error X, while a 500 gives
        // statusCode 500 with no error set.
        if (response.code() == 200) {

            pinResponse.setStatusCode(200);

        } else if (response.code() == 400) {

            pinResponse.setStatusCode(400);
            pinResponse.setError(message);

        } else {

            pinResponse.setStatusCode(response.code());
        }
        return pinResponse;
    }

}
