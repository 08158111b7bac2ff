/*
 * Maps the registration init Response to its body text after reporting it. An apiEndTime timestamp
 * and the HTTP status go on the factory's builder, then the body, request payload, route and flow
 * are added, and the built SessionAction is queued and recorded. The status is checked only
 * afterwards, so failed calls are reported before the error is thrown.
 */
package bas;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Function;

import kotlin.Pair;

import okhttp3.Response;

/**
 * Reads the registration init response, records it in the session report
 * and fails when the status is not 200.
 */
public final class RegInitResponseMapper implements Function<Response, String> {

    public final RegInitCallFactory factory;
    public final GeneralRequest request;

    public RegInitResponseMapper(RegInitCallFactory factory, GeneralRequest request) {
        this.factory = factory;
        this.request = request;
    }

    @Override
    public String apply(Response response) throws Exception {
        int statusCode = response.code();
        String body = response.body().string();

        String flow = this.factory.isAuthCode ? "auth_code" : "access_token";
        BasClient session = this.factory.session;

        // The time is read twice, here for apiEndTime and again for addApiResponseActions, so the
        // two values can differ slightly.
        Long endTime = session.networkTime.getSystemOrCachedTime();
        this.factory.builder.addTimestamp("apiEndTime", endTime).addExtraAction(new Pair("apiHttpStatus", String.valueOf(statusCode)));

        SessionAction action = GenerateRemReport.addApiResponseActions(
            this.factory.builder,
            body,
            this.request.getBody(),
            session.networkTime.getSystemOrCachedTime(),
            "bas/v3/reg/init",
            flow
        );

        session.pendingActions.add(action);
        GenerateRemReport.recordSessionAction(session.context, action, flow);

        // Any code other than exactly 200, 201 or 204 included, becomes a service exception; for
        // 401 the code is ExceptionCode.get("401") and the message is the HTTP reason phrase.
        if (statusCode != 200) {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createServiceException(ExceptionCode.get(String.valueOf(response.code())), response.message());
        }
        return body;
    }
}
