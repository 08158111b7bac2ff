/*
 * Builds the signed request for the user_profile lookup by transaction and emits it once. After
 * checking that the transaction id and id token are present, it tags the user_profile report with
 * the saved user id. It then sets headers, with the access token as authorization, and serializes
 * trans_id and id_token as JSON. That body is signed together with the headers to get a PoP token
 * for x-authorization, and the request targets the PROFILE_API endpoint of the current
 * environment.
 */
package com.valsaro.ras.profile;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates an observable that emits the request object
 */
public final class TransactionRequestEmitter implements ObservableOnSubscribe<GeneralRequest> {

    public final ProfileTaskHelper helper;
    public final String transactionId;
    public final String idToken;
    /**
     * Sent unchanged as the authorization header.
     */
    public final String accessToken;

    public TransactionRequestEmitter(final ProfileTaskHelper helper, final String transactionId, final String idToken,
    							  final String accessToken) {
        this.helper = helper;
        this.transactionId = transactionId;
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    @Override
    public void subscribe(ObservableEmitter<GeneralRequest> emitter) throws ASDKException {

        // Each check throws MISSING_INPUT from subscribe, so the subscriber gets onError and no
        // request is emitted.
        if (transactionId == null || transactionId.isEmpty()) {
            throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.MISSING_INPUT, "Transaction Id is Null or empty");
        }

        if (idToken == null || idToken.isEmpty()) {
            throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.MISSING_INPUT, "Id Token is Null or empty");
        }

        GenerateRemReport.getReportParams("user_profile")
                .setLoginId(RasPrefs.getInstance().readString("com.valsaro.userId", null));

        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json; charset=utf-8");
        headerMap.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        headerMap.put("x-device-id", DeviceUtils.computeDeviceId(helper.context));
        headerMap.put("authorization", accessToken);

        String postData;
        String popToken;

        // The outer catch wraps any failure into an SDK system exception, so callers see that type
        // rather than the original. This covers the PARSE exception thrown by the inner catch as
        // well as any error from the signer.
        try {
            try {
                JSONObject request = new JSONObject();
                request.put("trans_id", transactionId);
                request.put("id_token", idToken);
                postData = request.toString();
            } catch (JSONException exception) {
                AsdkLog.e(exception.getMessage());
                throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.PARSE, ExceptionHandler.getInstance().formatThrowable(exception));
            }

            final PopImpl pop = new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL());
            // When the map goes to the signer it holds the four headers set above; x-authorization
            // is added only after signing.
            popToken = pop.signPostWithPop(postData, headerMap);
        } catch (Exception exception) {
            AsdkLog.e(exception);
            throw ExceptionHandler.getInstance().createSdkSystemException(exception, exception.getMessage());
        }

        headerMap.put("x-authorization", popToken);

        final String requestId = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(
        RunTimeVariables.getInstance().getEnvironment(), "PROFILE_API");

        // The body that is sent is built again from the same two fields after signing, and a JSON
        // failure here surfaces as PARSE without the outer wrapping.
        try {
            JSONObject request = new JSONObject();
            request.put("trans_id", transactionId);
            request.put("id_token", idToken);
            postData = request.toString();
        } catch (JSONException exception) {
            AsdkLog.e(exception.getMessage());
            throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.PARSE,
                    ExceptionHandler.getInstance().formatThrowable(exception));
        }
        // Exactly one request is emitted, and then the stream completes.
        emitter.onNext(new GeneralRequest(requestId,    headerMap, postData));
        emitter.onComplete();
    }
}
