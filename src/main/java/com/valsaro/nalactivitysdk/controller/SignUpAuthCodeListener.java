/*
 * Converts sign-up webview callbacks into auth code signals for SignUpAuthCodeSource's emitter: an
 * AuthCodeResponse is emitted unless its callback data has status 303, which becomes an error, and
 * failures become errors carrying only the message.
 */
package com.valsaro.nalactivitysdk.controller;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.SprintUserCallBackData;
import com.valsaro.commonssdk.utils.Response;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.ras.RasAgentImpl;
import com.valsaro.signupsdk.model.SignUpError;
import com.valsaro.signupsdk.responsecallbacklistener.SignUpResponseListener;

import app.callbacks.LogFormatter;

import io.reactivex.ObservableEmitter;

public final class SignUpAuthCodeListener implements SignUpResponseListener {
    public final ObservableEmitter<AuthCodeResponse> emitter;

    public SignUpAuthCodeListener(ObservableEmitter<AuthCodeResponse> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSignUpError(SignUpError signUpError) {
        AsdkLog.d("SignUp auth code error response : nullnull");
        // tryOnError drops the error if the subscriber has already disposed; the SignUpError
        // itself is not read.
        emitter.tryOnError(new Throwable((String) null));
    }

    @Override
    public void onError(Exception e) {
        AsdkLog.d(LogFormatter.concatTwo("SignUp access token error response : ", e.getMessage()));
        // Like the other error callback this uses tryOnError, so a disposed subscriber never sees
        // it.
        emitter.tryOnError(new Throwable(e.getMessage()));
    }

    @Override
    public void onSuccess(Response response) {
        if (response.value instanceof AuthCodeResponse) {
            AuthCodeResponse authCodeResponse = (AuthCodeResponse) response.value;
            SprintUserCallBackData data = authCodeResponse.getSprintUserCallBackData();
            // The 303 branch uses plain onError, so after disposal the error reaches the global
            // RxJava error handler.
            if (data != null && data.getStatusCode() == 303) {
                RasAgentImpl.getInstance();
                emitter.onError(ExceptionHandler.getInstance().createCustomException(ExceptionCode.UN_SUPPORTED_SPRINT_USER,
                        ExceptionCode.UN_SUPPORTED_SPRINT_USER.getErrorDescription()));
            } else {
                emitter.onNext(authCodeResponse);
            }
            // Logged after either branch; any other value type passes without a signal or log.
            AsdkLog.d("SignUp auth code success response : " + authCodeResponse);
        }
    }
}
