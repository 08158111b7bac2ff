/*
 * Builds the signed request for the first-name profile lookup and emits it once to the subscriber.
 * It rejects empty OAuth parameters or an empty DAT token, then tags the first_name report with
 * the saved user id. Next it assembles the headers, serializes the parameters with Gson as the
 * JSON body, and signs body and headers to get a PoP token. The resulting GeneralRequest targets
 * the API_GET_PROFILE endpoint of the current environment and is the kind of input ProfileV3Fetch
 * turns into a network call.
 */
package com.valsaro.ras.profile;

import com.google.gson.Gson;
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
import java.util.Map;

/**
 * Creates an observable that emits the request object
 */
public final class OauthRequestEmitter implements ObservableOnSubscribe<GeneralRequest> {

    public final ProfileTaskHelper helper;
    /**
     * The map is held raw, so Gson serializes whatever entries the caller passed; the constructor
     * only accepts a HashMap of strings.
     */
    public final Map oauthParams;
    public final String datToken;

    public OauthRequestEmitter(final ProfileTaskHelper helper, final HashMap<String, String> params, final String datToken) {
        this.helper = helper;
        this.oauthParams = params;
        this.datToken = datToken;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void subscribe(ObservableEmitter<GeneralRequest> emitter) throws ASDKException {

        // Throwing from subscribe makes RxJava deliver the exception as onError, so nothing is
        // emitted for missing input.
        if (oauthParams == null || oauthParams.size() == 0) {
            throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.MISSING_INPUT, "OauthParams is null or size is zero");
        }

        if (datToken == null || datToken.isEmpty()) {
            throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.MISSING_INPUT, "DatToken is null or empty");
        }

        GenerateRemReport.getReportParams("first_name")
                .setLoginId(RasPrefs.getInstance().readString("com.valsaro.userId", null));

        final HashMap<String, String> headers = new HashMap<>();
        headers.put("content-type", "application/json; charset=utf-8");
        headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        headers.put("authorization", datToken);
        // At the moment the map goes to the signer it holds these four entries; x-authorization is
        // added only after signing.
        headers.put("x-device-id", DeviceUtils.computeDeviceId(helper.context));

        final String postData = new Gson().toJson(oauthParams);

        AsdkLog.d("getProfileParamsAsString: " + postData);

        final PopImpl pop = new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL());
        String popToken = pop.signPostWithPop(postData, headers);
        headers.put("x-authorization", popToken);

        // An empty signature aborts the stream with MISSING_INPUT before any request is emitted.
        if (popToken == null || popToken.isEmpty()) {
            throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.MISSING_INPUT, "PopToken is null or empty");
        }

        // The URL comes from the environment config for the current runtime environment, and
        // onComplete follows at once, so downstream sees exactly one request.
        emitter.onNext(new GeneralRequest(EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(
                RunTimeVariables.getInstance().getEnvironment(), "API_GET_PROFILE"), headers, postData));
        emitter.onComplete();
    }
}
