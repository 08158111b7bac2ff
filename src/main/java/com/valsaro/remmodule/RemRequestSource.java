package com.valsaro.remmodule;

import android.content.Context;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.popsigning.PopImpl;

import java.util.HashMap;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Builds the one POST of a REM report: its JSON body, the bearer token as authorization and a PoP
 * signature over both.
 */
public final class RemRequestSource implements ObservableOnSubscribe<GeneralRequest> {
    private final Context context;
    private final String remJSONString;
    private final String accessToken;

    public RemRequestSource(Context context, String remJSONString, String accessToken) {
        this.context = context;
        this.remJSONString = remJSONString;
        this.accessToken = accessToken;
    }

    @Override
    public void subscribe(ObservableEmitter<GeneralRequest> emitter) throws Exception {
        if (remJSONString == null || remJSONString.isEmpty()) {
            throw ExceptionHandler.createCustomException(ExceptionCode.MISSING_INPUT, "remJSONString is null");
        }
        if (context == null) {
            throw ExceptionHandler.createCustomException(ExceptionCode.MISSING_INPUT, "context is null");
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("content-type", "application/json; charset=utf-8");
        headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        headers.put("x-device-id", "dXJuOmdzbWE6aW1laTo2MTUwMDEyODRmMDJkOWJh");
        headers.put("authorization", accessToken);
        String popToken;
        try {
            popToken = new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL()).signPostWithPop(remJSONString, headers);
        } catch (Exception e) {
            AsdkLog.e(e);
            emitter.onError(e);
            return;
        }
        headers.put("x-authorization", popToken);
        emitter.onNext(new GeneralRequest(EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(
                RunTimeVariables.getInstance().getEnvironment(), "API_REM_PAYLOAD"), headers, remJSONString));
        emitter.onComplete();
    }
}
