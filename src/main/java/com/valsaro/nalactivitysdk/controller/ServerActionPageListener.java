/*
 * Adapts server action page callbacks to the emitter of ServerActionPageSource: each non-null
 * Response is emitted as it is, and both error callbacks become a Throwable carrying only the
 * message.
 */
package com.valsaro.nalactivitysdk.controller;

import com.valsaro.actions.ResponseCallbackListener;
import com.valsaro.commonssdk.utils.Response;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import app.callbacks.LogFormatter;
import app.callbacks.LogFormatter;

import io.reactivex.ObservableEmitter;

public final class ServerActionPageListener implements ResponseCallbackListener {
    public final ObservableEmitter<Response> emitter;

    public ServerActionPageListener(ObservableEmitter<Response> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onError(int errorCode, String message, String requestId) {
        AsdkLog.d(LogFormatter.concat("Actions webview error response : ", message));
        // tryOnError discards the error once the subscriber is disposed; errorCode and requestId
        // are not forwarded.
        emitter.tryOnError(new Throwable(message));
    }

    @Override
    public void onError(Exception exception) {
        AsdkLog.d(LogFormatter.concatTwo("Actions webview exception response : ", exception.getMessage()));
        emitter.tryOnError(new Throwable(exception.getMessage()));
    }

    @Override
    public void onSuccess(Response response) {
        // A null response is logged and produces no signal.
        if (response != null) {
            emitter.onNext(response);
            AsdkLog.d("Actions webview success response : " + response.value);
        } else {
            AsdkLog.d("Actions webview response is null");
        }
    }
}
