/*
 * Bridges fallback-login webview callbacks into the RxJava emitter of the observable built by
 * FallbackAccessTokenSource: access token results become onNext values and failures become onError
 * signals. None of the callbacks completes the stream.
 */
package com.valsaro.nalactivitysdk.controller;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.utils.Response;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.fallbackloginsdk.listener.FallbackResponseListener;
import com.valsaro.fallbackloginsdk.model.FallbackLoginError;

import app.callbacks.LogFormatter;

import io.reactivex.ObservableEmitter;

public final class FallbackAccessTokenListener implements FallbackResponseListener {
    public final ObservableEmitter<AccessTokenResponse> emitter;

    public FallbackAccessTokenListener(ObservableEmitter<AccessTokenResponse> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onLoginError(FallbackLoginError fallbackLoginError) {
        AsdkLog.d("FallbackLogin access token error response : nullnull");
        // Checking isDisposed first keeps a late error from reaching the global RxJava error
        // handler once the subscriber has gone; the error sent carries a null message.
        if (!emitter.isDisposed()) {
            emitter.onError(new Throwable((String) null));
        }
    }

    @Override
    public void onError(Exception e) {
        AsdkLog.d(LogFormatter.concatTwo("FallbackLogin access token error response : ", e.getMessage()));
        if (!emitter.isDisposed()) {
            emitter.onError(new Throwable(e.getMessage()));
        }
    }

    @Override
    public void onSuccess(Response response) {
        // Values of any other type are dropped with no signal; no disposal check is needed here
        // because onNext on a disposed emitter is ignored.
        if (response.value instanceof AccessTokenResponse) {
            AccessTokenResponse accessTokenResponse = (AccessTokenResponse) response.value;
            AsdkLog.d("FallbackLogin access token success response : " + accessTokenResponse);
            emitter.onNext(accessTokenResponse);
        }
    }
}
