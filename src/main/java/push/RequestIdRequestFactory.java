/*
 * Builds the signed GET request for push request validation when the Observable from
 * postPushRequest is subscribed. It extracts the requestId query parameter from the given URL,
 * stores it on the repository and appends it to the environment's validation endpoint. It then
 * signs that URL with a PoP token into x-authorization, records a push_validate session action and
 * emits one request. A missing ID or a signing failure ends the stream with an error before
 * anything is emitted or recorded.
 */
package push;

import android.text.TextUtils;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

public final class RequestIdRequestFactory implements ObservableOnSubscribe<GeneralRequest> {

    public final PushRepository repository;
    /**
     * Holds a URL, and the actual ID is parsed from its query in subscribe.
     */
    public final String requestId;
    public final String authorization;

    public RequestIdRequestFactory(PushRepository repository, String requestId, String authorization) {
        this.repository = repository;
        this.requestId = requestId;
        this.authorization = authorization;
    }

    @Override
    public final void subscribe(ObservableEmitter<GeneralRequest> emitter) throws ASDKException {
        String getPushRequestStatusRemoveEndpoint;
        String actiGetPushRequestStatusEndPoint;
        // The ID is written to the shared repository field, so it is overwritten by every
        // subscription.
        repository.requestId = PushRepository.extractRequestId(requestId);
        // extractRequestId returns an empty string for a malformed URL or a missing parameter, so
        // this emptiness test is what rejects those cases with MISSING_INPUT. For example, a query
        // of a=1 throws here.
        if (repository.requestId != null && !TextUtils.isEmpty(repository.requestId)) {
            getPushRequestStatusRemoveEndpoint = EnvironmentSdkImpl.INSTANCE
                    .getEnvironmentConfig(RunTimeVariables.getInstance().getEnvironment(),
                            "API_REQUESTID_VALID")
                    + repository.requestId;
        } else {
            throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.MISSING_INPUT,
                    "requestId cannot be null or empty");
        }

        if (repository.requestId != null || !TextUtils.isEmpty(repository.requestId)) {

            // This copy of the endpoint is the one passed to the signer, and it is built exactly
            // like the one that is sent.
            actiGetPushRequestStatusEndPoint = EnvironmentSdkImpl.INSTANCE
                    .getEnvironmentConfig(RunTimeVariables.getInstance().getEnvironment(),
                            "API_REQUESTID_VALID")
                    + repository.requestId;
        } else {

            throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.MISSING_INPUT,
                    "requestId cannot be null or empty");
        }

        // Only these three headers exist when the signer is called, and x-authorization is added
        // after it.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        headers.put("authorization", authorization);
        headers.put("content-type", "application/json; charset=utf-8");
        String xAuthorizationSign = "";
        try {
            long timeStamp = RunTimeVariables.getInstance().getPopTokenTTL();
            xAuthorizationSign = new PopImpl(timeStamp).signGetWithPop(actiGetPushRequestStatusEndPoint, headers);
        } catch (Exception e) {
            // Any signing failure becomes an unchecked SecurityException, so no request or session
            // action is produced.
            throw new SecurityException(e);
        }

        headers.put("x-authorization", xAuthorizationSign);
        // The body is empty because the call is a GET, and RequestIdValidator applies no payload.
        GeneralRequest pushRequest = new GeneralRequest(getPushRequestStatusRemoveEndpoint, headers, "");
        // The action is recorded only after the request is fully built, so an invalid ID or a
        // signing failure leaves no push_validate start. PinRequestFactory, by contrast, records
        // its start first.
        SessionAction sessionAction = new SessionAction.Builder()
                .addExtraAction(new Pair<>("actionName", "push_validate"))
                .addTimestamp("actionStartTime", repository.networkTime.getSystemOrCachedTime())
                .build();

        GenerateRemReport.recordSessionAction(repository.appContext, sessionAction, "bio_push");

        // Exactly one request is emitted, so the downstream flatMap makes a single call.
        emitter.onNext(pushRequest);
        emitter.onComplete();
    }

}
