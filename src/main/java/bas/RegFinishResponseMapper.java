/*
 * Maps the registration finish Response to its body string while reporting it through the
 * RegFinishTransform's action builder. The HTTP status, body, request payload, end time, route and
 * flow go into a SessionAction that is queued and then recorded. The status is only reported,
 * never checked, so error bodies pass on as normal values.
 */
package bas;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Function;

import kotlin.Pair;

import okhttp3.Response;

/**
 * Reads the registration finish response and records it in the session report.
 */
public final class RegFinishResponseMapper implements Function<Response, String> {

    public final RegFinishTransform factory;
    public final GeneralRequest request;

    public RegFinishResponseMapper(RegFinishTransform factory, GeneralRequest request) {
        this.factory = factory;
        this.request = request;
    }

    @Override
    public String apply(Response okResponse) throws Exception {
        String response = okResponse.body().string();
        int code = okResponse.code();

        String flow = this.factory.isAuthCode ? "auth_code" : "access_token";
        this.factory.actionBuilder.addExtraAction(new Pair("apiHttpStatus", String.valueOf(code)));

        // The route follows isAuthCode: true reports bas/v3/reg/finish/code and false reports
        // bas/v3/reg/finish, matching the flow names auth_code and access_token.
        SessionAction sessionAction = GenerateRemReport.addApiResponseActions(
            this.factory.actionBuilder,
            response,
            this.request.getBody(),
            this.factory.basManager.networkTime.getSystemOrCachedTime(),
            this.factory.isAuthCode ? "bas/v3/reg/finish/code" : "bas/v3/reg/finish",
            flow
        );

        this.factory.basManager.pendingActions.add(sessionAction);
        GenerateRemReport.recordSessionAction(this.factory.basManager.context, sessionAction, flow);

        return response;
    }
}
