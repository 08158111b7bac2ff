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
 * Reads the authentication init response, records it in the session report under the factory's
 * flow and fails when the status is not 200.
 */
public final class AuthInitResponseMapper implements Function<Response, String> {

    public final AuthInitCallFactory factory;
    public final GeneralRequest request;

    public AuthInitResponseMapper(AuthInitCallFactory factory, GeneralRequest request) {
        this.factory = factory;
        this.request = request;
    }

    @Override
    public String apply(Response response) throws Exception {
        int statusCode = response.code();
        String body = response.body().string();
        BasClient session = this.factory.session;

        this.factory.builder.addTimestamp("apiEndTime", session.networkTime.getSystemOrCachedTime())
            .addExtraAction(new Pair("apiHttpStatus", String.valueOf(statusCode)));
        SessionAction action = GenerateRemReport.addApiResponseActions(
            this.factory.builder,
            body,
            this.request.getBody(),
            session.networkTime.getSystemOrCachedTime(),
            GenerateRemReport.stripHostFromUrl(this.request.getUrl()),
            this.factory.sessionId
        );
        session.pendingActions.add(action);
        GenerateRemReport.recordSessionAction(session.context, action, this.factory.sessionId);

        if (statusCode != 200) {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createServiceException(ExceptionCode.get(String.valueOf(statusCode)), response.message());
        }
        return body;
    }
}
