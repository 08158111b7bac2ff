/*
 * Turns fallback-login webview callbacks into signals on the auth code observable from
 * FallbackAuthCodeSource: AuthCodeResponse values are emitted, failures become errors, and nothing
 * completes the stream.
 */
package com.valsaro.nalactivitysdk.controller;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.utils.Response;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.fallbackloginsdk.listener.FallbackResponseListener;
import com.valsaro.fallbackloginsdk.model.FallbackLoginError;

import app.callbacks.LogFormatter;

import io.reactivex.ObservableEmitter;

public final class FallbackAuthCodeListener implements FallbackResponseListener {
    public final ObservableEmitter<AuthCodeResponse> emitter;

    public FallbackAuthCodeListener(ObservableEmitter<AuthCodeResponse> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onLoginError(FallbackLoginError fallbackLoginError) {
        AsdkLog.d("FallbackLogin auth code error response : nullnull");
        // tryOnError drops the error when the subscriber has already disposed instead of sending
        // it to the global RxJava error handler.
        emitter.tryOnError(new Throwable((String) null));
    }

    @Override
    public void onError(Exception e) {
        AsdkLog.d(LogFormatter.concatTwo("FallbackLogin auth code error response : ", e.getMessage()));
        emitter.tryOnError(new Throwable(e.getMessage()));
    }

    @Override
    public void onSuccess(Response response) {
        // Responses whose value is not an AuthCodeResponse are ignored without any signal.
        if (response.value instanceof AuthCodeResponse) {
            AuthCodeResponse authCodeResponse = (AuthCodeResponse) response.value;
            AsdkLog.d("FallbackLogin auth code success response : " + authCodeResponse);
            emitter.onNext(authCodeResponse);
        }
    }

}
