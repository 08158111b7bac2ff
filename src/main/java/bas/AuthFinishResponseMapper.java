/*
 * Maps the finish call's OkHttp Response to its body text and reports it on the way. The HTTP
 * status goes onto the AuthFinishTransform's action builder. The body, request payload, end time,
 * route and flow go into a built SessionAction, which is recorded and then queued. The status is
 * only reported, never checked, so error bodies pass on unchanged.
 */
package bas;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Function;

import kotlin.Pair;

import okhttp3.Response;

/**
 * Reads the finish response and records it in the session report,
 * using the bio push flow name when the request came from a push.
 */
public final class AuthFinishResponseMapper implements Function<Response, String> {

    public final AuthFinishTransform factory;
    public final GeneralRequest request;

    public AuthFinishResponseMapper(AuthFinishTransform factory, GeneralRequest request) {
        this.factory = factory;
        this.request = request;
    }

    @Override
    public String apply(Response okResponse) throws Exception {
        // An OkHttp body can be consumed only once, so it is read into one string that is both
        // reported and returned.
        String response = okResponse.body().string();
        int code = okResponse.code();

        String flow = this.factory.isAuthCode ? this.factory.isFromPush ? "bio_push" : "auth_code" : "access_token";
        String url = this.factory.isAuthCode ? "bas/v3/reg/finish/code" : "bas/v3/reg/finish";

        this.factory.actionBuilder.addExtraAction(new Pair("apiHttpStatus", String.valueOf(code)));

        SessionAction sessionAction = GenerateRemReport.addApiResponseActions(
            this.factory.actionBuilder,
            response,
            this.request.getBody(),
            this.factory.basManager.networkTime.getSystemOrCachedTime(),
            url,
            flow
        );

        GenerateRemReport.recordSessionAction(this.factory.basManager.context, sessionAction, flow);

        this.factory.basManager.pendingActions.add(sessionAction);

        return response;
    }
}
