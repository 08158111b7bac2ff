package com.valsaro.datsdk.network.details;

import android.content.Context;
import android.util.Pair;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.datsdk.network.details.models.NetworkDetailsRequest;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.networkhandler.operations.NetworkCallable;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;

import okhttp3.Response;

/**
 * Sends network details to the backend server.
 */
public class NetworkDetailsProcess {

    public static final String API_DAT_ENRICHMENT = "API_DAT_ENRICHMENT";

    /**
     * Compose the url and send the Network details data to the backend server
     *
     * @param applicationContext application context {@link Context} main application context.
     * @param networkDetailsRequest {@link NetworkDetailsRequest} data that needed for the server to process the request.
     *
     * @return {@link Single} emitting the request JSON paired with the server response on success.
     *              If an exception occurred during processing the flow will transition into the onError()
     *              method of the SingleObserver instance.
     */
    public Single<Pair<String, Response>> saveNetworkDetails(Context applicationContext, NetworkDetailsRequest networkDetailsRequest) {
        // Validation runs inside create(), so nothing happens until subscription, and a throw
        // becomes onError rather than escaping the call.
        return Single.create((SingleOnSubscribe<NetworkDetailsRequest>) emitter -> {

            // The request is checked before the context, so if both are bad the caller sees
            // INVALID_ARGUMENTS.
            if(networkDetailsRequest == null || !networkDetailsRequest.isValid()) {
                throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.INVALID_ARGUMENTS, "request is invalid");
            }

            if (applicationContext == null) {
                throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.MISSING_APPLICATION_CONTEXT, "Application context is required");
            }

            emitter.onSuccess(networkDetailsRequest);

        }).doOnSuccess(request -> {
            AsdkLog.d("request received: " + request);
            AsdkLog.d(request.toJsonString());

        }).flatMap(this::postNetworkDetails)
        .doOnError(error -> AsdkLog.e(error, "Save network details failed"))
        .doOnSuccess(response -> AsdkLog.d("Save network details success", response.toString()));

    }

    /**
     * Serialises the request once, so the JSON paired with the response is exactly the payload
     * that was posted.
     */
    private SingleSource<Pair<String,Response>> postNetworkDetails(NetworkDetailsRequest networkDetailsRequest) throws Exception {

        String requestJson = networkDetailsRequest.toJsonString();

        NetworkCallable requestCall = new NetworkCallable<>();
        requestCall.setName("Save Network Details");
        requestCall.setPreventDuplicates(true);

        return requestCall
                .setFollowRedirects(true)
                .applyUrl(getUrl())
                .applyRequestMethod("POST")
                .applyHeaders(networkDetailsRequest.getOauthHeaders())
                .applyPayload(requestJson)
                .asObservable()
                .map(response -> Pair.create(requestJson, (Response) response))
                .singleOrError();

    }

    /**
     * Resolved on every call from the current runtime environment, so an environment change
     * applies to the next request.
     */
    public String getUrl() throws ASDKException {
        String urlString = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(RunTimeVariables.getInstance().getEnvironment(), API_DAT_ENRICHMENT);
        return urlString;
    }
}
